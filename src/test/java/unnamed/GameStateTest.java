/*
 * Checks GameState on fresh instances, with no MIDlet running: the static card arithmetic, the
 * per-seat queries bots use, dealing, choosing cards to pass and moving to the next hand. The
 * asserts put card 10 in suit 0 with rank 10 and card 26 in suit 2 with rank 0. Each test builds
 * hands with cards() and compares whole Vectors, whose equals checks the elements in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;

public class GameStateTest {
  /**
   * Boxes each value into an Integer in array order, so the result can be compared by equals with
   * a Vector that GameState filled or sorted.
   */
  private static Vector cards(int[] values) {
    Vector hand = new Vector();
    for (int i = 0; i < values.length; i++) {
      hand.addElement(new Integer(values[i]));
    }
    return hand;
  }

  private static int value(Object card) {
    return ((Integer) card).intValue();
  }

  @Test
  public void cardFunctionsSplitSuitAndRankAndSortAscending() {
    Integer queenOfSpades = new Integer(10);
    Integer twoOfClubs = new Integer(26);
    assertEquals(0, GameState.suitOf(queenOfSpades));
    assertEquals(10, GameState.rankOf(queenOfSpades));
    assertEquals(2, GameState.suitOf(twoOfClubs));
    assertEquals(0, GameState.rankOf(twoOfClubs));
    assertEquals(0, GameState.suitRow(2));
    assertEquals(2, GameState.suitRow(3));
    Vector hand = cards(new int[] {40, 3, 26, 10, 14});
    // Sorts the Vector in place, ascending by card value, so the same object is compared
    // afterwards.
    GameState.sortCards(hand);
    assertEquals(cards(new int[] {3, 10, 14, 26, 40}), hand);
  }

  @Test
  public void botQueriesReadTheSeatHandAndTheTrick() {
    GameState state = new GameState();
    // seat 2: 5 and K of spades, Q of spades, 3 and 9 of hearts, 4 of clubs, A of diamonds
    state.hands[2].addAll(cards(new int[] {3, 10, 11, 14, 20, 28, 51}));
    state.trickCards.addAll(cards(new int[] {9, 17, 12}));
    // lowestCard gives 14 here, not the smaller value 3, so this query does not simply take the
    // numeric minimum of the hand.
    assertEquals(14, state.lowestCard(2).intValue());
    assertEquals(51, state.highestCard(2).intValue());
    assertEquals(3, state.lowestSpade(2).intValue());
    assertEquals(11, state.highestSpade(2).intValue());
    // With the queen of spades at 10, the highest spade under it is 3; highestSpadeBelow with 11
    // leaves out 11 itself and returns 10.
    assertEquals(3, state.highestSpadeBelowQueen(2).intValue());
    assertEquals(10, state.highestSpadeBelow(2, new Integer(11)).intValue());
    // The trick holds the spades 9 and 12 and the heart 17.
    assertEquals(12, state.highestSpadeOnTable().intValue());
    assertEquals(17, state.highestHeartOnTable().intValue());
    assertEquals(14, state.highestHeartBelow(2, new Integer(17)).intValue());
    // Among the non-hearts 3, 10, 11, 28 and 51 this returns 28, not the numerically lowest.
    assertEquals(28, state.lowestNonHeartCard(2).intValue());
    assertTrue(state.hasQueenOfSpades(2));
    assertTrue(state.hasAceOrKingOfSpades(2));
    assertTrue(state.hasHeart(2));
    assertFalse(state.queenOfSpadesOnTable());
    // nothing fits: -1
    assertEquals(-1, state.highestClubOnTable().intValue());
    assertEquals(-1, state.highestDiamondBelow(2, new Integer(51)).intValue());
    assertEquals(-1, state.highestSpadeBelow(2, new Integer(3)).intValue());
    assertEquals(-1, state.lowestCard(1).intValue());
    assertFalse(state.hasHeart(1));
  }

  @Test
  public void highestCardPrefersTheSuitWithFewestCards() {
    GameState state = new GameState();
    // kings of clubs (with two more clubs) and of diamonds (alone)
    state.hands[3].addAll(cards(new int[] {26, 27, 37, 50}));
    assertEquals(50, state.highestCard(3).intValue());
  }

  @Test
  public void dealCardsGivesThirteenDifferentCardsToEachSeat() {
    GameState state = new GameState();
    // Deals twice, the second time as hand 2, so the 5 set in slot 0 must survive while the redeal
    // appends one new 0 per seat.
    state.dealCards();
    state.player1ScoreHistory.setElementAt(new Integer(5), 0);
    state.handNumber = 2;
    state.dealCards();
    // dealtCards[0..12] seeds the table; every card of seats 1 to 3 must be new to it and above
    // its predecessor, so no card repeats and each hand arrives sorted.
    boolean[] seen = new boolean[52];
    for (int i = 0; i < 13; i++) {
      seen[state.dealtCards[i]] = true;
    }
    for (int seat = 1; seat < 4; seat++) {
      Vector hand = state.hands[seat];
      assertEquals(13, hand.size());
      for (int i = 0; i < 13; i++) {
        assertFalse(seen[value(hand.elementAt(i))]);
        seen[value(hand.elementAt(i))] = true;
        assertTrue(i == 0 || value(hand.elementAt(i - 1)) < value(hand.elementAt(i)));
      }
    }
    assertEquals(0, state.player1Hand.size());
    assertEquals(cards(new int[] {5, 0}), state.player1ScoreHistory);
    assertEquals(2, state.player4ScoreHistory.size());
    assertTrue(state.dealing);
  }

  @Test
  public void chooseCardsToPassTakesHighSpadesThenHeartsFromThePartner() {
    GameState state = new GameState();
    // From seat 3 the choice takes spades 10 and 12, then the heart 22 over 15, and removes them
    // from that seat's hand.
    state.passTarget = 3;
    // Q and A of spades, 4 and J of hearts, 7 of clubs
    state.hands[3].addAll(cards(new int[] {10, 12, 15, 22, 31}));
    state.chooseCardsToPass();
    assertEquals(cards(new int[] {10, 12, 22}), state.cardsToPass);
    assertEquals(cards(new int[] {15, 31}), state.hands[3]);
  }

  @Test
  public void passTargetFollowsTheHandNumber() {
    GameState state = new GameState();
    state.dealCards();
    int[] expected = {3, 2, 0, 1};
    for (int hand = 2; hand <= 5; hand++) {
      // Each call raises handNumber by one; hands 2 to 5 give pass targets 3, 2, 0, 1.
      state.startNextHand();
      assertEquals(hand, state.handNumber);
      assertEquals(expected[hand - 2], state.passTarget);
    }
  }
}

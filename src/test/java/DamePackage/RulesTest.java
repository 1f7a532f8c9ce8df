package DamePackage;

import static DamePackage.MidletHarness.DOWN;
import static DamePackage.MidletHarness.FIRE;
import static DamePackage.MidletHarness.UP;
import static DamePackage.MidletHarness.range;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;
import org.junit.Test;
import unnamed.GameState;

/** The rules of play, in games whose hands the test deals itself. */
public class RulesTest {
  // Spades 8..A and hearts 7..Q at the top seat, hearts K, A and diamonds 4..A at the right seat.
  private static final int[] TOP = range(6, 12, 18, 19, 20, 21, 22, 23);
  /**
   * Cards are numbered suit * 13 + rank, with spades 0, hearts 1, clubs 2 and diamonds 3; here
   * 41..51 plus 24 and 25 makes 13 cards.
   */
  private static final int[] RIGHT = range(41, 51, 24, 25);

  private static int card(Object card) {
    return ((Integer) card).intValue();
  }

  private static MidletHarness dealt(int[] mine, int[] left) throws Exception {
    MidletHarness game = MidletHarness.start();
    game.dealAndPass();
    // Set after the pass, so these hands replace whatever was dealt and passed.
    game.setHands(new int[][] {mine, left, TOP, RIGHT});
    game.openPlay();
    game.awaitTurn();
    return game;
  }

  private static void refused(MidletHarness game, int card, int message) throws Exception {
    game.play(card);
    assertTrue(game.state().dialogOpen);
    assertEquals(message, game.state().messageId);
    // contains compares with equals, so a fresh Integer finds the card still held.
    assertTrue(game.state().player1Hand.contains(new Integer(card)));
    // FIRE answers the message so the next play is taken.
    game.keys(FIRE);
  }

  private static MidletHarness.Condition settling = new MidletHarness.Condition() {
    public boolean holds(GameState state) {
      return state.settling;
    }
  };

  @Test
  public void theTwoOfClubsMustOpenAndEachBotThenPlaysACardOfItsOwn() throws Exception {
    MidletHarness game = dealt(range(0, 5, 26, 13, 14, 15, 16, 17, 39), range(27, 38, 40));
    GameState state = game.state();
    assertTrue(state.humanHasOpeningCard);
    // The two of spades is refused while the player holds the two of clubs (26).
    refused(game, 0, 3);
    game.play(26);
    game.await(settling);
    assertEquals(12, state.hands[1].size());
    assertEquals(2, GameState.suitOf(state.player2Card));
    assertFalse(state.hands[1].contains(state.player2Card));
    // the left seat's club beats the 2; the others could not follow
    assertEquals(5, state.playerTurn);
  }

  @Test
  public void heartsAreNotLedBeforeTheyAreBroken() throws Exception {
    MidletHarness game = dealt(range(0, 5, 26, 13, 14, 15, 16, 17, 39), range(27, 38, 40));
    GameState state = game.state();
    // a later trick that the player leads
    state.humanHasOpeningCard = false;
    state.firstTrick = false;
    refused(game, 13, 5);
    state.heartsBroken = true;
    game.play(13);
    assertFalse(state.player1Hand.contains(new Integer(13)));
    assertEquals(13, card(state.trickCards.lastElement()));
  }

  @Test
  public void theLedSuitMustBeFollowedAndTheHighestCardOfItTakesTheTrick() throws Exception {
    MidletHarness game = dealt(range(0, 5, 27, 13, 14, 15, 16, 17, 39), range(28, 38, 26, 40));
    GameState state = game.state();
    assertEquals(1, state.openingPlayer);
    assertEquals(26, card(state.leadCard));
    // The two of diamonds is refused while the player holds the three of clubs (27).
    refused(game, 39, 4);
    game.play(27);
    game.await(settling);
    // 3 of clubs beats the 2; the top and right seats could not follow
    assertEquals(4, state.playerTurn);
    int points = 0;
    Object[] discards = {state.player3Card, state.player4Card};
    for (int i = 0; i < 2; i++) {
      // Each discard counts 13 if it is the queen of spades (card 10) and 1 if it is a heart
      // (13..25); the player took the trick, so the sum is the first score entry.
      points += card(discards[i]) == 10 ? 13 : card(discards[i]) / 13 == 1 ? 1 : 0;
    }
    assertEquals(points, card(state.player1ScoreHistory.elementAt(0)));
    // the 5 key, which plays like FIRE, plays no card while the trick the player took still lies
    // on the table
    game.keys(53);
    assertEquals(12, state.player1Hand.size());
    // a game restarted from the pause menu meanwhile takes FIRE again once it is dealt
    game.keys(MidletHarness.LEFT_SOFT, DOWN, FIRE, MidletHarness.RIGHT_SOFT);
    game.awaitDeal();
    game.keys(FIRE);
    assertFalse(state.dialogOpen);
  }

  @Test
  public void noHeartIsPlayedOnTheFirstTrick() throws Exception {
    MidletHarness game = dealt(range(0, 5, 13, 14, 15, 16, 17, 39, 40), range(26, 38));
    // On the first trick a heart is refused, yet the two of diamonds (39) is taken.
    refused(game, 13, 7);
    game.play(39);
    assertFalse(game.state().player1Hand.contains(new Integer(39)));
    assertTrue(game.state().trickCards.contains(new Integer(39)));
  }

  @Test
  public void takingAllHeartsAndTheQueenGivesTwentySixToEachOtherPlayer() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.dealAndPass();
    GameState state = game.state();
    // The last trick of the hand: the player has taken 22 points and leads the ace of hearts.
    game.setHands(new int[][] {{25}, {24}, {23}, {22}});
    state.handSize = 1;
    state.leftHandSize = 1;
    state.topHandSize = 1;
    state.rightHandSize = 1;
    state.cursorIndex = 0;
    state.firstTrick = false;
    state.heartsBroken = true;
    state.player1ScoreHistory.setElementAt(new Integer(22), 0);
    state.playerTurn = 4;
    state.botMustChoose = true;
    state.playingTricks = true;
    state.messageId = 1;
    state.canSelect = true;
    game.play(25);
    game.await(new MidletHarness.Condition() {
      public boolean holds(GameState state) {
        return state.messageId == 2;
      }
    });
    assertEquals(0, state.player1Score);
    assertEquals(26, state.player2Score);
    assertEquals(26, state.player3Score);
    assertEquals(26, state.player4Score);
    assertEquals(0, card(state.player1ScoreHistory.elementAt(0)));
    assertEquals(26, card(state.player4ScoreHistory.elementAt(0)));
  }

  private static void endHand(MidletHarness game, int[] totals) throws InterruptedException {
    GameState state = game.state();
    state.player1Score = totals[0];
    state.player2Score = totals[1];
    state.player3Score = totals[2];
    state.player4Score = totals[3];
    state.messageId = 2;
    state.dialogOpen = true;
    game.keys(FIRE);
  }

  @Test
  public void onlyEqualLowestTotalsTie() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.dealAndPass();
    GameState state = game.state();
    endHand(game, new int[] {5, 10, 20, 20});
    assertEquals(6, state.messageId);
    assertFalse(state.tie);
    assertEquals(1, state.winCounts[0]);
    assertEquals(100, state.winPercentages[0]);
    // 12 and 12 share the lowest total; the tie leaves gamesPlayed at 1.
    endHand(game, new int[] {30, 12, 12, 30});
    assertTrue(state.tie);
    assertEquals(2, state.tieCount);
    assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)),
        new HashSet<Integer>(Arrays.asList(state.tiedPlayers[0], state.tiedPlayers[1])));
    assertEquals(1, state.gamesPlayed);
    // the game-over menu's first choice deals a new game
    game.keys(FIRE);
    assertTrue(state.dealing);
    assertEquals(1, state.handNumber);
    assertEquals(0, state.player3Score);
  }

  @Test
  public void thePassFollowsTheHandNumberAndTheScoreTableScrolls() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.dealAndPass();
    GameState state = game.state();
    int[] targets = {3, 2, 0, 1};
    for (int hand = 2; hand <= 5; hand++) {
      endHand(game, new int[] {0, 0, 0, 0});
      assertEquals(hand, state.handNumber);
      assertEquals(targets[hand - 2], state.passTarget);
      game.awaitDeal();
      // Only hand 4 shows a pass count of 4.
      assertEquals(hand == 4 ? 4 : 0, state.passCount);
      if (hand == 2 || hand == 3) {
        // the right, then the top seat gets the player's three cards and sorts them in
        game.passFirstThree();
        Vector partner = state.hands[state.passTarget];
        for (int i = 1; i < partner.size(); i++) {
          assertTrue(card(partner.elementAt(i - 1)) < card(partner.elementAt(i)));
        }
      }
    }
    // the score table of hand 5 shows four of its five rows and scrolls by one
    state.messageId = 2;
    state.dialogOpen = true;
    game.keys(DOWN, DOWN, DOWN);
    // Five rows with four shown allow a scroll of at most 1, so the third DOWN and the second UP
    // change nothing.
    assertEquals(1, ((Integer) game.get("scoreScroll")).intValue());
    game.keys(UP, UP);
    assertEquals(0, ((Integer) game.get("scoreScroll")).intValue());
    // a game restarted from the pause menu in hand 6 passes to the left again
    endHand(game, new int[] {0, 0, 0, 0});
    game.awaitDeal();
    assertEquals(3, state.passTarget);
    game.keys(FIRE, MidletHarness.LEFT_SOFT, DOWN, FIRE, MidletHarness.RIGHT_SOFT);
    assertEquals(1, state.handNumber);
    assertEquals(1, state.passTarget);
  }
}

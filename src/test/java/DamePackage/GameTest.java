/*
 * Plays through the MIDlet with key presses only and checks the game state that results. The tests
 * cover the setup screen's settings, the deal and three-card trade, the opening trick, a whole
 * game to its score limit, and the pause menu. Each test starts its own MIDlet through
 * MidletHarness and waits for state changes made by the game thread rather than calling GameState
 * directly.
 */
package DamePackage;

import static DamePackage.MidletHarness.DOWN;
import static DamePackage.MidletHarness.FIRE;
import static DamePackage.MidletHarness.LEFT_SOFT;
import static DamePackage.MidletHarness.RIGHT;
import static DamePackage.MidletHarness.RIGHT_SOFT;
import static DamePackage.MidletHarness.UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;
import unnamed.GameState;

/** A game played with the phone's keys against the bots. */
public class GameTest {
  private static int card(Object card) {
    return ((Integer) card).intValue();
  }

  @Test
  public void setupSetsLevelScoreLimitAndNameAndABotWithThatNameTakesTheSpare() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.toMainMenu();
    game.keys(FIRE);
    assertEquals(2, game.screen());
    // One RIGHT on the first row gives difficulty 1, and two on the next row give score limit
    // index 2, as asserted below. The keys end on the name entry.
    game.keys(RIGHT, DOWN, RIGHT, RIGHT, DOWN, FIRE);
    assertEquals(1, game.state().difficulty);
    assertEquals(2, game.state().scoreLimitIndex);
    // JOE becomes ANN, the name of the left bot
    for (int i = 0; i < 9; i++) {
      game.keys(UP);
    }
    game.keys(RIGHT, UP, RIGHT);
    for (int i = 0; i < 9; i++) {
      game.keys(DOWN);
    }
    game.keys(FIRE);
    assertEquals("ANN", game.state().playerNames[0]);
    // The left bot and the spare name swap: the left bot gets MAX, and the name the player took
    // goes to index 4.
    assertEquals("MAX", game.state().playerNames[1]);
    assertEquals("ANN", game.state().playerNames[4]);
    game.keys(DOWN, FIRE, FIRE);
    assertEquals(3, game.screen());
    assertTrue(game.state().dealing);
  }

  @Test
  public void aHandIsDealtAndThreeCardsAreSwappedWithTheLeftSeat() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.toMainMenu();
    game.startGame();
    game.awaitDeal();
    assertEquals(0, game.state().messageId);
    assertEquals(13, game.state().player1Hand.size());
    // Copies are taken before the trade because the hands are changed in place.
    Vector mine = (Vector) game.state().player1Hand.clone();
    Vector left = (Vector) game.state().hands[1].clone();
    game.passFirstThree();
    assertEquals(4, game.state().passCount);
    // passFirstThree picks the first three cards of the sorted hand, so these are the cards given
    // away.
    Vector given = new Vector(mine.subList(0, 3));
    Vector received = (Vector) game.state().player1Hand.clone();
    received.removeAll(mine);
    assertEquals(3, received.size());
    assertTrue(left.containsAll(received));
    assertTrue(game.state().hands[1].containsAll(given));
    assertEquals(13, game.state().hands[1].size());
    assertEquals(13, game.state().player1Hand.size());
    // Seats 0 and 1 must still be in strict ascending order after cards moved between them.
    for (int seat = 0; seat < 2; seat++) {
      Vector hand = game.state().hands[seat];
      for (int i = 1; i < hand.size(); i++) {
        assertTrue(card(hand.elementAt(i - 1)) < card(hand.elementAt(i)));
      }
    }
  }

  @Test
  public void theTwoOfClubsOpensAndTheHighestCardOfTheLedSuitTakesTheTrick() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.dealAndPass();
    game.keys(FIRE);
    assertEquals(1, game.state().messageId);
    int opener = game.state().openingPlayer;
    assertTrue(game.state().hands[opener].contains(new Integer(26)));
    game.keys(FIRE);
    game.awaitTurn();
    game.play(game.legalCard());
    game.await(new MidletHarness.Condition() {
      public boolean holds(GameState state) {
        return state.settling;
      }
    });
    GameState state = game.state();
    assertEquals(26, card(state.leadCard));
    Object[] trick = {state.player1Card, state.player2Card, state.player3Card, state.player4Card};
    int winner = 0;
    for (int seat = 0; seat < 4; seat++) {
      assertEquals(12, state.hands[seat].size());
      // The expected winner comes from the four played cards by highest club value, since the two
      // of clubs led.
      if (card(trick[seat]) / 13 == 2 && card(trick[seat]) > card(trick[winner])) {
        winner = seat;
      }
    }
    assertEquals(card(trick[opener]), 26);
    // The test expects playerTurn to equal the winner's seat plus 4 once the trick settles.
    assertEquals(winner + 4, state.playerTurn);
    assertFalse(state.firstTrick);
  }

  @Test
  public void aGameIsPlayedToTheLimitThenTheStatisticsCountItAndTheMenuReturns() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.dealAndPass();
    game.keys(FIRE);
    GameState state = game.state();
    game.playHand();
    assertEquals(2, state.messageId);
    // no trick is played while the score table waits
    Thread.sleep(2000);
    assertTrue(state.trickCards.isEmpty());
    // The game thread, read by reflection, must still be running while the score dialog (message
    // 2) waits.
    assertTrue(((Thread) game.get("gameThread")).isAlive());
    int total = state.player1Score + state.player2Score + state.player3Score + state.player4Score;
    // A hand gives out 26 points; 78 is 3 × 26.
    assertTrue(total == 26 || total == 78);
    while (state.messageId == 2) {
      int hand = state.handNumber;
      game.keys(FIRE);
      if (state.messageId == 6) {
        break;
      }
      assertEquals(hand + 1, state.handNumber);
      game.awaitDeal();
      game.keys(FIRE);
      // With passTarget 0, only the deal message is closed; otherwise three cards are picked and
      // passed.
      if (state.passTarget != 0) {
        game.keys(FIRE, RIGHT, FIRE, RIGHT, FIRE, FIRE);
      }
      game.playHand();
    }
    assertEquals(6, state.messageId);
    int wins = 0;
    for (int seat = 0; seat < 4; seat++) {
      wins += state.winCounts[seat];
    }
    // A tie counts neither a win nor a played game.
    assertEquals(state.tie ? 0 : 1, wins);
    assertEquals(state.tie ? 0 : 1, state.gamesPlayed);
    game.keys(DOWN, FIRE);
    assertEquals(0, game.screen());
    assertFalse(state.dialogOpen);
    assertFalse(state.gameSuspended);
  }

  @Test
  public void pauseMenuResumesRestartsAndQuitsAndNewGameThenOffersToResume() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.dealAndPass();
    GameState state = game.state();
    game.keys(LEFT_SOFT);
    assertTrue(state.pauseMenuOpen);
    game.keys(FIRE);
    assertFalse(state.pauseMenuOpen);
    // restart: No keeps the game, Yes deals again
    game.keys(LEFT_SOFT, DOWN, FIRE, LEFT_SOFT);
    assertEquals(4, state.passCount);
    game.keys(FIRE, RIGHT_SOFT);
    assertEquals(0, state.passCount);
    assertTrue(state.dealing);
    game.awaitDeal();
    Vector hand = (Vector) state.player1Hand.clone();
    // Quits to the main menu with the game suspended; New game, reached with DOWN and FIRE, must
    // then resume it with the same hand.
    game.keys(FIRE, LEFT_SOFT, DOWN, FIRE, RIGHT_SOFT);
    assertEquals(0, game.screen());
    assertTrue(state.gameSuspended);
    game.keys(FIRE);
    assertEquals(1, game.screen());
    game.keys(DOWN, FIRE);
    assertEquals(3, game.screen());
    assertEquals(hand, state.player1Hand);
    assertFalse(state.gameSuspended);
  }
}

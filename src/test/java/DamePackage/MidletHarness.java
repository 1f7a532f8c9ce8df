package DamePackage;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Display;
import org.microemu.MIDletBridge;
import unnamed.GameCanvas;
import unnamed.GameState;

/** Starts the MIDlet in MicroEmulator without a display and drives its canvas as a user would. */
public class MidletHarness {
  /**
   * Raw key codes that keys passes straight to keyPressed and keyReleased.
   */
  public static final int UP = -1;
  public static final int DOWN = -2;
  public static final int LEFT = -3;
  public static final int RIGHT = -4;
  public static final int FIRE = -5;
  public static final int LEFT_SOFT = -6;
  public static final int RIGHT_SOFT = -7;

  public final ExlDameDePique midlet;
  public final GameCanvas canvas;

  private MidletHarness(ExlDameDePique midlet) {
    this.midlet = midlet;
    // Valid only once start has seen the display show a canvas.
    this.canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
  }

  /** Starts a new MIDlet and waits until its canvas shows the splash. */
  public static MidletHarness start() throws Exception {
    // Cleared so the wait below cannot see the MIDlet of an earlier test.
    ExlDameDePique.instance = null;
    Thread host = new Thread(new Runnable() {
      public void run() {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "DamePackage.ExlDameDePique"});
      }
    });
    // A daemon thread, so the emulator does not keep the JVM alive after the tests.
    host.setDaemon(true);
    host.start();
    long end = System.currentTimeMillis() + 20000;
    // Display.getDisplay makes a display when the MIDlet has none yet, and one made here while
    // startApp makes its own would be left without the canvas; so wait until startApp has made it.
    while (ExlDameDePique.instance == null
        || MIDletBridge.getMIDletAccess(ExlDameDePique.instance).getDisplayAccess() == null
        || Display.getDisplay(ExlDameDePique.instance).getCurrent() == null) {
      if (System.currentTimeMillis() > end) {
        throw new IllegalStateException("the MIDlet did not start");
      }
      Thread.sleep(50);
    }
    return new MidletHarness(ExlDameDePique.instance);
  }

  public GameState state() {
    return midlet.gameState;
  }

  public String text(int index) {
    return midlet.textTable.texts[index];
  }

  /** Presses and releases each key in turn, leaving the game thread a few ticks after each. */
  public void keys(int... codes) throws InterruptedException {
    for (int i = 0; i < codes.length; i++) {
      // Called from the test thread, not the display's event thread; the 60 ms sleep lets the game
      // thread react before the next key, and the key sequences in the tests rely on it.
      canvas.keyPressed(codes[i]);
      canvas.keyReleased(codes[i]);
      Thread.sleep(60);
    }
  }

  public int screen() throws Exception {
    return ((Integer) get("screenState")).intValue();
  }

  public Object get(String name) throws Exception {
    // Reads a private field by name, so renaming a GameCanvas field breaks the tests only when
    // they run.
    Field field = GameCanvas.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(canvas);
  }

  /** From the splash, skipped with the left soft key, through the language list to the main menu. */
  public void toMainMenu() throws Exception {
    // LEFT_SOFT skips the splash; RIGHT_SOFT keeps the language the list shows.
    keys(LEFT_SOFT, RIGHT_SOFT);
  }

  /** Waits until the game thread has brought the state to the condition. */
  public void await(Condition condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.holds(state())) {
      if (System.currentTimeMillis() > end) {
        throw new IllegalStateException("timed out waiting for the game");
      }
      Thread.sleep(20);
    }
  }

  public interface Condition {
    boolean holds(GameState state);
  }

  /** From the main menu through the setup screen, started with the bottom button. */
  public void startGame() throws Exception {
    // FIRE opens setup, three DOWNs reach the bottom button, FIRE starts the game.
    keys(FIRE, DOWN, DOWN, DOWN, FIRE);
  }

  /** Waits for the deal animation to end and its message to open. */
  public void awaitDeal() throws InterruptedException {
    await(new Condition() {
      public boolean holds(GameState state) {
        return !state.dealing && state.dialogOpen;
      }
    });
  }

  /** Waits until the player may play a card of the trick. */
  public void awaitTurn() throws InterruptedException {
    await(new Condition() {
      public boolean holds(GameState state) {
        // Also returns when a dialog opens, so callers must check dialogOpen before playing.
        return state.dialogOpen || (state.playingTricks && state.playerTurn % 4 == 0 && !state.cardPlayed
            && state.cardsOnTable < 4 && !state.settling);
      }
    });
  }

  /** Moves the cursor onto the card with LEFT/RIGHT and plays it with FIRE. */
  public void play(int card) throws InterruptedException {
    int index = state().player1Hand.indexOf(new Integer(card));
    // One step per key press; the card must be in player1Hand.
    while (state().cursorIndex != index) {
      keys(state().cursorIndex < index ? RIGHT : LEFT);
    }
    keys(FIRE);
  }

  /** A card the rules let the player put down now. */
  public int legalCard() {
    GameState state = state();
    java.util.Vector hand = state.player1Hand;
    int fallback = -1;
    int choice = -1;
    // A player holding the two of clubs must lead it.
    if (state.humanHasOpeningCard) {
      return 26;
    }
    for (int i = 0; i < hand.size(); i++) {
      int card = ((Integer) hand.elementAt(i)).intValue();
      int suit = card / 13;
      // The hand is sorted, so the first card of the led suit is its lowest.
      if (state.cardsOnTable > 0 && suit == GameState.suitOf(state.leadCard)) {
        return card;
      }
      // Otherwise the lowest non-heart; only when every card is a heart does the last, highest
      // heart go.
      if (suit != 1 && choice < 0) {
        choice = card;
      }
      fallback = card;
    }
    return choice >= 0 ? choice : fallback;
  }

  /** Plays legal cards until the hand ends and its score table opens. */
  public void playHand() throws InterruptedException {
    while (true) {
      awaitTurn();
      if (state().dialogOpen) {
        // Message 2 is the score table and 6 the end of the game; any other message is closed with
        // FIRE.
        if (state().messageId == 2 || state().messageId == 6) {
          return;
        }
        keys(FIRE);
        continue;
      }
      play(legalCard());
    }
  }

  /** Starts a game, lets the deal end and passes the first three cards of the hand. */
  public void dealAndPass() throws Exception {
    toMainMenu();
    startGame();
    awaitDeal();
    passFirstThree();
  }

  /** Closes the deal's message and passes the first three cards of the hand. */
  public void passFirstThree() throws InterruptedException {
    // The first FIRE closes the deal's message; each later FIRE picks the card under the cursor,
    // at positions 0, 1 and 2.
    keys(FIRE, FIRE, RIGHT, FIRE, RIGHT, FIRE);
  }

  /** Replaces the four hands, given in ascending order, before the lead is found. */
  public void setHands(int[][] hands) {
    for (int seat = 0; seat < 4; seat++) {
      // Fills the Vectors in place, so player1Hand..player4Hand still name the same hands.
      state().hands[seat].removeAllElements();
      for (int i = 0; i < hands[seat].length; i++) {
        state().hands[seat].addElement(new Integer(hands[seat][i]));
      }
    }
  }

  /** Shows who leads, then starts the tricks. */
  public void openPlay() throws InterruptedException {
    keys(FIRE, FIRE);
  }

  /**
   * from..to inclusive plus the extra cards, sorted: range(0, 2, 26) gives {0, 1, 2, 26}.
   */
  public static int[] range(int from, int to, int... more) {
    int[] cards = new int[to - from + 1 + more.length];
    for (int i = from; i <= to; i++) {
      cards[i - from] = i;
    }
    System.arraycopy(more, 0, cards, to - from + 1, more.length);
    java.util.Arrays.sort(cards);
    return cards;
  }
}

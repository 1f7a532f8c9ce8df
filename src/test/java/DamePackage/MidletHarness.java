package DamePackage;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Display;
import unnamed.GameCanvas;
import unnamed.GameState;

/** Starts the MIDlet in MicroEmulator without a display and drives its canvas as a user would. */
public class MidletHarness {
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
    this.canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
  }

  /** Starts a new MIDlet and waits until its canvas shows the splash. */
  public static MidletHarness start() throws Exception {
    ExlDameDePique.instance = null;
    Thread host = new Thread(new Runnable() {
      public void run() {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "DamePackage.ExlDameDePique"});
      }
    });
    host.setDaemon(true);
    host.start();
    long end = System.currentTimeMillis() + 20000;
    while (ExlDameDePique.instance == null || Display.getDisplay(ExlDameDePique.instance).getCurrent() == null) {
      if (System.currentTimeMillis() > end) {
        throw new IllegalStateException("the MIDlet did not start");
      }
      Thread.sleep(50);
    }
    return new MidletHarness(ExlDameDePique.instance);
  }

  public GameState state() {
    return midlet.pref;
  }

  public String text(int index) {
    return midlet.language.texts[index];
  }

  /** Presses and releases each key in turn, leaving the game thread a few ticks after each. */
  public void keys(int... codes) throws InterruptedException {
    for (int i = 0; i < codes.length; i++) {
      canvas.keyPressed(codes[i]);
      canvas.keyReleased(codes[i]);
      Thread.sleep(60);
    }
  }

  public int screen() throws Exception {
    return ((Integer) get("screenState")).intValue();
  }

  public Object get(String name) throws Exception {
    Field field = GameCanvas.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(canvas);
  }

  /** From the splash, skipped with the left soft key, through the language list to the main menu. */
  public void toMainMenu() throws Exception {
    keys(LEFT_SOFT, RIGHT_SOFT);
  }
}

/*
 * Creates the shared game state, font, text table and canvas only on the first startApp and stores
 * itself in instance. Each later startApp shows the same canvas again, so a resume keeps the
 * running game.
 */
package DamePackage;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import unnamed.GameCanvas;
import unnamed.GameFont;
import unnamed.GameState;
import unnamed.TextTable;

/** The MIDlet: it holds the game state, the font and the texts, and shows the game canvas. */
public class ExlDameDePique extends MIDlet {
  public static ExlDameDePique instance;

  public GameState gameState;
  public GameFont font;
  public TextTable textTable;

  private GameCanvas canvas;

  protected void startApp() {
    if (canvas == null) {
      instance = this;
      gameState = new GameState();
      font = new GameFont();
      textTable = new TextTable();
      canvas = new GameCanvas();
    }
    Display.getDisplay(this).setCurrent(canvas);
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
  }

  /**
   * This works through instance, so it needs startApp to have run first.
   */
  public static void quitApp() {
    instance.destroyApp(true);
    instance.notifyDestroyed();
  }
}

/*
 * Drives the screens before a game, from the splash onward, and checks the screen code, soft key
 * labels, loaded texts and cursor values. Several of these are private GameCanvas fields read
 * through the harness's reflection. Expected texts come from a separate TextTable loaded with the
 * same language, so the checks hold for any content of the language files.
 */
package DamePackage;

import static DamePackage.MidletHarness.DOWN;
import static DamePackage.MidletHarness.FIRE;
import static DamePackage.MidletHarness.LEFT_SOFT;
import static DamePackage.MidletHarness.RIGHT_SOFT;
import static DamePackage.MidletHarness.UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;
import unnamed.TextTable;

/** The screens before a game, driven with the phone's keys. */
public class MenuScreensTest {
  /**
   * A fresh table per call, so the comparison does not depend on the MIDlet's own table.
   */
  private static String[] textsOf(int language) {
    TextTable table = new TextTable();
    table.load(language);
    return table.texts;
  }

  @Test
  public void splashShowsTheLogoAndTheLeftSoftKeySkipsToTheLanguageList() throws Exception {
    MidletHarness game = MidletHarness.start();
    assertEquals(24, game.screen());
    // The label is compared with text 28 of the loaded language rather than a fixed string.
    assertEquals(game.text(28), game.get("leftSoftKeyLabel"));
    game.keys(LEFT_SOFT);
    assertEquals(23, game.screen());
  }

  @Test
  public void languageListPreviewsEachLanguageAndOkKeepsIt() throws Exception {
    MidletHarness game = MidletHarness.start();
    // The list previews each language as the cursor moves: one DOWN loads language 1.
    game.keys(LEFT_SOFT, DOWN);
    assertArrayEquals(textsOf(1), game.midlet.textTable.texts);
    // Four more DOWNs go from 1 past the fifth language back to 0, so the list wraps.
    game.keys(DOWN, DOWN, DOWN, DOWN);
    assertArrayEquals(textsOf(0), game.midlet.textTable.texts);
    // UP from 0 wraps to 4; FIRE keeps it and opens the main menu (screen 0).
    game.keys(UP, FIRE);
    assertEquals(0, game.screen());
    assertEquals(4, game.state().language);
    assertArrayEquals(textsOf(4), game.midlet.textTable.texts);
  }

  @Test
  public void backFromTheLanguageListOfOptionsRestoresTheLanguageKeptLast() throws Exception {
    MidletHarness game = MidletHarness.start();
    // Language 1 is kept on this first visit; the next keys reach the language list again through
    // Options.
    game.keys(LEFT_SOFT, DOWN, RIGHT_SOFT);
    game.keys(DOWN, DOWN, FIRE, FIRE);
    assertEquals(23, game.screen());
    game.keys(DOWN);
    assertArrayEquals(textsOf(2), game.midlet.textTable.texts);
    // Back drops the preview of language 2 and reloads language 1, the one kept last.
    game.keys(LEFT_SOFT);
    assertEquals(7, game.screen());
    assertArrayEquals(textsOf(1), game.midlet.textTable.texts);
    game.keys(FIRE, DOWN, RIGHT_SOFT, FIRE, DOWN, FIRE, FIRE, DOWN, LEFT_SOFT);
    assertEquals(7, game.screen());
    assertEquals(3, game.state().language);
    assertArrayEquals(textsOf(3), game.midlet.textTable.texts);
    // The cursor for language 3 sits three row spacings below the first row, whose y is the menu
    // top plus the arrow offset.
    int firstRow = ((Integer) game.get("languageMenuTop")).intValue() + ((Integer) game.get("arrowOffsetY")).intValue();
    assertEquals(firstRow + 3 * ((Integer) game.get("rowSpacing")).intValue(), game.get("languageCursorY"));
  }

  @Test
  public void mainMenuCursorWrapsOverSixItems() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.toMainMenu();
    assertEquals(0, game.screen());
    assertEquals(game.text(6), game.get("leftSoftKeyLabel"));
    game.keys(UP);
    // UP from the first of six items wraps to index 5; two DOWNs then pass 0 and stop at 1.
    assertEquals(5, game.state().selectedIndex);
    game.keys(DOWN, DOWN);
    assertEquals(1, game.state().selectedIndex);
  }

  @Test
  public void quitDialogNoReturnsAndYesEndsTheMidlet() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.toMainMenu();
    game.keys(LEFT_SOFT);
    assertEquals(6, game.screen());
    game.keys(RIGHT_SOFT);
    assertEquals(0, game.screen());
    // The MIDlet context stays after the dialog is answered No and is gone after Yes, and the
    // canvas's running flag is cleared.
    assertNotNull(MIDletBridge.getMIDletContext(game.midlet));
    game.keys(LEFT_SOFT, DOWN, RIGHT_SOFT);
    assertNull(MIDletBridge.getMIDletContext(game.midlet));
    assertFalse(((Boolean) game.get("running")).booleanValue());
  }

  @Test
  public void optionsResetStatisticsOnYesAndKeepsThemOnNo() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.toMainMenu();
    // Seeds nonzero statistics so that a reset is visible.
    game.state().winCounts[2] = 3;
    game.state().winPercentages[2] = 60;
    game.state().gamesPlayed = 5;
    game.keys(DOWN, DOWN, FIRE);
    assertEquals(7, game.screen());
    game.keys(DOWN, FIRE);
    assertEquals(9, game.screen());
    // The left soft key answers No and keeps the counts; FIRE reopens the question, and the right
    // soft key answers Yes.
    game.keys(LEFT_SOFT);
    assertEquals(7, game.screen());
    assertEquals(3, game.state().winCounts[2]);
    game.keys(FIRE, RIGHT_SOFT);
    assertEquals(7, game.screen());
    assertEquals(0, game.state().winCounts[2]);
    assertEquals(0, game.state().winPercentages[2]);
    assertEquals(0, game.state().gamesPlayed);
  }

  @Test
  public void rulesScrollWithinTheText() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.toMainMenu();
    game.keys(DOWN, DOWN, DOWN, FIRE);
    assertEquals(11, game.screen());
    int lines = ((Integer) game.get("textLines")).intValue();
    int visible = ((Integer) game.get("visibleLines")).intValue();
    assertTrue(lines > visible);
    game.keys(UP);
    // scrollLine counts from 1, so UP at the top stays on 1.
    assertEquals(1, ((Integer) game.get("scrollLine")).intValue());
    for (int i = 0; i < lines; i++) {
      game.keys(DOWN);
    }
    assertEquals(lines - visible + 1, ((Integer) game.get("scrollLine")).intValue());
    game.keys(LEFT_SOFT);
    assertEquals(0, game.screen());
  }

  @Test
  public void aboutPageOpensFromTheMenuAndBackReturns() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.toMainMenu();
    game.keys(UP, UP, FIRE);
    assertEquals(10, game.screen());
    game.keys(LEFT_SOFT);
    assertEquals(0, game.screen());
  }

  @Test
  public void statisticsOpenFromTheMenu() throws Exception {
    MidletHarness game = MidletHarness.start();
    game.toMainMenu();
    game.keys(DOWN, FIRE);
    assertEquals(4, game.screen());
    game.keys(LEFT_SOFT);
    assertEquals(0, game.screen());
  }
}

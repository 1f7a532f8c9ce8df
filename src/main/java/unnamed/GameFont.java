package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The text font of every screen, drawn with the phone's system font in white. Each draw sets
 * the clip to the box of its own text, because callers often leave a narrowed sprite clip.
 */
public class GameFont {
  private static final Font FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  /** Height of one text line. */
  public static int lineHeight = FONT.getHeight();

  /** Gap between a flag and the name of its language. */
  public static int flagTextGap = 2;

  public static int stringWidth(String s) {
    return FONT.stringWidth(s);
  }

  public static int numberWidth(int n) {
    return stringWidth(String.valueOf(n));
  }

  public static int charWidth(char c) {
    return FONT.charWidth(c);
  }

  /** Number of lines the text takes when wrapped at spaces to the given width. */
  public static int countLines(int width, String text) {
    // A null Graphics makes wrap count the lines without drawing any.
    return wrap(width, text, null, 0, 0, 0, 0);
  }

  public void drawString(Graphics g, int x, int y, String s, boolean unused) {
    g.setClip(x, y, stringWidth(s), lineHeight);
    g.setColor(0xFFFFFF);
    g.setFont(FONT);
    g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
  }

  /** Wraps the text like countLines and draws lines first..last (from 1, inclusive) from y down. */
  public void drawLines(Graphics g, int x, int y, int width, int first, int last, String text) {
    wrap(width, text, g, x, y, first, last);
  }

  /**
   * Breaks the text into lines at spaces and at '\n'; a word wider than the width stands on a
   * line of its own. Draws the lines first..last when g is given; returns the line count.
   */
  private static int wrap(int width, String text, Graphics g, int x, int y, int first, int last) {
    int lines = 0;
    int start = 0;
    int length = text.length();
    while (start < length) {
      int end = start;
      // -1 means no break point yet; the first one found is always taken, so a word wider than the
      // width still fills a line of its own.
      int fit = -1;
      while (end <= length) {
        if (end == length || text.charAt(end) == ' ' || text.charAt(end) == '\n') {
          // The text up to end is too wide, so the line stops at the last break that fitted.
          if (fit >= 0 && stringWidth(text.substring(start, end)) > width) {
            break;
          }
          fit = end;
          if (end == length || text.charAt(end) == '\n') {
            break;
          }
        }
        end++;
      }
      lines++;
      if (g != null && lines >= first && lines <= last) {
        String line = text.substring(start, fit);
        int top = y + (lines - Math.max(first, 1)) * lineHeight;
        g.setClip(x, top, width, lineHeight);
        g.setColor(0xFFFFFF);
        g.setFont(FONT);
        g.drawString(line, x, top, Graphics.TOP | Graphics.LEFT);
      }
      // Skips the space or '\n' at fit; after the last line fit is the length, so start passes it
      // and the loop ends. A text ending in '\n' gains no empty last line, and empty text gives 0
      // lines.
      start = fit + 1;
    }
    return lines;
  }
}

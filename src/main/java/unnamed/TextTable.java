package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The texts of the loaded language. Language N is the resource /lang/N.txt in UTF-8, where
 * line k, counted from 0, holds text k.
 */
public class TextTable {
  /** One name per language, in the order of the flag frames. */
  public static String[] languageNames = {"Français", "English", "Deutsch", "Español", "Italiano"};

  /**
   * load always fills exactly this many entries.
   */
  public String[] texts = new String[99];

  public void load(int language) {
    try {
      InputStream in = getClass().getResourceAsStream("/lang/" + language + ".txt");
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      int read;
      // Reads every byte before decoding, so a multi-byte UTF-8 character is never split.
      while ((read = in.read()) >= 0) {
        bytes.write(read);
      }
      in.close();
      String all = new String(bytes.toByteArray(), "UTF-8");
      String[] loaded = new String[texts.length];
      int start = 0;
      for (int index = 0; index < loaded.length; index++) {
        int end = all.indexOf('\n', start);
        if (end < 0) {
          end = all.length();
        }
        // After the last line start passes the end, so texts the file lacks become empty strings;
        // lines past the 99th are ignored, and a '\r' before '\n' stays in the text.
        loaded[index] = all.substring(Math.min(start, end), end);
        start = end + 1;
      }
      // Replaced only after the whole file is read; on an IOException the old texts stay.
      texts = loaded;
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}

package unnamed;

import DamePackage.ExlDameDePique;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends FullCanvas implements Runnable {
  private int offsetX = 35;

  private int dropStep = 45;

  public int roundScore = 0;

  public int totalScore = 0;

  private int cardX;

  private int cardY;

  private int targetX;

  private int targetY;

  private int startX;

  private int startY;

  private int deltaX;

  private int deltaY;

  private int moveStep;

  private int moveCount;

  private int trickX;

  private int trickY;

  private int trickCount;

  private int trickIndex;

  private Object currentCard;

  private Object selectedCard;

  private Object playedCard;

  private Object lastCard;

  private Object leadCard;

  private Object winningCard;

  private int handX;

  private int handY;

  private int handSpacing;

  private int handCount;

  private int selectedIndex;

  private int firstIndex;

  private int lastIndex;

  private int leadPlayer;

  private int currentPlayer;

  private int winner;

  private boolean heartsBroken;

  private int passDirection;

  private int passCount;

  private int roundNumber;

  private int dealer;

  private int trickNumber;

  private int points;

  private int animationSpeed = 2;

  private int scrollX;

  private int scrollY;

  private int menuIndex;

  private int menuCount;

  private int menuTop;

  private int menuLeft;

  private int itemHeight;

  private int itemWidth;

  private char[][] grid;

  private char[][] gridCopy;

  public int timer;

  public int lineHeight;

  public int textX;

  public int textY;

  public int boxX;

  public int boxY;

  public int boxWidth;

  public int boxHeight;

  public int listX;

  public int listY;

  public int listWidth;

  public int listHeight;

  public int rowCount;

  private int blinkCounter;

  private int blinkDelay;

  private int frameCount;

  private boolean blinkOn;

  private boolean keyLocked;

  private char firstChar;

  private char secondChar;

  private int keyCode;

  private int lastKey;

  private int keyRepeat;

  private int pressX;

  private int pressY;

  private int releaseX;

  private int releaseY;

  private int dragDistance;

  public String message;

  private boolean running = true;

  private boolean inGame = false;

  private boolean paused = false;

  private boolean soundOn = false;

  public int columnX;

  public int columnY;

  public int columnWidth;

  public int columnHeight;

  public int columnCount;

  private int waitTime;

  private int lastTime;

  public Image splashImage;

  public Image exImage;

  public Image levelImage;

  public Image playerCountImage;

  public Image suitsImage;

  public Image coverImage;

  private int stepSize = 2;

  private Thread gameThread;

  private int direction = 1;

  private int cardIndex;

  private int cardCount;

  private int suitIndex;

  private int rankIndex;

  private int pileX;

  private int pileY;

  private int pileCount;

  private int pileIndex;

  private int animFrame;

  private int animCounter = 0;

  private GameFont font;

  private int popupX;

  private int popupY;

  private int popupWidth;

  private int popupHeight;

  private int popupLines;

  private int popupTop;

  private int popupScroll;

  private int popupMax;

  private TextTable textTable;

  /**
   * Selects what paint draws. 3 is the game table, used only while inGame; 0, 1, 2 and 6 put the
   * title over a menu.
   */
  private int screenState;

  private int previousState;

  public int screenWidth;

  private int headerOffset;

  public int screenHeight;

  private int footerOffset;

  private int titleOffset;

  private int scrollPosition = 0;

  private int scrollTarget = 0;

  private int scrollMax;

  public String hintTitle = "";

  public String hintText = "";

  private boolean leftPressed;

  private boolean rightPressed;

  private boolean upPressed;

  private boolean downPressed;

  private int cursorRow;

  private int cursorCol;

  private int cursorPosX;

  private int cursorPosY;

  private int flagX;

  private int flagY;

  private int logoX;

  private int logoY;

  private int titleX;

  private int titleY;

  private int levelX;

  private int levelY;

  public Image cursorImage2;

  public Image backgroundTile;

  public Image titleImage;

  public Image flagImage;

  public Image cursorImage;

  public Image logoImage;

  public Image cardImage;

  public Image policeImage;

  public Image arrowsImage;

  public Image skinImage;

  public int tableX;

  public int tableY;

  public int tableSize;

  public int cardScale = 1;

  public int cardGap;

  public int cardWidth;

  public int cardHeight;

  public int loopIndex;

  public int loopCount;

  /**
   * One score per player, four slots.
   */
  public int[] playerScores = new int[4];

  public int roundCount = 0;

  public int winnerIndex;

  public int loserIndex;

  public int highScore;

  public int lowScore;

  public Preferences pref;

  public GameCanvas() {
    try {
      pref = ExlDameDePique.instance.pref;
      cursorImage2 = Image.createImage("/big/curseur2.png");
      cursorImage = Image.createImage("/big/curseur.png");
      backgroundTile = Image.createImage("/big/trame.png");
      titleImage = Image.createImage("/big/titre.png");
      flagImage = Image.createImage("/big/drapeau.png");
      splashImage = Image.createImage("/splash_352x416.png");
      exImage = Image.createImage("/big/ex.png");
      levelImage = Image.createImage("/big/niveau.png");
      playerCountImage = Image.createImage("/big/nbjoueur.png");
      logoImage = Image.createImage("/big/logo.png");
      coverImage = Image.createImage("/big/cache.png");
      policeImage = Image.createImage("/big/police-carte.png");
      cardImage = Image.createImage("/big/carte.png");
      // The card size is taken from the card image, so it follows the image set that is loaded.
      cardHeight = cardImage.getHeight();
      cardWidth = cardImage.getWidth();
      suitsImage = Image.createImage("/big/couleurs.png");
      arrowsImage = Image.createImage("/big/fleches.png");
      skinImage = Image.createImage("/big/skz.png");
      font = ExlDameDePique.instance.font;
      textTable = ExlDameDePique.instance.language;
      timer = 4000;
      // Layout is set up before the first reset so later steps see the screen measures.
      initLayout();
      resetState();
      // The texts are loaded before the menus are built.
      textTable.load(pref.language);
      initMenus();
      initCards();
      // Reset a second time once the cards exist.
      resetState();
      // The thread starts last, so run begins only after every field above is set.
      gameThread = new Thread(this);
      gameThread.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void paint(Graphics graphics) {
    if (inGame) {
      if (screenState == 3) {
        drawGame(graphics);
      }
      // Drawn only while open and not yet closed. It comes after the table, and the overlay after
      // it, so each layer covers the one before.
      if (!pref.dialogClosed && pref.dialogOpen) {
        drawDialog(graphics);
      }
      if (pref.showOverlay) {
        drawOverlay(graphics);
      }
    } else {
      graphics.setColor(2515378);
      graphics.fillRect(0, 0, screenWidth, screenHeight);
      // tile the header band across the screen width
      loopIndex = 0;
      do {
        graphics.drawImage(backgroundTile, loopIndex * backgroundTile.getWidth(), 0, Graphics.LEFT | Graphics.TOP);
        graphics.drawImage(backgroundTile, loopIndex * backgroundTile.getWidth(), headerOffset,
            Graphics.LEFT | Graphics.TOP);
        loopIndex++;
      } while ((loopIndex - 1) * backgroundTile.getWidth() < screenWidth);
      graphics.setColor(16711680);
      graphics.drawLine(0, backgroundTile.getHeight() + headerOffset, screenWidth,
          backgroundTile.getHeight() + headerOffset);
      // Tests the real canvas height rather than screenHeight, so below 128 pixels the footer band
      // and its line are skipped.
      if (getHeight() >= 128) {
        // footer band on taller screens
        loopIndex = 0;
        do {
          // Anchored by its bottom edge so the band sits flush with screenHeight whatever the tile
          // height.
          graphics.drawImage(backgroundTile, loopIndex * backgroundTile.getWidth(), screenHeight,
              Graphics.LEFT | Graphics.BOTTOM);
          loopIndex++;
        } while ((loopIndex - 1) * backgroundTile.getWidth() < screenWidth);
        graphics.setColor(16711680);
        graphics.drawLine(0, screenHeight - backgroundTile.getHeight(), screenWidth,
            screenHeight - backgroundTile.getHeight());
      }
      // States without a branch here, including 3 while not in game, show only the background
      // bands.
      if (screenState == 24) {
        drawSplash(graphics);
      } else if (screenState == 23) {
        drawLogo(graphics);
      } else if (screenState == 0) {
        // Centres the title in the header band. With a 30-pixel tile, a header offset of 20 and a
        // 24-pixel title, y is 13.
        graphics.drawImage(titleImage, (screenWidth - titleImage.getWidth()) / 2,
            (backgroundTile.getHeight() + headerOffset - titleImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        drawMainMenu(graphics);
      } else if (screenState == 1) {
        graphics.drawImage(titleImage, (screenWidth - titleImage.getWidth()) / 2,
            (backgroundTile.getHeight() + headerOffset - titleImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        drawLevelMenu(graphics);
      } else if (screenState == 2) {
        graphics.drawImage(titleImage, (screenWidth - titleImage.getWidth()) / 2,
            (backgroundTile.getHeight() + headerOffset - titleImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        drawPlayersMenu(graphics);
      } else if (screenState == 4) {
        drawScores(graphics);
      } else if (screenState == 6) {
        graphics.drawImage(titleImage, (screenWidth - titleImage.getWidth()) / 2,
            (backgroundTile.getHeight() + headerOffset - titleImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        drawOptions(graphics);
      } else if (screenState == 7) {
        drawHelp(graphics);
      } else if (screenState == 9) {
        drawAbout(graphics);
      } else if (screenState == 10) {
        drawConfirm(graphics);
      } else if (screenState == 11) {
        drawLanguageMenu(graphics);
      } else if (screenState == 8) {
        drawRules(graphics);
      }
    }
    // Soft keys are painted last on every screen so they stay above the game, dialog and menus.
    drawSoftKeys(graphics);
  }

  // The soft key sheet holds five icons side by side; the clip selects one of them.
  private void drawSoftKeys(Graphics graphics) {
    System.out.println(
        new StringBuffer().append("draw softKeys : left : ").append(hintText).append(" right : ").append(hintTitle)
            .toString());
    if (hintText.equals(textTable.texts[6]) || (hintText.equals(textTable.texts[21]))
        || (hintText.equals(textTable.texts[8]))) {
      graphics.setClip(1, screenHeight - skinImage.getHeight() - 1, skinImage.getWidth() / 5,
          skinImage.getHeight());
      // Shifting the sheet left by two fifths of its width puts the third icon in the clip. With a
      // 100-pixel sheet the image starts at -39, so its pixels 40 to 59 land on screen x 1 to 20.
      graphics.drawImage(skinImage, 0 - (2 * skinImage.getWidth() / 5) + 1,
          screenHeight - skinImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    } else if (hintText.equals(textTable.texts[16])) {
      graphics.setClip(1, screenHeight - skinImage.getHeight() - 1, skinImage.getWidth() / 5,
          skinImage.getHeight());
      graphics.drawImage(skinImage, 0 - (1 * skinImage.getWidth() / 5) + 1,
          screenHeight - skinImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    } else if (hintText.equals(textTable.texts[9])) {
      graphics.setClip(1, screenHeight - skinImage.getHeight() - 1, skinImage.getWidth() / 5,
          skinImage.getHeight());
      graphics.drawImage(skinImage, 1, screenHeight - skinImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    } else if (hintText.equals(textTable.texts[28])) {
      graphics.setClip(1, screenHeight - skinImage.getHeight() - 1, skinImage.getWidth() / 5,
          skinImage.getHeight());
      graphics.drawImage(skinImage, 0 - (3 * skinImage.getWidth() / 5) + 1,
          screenHeight - skinImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    }
    if (hintTitle.equals(textTable.texts[7]) || (hintTitle.equals(textTable.texts[17]))) {
      graphics.setClip(screenWidth - skinImage.getWidth() / 5 - 1, screenHeight - skinImage.getHeight() - 1,
          skinImage.getWidth() / 5, skinImage.getHeight());
      // The image starts one full sheet width left of the right edge, so only the fifth icon falls
      // in the right-hand clip. With width 176 and a 100-pixel sheet, both the clip and that icon
      // start at 155.
      graphics.drawImage(skinImage, screenWidth - (5 * skinImage.getWidth() / 5) - 1,
          screenHeight - skinImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    }
  }
}

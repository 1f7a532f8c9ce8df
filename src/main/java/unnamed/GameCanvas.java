package unnamed;

import DamePackage.ExlDameDePique;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen Nokia canvas that paints every screen of the game. Sprite frames are chosen by
 * narrowing the clip to one frame and shifting the whole image so that frame falls inside it. Many
 * helpers leave the clip narrowed when they return, so any drawing that follows must reset it first.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
  private int slideSpeed = 35;

  private int dealSpeed = 45;

  private int dealBottomX;

  private int dealBottomY;

  private int textLineCount;

  private int scoreTableTop;

  private int dealRightX;

  private int dealRightY;

  private int dealLeftX;

  private int dealLeftY;

  private int dealTopY;

  private int dealTopX;

  private boolean hasPendingSave;

  private int centerY;

  private int player2CardStopX;

  private int player3CardStopY;

  private int centerX;

  private int letterGap;

  private int confirmItemCount = 2;

  private int confirmTop;

  private int optionsArrowRightX;

  private int optionsArrowLeftX;

  private int pauseArrowRightX;

  private int pauseArrowLeftX;

  private int cardSpacingUnit;

  private int layoutDivisor;

  private int cardSpacing;

  private char[][] nameLetterGrid;

  private char[][] defaultNameLetterGrid;

  public int splashCountdown;

  public int setupLineHeight;

  private int highlightX;

  private int letterStep;

  private int playersBarWidth;

  private boolean editing;

  private boolean popupVisible;

  private char nextGridLetter;

  private char nextDefaultGridLetter;

  private int scoreLimitX;

  private int setupArrowLeftX;

  private int setupArrowRightX;

  private int resetTextTop;

  private int rulesTextTop;

  private int aboutTextTop;

  private int abandonMenuTop;

  private int abandonItemCount;

  public String scoreLimitText;

  private boolean running = true;

  private boolean inGame = false;

  public int quitMenuTop;

  public int languageMenuTop;

  public int resumeMenuTop;

  public int setupRowCount;

  public int setupTop;

  private int pauseMenuTop;

  private int optionsMenuTop;

  public Image splashImage;

  public Image exImage;

  public Image levelImage;

  public Image playerCountImage;

  public Image suitsImage;

  public Image coverImage;

  private int splashPhase = 2;

  private Thread gameThread;

  private int spacingUnit = 1;

  private int arrowOffsetY;

  private int languageRowWidth;

  private int listTop;

  private int menuArrowRightX;

  private int optionsCursorY;

  private int optionsBaseY;

  private int savedLanguage;

  private int barWidth;

  private int barX;

  private int revealSize = 0;

  private GameFont font;

  private int mainMenuItemCount;

  private int quitItemCount;

  private int resumeItemCount;

  private int setupItemCount;

  private int humansSetupItemCount;

  private int languageCount;

  private int pauseItemCount;

  private int optionsItemCount;

  private TextTable textTable;

  /**
   * Selects what paint draws. 3 is the game table, used only while inGame; 0, 1, 2 and 6 put the
   * title over a menu.
   */
  private int screenState;

  private int previousScreenState;

  public int screenWidth;

  private int headerOffset;

  public int screenHeight;

  public String rightSoftKeyLabel = "";

  public String leftSoftKeyLabel = "";

  private boolean quitConfirmed;

  private boolean repaintEnabled;

  private boolean firstRun;

  private boolean nameTaken;

  private int pauseCursorY;

  private int statsHeaderGap;

  private int pageCount;

  private int rowSpacing;

  private int setupRow;

  private int menuArrowLeftX;

  private int languageCursorY;

  private int choiceCursorY;

  private int choiceBaseY;

  private int listCursorY;

  private int listRows;

  private int setupCursorY;

  public Image cursorImage2;

  public Image backgroundTile;

  public Image titleImage;

  public Image flagImage;

  public Image cursorImage;

  public Image logoImage;

  public Image cardImage;

  public Image policeImage;

  public Image arrowsImage;

  public Image softKeyImage;

  public int textWidth;

  public int textLines;

  public int visibleLines;

  public int scrollLine = 1;

  public int scoreScroll;

  public int cardWidth;

  public int cardHeight;

  public int loopIndex;

  public GameState gameState;
    public int nameFrameOffset;
    private int rowGapY;
    private int winnerIndex;
    private int arrowRightX;
    private int arrowLeftX;
    private int arrowY;
    public int setupOffsetX = 0;
    private int listRowHeight;
    public int editedHuman;
    public int sliderFrameWidth;
    public int statsRowCount;
    public int statsTop;
    public int firstLetterPad;
    public int secondLetterPad;
    public int thirdLetterPad;
    private boolean lowerCursorFrames;
    private int singleRowTop;
  private int markerWidth;
  private int markerHeight;

  private static final int SCORES_MESSAGE = 2;
  public int drawIndex;
    private Object firstGivenCard;
    private Object secondGivenCard;
    private Object thirdGivenCard;
    private Object firstReceivedCard;
    private Object secondReceivedCard;
    private Object thirdReceivedCard;
    private boolean restartPending = false;
    private boolean exitPending = false;
    public int tileColumn;
    public int tileRow;
    private int rightBotStage;
    private int lowestScore;
    private int playState;
    private int menuChoice;
    public int confirmChoice;
    private int pauseIndex = 0;
    private int toggleIndex = 0;
    private int pauseCount;
    /**
     * Holds each seat's card if it is in the led suit, or -1 for any other suit.
     */
    public int[] ledSuitCards = new int[4];
    public int previousScore = 0;
    public int highestValue;
    /**
     * Holds 4 to 7, meaning seats 0 to 3.
     */
    public int trickWinner;
    public int paramMenuIndex = 0;
    public int humanCount;
    public int nameRowIndex;
    private int letterIndex;

    private char blankLetter;    
    // Étape de recherche de carte des joueurs 1, 2 et 3
    private int leftBotStage;
    private int topBotStage;
    private int cardsDealt;
    public int canvasState = 0;
    private int player1CardStopX;
    public int choiceIndex;
    private int sixthWidth;
    private int sixthHeight;

  public GameCanvas() {
    try {
      gameState = ExlDameDePique.instance.gameState;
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
      softKeyImage = Image.createImage("/big/skz.png");
      font = ExlDameDePique.instance.font;
      textTable = ExlDameDePique.instance.textTable;
      splashCountdown = 4000;
      // The texts are loaded before the layout and the menus read them.
      textTable.load(gameState.language);
      // Layout is set up before the first reset so later steps see the screen measures.
      initLayout();
      resetState();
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

  // The start state of a session: scores reset, not in a game, the soft keys of the first screen.
  void resetState() {
    resetScores();
    inGame = false;
    updateSoftKeyLabels();
  }

  // The cards of the bots start at their own edge of the table.
  void initCards() {
    resetBotCardPositions();
  }

  public final void paint(Graphics graphics) {
    if (inGame) {
      if (screenState == 3) {
        drawGame(graphics);
      }
      // Drawn only while open and not yet closed. It comes after the table, and the pause menu
      // after it, so each layer covers the one before.
      if (!gameState.dialogClosed && gameState.dialogOpen) {
        drawDialog(graphics);
      }
      if (gameState.pauseMenuOpen) {
        drawPauseMenu(graphics);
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
        drawLanguageMenu(graphics);
      } else if (screenState == 0) {
        // Centres the title in the header band. With a 30-pixel tile, a header offset of 20 and a
        // 24-pixel title, y is 13.
        graphics.drawImage(titleImage, (screenWidth - titleImage.getWidth()) / 2,
            (backgroundTile.getHeight() + headerOffset - titleImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        drawMainMenu(graphics);
      } else if (screenState == 1) {
        graphics.drawImage(titleImage, (screenWidth - titleImage.getWidth()) / 2,
            (backgroundTile.getHeight() + headerOffset - titleImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        drawResumeQuestion(graphics);
      } else if (screenState == 2) {
        graphics.drawImage(titleImage, (screenWidth - titleImage.getWidth()) / 2,
            (backgroundTile.getHeight() + headerOffset - titleImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        drawGameSetup(graphics);
      } else if (screenState == 4) {
        drawStatistics(graphics);
      } else if (screenState == 6) {
        graphics.drawImage(titleImage, (screenWidth - titleImage.getWidth()) / 2,
            (backgroundTile.getHeight() + headerOffset - titleImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        drawQuitQuestion(graphics);
      } else if (screenState == 7) {
        drawOptions(graphics);
      } else if (screenState == 9) {
        drawResetQuestion(graphics);
      } else if (screenState == 10) {
        drawAbout(graphics);
      } else if (screenState == 11) {
        drawRules(graphics);
      } else if (screenState == 8) {
        drawAbandonQuestion(graphics);
      }
    }
    // Soft keys are painted last on every screen so they stay above the game, dialog and menus.
    drawSoftKeys(graphics);
  }

  // The soft key sheet holds five icons side by side; the clip selects one of them.
  private void drawSoftKeys(Graphics graphics) {
    System.out.println("draw softKeys : left : " + leftSoftKeyLabel + " right : " + rightSoftKeyLabel);
    if (leftSoftKeyLabel.equals(textTable.texts[6]) || (leftSoftKeyLabel.equals(textTable.texts[21]))
        || (leftSoftKeyLabel.equals(textTable.texts[8]))) {
      graphics.setClip(1, screenHeight - softKeyImage.getHeight() - 1, softKeyImage.getWidth() / 5,
          softKeyImage.getHeight());
      // Shifting the sheet left by two fifths of its width puts the third icon in the clip. With a
      // 100-pixel sheet the image starts at -39, so its pixels 40 to 59 land on screen x 1 to 20.
      graphics.drawImage(softKeyImage, 0 - (2 * softKeyImage.getWidth() / 5) + 1,
          screenHeight - softKeyImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    } else if (leftSoftKeyLabel.equals(textTable.texts[16])) {
      graphics.setClip(1, screenHeight - softKeyImage.getHeight() - 1, softKeyImage.getWidth() / 5,
          softKeyImage.getHeight());
      graphics.drawImage(softKeyImage, 0 - (1 * softKeyImage.getWidth() / 5) + 1,
          screenHeight - softKeyImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    } else if (leftSoftKeyLabel.equals(textTable.texts[9])) {
      graphics.setClip(1, screenHeight - softKeyImage.getHeight() - 1, softKeyImage.getWidth() / 5,
          softKeyImage.getHeight());
      graphics.drawImage(softKeyImage, 1, screenHeight - softKeyImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    } else if (leftSoftKeyLabel.equals(textTable.texts[28])) {
      graphics.setClip(1, screenHeight - softKeyImage.getHeight() - 1, softKeyImage.getWidth() / 5,
          softKeyImage.getHeight());
      graphics.drawImage(softKeyImage, 0 - (3 * softKeyImage.getWidth() / 5) + 1,
          screenHeight - softKeyImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    }
    if (rightSoftKeyLabel.equals(textTable.texts[7]) || (rightSoftKeyLabel.equals(textTable.texts[17]))) {
      graphics.setClip(screenWidth - softKeyImage.getWidth() / 5 - 1, screenHeight - softKeyImage.getHeight() - 1,
          softKeyImage.getWidth() / 5, softKeyImage.getHeight());
      // The image starts one full sheet width left of the right edge, so only the fifth icon falls
      // in the right-hand clip. With width 176 and a 100-pixel sheet, both the clip and that icon
      // start at 155.
      graphics.drawImage(softKeyImage, screenWidth - (5 * softKeyImage.getWidth() / 5) - 1,
          screenHeight - softKeyImage.getHeight() - 1, Graphics.LEFT | Graphics.TOP);
    }
  }

    /**
     * Draws the framed panel of the current message (gameState.messageId) together with its text,
     * score table and selection markers.
     */
    private void drawDialog(Graphics g) {
        // Sprite drawing below narrows the clip and never restores it, so the full-screen clip is
        // set first. The method also returns with the clip still on its last sprite region.
        g.setClip(0, 0, screenWidth, screenHeight);

        drawTiledBackground(g);

        // Menu panel background and borders
        g.setColor(0x26, 0x61, 0xB2);
        // The panel runs from 3 px above screenHeight / 5 down to screenHeight - screenHeight / 5.
        // With screenHeight 208: 208 / 5 = 41, so the top is 38, the height is 208 - 82 + 3 = 129,
        // and the bottom is 167. The division happens before * 2, so the bottom edge matches the
        // bottom border lines.
        g.fillRect(0, screenHeight / 5 - 3, screenWidth, screenHeight - screenHeight / 5 * 2 + 3);

        // Each border is a two-pixel pair: this light line, then a darker one a pixel lower. Message
        // 6 omits the separator under the title row.
        g.setColor(0xFF, 0xF0, 0x9E);
        g.drawLine(0, screenHeight / 5 - 3, screenWidth, screenHeight / 5 - 3);
        if (gameState.messageId != 6) {
            g.drawLine(0, screenHeight / 5 + GameFont.lineHeight + 2, screenWidth, screenHeight / 5 + GameFont.lineHeight + 2);
        }
        g.drawLine(0, screenHeight - screenHeight / 5 - 1, screenWidth, screenHeight - screenHeight / 5 - 1);

        g.setColor(0xFF, 0xC7, 0x1D);
        g.drawLine(0, screenHeight / 5 - 2, screenWidth, screenHeight / 5 - 2);
        if (gameState.messageId != 6) {
            g.drawLine(0, screenHeight / 5 + GameFont.lineHeight + 3, screenWidth, screenHeight / 5 + GameFont.lineHeight + 3);
        }
        g.drawLine(0, screenHeight - screenHeight / 5, screenWidth, screenHeight - screenHeight / 5);

        if (gameState.messageId == 0) {
            // When handNumber is a multiple of 4, handNumber is appended to texts[66] and the rows
            // start at confirmTop, as in message 1. Otherwise texts 63, 64, 65 and 98 are laid out
            // from pauseMenuTop.
            if (gameState.handNumber % 4 != 0) {
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[63])) / 2,
                        screenHeight / 5, textTable.texts[63], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[64])) / 2,
                        pauseMenuTop + rowSpacing * 0, textTable.texts[64], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[65]) - playerCountImage.getWidth() / 4) / 2,
                        pauseMenuTop + rowSpacing * 1, textTable.texts[65], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[98])) / 2,
                        pauseMenuTop + rowSpacing * 2, textTable.texts[98], false);
                // The clip and shift show frame passTarget of playerCountImage's lower row right after
                // the label. The label and bar are centered together, which is why the bar's frame
                // width is subtracted when computing the label x.
                g.setClip((screenWidth - GameFont.stringWidth(textTable.texts[65]) - playerCountImage.getWidth() / 4) / 2 + GameFont.stringWidth(textTable.texts[65]),
                        pauseMenuTop + rowSpacing * 1, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth - GameFont.stringWidth(textTable.texts[65]) - playerCountImage.getWidth() / 4) / 2 + GameFont.stringWidth(textTable.texts[65]) - playerCountImage.getWidth() / 4 * gameState.passTarget, pauseMenuTop + rowSpacing * 1 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            } else {
                // The number's width is measured separately from the label's; their sum centers
                // the combined string.
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[66]) - GameFont.numberWidth(gameState.handNumber)) / 2,
                        screenHeight / 5, textTable.texts[66] + gameState.handNumber, false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[67])) / 2,
                        confirmTop + rowSpacing * 0, textTable.texts[67], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[68]) - playerCountImage.getWidth() / 4) / 2,
                        confirmTop + rowSpacing * 1, textTable.texts[68], false);
                g.setClip((screenWidth - GameFont.stringWidth(textTable.texts[68]) - playerCountImage.getWidth() / 4) / 2 + GameFont.stringWidth(textTable.texts[68]),
                        confirmTop + rowSpacing * 1, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth - GameFont.stringWidth(textTable.texts[68]) - playerCountImage.getWidth() / 4) / 2 + GameFont.stringWidth(textTable.texts[68]) - playerCountImage.getWidth() / 4 * gameState.passTarget, confirmTop + rowSpacing * 1 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            }
        } else if (gameState.messageId == 1) {
            font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[66]) - GameFont.numberWidth(gameState.handNumber)) / 2,
                    screenHeight / 5, textTable.texts[66] + gameState.handNumber, false);
            font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[67])) / 2,
                    confirmTop + rowSpacing * 0, textTable.texts[67], false);
            font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[68]) - playerCountImage.getWidth() / 4) / 2,
                    confirmTop + rowSpacing * 1, textTable.texts[68], false);
            g.setClip((screenWidth - GameFont.stringWidth(textTable.texts[68]) - playerCountImage.getWidth() / 4) / 2 + GameFont.stringWidth(textTable.texts[68]),
                    confirmTop + rowSpacing * 1, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
            // Same layout as the multiple-of-4 branch of message 0, but the bar frame follows
            // openingPlayer.
            g.drawImage(playerCountImage, (screenWidth - GameFont.stringWidth(textTable.texts[68]) - playerCountImage.getWidth() / 4) / 2 + GameFont.stringWidth(textTable.texts[68]) - playerCountImage.getWidth() / 4 * gameState.openingPlayer, confirmTop + rowSpacing * 1 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        } else if (gameState.messageId == SCORES_MESSAGE) {
            // Scroll arrows are drawn only when the table is windowed. The up arrow shows once
            // scoreScroll is at least 1. The down arrow is hidden once handNumber -
            // scoreScroll is 4, the last window.
            if (gameState.handNumber > 4) {
                if (scoreScroll >= 1) {
                    // cursorImage2 is a strip of four frames, each getWidth() / 4 wide. The clip
                    // keeps one frame's width, and the draw offset picks which frame shows
                    // through. Here the strip is shifted three frame widths (w / 4 + w / 2); the
                    // down arrow below shifts two. With width 40 the shifts are 30 and 20. Both
                    // are exact only when the width divides by 4. Each arrow is centered
                    // vertically on its text row by (GameFont.lineHeight - its height) / 2.
                    g.setClip(screenWidth - cursorImage2.getWidth() / 4 - headerOffset / 3 + cursorImage2.getWidth() / 4 / 3, scoreTableTop + rowGapY * 1 + (GameFont.lineHeight - cursorImage2.getHeight()) / 2, cursorImage2.getWidth() / 4, cursorImage2.getHeight());
                    g.drawImage(cursorImage2, screenWidth - cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 / 3 - headerOffset / 3 - cursorImage2.getWidth() / 4 - cursorImage2.getWidth() * 1 / 2, scoreTableTop + rowGapY * 1 + (GameFont.lineHeight - cursorImage2.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
                }

                if (gameState.handNumber - scoreScroll != 4) {
                    g.setClip(screenWidth - cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 / 3 - headerOffset / 3, scoreTableTop + rowGapY * 4 + (GameFont.lineHeight - cursorImage2.getHeight()) / 2, cursorImage2.getWidth() / 4, cursorImage2.getHeight());
                    g.drawImage(cursorImage2, screenWidth - cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 / 3 - headerOffset / 3 - cursorImage2.getWidth() * 2 / 4, scoreTableTop + rowGapY * 4 + (GameFont.lineHeight - cursorImage2.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
                }
            }

            font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[69]) - GameFont.numberWidth(gameState.handNumber)) / 2,
                    screenHeight / 5, textTable.texts[69] + gameState.handNumber, false);

            // The four player columns are each screenWidth / 4 wide, e.g. 44 px on a 176 px
            // screen. A cell is centered at (screenWidth / 4 - textWidth) / 2 + c * screenWidth / 4.
            for (int c = 0; c < 4; c++) {
                font.drawString(g, (screenWidth / 4 - GameFont.stringWidth(gameState.playerNames[0])) / 2 + c * screenWidth / 4,
                        scoreTableTop + GameFont.lineHeight * 0, gameState.playerNames[c], false);
            }

            // With up to four rounds every row fits, so the totals go on row handNumber + 1.
            // Beyond that only a four-row window starting at scoreScroll is drawn, with the totals
            // fixed on row 5. Each score history must then hold at least scoreScroll + 4
            // entries, or elementAt throws ArrayIndexOutOfBoundsException.
            if (gameState.handNumber <= 4) {
                for (int r = 0; r < gameState.handNumber; r++) {
                    // Row r sits at scoreTableTop + rowGapY * (r + 1). rowGapY acts as the
                    // row pitch, with the header on row 0.
                    font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player1ScoreHistory.elementAt(r)).intValue())) / 2 + 0 * screenWidth / 4,
                            scoreTableTop + rowGapY * (r + 1), ((Integer) gameState.player1ScoreHistory.elementAt(r)).intValue() + "", false);
                    font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player2ScoreHistory.elementAt(r)).intValue())) / 2 + 1 * screenWidth / 4,
                            scoreTableTop + rowGapY * (r + 1), ((Integer) gameState.player2ScoreHistory.elementAt(r)).intValue() + "", false);
                    font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player3ScoreHistory.elementAt(r)).intValue())) / 2 + 2 * screenWidth / 4,
                            scoreTableTop + rowGapY * (r + 1), ((Integer) gameState.player3ScoreHistory.elementAt(r)).intValue() + "", false);
                    font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player4ScoreHistory.elementAt(r)).intValue())) / 2 + 3 * screenWidth / 4,
                            scoreTableTop + rowGapY * (r + 1), ((Integer) gameState.player4ScoreHistory.elementAt(r)).intValue() + "", false);
                }

                font.drawString(g, (screenWidth / 4 - GameFont.stringWidth(gameState.player1Score + "")) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1), gameState.player1Score + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.stringWidth(gameState.player2Score + "")) / 2 + 1 * screenWidth / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1), gameState.player2Score + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.stringWidth(gameState.player3Score + "")) / 2 + 2 * screenWidth / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1), gameState.player3Score + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.stringWidth(gameState.player4Score + "")) / 2 + 3 * screenWidth / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1), gameState.player4Score + "", false);

                // playerCountImage is a sheet four frames wide and two high. Each clip is one frame. The
                // image is drawn half its height above the clip top, so the lower row shows. The
                // shift of getWidth() / 4 * column gives each player column its own frame, placed
                // just left of that column's total.
                g.setClip((screenWidth / 4 - GameFont.stringWidth(gameState.player1Score + "")) / 2 + 0 * screenWidth / 4 - playerCountImage.getWidth() / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1) + GameFont.lineHeight / 10, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth / 4 - GameFont.stringWidth(gameState.player1Score + "")) / 2 + 0 * screenWidth / 4 - playerCountImage.getWidth() / 4 - playerCountImage.getWidth() / 4 * 0, scoreTableTop + rowGapY * (gameState.handNumber + 1) + GameFont.lineHeight / 10 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                g.setClip((screenWidth / 4 - GameFont.stringWidth(gameState.player2Score + "")) / 2 + 1 * screenWidth / 4 - playerCountImage.getWidth() / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1) + GameFont.lineHeight / 10, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth / 4 - GameFont.stringWidth(gameState.player2Score + "")) / 2 + 1 * screenWidth / 4 - playerCountImage.getWidth() / 4 - playerCountImage.getWidth() / 4 * 1, scoreTableTop + rowGapY * (gameState.handNumber + 1) + GameFont.lineHeight / 10 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                g.setClip((screenWidth / 4 - GameFont.stringWidth(gameState.player3Score + "")) / 2 + 2 * screenWidth / 4 - playerCountImage.getWidth() / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1) + GameFont.lineHeight / 10, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth / 4 - GameFont.stringWidth(gameState.player3Score + "")) / 2 + 2 * screenWidth / 4 - playerCountImage.getWidth() / 4 - playerCountImage.getWidth() / 4 * 2, scoreTableTop + rowGapY * (gameState.handNumber + 1) + GameFont.lineHeight / 10 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                g.setClip((screenWidth / 4 - GameFont.stringWidth(gameState.player4Score + "")) / 2 + 3 * screenWidth / 4 - playerCountImage.getWidth() / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1) + GameFont.lineHeight / 10, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth / 4 - GameFont.stringWidth(gameState.player4Score + "")) / 2 + 3 * screenWidth / 4 - playerCountImage.getWidth() / 4 - playerCountImage.getWidth() / 4 * 3, scoreTableTop + rowGapY * (gameState.handNumber + 1) + GameFont.lineHeight / 10 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                // The previous setClip narrowed drawing to one bar frame, so the clip must be
                // widened again or the rule above the totals would be cut off. The rule sits
                // GameFont.lineHeight / 10 above the totals row. It runs from the first column's
                // text start to the last column's start plus the same text width.
                g.setClip((screenWidth / 4 - GameFont.stringWidth(textTable.texts[51])) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1) - GameFont.lineHeight / 10, screenWidth, screenHeight);
                g.setColor(0xFF, 0xF0, 0x9E);
                g.drawLine((screenWidth / 4 - GameFont.stringWidth(textTable.texts[51])) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * (gameState.handNumber + 1) - GameFont.lineHeight / 10, (screenWidth / 4 - GameFont.stringWidth(textTable.texts[51])) / 2 + 3 * screenWidth / 4 + GameFont.stringWidth(textTable.texts[51]), scoreTableTop + rowGapY * (gameState.handNumber + 1) - GameFont.lineHeight / 10);
            } else {
                System.out.println("firstLineStats : " + scoreScroll);

                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player1ScoreHistory.elementAt(0 + scoreScroll)).intValue())) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * 1, ((Integer) gameState.player1ScoreHistory.elementAt(0 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player2ScoreHistory.elementAt(0 + scoreScroll)).intValue())) / 2 + 1 * screenWidth / 4, scoreTableTop + rowGapY * 1, ((Integer) gameState.player2ScoreHistory.elementAt(0 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player3ScoreHistory.elementAt(0 + scoreScroll)).intValue())) / 2 + 2 * screenWidth / 4, scoreTableTop + rowGapY * 1, ((Integer) gameState.player3ScoreHistory.elementAt(0 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player4ScoreHistory.elementAt(0 + scoreScroll)).intValue())) / 2 + 3 * screenWidth / 4, scoreTableTop + rowGapY * 1, ((Integer) gameState.player4ScoreHistory.elementAt(0 + scoreScroll)).intValue() + "", false);

                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player1ScoreHistory.elementAt(1 + scoreScroll)).intValue())) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * 2, ((Integer) gameState.player1ScoreHistory.elementAt(1 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player2ScoreHistory.elementAt(1 + scoreScroll)).intValue())) / 2 + 1 * screenWidth / 4, scoreTableTop + rowGapY * 2, ((Integer) gameState.player2ScoreHistory.elementAt(1 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player3ScoreHistory.elementAt(1 + scoreScroll)).intValue())) / 2 + 2 * screenWidth / 4, scoreTableTop + rowGapY * 2, ((Integer) gameState.player3ScoreHistory.elementAt(1 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player4ScoreHistory.elementAt(1 + scoreScroll)).intValue())) / 2 + 3 * screenWidth / 4, scoreTableTop + rowGapY * 2, ((Integer) gameState.player4ScoreHistory.elementAt(1 + scoreScroll)).intValue() + "", false);

                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player1ScoreHistory.elementAt(2 + scoreScroll)).intValue())) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * 3, ((Integer) gameState.player1ScoreHistory.elementAt(2 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player2ScoreHistory.elementAt(2 + scoreScroll)).intValue())) / 2 + 1 * screenWidth / 4, scoreTableTop + rowGapY * 3, ((Integer) gameState.player2ScoreHistory.elementAt(2 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player3ScoreHistory.elementAt(2 + scoreScroll)).intValue())) / 2 + 2 * screenWidth / 4, scoreTableTop + rowGapY * 3, ((Integer) gameState.player3ScoreHistory.elementAt(2 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player4ScoreHistory.elementAt(2 + scoreScroll)).intValue())) / 2 + 3 * screenWidth / 4, scoreTableTop + rowGapY * 3, ((Integer) gameState.player4ScoreHistory.elementAt(2 + scoreScroll)).intValue() + "", false);

                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player1ScoreHistory.elementAt(3 + scoreScroll)).intValue())) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * 4, ((Integer) gameState.player1ScoreHistory.elementAt(3 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player2ScoreHistory.elementAt(3 + scoreScroll)).intValue())) / 2 + 1 * screenWidth / 4, scoreTableTop + rowGapY * 4, ((Integer) gameState.player2ScoreHistory.elementAt(3 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player3ScoreHistory.elementAt(3 + scoreScroll)).intValue())) / 2 + 2 * screenWidth / 4, scoreTableTop + rowGapY * 4, ((Integer) gameState.player3ScoreHistory.elementAt(3 + scoreScroll)).intValue() + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.numberWidth(((Integer) gameState.player4ScoreHistory.elementAt(3 + scoreScroll)).intValue())) / 2 + 3 * screenWidth / 4, scoreTableTop + rowGapY * 4, ((Integer) gameState.player4ScoreHistory.elementAt(3 + scoreScroll)).intValue() + "", false);

                font.drawString(g, (screenWidth / 4 - GameFont.stringWidth(gameState.player1Score + "")) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * 5, gameState.player1Score + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.stringWidth(gameState.player2Score + "")) / 2 + 1 * screenWidth / 4, scoreTableTop + rowGapY * 5, gameState.player2Score + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.stringWidth(gameState.player3Score + "")) / 2 + 2 * screenWidth / 4, scoreTableTop + rowGapY * 5, gameState.player3Score + "", false);
                font.drawString(g, (screenWidth / 4 - GameFont.stringWidth(gameState.player4Score + "")) / 2 + 3 * screenWidth / 4, scoreTableTop + rowGapY * 5, gameState.player4Score + "", false);

                g.setClip((screenWidth / 4 - GameFont.stringWidth(gameState.player1Score + "")) / 2 + 0 * screenWidth / 4 - playerCountImage.getWidth() / 4, scoreTableTop + rowGapY * 5 + GameFont.lineHeight / 10, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth / 4 - GameFont.stringWidth(gameState.player1Score + "")) / 2 + 0 * screenWidth / 4 - playerCountImage.getWidth() / 4 - playerCountImage.getWidth() / 4 * 0, scoreTableTop + rowGapY * 5 + GameFont.lineHeight / 10 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                g.setClip((screenWidth / 4 - GameFont.stringWidth(gameState.player2Score + "")) / 2 + 1 * screenWidth / 4 - playerCountImage.getWidth() / 4, scoreTableTop + rowGapY * 5 + GameFont.lineHeight / 10, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth / 4 - GameFont.stringWidth(gameState.player2Score + "")) / 2 + 1 * screenWidth / 4 - playerCountImage.getWidth() / 4 - playerCountImage.getWidth() / 4 * 1, scoreTableTop + rowGapY * 5 + GameFont.lineHeight / 10 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                g.setClip((screenWidth / 4 - GameFont.stringWidth(gameState.player3Score + "")) / 2 + 2 * screenWidth / 4 - playerCountImage.getWidth() / 4, scoreTableTop + rowGapY * 5 + GameFont.lineHeight / 10, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth / 4 - GameFont.stringWidth(gameState.player3Score + "")) / 2 + 2 * screenWidth / 4 - playerCountImage.getWidth() / 4 - playerCountImage.getWidth() / 4 * 2, scoreTableTop + rowGapY * 5 + GameFont.lineHeight / 10 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                g.setClip((screenWidth / 4 - GameFont.stringWidth(gameState.player4Score + "")) / 2 + 3 * screenWidth / 4 - playerCountImage.getWidth() / 4, scoreTableTop + rowGapY * 5 + GameFont.lineHeight / 10, playerCountImage.getWidth() / 4, playerCountImage.getHeight() / 2);
                g.drawImage(playerCountImage, (screenWidth / 4 - GameFont.stringWidth(gameState.player4Score + "")) / 2 + 3 * screenWidth / 4 - playerCountImage.getWidth() / 4 - playerCountImage.getWidth() / 4 * 3, scoreTableTop + rowGapY * 5 + GameFont.lineHeight / 10 - playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);

                g.setClip((screenWidth / 4 - GameFont.stringWidth(textTable.texts[51])) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * 5 - GameFont.lineHeight / 10, screenWidth, screenHeight);
                g.setColor(0xFF, 0xF0, 0x9E);
                g.drawLine((screenWidth / 4 - GameFont.stringWidth(textTable.texts[51])) / 2 + 0 * screenWidth / 4, scoreTableTop + rowGapY * 5 - GameFont.lineHeight / 10, (screenWidth / 4 - GameFont.stringWidth(textTable.texts[51])) / 2 + 3 * screenWidth / 4 + GameFont.stringWidth(textTable.texts[51]), scoreTableTop + rowGapY * 5 - GameFont.lineHeight / 10);
            }
        } else if (gameState.messageId == 3) {
            font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[63])) / 2,
                    screenHeight / 5, textTable.texts[63], false);
            // This centers one text row vertically in the space left after two button heights,
            // headerOffset and one rowSpacing, then offsets it by one button height and
            // headerOffset. Example: screenHeight 208, button 20, headerOffset 16, rowSpacing 18
            // gives (208 - 56 - 18) / 2 + 36 = 103.
            font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[71])) / 2,
                    (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - 1 * rowSpacing) / 2 + (backgroundTile.getHeight() + headerOffset) + rowSpacing * 0, textTable.texts[71], false);
        } else if (gameState.messageId == 4) {
            // Lead-card suits 0 to 3 pick texts 72 to 75, each under the title texts[63]. Any
            // other value draws no text on the panel.
            if (GameState.suitOf(gameState.leadCard) == 0) {
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[63])) / 2,
                        screenHeight / 5, textTable.texts[63], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[72])) / 2,
                        (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - 1 * rowSpacing) / 2 + (backgroundTile.getHeight() + headerOffset) + rowSpacing * 0, textTable.texts[72], false);
            } else if (GameState.suitOf(gameState.leadCard) == 1) {
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[63])) / 2,
                        screenHeight / 5, textTable.texts[63], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[73])) / 2,
                        (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - 1 * rowSpacing) / 2 + (backgroundTile.getHeight() + headerOffset) + rowSpacing * 0, textTable.texts[73], false);
            } else if (GameState.suitOf(gameState.leadCard) == 2) {
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[63])) / 2,
                        screenHeight / 5, textTable.texts[63], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[74])) / 2,
                        (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - 1 * rowSpacing) / 2 + (backgroundTile.getHeight() + headerOffset) + rowSpacing * 0, textTable.texts[74], false);
            } else if (GameState.suitOf(gameState.leadCard) == 3) {
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[63])) / 2,
                        screenHeight / 5, textTable.texts[63], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[75])) / 2,
                        (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - 1 * rowSpacing) / 2 + (backgroundTile.getHeight() + headerOffset) + rowSpacing * 0, textTable.texts[75], false);
            }
        } else if (gameState.messageId == 5) {
            font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[63])) / 2,
                    screenHeight / 5, textTable.texts[63], false);
            // Message 5 lists texts 93 to 95, one row per rowSpacing from pauseMenuTop; message 7 does
            // the same with texts 90 to 92.
            for (int r = 0; r < 3; r++) {
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[93 + r])) / 2, pauseMenuTop + rowSpacing * r, textTable.texts[93 + r], false);
            }
        } else if (gameState.messageId == 6) {
            if (gameState.tie) {
                // Message 6 uses its own row pitch, one fifth of the panel's inner height. With
                // screenHeight 208 that is (208 - 41 - 39) / 5 = 25, and row k sits at 41 + 25 *
                // k.
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[97])) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 0, textTable.texts[97], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[96]) - GameFont.numberWidth(gameState.tieCount)) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 1, gameState.tieCount + textTable.texts[96], false);

                String rankDisplay = "";
                // The first tieCount entries of tiedPlayers must be valid indexes into playerNames.
                // Each name is followed by a space, so tieCount 0 leaves an empty line.
                for (int i = 0; i < gameState.tieCount; i++) {
                    rankDisplay = rankDisplay + gameState.playerNames[gameState.tiedPlayers[i]] + " ";
                }
                font.drawString(g, (screenWidth - GameFont.stringWidth(rankDisplay)) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 2, rankDisplay, false);
            } else {
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[78])) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 0, textTable.texts[78], false);
                String labeledCards = "" + gameState.playerNames[winnerIndex] + textTable.texts[79];
                font.drawString(g, (screenWidth - GameFont.stringWidth(labeledCards)) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 1, labeledCards, false);
                // The three pieces share one start x, computed from their combined width. They are
                // then drawn left to right so they read as one centered line.
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[80]) - GameFont.stringWidth(gameState.player1Score + "") - GameFont.stringWidth(textTable.texts[46])) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 2, textTable.texts[80], false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[80]) - GameFont.stringWidth(gameState.player1Score + "") - GameFont.stringWidth(textTable.texts[46])) / 2 + GameFont.stringWidth(textTable.texts[80]),
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 2, gameState.player1Score + "", false);
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[80]) - GameFont.stringWidth(gameState.player1Score + "") - GameFont.stringWidth(textTable.texts[46])) / 2 + GameFont.stringWidth(textTable.texts[80]) + GameFont.stringWidth(gameState.player1Score + ""),
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 2, textTable.texts[46], false);
            }

            // Texts 81 and 82 fill rows 3 and 4 (i - 78) in both branches.
            for (int i = 81; i < 83; i++) {
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[i])) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * (i - 78), textTable.texts[i], false);
            }

            // Each clip keeps part of cursorImage. Here the image is shifted left by half its width,
            // so the area starting at arrowRightX shows its right half. In the next clip the area
            // starting at arrowLeftX shows the left half. Both draws start half the image height
            // above the clip top, so only the lower half is visible. arrowRightX and arrowLeftX act as x
            // positions, and arrowY as y, raised 5 px.
            g.setClip(arrowRightX, arrowY - 5, (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5, cursorImage.getHeight() / 2);
            g.drawImage(cursorImage, arrowRightX - cursorImage.getWidth() / 2, arrowY - cursorImage.getHeight() / 2 - 5, Graphics.LEFT | Graphics.TOP);

            g.setClip(arrowLeftX, arrowY - 5, cursorImage.getWidth() / 2, cursorImage.getHeight());
            g.drawImage(cursorImage, arrowLeftX - cursorImage.getWidth() * 0, arrowY - cursorImage.getHeight() / 2 - 5, Graphics.LEFT | Graphics.TOP);
        } else if (gameState.messageId == 7) {
            font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[63])) / 2,
                    screenHeight / 5, textTable.texts[63], false);
            for (int i = 0; i < 3; i++) {
                font.drawString(g, (screenWidth - GameFont.stringWidth(textTable.texts[90 + i])) / 2, pauseMenuTop + rowSpacing * i, textTable.texts[90 + i], false);
            }
        }
    }

    /**
     * Paints the splash screen chosen by splashPhase; any other value leaves a plain white screen.
     * Any exception, such as a NullPointerException from an image field not yet assigned, is
     * printed and the frame keeps whatever was already painted.
     */
    private void drawSplash(Graphics graphics) {
        try {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
            switch (this.splashPhase) {
                case 2:
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    // Only a centred square of side revealSize shows exImage, so at 0 nothing is
                    // visible. Growing revealSize widens the reveal.
                    graphics.setClip((this.screenWidth - this.revealSize) / 2, (this.screenHeight - this.revealSize) / 2, this.revealSize, this.revealSize);
                    graphics.drawImage(this.exImage, (this.screenWidth - this.exImage.getWidth()) / 2, (this.screenHeight - this.exImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
                    break;
                case 3:
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    // This centres the image in the area below the top 4 pixels. For example, with
                    // a height of 208 and an image 100 high, y = 4 + 104 / 2 = 56.
                    graphics.drawImage(this.splashImage, (this.screenWidth - this.splashImage.getWidth()) / 2, 4 + (this.screenHeight - this.splashImage.getHeight() - 4) / 2, Graphics.LEFT | Graphics.TOP);
                    break;
                default:
                    break;
            }
            // The clip is restored here so that later drawing is not confined to the reveal
            // square.
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Paints a scrolling text page that shows visibleLines lines starting at line scrollLine, with up
     * and down arrows only where more lines exist.
     */
    private void drawRules(Graphics graphics) {
        // The title is centred vertically in the band of height backgroundTile height plus
        // headerOffset. The other screens use the same formula.
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[26])) / 2, (this.backgroundTile.getHeight() + this.headerOffset - GameFont.lineHeight) / 2, this.textTable.texts[26], false);
        if (this.scrollLine > 1) {
            // cursorImage2 holds four frames side by side. With a width of 40 the clip is 10 wide at
            // X, and drawing at X - 30 shows columns 30 to 39, the fourth frame. The up arrow
            // appears only when the first visible line is past 1.
            graphics.setClip(this.screenWidth - this.cursorImage2.getWidth() / 4 - this.headerOffset / 3, this.headerOffset / 2 + this.backgroundTile.getHeight() + this.cursorImage2.getHeight(), this.cursorImage2.getWidth() / 4, this.cursorImage2.getHeight());
            graphics.drawImage(this.cursorImage2, this.screenWidth - this.cursorImage2.getWidth() / 4 - this.headerOffset / 3 - this.cursorImage2.getWidth() / 4 - this.cursorImage2.getWidth() * 1 / 2, this.headerOffset / 2 + this.backgroundTile.getHeight() + this.cursorImage2.getHeight(), Graphics.LEFT | Graphics.TOP);
        }

        // The down arrow appears while scrollLine + visibleLines - 1 < textLines. For example, with
        // textLines = 10 and visibleLines = 4 it shows up to scrollLine 6, whose window is lines 6 to
        // 9. Drawing at X - 2 quarters selects the third frame.
        if (this.scrollLine <= this.textLines - this.visibleLines) {
            graphics.setClip(this.screenWidth - this.cursorImage2.getWidth() / 4 - this.headerOffset / 3, this.screenHeight - this.backgroundTile.getHeight() - this.cursorImage2.getHeight() * 2 + this.cursorImage2.getHeight() / 2, this.cursorImage2.getWidth() / 4, this.cursorImage2.getHeight());
            graphics.drawImage(this.cursorImage2, this.screenWidth - this.cursorImage2.getWidth() / 4 - this.headerOffset / 3 - this.cursorImage2.getWidth() * 2 / 4, this.screenHeight - this.backgroundTile.getHeight() - this.cursorImage2.getHeight() * 2 + this.cursorImage2.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        }

        // The window's first and last lines are inclusive, so it always spans exactly visibleLines
        // lines.
        this.font.drawLines(graphics, this.headerOffset, this.rulesTextTop, this.textWidth, this.scrollLine, this.scrollLine + this.visibleLines - 1, this.textTable.texts[27]);
    }

    /**
     * Paints text 24 as the title, then seven centred rows of texts 83 to 89, starting at aboutTextTop
     * and spaced by listRowHeight.
     */
    private void drawAbout(Graphics graphics) {
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[24])) / 2, (this.backgroundTile.getHeight() + this.headerOffset - GameFont.lineHeight) / 2, this.textTable.texts[24], false);

        for(int i = 0; i < 7; ++i) {
            this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[i + 83])) / 2, this.aboutTextTop + this.listRowHeight * i, this.textTable.texts[i + 83], false);
        }

    }

    /**
     * Paints text 20 as the title, then every wrapped line of text 23 from line 0, with no
     * scrolling window.
     */
    private void drawResetQuestion(Graphics graphics) {
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[20])) / 2, (this.backgroundTile.getHeight() + this.headerOffset - GameFont.lineHeight) / 2, this.textTable.texts[20], false);
        this.font.drawLines(graphics, this.headerOffset, this.resetTextTop, this.textWidth, 0, GameFont.countLines(this.screenWidth, this.textTable.texts[23]), this.textTable.texts[23]);
    }

    /**
     * Paints texts 47, 16 and 17 on consecutive rows from abandonMenuTop. Two frames of cursorImage are
     * placed at menuArrowRightX and menuArrowLeftX on the choiceCursorY row.
     */
    private void drawAbandonQuestion(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.drawImage(this.titleImage, (this.screenWidth - this.titleImage.getWidth()) / 2, (this.backgroundTile.getHeight() + this.headerOffset - this.titleImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[47])) / 2, this.abandonMenuTop, this.textTable.texts[47], false);
        // The clip is half the card width but its full height, and the image is lifted by half its
        // height. This shows the lower-right quarter of the 2×2 card sheet. The next pair uses the
        // lower-left quarter.
        graphics.setClip(this.menuArrowRightX, this.choiceCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, this.menuArrowRightX - this.cursorImage.getWidth() / 2, this.choiceCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        graphics.setClip(this.menuArrowLeftX, this.choiceCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, this.menuArrowLeftX - this.cursorImage.getWidth() * 0, this.choiceCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[16])) / 2, this.abandonMenuTop + this.rowSpacing, this.textTable.texts[16], false);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[17])) / 2, this.abandonMenuTop + this.rowSpacing * 2, this.textTable.texts[17], false);
    }

    /**
     * Paints text 20 as the title, texts 18 and 19 as rows from optionsMenuTop, and two card frames on
     * the optionsCursorY row.
     */
    private void drawOptions(Graphics graphics) {
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        graphics.setColor(16777215);
        // The second setClip replaces the full-screen one just before it.
        graphics.setClip(this.optionsArrowRightX, this.optionsCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, this.optionsArrowRightX - this.cursorImage.getWidth() / 2, this.optionsCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        graphics.setClip(this.optionsArrowLeftX, this.optionsCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, this.optionsArrowLeftX - this.cursorImage.getWidth() * 0, this.optionsCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[20])) / 2, (this.backgroundTile.getHeight() + this.headerOffset - GameFont.lineHeight) / 2, this.textTable.texts[20], false);

        for(int i = 18; i < 20; ++i) {
            this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[i])) / 2, this.optionsMenuTop + this.rowSpacing * (i - 18), this.textTable.texts[i], false);
        }

    }

    /**
     * Paints one row per language name, each with its flag frame to the left, plus two card frames
     * on the languageCursorY row. The left frame is placed relative to the centred width of
     * languageNames[1].
     */
    private void drawLanguageMenu(Graphics graphics) {
        graphics.setClip(this.menuArrowRightX, this.languageCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, this.menuArrowRightX - this.cursorImage.getWidth() / 2, this.languageCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        graphics.setClip((this.screenWidth - GameFont.stringWidth(TextTable.languageNames[1])) / 2 - this.rowSpacing * 4 / 3, this.languageCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, (this.screenWidth - GameFont.stringWidth(TextTable.languageNames[1])) / 2 - this.rowSpacing * 4 / 3 - this.cursorImage.getWidth() * 0, this.languageCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[39])) / 2, (this.backgroundTile.getHeight() + this.headerOffset - GameFont.lineHeight) / 2, this.textTable.texts[39], false);

        // Row i shows flag frame i. The strip holds five frames, so any entry from index 5 on gets
        // no visible flag.
        for(int i = 0; i < TextTable.languageNames.length; ++i) {
            this.font.drawString(graphics, (this.screenWidth - this.languageRowWidth) / 2 + this.flagImage.getWidth() / 5 + GameFont.flagTextGap, this.languageMenuTop + this.rowSpacing * i, TextTable.languageNames[i], false);
            // the flag image is a strip of five frames, one per entry
            graphics.setClip((this.screenWidth - this.languageRowWidth) / 2, this.languageMenuTop + this.rowSpacing * i, this.flagImage.getWidth() / 5, this.flagImage.getHeight());
            graphics.drawImage(this.flagImage, (this.screenWidth - this.languageRowWidth) / 2 - this.flagImage.getWidth() / 5 * i, this.languageMenuTop + this.rowSpacing * i, Graphics.LEFT | Graphics.TOP);
        }

    }

    /**
     * Paints texts 1 to listRows as centred rows, with card frames on the listCursorY row.
     */
    private void drawMainMenu(Graphics graphics) {
        graphics.setClip(this.menuArrowRightX, this.listCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, this.menuArrowRightX - this.cursorImage.getWidth() / 2, this.listCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        graphics.setClip(this.menuArrowLeftX, this.listCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, this.menuArrowLeftX - this.cursorImage.getWidth() * 0, this.listCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        // listTop is recomputed on every paint, so it always reflects the last frame painted.
        // For example, with a height of 208, 4 rows, listRowHeight 20 and GameFont.lineHeight 12, it
        // is (208 - 80) / 2 - 6 = 58.
        this.listTop = (this.screenHeight - this.listRows * this.listRowHeight) / 2 - GameFont.lineHeight / 2;

        // Rows start at i = 1, so the first row sits one listRowHeight below listTop. In the example
        // above the rows fall at 78, 98, 118 and 138.
        for(int i = 1; i <= this.listRows; ++i) {
            this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[i])) / 2, this.listTop + this.listRowHeight * i, this.textTable.texts[i], false);
        }

    }

    /**
     * Paints texts 15, 22, 16 and 17 on four consecutive rows from resumeMenuTop, with card frames on
     * the choiceCursorY row.
     */
    private void drawResumeQuestion(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.setClip(this.menuArrowRightX, this.choiceCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, this.menuArrowRightX - this.cursorImage.getWidth() / 2, this.choiceCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        graphics.setClip(this.menuArrowLeftX, this.choiceCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, this.menuArrowLeftX - this.cursorImage.getWidth() * 0, this.choiceCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[15])) / 2, this.resumeMenuTop, this.textTable.texts[15], false);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[22])) / 2, this.resumeMenuTop + this.rowSpacing, this.textTable.texts[22], false);

        // The offset i - 14 places texts 16 and 17 on rows 2 and 3, after the two rows already
        // drawn.
        for(int i = 16; i < 18; ++i) {
            this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[i])) / 2, this.resumeMenuTop + this.rowSpacing * (i - 14), this.textTable.texts[i], false);
        }

    }

    /**
     * Paints the game setup screen. Every element except the centred titles, the bottom text and the
     * banner moves horizontally with setupOffsetX.
     */
    private void drawGameSetup(Graphics graphics) {
        // When nameTaken is set, text 57 is shown as a banner at singleRowTop, framed by coloured lines
        // one and two pixels outside the text. Texts 30 and the scoreLimitText line are then left
        // out.
        if (this.nameTaken) {
            graphics.setColor(2515378);
            this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[57])) / 2, this.singleRowTop, this.textTable.texts[57], false);
            // The clip is reset so the banner lines span the full width whatever clip earlier
            // drawing left behind.
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            graphics.setColor(255, 240, 158);
            graphics.drawLine(0, this.singleRowTop - 2, this.screenWidth, this.singleRowTop - 2);
            graphics.drawLine(0, this.singleRowTop + GameFont.lineHeight + 1, this.screenWidth, this.singleRowTop + 1 + GameFont.lineHeight);
            graphics.setColor(255, 199, 29);
            graphics.drawLine(0, this.singleRowTop - 1, this.screenWidth, this.singleRowTop - 1);
            graphics.drawLine(0, this.singleRowTop + GameFont.lineHeight + 2, this.screenWidth, this.singleRowTop + GameFont.lineHeight + 2);
        }

        // The arrow frames use the lower row of the card sheet when lowerCursorFrames is set and the
        // upper row otherwise. setupArrowLeftX always gets a left frame and setupArrowRightX a right
        // frame. With setupRow at 3 they ignore setupOffsetX.
        if (this.lowerCursorFrames) {
            if (this.setupRow == 3) {
                graphics.setClip(this.setupArrowLeftX, this.setupCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
                graphics.drawImage(this.cursorImage, this.setupArrowLeftX - this.cursorImage.getWidth() * 0, this.setupCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                graphics.setClip(this.setupArrowRightX, this.setupCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
                graphics.drawImage(this.cursorImage, this.setupArrowRightX - this.cursorImage.getWidth() / 2, this.setupCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            } else {
                graphics.setClip(this.setupArrowLeftX + this.setupOffsetX, this.setupCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
                graphics.drawImage(this.cursorImage, this.setupArrowLeftX - this.cursorImage.getWidth() * 0 + this.setupOffsetX, this.setupCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
                graphics.setClip(this.setupArrowRightX + this.setupOffsetX, this.setupCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
                graphics.drawImage(this.cursorImage, this.setupArrowRightX - this.cursorImage.getWidth() / 2 + this.setupOffsetX, this.setupCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            }
        } else {
            // Here the clip covers only the top half, and the image is drawn unshifted vertically,
            // so the upper row of frames shows.
            graphics.setClip(this.setupArrowLeftX + this.setupOffsetX, this.setupCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight() / 2);
            graphics.drawImage(this.cursorImage, this.setupArrowLeftX + this.setupOffsetX, this.setupCursorY, Graphics.LEFT | Graphics.TOP);
            graphics.setClip(this.setupArrowRightX + this.setupOffsetX, this.setupCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight() / 2);
            graphics.drawImage(this.cursorImage, this.setupArrowRightX - this.cursorImage.getWidth() / 2 + this.setupOffsetX, this.setupCursorY, Graphics.LEFT | Graphics.TOP);
        }

        // selectedIndex selects the heading and the caption row. A selectedIndex other than 0 or 1
        // draws neither.
        if (this.gameState.selectedIndex == 0) {
            this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[0])) / 2, this.setupTop + this.headerOffset + this.backgroundTile.getHeight(), this.textTable.texts[0], false);
            this.font.drawString(graphics, 0 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight * 3, this.textTable.texts[56], false);
        } else if (this.gameState.selectedIndex == 1) {
            this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[1])) / 2, this.setupTop + this.headerOffset + this.backgroundTile.getHeight(), this.textTable.texts[1], false);
            this.font.drawString(graphics, 0, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight * 3, this.textTable.texts[31], false);
        }

        // The first pass paints the upper half of playerCountImage at full width as the empty track.
        graphics.setClip(GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 3, this.playerCountImage.getWidth(), this.playerCountImage.getHeight() / 2);
        graphics.drawImage(this.playerCountImage, GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 3, Graphics.LEFT | Graphics.TOP);
        // The second pass limits the clip to playersBarWidth and lifts the image by half its height.
        // The lower half therefore fills the track from the left, and a playersBarWidth of 0 shows no
        // fill.
        graphics.setClip(GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 3, this.playersBarWidth, this.playerCountImage.getHeight() / 2);
        graphics.drawImage(this.playerCountImage, GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 3 - this.playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        // Same track-and-fill technique for the fourth row, with the fill width sliderFrameWidth and the
        // image shifted left by nameFrameOffset.
        graphics.setClip(GameFont.stringWidth(this.textTable.texts[32]) + this.cursorImage2.getWidth() / 4 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, this.sliderFrameWidth, this.playerCountImage.getHeight() / 2);
        graphics.drawImage(this.playerCountImage, GameFont.stringWidth(this.textTable.texts[32]) + this.cursorImage2.getWidth() / 4 - this.nameFrameOffset + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4 - this.playerCountImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        this.font.drawString(graphics, GameFont.stringWidth(this.textTable.texts[32]) + this.cursorImage2.getWidth() / 4 * 2 + this.cursorImage2.getWidth() / 4 + GameFont.stringWidth(":") * 2 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, this.textTable.texts[38], false);
        // The highlight box is one "W" wide and one font height tall, placed at highlightX. Its
        // colour depends on editing. It is painted before the three characters so they appear on
        // top of it.
        if (this.editing) {
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            graphics.setColor(52, 112, 194);
            graphics.fillRect(this.highlightX + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, GameFont.stringWidth("W"), GameFont.lineHeight);
        } else {
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            graphics.setColor(38, 97, 178);
            graphics.fillRect(this.highlightX + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, GameFont.stringWidth("W"), GameFont.lineHeight);
        }

        // selectedIndex 1 reads the characters from nameLetterGrid[editedHuman - 1]. editedHuman must
        // therefore be between 1 and nameLetterGrid.length, and that row needs at least three entries.
        // Appending "" turns each char into a String.
        if (this.gameState.selectedIndex == 1) {
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            // The three characters sit at the base x, then at base + letterGap / 2 + playerCountImage
            // width / 3 + secondLetterPad, then at base + letterGap + 2 thirds + thirdLetterPad.
            this.font.drawString(graphics, GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.firstLetterPad + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, this.nameLetterGrid[this.editedHuman - 1][0] + "", false);
            this.font.drawString(graphics, this.letterGap / 2 + GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.playerCountImage.getWidth() / 3 + this.secondLetterPad + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, this.nameLetterGrid[this.editedHuman - 1][1] + "", false);
            this.font.drawString(graphics, this.letterGap + GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.playerCountImage.getWidth() / 3 * 2 + this.thirdLetterPad + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, this.nameLetterGrid[this.editedHuman - 1][2] + "", false);
        } else if (this.gameState.selectedIndex == 0) {
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            this.font.drawString(graphics, GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.firstLetterPad + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, this.gameState.nameLetters[0] + "", false);
            this.font.drawString(graphics, this.letterGap / 2 + GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.playerCountImage.getWidth() / 3 + this.secondLetterPad + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, this.gameState.nameLetters[1] + "", false);
            this.font.drawString(graphics, this.letterGap + GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.playerCountImage.getWidth() / 3 * 2 + this.thirdLetterPad + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + GameFont.lineHeight / 2 + this.rowSpacing * 4, this.gameState.nameLetters[2] + "", false);
        }

        graphics.setColor(16777215);
        this.font.drawString(graphics, 0 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight, this.textTable.texts[29], false);
        // Text 30 and the label below are suppressed while the banner is shown.
        if (!this.nameTaken) {
            this.font.drawString(graphics, 0 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight * 2, this.textTable.texts[30], false);
        }

        this.font.drawString(graphics, 0 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight * 4, this.textTable.texts[32], false);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[14])) / 2, this.screenHeight - this.backgroundTile.getHeight() + (this.backgroundTile.getHeight() - GameFont.lineHeight) / 2, this.textTable.texts[14], false);
        graphics.setClip(GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight, this.levelImage.getWidth(), this.levelImage.getHeight() / 2);
        graphics.drawImage(this.levelImage, GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight, Graphics.LEFT | Graphics.TOP);
        // Only barWidth pixels of the lower half show as the fill, starting at the track's x. The
        // image itself is drawn at barX, which sets which part of the strip appears.
        graphics.setClip(GameFont.stringWidth(this.textTable.texts[30]) + this.cursorImage2.getWidth() / 4 + this.cursorImage2.getWidth() / 4 * 2 + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight, this.barWidth, this.levelImage.getHeight() / 2);
        graphics.drawImage(this.levelImage, this.barX + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight - this.levelImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        if (!this.nameTaken) {
            this.font.drawString(graphics, this.scoreLimitX + this.setupOffsetX, this.setupTop + this.headerOffset + this.backgroundTile.getHeight() + this.setupLineHeight * 2, this.scoreLimitText + this.textTable.texts[46], false);
        }

    }

    /**
     * Paints the statistics in three equal columns: names, win percentages and wins. Each column's
     * content is centred within screenWidth / 3.
     */
    private void drawStatistics(Graphics graphics) {
        graphics.setColor(16777215);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[13])) / 2, (this.backgroundTile.getHeight() + this.headerOffset - GameFont.lineHeight) / 2, this.textTable.texts[13], false);
        // The headers sit statsHeaderGap pixels above statsTop, while the entries start one rowSpacing
        // below it.
        this.font.drawString(graphics, (this.screenWidth / 3 - GameFont.stringWidth(this.textTable.texts[48])) / 2, this.statsTop - this.statsHeaderGap, this.textTable.texts[48], false);
        this.font.drawString(graphics, (this.screenWidth / 3 - GameFont.stringWidth(this.textTable.texts[49])) / 2 + this.screenWidth / 3, this.statsTop - this.statsHeaderGap, this.textTable.texts[49], false);
        this.font.drawString(graphics, (this.screenWidth / 3 - GameFont.stringWidth(this.textTable.texts[50])) / 2 + 2 * this.screenWidth / 3, this.statsTop - this.statsHeaderGap, this.textTable.texts[50], false);
        int row = 1;

        // Five rows are drawn, so winPercentages, winCounts and playerNames each need at least five
        // entries.
        for(int line = 51; line < 56; ++line) {
            // Numbers are centred on the width of 100, and of 50 in the next column, rather than
            // on their own width. This keeps each column at a fixed left edge whatever the value.
            this.font.drawString(graphics, (this.screenWidth / 3 - GameFont.numberWidth(100)) / 2 + this.screenWidth / 3, this.statsTop + this.rowSpacing * row, this.gameState.winPercentages[row - 1] + "", false);
            this.font.drawString(graphics, (this.screenWidth / 3 - GameFont.numberWidth(50)) / 2 + this.screenWidth / 3 + this.screenWidth / 3, this.statsTop + this.rowSpacing * row, this.gameState.winCounts[row - 1] + "", false);
            ++row;
        }

        int nameRow = 1;

        for(int i = 0; i < 5; ++i) {
            this.font.drawString(graphics, (this.screenWidth / 3 - GameFont.stringWidth(this.gameState.playerNames[i])) / 2, this.statsTop + this.rowSpacing * nameRow, this.gameState.playerNames[i], false);
            ++nameRow;
        }

    }

    /**
     * Later calls paint over earlier ones, so this order sets the layering: background, table
     * background, deal animation, trick cards, and drawHands on top.
     */
    private void drawGame(Graphics graphics) {
        graphics.setColor(38, 97, 178);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        this.drawTableBackground(graphics);
        // The deal animation is drawn only while dealing is set and handSize is below 13.
        if (this.gameState.dealing && this.gameState.handSize < 13) {
            this.drawDealAnimation(graphics);
        }

        if (this.gameState.playingTricks) {
            this.drawTrickCards(graphics);
        }

        this.drawHands(graphics);
    }

  /**
   * Draws the right, left and top bots' hands as stacks, then the hand row. drawIndex is a field,
   * so after a normal return it holds the end value of the hand loop.
   */
  private void drawHands(Graphics graphics) {
    {
      // Any exception in here, such as a zero cardSpacingUnit or an index past the end of
      // player1Hand, is printed and ends this method's drawing for the frame.
      try {
        // The right stack is painted from its last card down to 0, so lower indices end up on top.
        // The left stack below runs the other way.
        drawIndex = gameState.rightHandSize - 1;
        while (drawIndex >= 0) {
          // Side stacks are centred vertically. Their height is one card plus cardHeight /
          // cardSpacingUnit for each further card. With screenHeight 208, cardHeight 40, unit 4
          // and 5 cards, the height is 80, the first card sits at y 64 and each next one 10 lower.
          graphics.setClip(screenWidth - cardWidth / 2,
            (screenHeight - (cardHeight +
                (gameState.rightHandSize - 1) *
                (cardHeight / cardSpacingUnit))) / 2 +
                  cardHeight / cardSpacingUnit *
                    drawIndex,
            cardWidth / 2 * 2,
            cardHeight);
          // Drawing half a card width left of the clip shows the second frame of cardImage, which
          // holds two frames side by side, each cardWidth / 2 wide. The clip starts half a card
          // from the right edge, so only that frame is on screen.
          graphics.drawImage(
            cardImage,
            screenWidth - cardWidth / 2 - cardWidth / 2,
            (screenHeight - (cardHeight + (gameState.rightHandSize - 1) * (cardHeight / cardSpacingUnit))) / 2 +
              cardHeight / cardSpacingUnit * drawIndex,
            Graphics.LEFT | Graphics.TOP);
          drawIndex--;
        }

        drawIndex = 0;
        while (drawIndex < gameState.leftHandSize) {
          graphics.setClip(0,
            (screenHeight - (cardHeight + (gameState.leftHandSize - 1) * (cardHeight / cardSpacingUnit))) / 2 +
              cardHeight / cardSpacingUnit * drawIndex,
            cardWidth / 2 * 2,
            cardHeight);
          graphics.drawImage(
            cardImage,
            -cardWidth / 2,
            (screenHeight - (cardHeight + (gameState.leftHandSize - 1) * (cardHeight / cardSpacingUnit))) / 2 +
              cardHeight / cardSpacingUnit * drawIndex,
            Graphics.LEFT | Graphics.TOP);
          drawIndex++;
        }

        // Painted from last to first, so the leftmost card covers the others.
        drawIndex = gameState.topHandSize - 1;
        while (drawIndex >= 0) {
          // Centred horizontally across half a card plus one cardSpacing per further card. With
          // screenWidth 176, cardWidth 60, cardSpacing 12 and 4 cards, the width is 66 and card i
          // starts at 55 + 12 * i.
          graphics.setClip((screenWidth - (cardWidth / 2 + (gameState.topHandSize - 1) * cardSpacing)) / 2 +
              cardSpacing * drawIndex,
            0,
            cardWidth / 2 * 2,
            cardHeight);
          graphics.drawImage(
            cardImage,
            (screenWidth - (cardWidth / 2 + (gameState.topHandSize - 1) * cardSpacing)) / 2 +
              cardSpacing * drawIndex - cardWidth / 2,
            0,
            Graphics.LEFT | Graphics.TOP);
          drawIndex--;
        }

        drawIndex = 0;
        while (drawIndex < gameState.handSize) {
          // Only the active slot and the three marker slots can be lifted. Every other slot resets
          // cardLiftY to 0, so a lift does not carry into the next card.
          if (drawIndex == gameState.cursorIndex ||
              drawIndex == gameState.firstMarkedIndex ||
              drawIndex == gameState.secondMarkedIndex ||
              drawIndex == gameState.thirdMarkedIndex) {
            // While isLocked the offset is left untouched, so a marked slot keeps whatever value
            // the previous slot left.
            if (!gameState.isLocked) {
              if (gameState.canSelect) {
                // The lift applies when playerTurn % 4 is 0, or on any turn while passCount is below 5.
                if (gameState.playerTurn % 4 == 0 || gameState.passCount < 5) {
                  // Lift is one glyph row plus a third of it. With a 48-pixel-high policeImage
                  // that is 12 + 4 = 16 pixels.
                  gameState.cardLiftY = policeImage.getHeight() / 4 + policeImage.getHeight() / 4 / 3;
                }
                else {
                  gameState.cardLiftY = 0;
                }
              }
              else {
                gameState.cardLiftY = 0;
              }
            }
          
            // Markers are painted before the card, each resetting the clip to the whole screen
            // first. A passCount above 4 draws none.
            if (!gameState.isLocked && gameState.passCount <= 4) {
              if (drawIndex == gameState.firstMarkedIndex) {
                drawPickMarker1(graphics);
              }
            
              if (drawIndex == gameState.secondMarkedIndex) {
                drawPickMarker2(graphics);
              }
            
              if (drawIndex == gameState.thirdMarkedIndex) {
                drawPickMarker3(graphics);
              }
            
              // The active arrow shows only for passCount 0 to 2, and only while cardPlayed is
              // false.
              if (drawIndex == gameState.cursorIndex && gameState.passCount < 3 && !gameState.cardPlayed) {
                drawCursorMarker(graphics);
              }
            }
          }
          else {
            gameState.cardLiftY = 0;
          }
      
          graphics.setClip(gameState.handStartX + cardSpacing * drawIndex,
            1 + screenHeight - cardHeight - gameState.cardLiftY,
            cardWidth / 2,
            cardHeight);
          // Drawing at the clip origin shows the first frame of cardImage, over which rank and
          // suit are drawn. The paired - cardWidth / 2 + cardWidth / 2 cancel out.
          graphics.drawImage(
            cardImage,
            gameState.handStartX + cardSpacing * drawIndex - cardWidth / 2 + cardWidth / 2,
            1 + screenHeight - cardHeight - gameState.cardLiftY,
            Graphics.LEFT | Graphics.TOP);
          graphics.setClip(gameState.handStartX + cardSpacing * drawIndex + 3,
            screenHeight - cardHeight + 4 - gameState.cardLiftY,
            policeImage.getWidth() / 13,
            policeImage.getHeight() / 4);
          // The glyph is picked by shifting the whole sheet so one cell falls inside the clip.
          // policeImage is a grid of 13 columns by 4 rows, indexed by rank and by suitRow. With a
          // 130-pixel-wide sheet, rank 3 moves it 30 pixels left.
          graphics.drawImage(
            policeImage,
            gameState.handStartX + cardSpacing * drawIndex + 3 -
              policeImage.getWidth() / 13 *
                GameState.rankOf(gameState.player1Hand.elementAt(drawIndex)),
            screenHeight - cardHeight + 4 -
              policeImage.getHeight() / 4 *
                GameState.suitRow(GameState.suitOf(gameState.player1Hand.elementAt(drawIndex))) - gameState.cardLiftY,
            Graphics.LEFT | Graphics.TOP);
       
          // The pip clip starts a quarter glyph row below the rank glyph.
          graphics.setClip(gameState.handStartX + cardSpacing * drawIndex + 3 - 1,
            screenHeight - cardHeight +
              policeImage.getHeight() / 4 +
              policeImage.getHeight() / 4 / 4 +
              4 - gameState.cardLiftY,
            suitsImage.getWidth() / 4,
            suitsImage.getHeight() / 2);
          // suitsImage is a grid of 4 columns by 2 rows. Its column is the raw suitOf value, not
          // suitRow, and row 0 is the upper pip.
          graphics.drawImage(
            suitsImage,
            gameState.handStartX + cardSpacing * drawIndex + 3 -
              suitsImage.getWidth() / 4 *
                GameState.suitOf(gameState.player1Hand.elementAt(drawIndex)) - 1,
            screenHeight - cardHeight +
              policeImage.getHeight() / 4 +
              policeImage.getHeight() / 4 / 4 +
              4 -
              suitsImage.getHeight() / 2 * 0 - gameState.cardLiftY,
            Graphics.LEFT | Graphics.TOP);
      
          // The last card in the row also shows its lower corner
          if (drawIndex == gameState.handSize - 1) {
            graphics.setClip(gameState.handStartX + cardSpacing * drawIndex + cardWidth / 2 -
                policeImage.getWidth() / 13 - 3,
              screenHeight - policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 3 - gameState.cardLiftY,
              policeImage.getWidth() / 13,
              policeImage.getHeight() / 4);
            // The lower corner uses the same rank column but the row below suitRow. suitRow + 1
            // has to stay under 4 to land on the sheet.
            graphics.drawImage(
              policeImage,
              gameState.handStartX + cardSpacing * drawIndex -
                policeImage.getWidth() / 13 * GameState.rankOf(gameState.player1Hand.elementAt(drawIndex)) +
                cardWidth / 2 - policeImage.getWidth() / 13 - 3,
              screenHeight - policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 3 - policeImage.getHeight() / 4 *
                (GameState.suitRow(GameState.suitOf(gameState.player1Hand.elementAt(drawIndex))) + 1) - gameState.cardLiftY,
              Graphics.LEFT | Graphics.TOP);
        
            graphics.setClip(gameState.handStartX + cardSpacing * drawIndex + cardWidth / 2 -
                policeImage.getWidth() / 13 - 4,
              screenHeight -
                policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 4 -
                policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 3 - gameState.cardLiftY,
              suitsImage.getWidth() / 4,
              suitsImage.getHeight() / 2);
            // The lower pip takes row 1 of suitsImage. Its clip starts one and a quarter glyph
            // rows above the lower glyph.
            graphics.drawImage(
              suitsImage,
              gameState.handStartX + cardSpacing * drawIndex -
                suitsImage.getWidth() / 4 * GameState.suitOf(gameState.player1Hand.elementAt(drawIndex)) +
                cardWidth / 2 - policeImage.getWidth() / 13 - 4,
              screenHeight -
                policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 4 -
                suitsImage.getHeight() / 2 * 1 -
                policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 3 -
                gameState.cardLiftY,
              Graphics.LEFT | Graphics.TOP);
          }
      
          drawIndex++;
        }
      }
      catch (Exception error) {
        error.printStackTrace();
      }
    }
  }

  /**
   * Arrow over the active slot, centred on the half-width card by (cardWidth / 2 - markerWidth) /
   * 2. arrowsImage frames are markerWidth wide. passCount 0 shows frame 1, passCount 1 frame 0,
   * passCount 2 frame 2, and any other passCount shows nothing.
   */
  private void drawCursorMarker(Graphics graphics) {
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(0, 255, 0);
    gameState.markerX = gameState.handStartX + cardSpacing * gameState.cursorIndex + (cardWidth / 2 - markerWidth) / 2;
    // Sits two and a third marker heights above the unlifted card top, and ignores cardLiftY.
    // With screenHeight 208, cardHeight 40 and markerHeight 9, y = 208 - 40 - 18 - 3 = 147.
    gameState.markerY = screenHeight - cardHeight - markerHeight * 2 - markerHeight / 3;
    if (gameState.passCount == 0) {
      graphics.setClip(gameState.markerX, gameState.markerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.markerX - markerWidth,
        gameState.markerY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.passCount == 1) {
      graphics.setClip(gameState.markerX, gameState.markerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.markerX,
        gameState.markerY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.passCount == 2) {
      graphics.setClip(gameState.markerX, gameState.markerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.markerX - markerWidth * 2,
        gameState.markerY,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  /**
   * Pick arrow positioned from firstPickIndex. Below passCount 4 it shows frame 1 of the top row.
   * passCount 4 shifts the sheet up markerHeight to show the same frame from the second row.
   */
  private void drawPickMarker1(Graphics graphics) {
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(255, 255, 255);
    gameState.firstMarkerX = gameState.handStartX + cardSpacing * gameState.firstPickIndex +
      (cardWidth / 2 - markerWidth) / 2;
    gameState.firstMarkerY = screenHeight -
      cardHeight - markerHeight * 2 - markerHeight / 3;
    if (gameState.passCount < 4) {
      graphics.setClip(gameState.firstMarkerX, gameState.firstMarkerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.firstMarkerX - markerWidth,
        gameState.firstMarkerY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.passCount == 4) {
      graphics.setClip(gameState.firstMarkerX, gameState.firstMarkerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.firstMarkerX - markerWidth,
        gameState.firstMarkerY - markerHeight,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  /**
   * Pick arrow positioned from secondPickIndex. It uses frame 0, from the second row at passCount 4.
   */
  private void drawPickMarker2(Graphics graphics) {
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(255, 255, 255);
    gameState.secondMarkerX = gameState.handStartX + cardSpacing * gameState.secondPickIndex + (cardWidth / 2 - markerWidth) / 2;
    gameState.secondMarkerY = screenHeight - cardHeight - markerHeight * 2 - markerHeight / 3;
    if (gameState.passCount < 4) {
      graphics.setClip(gameState.secondMarkerX, gameState.secondMarkerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.secondMarkerX,
        gameState.secondMarkerY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.passCount == 4) {
      graphics.setClip(gameState.secondMarkerX, gameState.secondMarkerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.secondMarkerX,
        gameState.secondMarkerY - markerHeight,
        Graphics.LEFT | Graphics.TOP);
    }
  }
  
  /**
   * Pick arrow positioned from thirdPickIndex. It uses frame 2, from the second row at passCount 4.
   */
  private void drawPickMarker3(Graphics graphics) {
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(255, 255, 255);
    gameState.thirdMarkerX = gameState.handStartX + cardSpacing * gameState.thirdPickIndex + (cardWidth / 2 - markerWidth) / 2;
    gameState.thirdMarkerY = screenHeight - cardHeight - markerHeight * 2 - markerHeight / 3;
    if (gameState.passCount < 4) {
      graphics.setClip(gameState.thirdMarkerX, gameState.thirdMarkerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.thirdMarkerX - markerWidth * 2,
        gameState.thirdMarkerY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.passCount == 4) {
      graphics.setClip(gameState.thirdMarkerX, gameState.thirdMarkerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.thirdMarkerX - markerWidth * 2,
        gameState.thirdMarkerY - markerHeight,
        Graphics.LEFT | Graphics.TOP);
    }
  }  

  // Draws the four trick cards, starting with the one given by turnStart % 4
  private void drawTrickCards(Graphics graphics) {
    // Cards painted later cover earlier ones, so turnStart decides which card lies on top. For
    // example, turnStart % 4 of 1 ends with seat 0's card. A negative turnStart leaves a negative
    // remainder and draws nothing.
    switch (gameState.turnStart % 4) {
      case 0 :
        drawPlayer1Card(graphics);
        drawPlayer2Card(graphics);
        drawPlayer3Card(graphics);
        drawPlayer4Card(graphics);
        break;
      case 1 :
        drawPlayer2Card(graphics);
        drawPlayer3Card(graphics);
        drawPlayer4Card(graphics);
        drawPlayer1Card(graphics);
        break;
      case 2 :
        drawPlayer3Card(graphics);
        drawPlayer4Card(graphics);
        drawPlayer1Card(graphics);
        drawPlayer2Card(graphics);
        break;
      case 3 :
        drawPlayer4Card(graphics);
        drawPlayer1Card(graphics);
        drawPlayer2Card(graphics);
        drawPlayer3Card(graphics);
        break;
    }
  }

  // Seat 0's trick card
  private void drawPlayer1Card(Graphics graphics) {
    // Nothing is drawn while messageId is SCORES_MESSAGE. Each trick card gets the first card
    // frame, rank glyphs in two corners and two pips.
    if (gameState.messageId != SCORES_MESSAGE) {
      graphics.setClip(gameState.player1CardX, gameState.player1CardY, cardWidth / 2, cardHeight);
      graphics.drawImage(cardImage,
        gameState.player1CardX - cardWidth / 2 + cardWidth / 2,
        gameState.player1CardY,
        Graphics.LEFT | Graphics.TOP);      
      graphics.setClip(gameState.player1CardX + 4,
        gameState.player1CardY + 4,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.player1CardX - policeImage.getWidth() / 13 * 
          GameState.rankOf(gameState.player1Card) + 4,
        gameState.player1CardY + 4 - policeImage.getHeight() / 4 *
          GameState.suitRow(GameState.suitOf(gameState.player1Card)),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player1CardX + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13,
        gameState.player1CardY + cardHeight - policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      // The clip sits one glyph left of the inner edge, so shifting by rank + 1 glyphs lands on
      // column rank. The row is suitRow + 1, below the top glyph's row.
      graphics.drawImage(policeImage,
        gameState.player1CardX + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13 *
          (GameState.rankOf(gameState.player1Card) + 1),
        gameState.player1CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          policeImage.getHeight() / 4 *
          (GameState.suitRow(GameState.suitOf(gameState.player1Card)) + 1),
        Graphics.LEFT | Graphics.TOP);
      // The upper pip starts one pixel below the top glyph.
      graphics.setClip(gameState.player1CardX + 3,
        gameState.player1CardY + 4 + policeImage.getHeight() / 4 + 1,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      graphics.drawImage(suitsImage,
        gameState.player1CardX +
          3 -
          suitsImage.getWidth() / 4 * GameState.suitOf(gameState.player1Card),
        gameState.player1CardY +
          4 +
          policeImage.getHeight() / 4 +
          1 -
          suitsImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
         
      // On the trick cards both pips use row 0 of suitsImage. The lower one ends one pixel above the
      // lower glyph.
      graphics.setClip(gameState.player1CardX + cardWidth / 2 -
          5 - policeImage.getWidth() / 13,
        gameState.player1CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          suitsImage.getHeight() / 2 -
          1,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      graphics.drawImage(suitsImage,
        gameState.player1CardX + cardWidth / 2 -
          5 - policeImage.getWidth() / 13 -
          suitsImage.getWidth() / 4 * GameState.suitOf(gameState.player1Card),
        gameState.player1CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          suitsImage.getHeight() / 2 -
          1 -
          suitsImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  // Seat 1's trick card
  private void drawPlayer2Card(Graphics graphics) {
    if (gameState.messageId != SCORES_MESSAGE) {
      graphics.setClip(gameState.player2CardX, gameState.player2CardY, cardWidth / 2, cardHeight);
      graphics.drawImage(cardImage,
        gameState.player2CardX - cardWidth / 2 + cardWidth / 2,
        gameState.player2CardY,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player2CardX + 4,
        gameState.player2CardY + 4,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.player2CardX + 4 -
          policeImage.getWidth() / 13 *
            GameState.rankOf(gameState.player2Card),
        gameState.player2CardY + 4 -
          policeImage.getHeight() / 4 *
            GameState.suitRow(GameState.suitOf(gameState.player2Card)),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player2CardX + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13,
        gameState.player2CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.player2CardX + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13 *
            (GameState.rankOf(gameState.player2Card) + 1),
        gameState.player2CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          policeImage.getHeight() / 4 *
            (GameState.suitRow(GameState.suitOf(gameState.player2Card)) + 1),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player2CardX + 3,
        gameState.player2CardY +
          4 +
          policeImage.getHeight() / 4 +
          1,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      graphics.drawImage(suitsImage,
        gameState.player2CardX + 3 -
          suitsImage.getWidth() / 4 * GameState.suitOf(gameState.player2Card),
        gameState.player2CardY +
          4 +
          policeImage.getHeight() / 4 +
          1 -
          suitsImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player2CardX + cardWidth / 2 -
          5 - policeImage.getWidth() / 13,
        gameState.player2CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          suitsImage.getHeight() / 2 -
          1,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      graphics.drawImage(suitsImage,
        gameState.player2CardX + cardWidth / 2 -
          5 - policeImage.getWidth() / 13 -
          suitsImage.getWidth() / 4 * GameState.suitOf(gameState.player2Card),
        gameState.player2CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          suitsImage.getHeight() / 2 -
          1 -
          suitsImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  // Seat 2's trick card
  private void drawPlayer3Card(Graphics graphics) {
    if (gameState.messageId != SCORES_MESSAGE) {
      graphics.setClip(gameState.player3CardX, gameState.player3CardY, cardWidth / 2, cardHeight);
      graphics.drawImage(cardImage,
        gameState.player3CardX - cardWidth / 2 + cardWidth / 2,
        gameState.player3CardY,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player3CardX + 4,
        gameState.player3CardY + 4,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.player3CardX + 4 -
          policeImage.getWidth() / 13 *
            GameState.rankOf(gameState.player3Card),
        gameState.player3CardY + 4 -
          policeImage.getHeight() / 4 *
            GameState.suitRow(GameState.suitOf(gameState.player3Card)),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player3CardX + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13,
        gameState.player3CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.player3CardX +
          cardWidth / 2 -
          4 -
          policeImage.getWidth() / 13 *
            (GameState.rankOf(gameState.player3Card) + 1),
        gameState.player3CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          policeImage.getHeight() / 4 *
            (GameState.suitRow(GameState.suitOf(gameState.player3Card)) + 1),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player3CardX + 3,
        gameState.player3CardY +
          4 +
          policeImage.getHeight() / 4 +
          1,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      graphics.drawImage(suitsImage,
        gameState.player3CardX + 3 -
          suitsImage.getWidth() / 4 * GameState.suitOf(gameState.player3Card),
        gameState.player3CardY + 4 +
          policeImage.getHeight() / 4 +
          1 -
          suitsImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player3CardX + cardWidth / 2 -
          5 - policeImage.getWidth() / 13,
        gameState.player3CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          suitsImage.getHeight() / 2 -
          1,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      graphics.drawImage(suitsImage,
        gameState.player3CardX + cardWidth / 2 -
          5 - policeImage.getWidth() / 13 -
          suitsImage.getWidth() / 4 * GameState.suitOf(gameState.player3Card),
        gameState.player3CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          suitsImage.getHeight() / 2 -
          1 -
          suitsImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  // Seat 3's trick card
  private void drawPlayer4Card(Graphics graphics) {
    if (gameState.messageId != SCORES_MESSAGE) {
      graphics.setClip(gameState.player4CardX, gameState.player4CardY, cardWidth / 2, cardHeight);
      graphics.drawImage(cardImage,
        gameState.player4CardX - cardWidth / 2 + cardWidth / 2,
        gameState.player4CardY,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player4CardX + 4,
        gameState.player4CardY + 4,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.player4CardX + 4 -
          policeImage.getWidth() / 13 *
            GameState.rankOf(gameState.player4Card),
        gameState.player4CardY + 4 -
          policeImage.getHeight() / 4 *
            GameState.suitRow(GameState.suitOf(gameState.player4Card)),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player4CardX + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13,
          gameState.player4CardY +
          cardHeight - policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.player4CardX + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13 *
            (GameState.rankOf(gameState.player4Card) + 1),
        gameState.player4CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          policeImage.getHeight() / 4 *
            (GameState.suitRow(GameState.suitOf(gameState.player4Card)) + 1),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player4CardX + 3,
        gameState.player4CardY +
          4 +
          policeImage.getHeight() / 4 +
          1,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      // 1 + 2 gives the same 3-pixel inset the other trick cards use.
      graphics.drawImage(suitsImage,
        gameState.player4CardX +
          1 -
          suitsImage.getWidth() / 4 * GameState.suitOf(gameState.player4Card) +
          2,
        gameState.player4CardY + 4 +
          policeImage.getHeight() / 4 + 1 -
          suitsImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.player4CardX + cardWidth / 2 -
          5 - policeImage.getWidth() / 13,
        gameState.player4CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          suitsImage.getHeight() / 2 -
          1,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      graphics.drawImage(suitsImage,
        gameState.player4CardX + cardWidth / 2 -
          5 - policeImage.getWidth() / 13 -
          suitsImage.getWidth() / 4 * GameState.suitOf(gameState.player4Card),
        gameState.player4CardY + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          suitsImage.getHeight() / 2 -
          1 -
          suitsImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  /**
   * Draws the card at screen centre and four more at their moving positions in the second frame of
   * cardImage. The one at (dealBottomX, dealBottomY) is painted last and lies on top.
   */
  private void drawDealAnimation(Graphics graphics) {
    // Centres a half-width card: x = screenWidth / 2 - cardWidth / 4.
    graphics.setClip(screenWidth / 2 - cardWidth / 4,
      screenHeight / 2 - cardHeight / 2,
      cardWidth / 2,
      cardHeight);
    graphics.drawImage(cardImage,
      screenWidth / 2 - cardWidth / 4 - cardWidth / 2,
      screenHeight / 2 - cardHeight / 2,
      Graphics.LEFT | Graphics.TOP);
    graphics.setClip(dealLeftX, dealLeftY, cardWidth / 2, cardHeight);
    graphics.drawImage(cardImage,
      dealLeftX - cardWidth / 2,
      dealLeftY,
      Graphics.LEFT | Graphics.TOP);
    graphics.setClip(dealTopX, dealTopY, cardWidth / 2, cardHeight);
    graphics.drawImage(cardImage,
      dealTopX - cardWidth / 2,
      dealTopY,
      Graphics.LEFT | Graphics.TOP);
    graphics.setClip(dealRightX, dealRightY, cardWidth / 2, cardHeight);
    graphics.drawImage(cardImage,
      dealRightX - cardWidth / 2,
      dealRightY,
      Graphics.LEFT | Graphics.TOP);
    graphics.setClip(dealBottomX, dealBottomY, cardWidth / 2, cardHeight);
    graphics.drawImage(cardImage,
      dealBottomX - cardWidth / 2,
      dealBottomY,
      Graphics.LEFT | Graphics.TOP);
    // dealtCards[handSize] is read only while handSize is below 13. It is then shown on the card
    // at dealBottomX.
    if (gameState.handSize < 13) {
      graphics.setClip(dealBottomX, dealBottomY, cardWidth / 2, cardHeight);
      // Drawn at the clip origin, so the first frame covers the second one drawn just above.
      graphics.drawImage(cardImage,
        dealBottomX,
        dealBottomY,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(dealBottomX + 3 - 2, dealBottomY + 4,
        policeImage.getWidth() / 13, policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        dealBottomX - policeImage.getWidth() / 13 *
          GameState.rankOf(new Integer(gameState.dealtCards[gameState.handSize])) +
            3 - 2,
        dealBottomY -
          policeImage.getHeight() / 4 *
            GameState.suitRow(GameState.suitOf(new Integer(gameState.dealtCards[gameState.handSize]))) +
              4, Graphics.LEFT | Graphics.TOP);
      graphics.setClip(dealBottomX + 3 - 2,
        dealBottomY + policeImage.getHeight() / 4 + policeImage.getHeight() / 4 / 4 + 4,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      graphics.drawImage(suitsImage,
        dealBottomX - suitsImage.getWidth() / 4 * GameState.suitOf(new Integer(gameState.dealtCards[gameState.handSize])) + 3 -
          2,
        dealBottomY + policeImage.getHeight() / 4 + policeImage.getHeight() / 4 / 4 +
          4,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(dealBottomX + cardWidth / 2 - policeImage.getWidth() / 13 - 1,
        dealBottomY - policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 3 + cardHeight,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        dealBottomX - policeImage.getWidth() / 13 *
          GameState.rankOf(new Integer(gameState.dealtCards[gameState.handSize])) + cardWidth / 2 -
            policeImage.getWidth() / 13 - 1,
        dealBottomY - policeImage.getHeight() / 4 -
          policeImage.getHeight() / 4 / 3 -
          policeImage.getHeight() / 4 *
            (GameState.suitRow(GameState.suitOf(new Integer(gameState.dealtCards[gameState.handSize]))) + 1) +
              cardHeight,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(dealBottomX + cardWidth / 2 - policeImage.getWidth() / 13 - 1,
        dealBottomY - policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 4 -
          policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 3 + cardHeight,
        suitsImage.getWidth() / 4,
        suitsImage.getHeight() / 2);
      // As in the hand row, the lower pip takes row 1 of suitsImage.
      graphics.drawImage(suitsImage,
        dealBottomX - suitsImage.getWidth() / 4 * GameState.suitOf(new Integer(gameState.dealtCards[gameState.handSize])) +
          cardWidth / 2 - policeImage.getWidth() / 13 - 1,
        dealBottomY - policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 4 - suitsImage.getHeight() / 2 *
          1 - policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 3 + cardHeight,
        Graphics.LEFT | Graphics.TOP);
    }
  }

    /**
     * Draws the centred logo and then four coloured bands: top, bottom, right and left. Each band
     * is built from overlapping fills, and every later fill paints over the earlier ones. Only the
     * 1–2 pixel edges of the first layers stay visible as borders, so reordering the calls changes
     * the outlines.
     */
    private void drawTableBackground(Graphics graphics) {
        // The logo is drawn first, so the bands cover it wherever they overlap.
        graphics.drawImage(this.logoImage, (this.screenWidth - this.logoImage.getWidth()) / 2, (this.screenHeight - this.logoImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
        graphics.setColor(29, 78, 144);
        // The top band width is cardWidth + 12 * (cardWidth / 2 / layoutDivisor). For example,
        // cardWidth 20 and layoutDivisor 5 give 20 + 12 * 2 = 44, and on a 176-pixel screen the
        // band starts at (176 - 44) / 2 = 66. Dividing before multiplying truncates early:
        // cardWidth 21 still gives 12 * 2 = 24. layoutDivisor must be non-zero before this is
        // drawn.
        graphics.fillRect((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 1, 0, this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor) + 5, this.cardHeight / 2 + 5);
        graphics.setColor(255, 199, 29);
        graphics.fillRect((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 2, 0, this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor) + 3, this.cardHeight / 2 + 2);
        graphics.setColor(255, 240, 158);
        graphics.fillRect((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 2, 0, this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor) + 4, this.cardHeight / 2 + 3);
        graphics.setColor(255, 199, 29);
        graphics.fillRect((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 2, 0, this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor) + 4, this.cardHeight / 2 + 2);
        graphics.setColor(224, 145, 13);
        graphics.drawLine((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor)) + 4) / 2 + (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor)) - 1, 0, (this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor)) + 4) / 2 + (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor)) - 1, this.cardHeight / 2 + 1);
        graphics.setColor(0, 212, 231);
        graphics.fillRect((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2, 0, this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor), this.cardHeight / 2);
        graphics.setColor(10, 32, 62);
        graphics.drawLine((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2, 0, (this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2, this.cardHeight / 2);
        graphics.drawLine((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2, this.cardHeight / 2, (this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 + this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor) - 1, this.cardHeight / 2);
        graphics.setColor(224, 145, 13);
        graphics.drawLine((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 1, 0, (this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 1, this.cardHeight / 2);
        graphics.setColor(29, 78, 144);
        graphics.fillRect((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2, this.screenHeight - this.cardHeight / 2 - 1, this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor) + 4, this.cardHeight / 2 + 2);
        graphics.setColor(255, 240, 158);
        graphics.fillRect((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 2, this.screenHeight - this.cardHeight / 2 - 2, this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor) + 4, this.cardHeight / 2 + 3);
        graphics.setColor(255, 199, 29);
        graphics.fillRect((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 2, this.screenHeight - this.cardHeight / 2 - 1, this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor) + 4, this.cardHeight / 2 + 2);
        graphics.setColor(224, 145, 13);
        graphics.drawLine((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor)) + 4) / 2 + (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor)) - 1, this.screenHeight - this.cardHeight / 2 - 1, (this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor)) + 4) / 2 + (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor)) - 1, this.screenHeight);
        graphics.setColor(216, 0, 0);
        graphics.fillRect((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2, this.screenHeight - this.cardHeight / 2, this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor), this.cardHeight / 2);
        graphics.setColor(99, 9, 9);
        graphics.drawLine((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2, this.screenHeight - this.cardHeight / 2, (this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2, this.screenHeight);
        graphics.drawLine((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2, this.screenHeight - this.cardHeight / 2, (this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 + this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor) - 1, this.screenHeight - this.cardHeight / 2);
        graphics.setColor(224, 145, 13);
        graphics.drawLine((this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 1, this.screenHeight - this.cardHeight / 2, (this.screenWidth - (this.cardWidth + 12 * (this.cardWidth / 2 / this.layoutDivisor))) / 2 - 1, this.screenHeight);
        graphics.setColor(29, 78, 144);
        // The side band height is 12 * cardHeight / cardSpacingUnit + cardWidth / 3 + cardHeight,
        // and it is centred vertically. Here the product is taken before the division: cardHeight
        // 30, cardSpacingUnit 6 and cardWidth 20 give 60 + 6 + 30 = 96. cardSpacingUnit must be
        // non-zero.
        graphics.fillRect(this.screenWidth - this.cardHeight / 2 - 1, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 - 1, this.cardHeight / 2 + 2 - 1, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight + 4 - 1 + 2);
        graphics.setColor(255, 240, 158);
        graphics.fillRect(this.screenWidth - this.cardHeight / 2 - 2, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 - 2, this.cardHeight / 2 + 2, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight + 4);
        graphics.setColor(224, 145, 13);
        graphics.fillRect(this.screenWidth - this.cardHeight / 2 - 1, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 - 2, this.cardHeight / 2 + 1, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight + 4 - 1);
        graphics.setColor(255, 199, 29);
        graphics.fillRect(this.screenWidth - this.cardHeight / 2 - 1, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 - 1, this.cardHeight / 2 + 2 - 1, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight + 4 - 1);
        graphics.setColor(5, 92, 9);
        graphics.fillRect(this.screenWidth - this.cardHeight / 2, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2, this.cardHeight / 2, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight);
        graphics.setColor(49, 167, 54);
        graphics.fillRect(this.screenWidth - this.cardHeight / 2 + 1, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2, this.cardHeight / 2, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight - 1);
        graphics.setColor(224, 145, 13);
        graphics.drawLine(this.screenWidth - this.cardHeight / 2, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 + (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight), this.screenWidth, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 + (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight));
        graphics.setColor(29, 78, 144);
        graphics.fillRect(0, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2, this.cardHeight / 2 + 4, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight + 4);
        graphics.setColor(255, 240, 158);
        graphics.fillRect(0, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 - 2, this.cardHeight / 2 + 2, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight + 4);
        graphics.setColor(255, 199, 29);
        graphics.fillRect(0, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 - 2, this.cardHeight / 2 + 2 - 1, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight + 4 - 1);
        graphics.setColor(224, 145, 13);
        graphics.fillRect(0, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 - 1, this.cardHeight / 2, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight);
        graphics.setColor(142, 125, 11);
        graphics.fillRect(0, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2, this.cardHeight / 2, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight);
        graphics.setColor(224, 145, 13);
        graphics.drawLine(0, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 + (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight) + 1, this.cardHeight / 2, (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2 + (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight) + 1);
        graphics.setColor(255, 222, 3);
        graphics.fillRect(0, 1 + (this.screenHeight - (12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight)) / 2, this.cardHeight / 2 - 1, 12 * this.cardHeight / this.cardSpacingUnit + this.cardWidth / 3 + this.cardHeight - 1);
    }

    private void drawTiledBackground(Graphics graphics) {
        // The extra column and row cover the part left over when the screen size is not a multiple
        // of the tile. For example, width 176 with a 32-pixel tile gives 5 + 1 = 6 columns,
        // covering 192 pixels.
        int tileCols = this.getWidth() / this.coverImage.getWidth() + 1;
        int tileRows = this.getHeight() / this.coverImage.getHeight() + 1;
        // tileColumn and tileRow serve as the loop counters. After this method returns
        // they hold tileCols and tileRows.
        for (this.tileColumn = 0; this.tileColumn < tileCols; ++this.tileColumn)
            for (this.tileRow = 0; this.tileRow < tileRows; ++this.tileRow)
                graphics.drawImage(this.coverImage, this.coverImage.getWidth() * this.tileColumn, this.coverImage.getHeight() * this.tileRow, Graphics.LEFT | Graphics.TOP);
    }

    private void drawPauseMenu(Graphics graphics) {
        // The clip is reset to the full screen because the arrow drawing below narrows it to half
        // an image.
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        this.drawTiledBackground(graphics);
        graphics.setColor(38, 97, 178);
        // The blue band runs from screenHeight / 5 - 3 down to the start of the bottom fifth. For
        // example, height 208 gives top 38 and height 208 - 82 + 3 = 129, ending at 167 next to
        // the lines at 166 and 167.
        graphics.fillRect(0, this.screenHeight / 5 - 3, this.screenWidth, this.screenHeight - this.screenHeight / 5 * 2 + 3);
        graphics.setColor(255, 240, 158);
        graphics.drawLine(0, this.screenHeight / 5 - 3, this.screenWidth, this.screenHeight / 5 - 3);
        graphics.drawLine(0, this.screenHeight / 5 + GameFont.lineHeight + 2, this.screenWidth, this.screenHeight / 5 + GameFont.lineHeight + 2);
        graphics.drawLine(0, this.screenHeight - this.screenHeight / 5 - 1, this.screenWidth, this.screenHeight - this.screenHeight / 5 - 1);
        graphics.setColor(255, 199, 29);
        graphics.drawLine(0, this.screenHeight / 5 - 2, this.screenWidth, this.screenHeight / 5 - 2);
        graphics.drawLine(0, this.screenHeight / 5 + GameFont.lineHeight + 3, this.screenWidth, this.screenHeight / 5 + GameFont.lineHeight + 3);
        graphics.drawLine(0, this.screenHeight - this.screenHeight / 5, this.screenWidth, this.screenHeight - this.screenHeight / 5);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[9])) / 2, this.screenHeight / 5, this.textTable.texts[9], false);
        // The normal menu rows (texts 10..12) show only when neither prompt is pending. If both
        // are set, the confirm texts (58..59) win over the exit texts (60..62).
        if (!this.restartPending && !this.exitPending) {
            // The clip is half the width of cursorImage, and the image is drawn shifted left by half
            // its width, so only its right half shows at pauseArrowRightX. The next pair shows only the left
            // half at pauseArrowLeftX.
            graphics.setClip(this.pauseArrowRightX, this.pauseCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
            graphics.drawImage(this.cursorImage, this.pauseArrowRightX - this.cursorImage.getWidth() / 2, this.pauseCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            graphics.setClip(this.pauseArrowLeftX, this.pauseCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
            graphics.drawImage(this.cursorImage, this.pauseArrowLeftX - this.cursorImage.getWidth() * 0, this.pauseCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            for (int index = 10; index < 13; ++index) {
                this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[index])) / 2, this.pauseMenuTop + this.rowSpacing * (index - 10), this.textTable.texts[index], false);
            }
        } else if (this.restartPending) {
            for (int index = 58; index < 60; ++index) {
                this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[index])) / 2, this.confirmTop + this.rowSpacing * (index - 58), this.textTable.texts[index], false);
            }
        } else if (this.exitPending) {
            for (int index = 60; index < 63; ++index) {
                this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[index])) / 2, this.confirmTop + this.rowSpacing * (index - 60), this.textTable.texts[index], false);
            }
        }
    }

    /**
     * Draws text 33 as a heading with texts 16 and 17 below it. Half-image arrows are placed
     * rowSpacing beyond each side of text 16. The clip is left at the left arrow's rectangle on
     * return.
     */
    private void drawQuitQuestion(Graphics graphics) {
        // 16777215 is 0xFFFFFF, white.
        graphics.setColor(16777215);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[33])) / 2, this.quitMenuTop, this.textTable.texts[33], false);
        // The right arrow uses the right half of cursorImage and the left arrow uses its left half,
        // the same split as the main menu.
        graphics.setClip((this.screenWidth + GameFont.stringWidth(this.textTable.texts[16])) / 2 + this.rowSpacing, this.choiceCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, (this.screenWidth + GameFont.stringWidth(this.textTable.texts[16])) / 2 + this.rowSpacing - this.cursorImage.getWidth() / 2, this.choiceCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        graphics.setClip((this.screenWidth - GameFont.stringWidth(this.textTable.texts[16])) / 2 - this.rowSpacing - this.cursorImage.getWidth() / 3, this.choiceCursorY, this.cursorImage.getWidth() / 2, this.cursorImage.getHeight());
        graphics.drawImage(this.cursorImage, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[16])) / 2 - this.cursorImage.getWidth() / 3 - this.rowSpacing - this.cursorImage.getWidth() * 0, this.choiceCursorY - this.cursorImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[16])) / 2, this.quitMenuTop + this.rowSpacing, this.textTable.texts[16], false);
        this.font.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[17])) / 2, this.quitMenuTop + this.rowSpacing * 2, this.textTable.texts[17], false);
    }

    public final void keyPressed(int keyCode) {
        // Key code -10 is ignored entirely.
        if (keyCode == -10) {
            return;
        }
        // soft keys
        if (keyCode == -7) {
            // The soft keys pass the label text itself as the command: -7 sends rightSoftKeyLabel and -6
            // sends leftSoftKeyLabel.
            this.handleCommand(this.rightSoftKeyLabel);
            return;
        }
        if (keyCode == -6) {
            this.handleCommand(this.leftSoftKeyLabel);
            return;
        }
        // Any exception raised while handling a key is swallowed. The key is then lost and
        // updateSoftKeyLabels is skipped for that press.
        try {
            int gameAction = this.getGameAction(keyCode);
            // While the in-game menu is open it takes every key, whatever screenState is. With a
            // confirm or exit prompt pending, such keys are dropped here.
            if (!this.gameState.pauseMenuOpen) {
                if (this.screenState == 0) {
                    this.handleMainMenuKey(keyCode, gameAction);
                } else if (this.screenState == 2) {
                    if (!this.nameTaken) {
                        this.handleSetupKey(keyCode, gameAction);
                    }
                } else if (this.screenState == 6) {
                    this.handleQuitQuestionKey(keyCode, gameAction);
                } else if (this.screenState == 23) {
                    this.handleLanguageKey(keyCode, gameAction);
                } else if (this.screenState == 7) {
                    this.handleOptionsKey(keyCode, gameAction);
                } else if (this.screenState == 1) {
                    this.handleResumeQuestionKey(keyCode, gameAction);
                } else if (this.screenState == 11) {
                    this.adjustScrollPosition(keyCode, gameAction);
                } else if (this.screenState == 8) {
                    this.handleAbandonQuestionKey(keyCode, gameAction);
                } else if (this.screenState == 3) {
                    this.processCardInput(keyCode, gameAction);
                    // These flags are read after processCardInput, so they reflect any change that
                    // call made during the same key press.
                    if (this.gameState.messageId == SCORES_MESSAGE && this.gameState.dialogOpen) {
                        this.scrollScoreTable(keyCode, gameAction);
                    }
                }
            } else if (this.gameState.pauseMenuOpen && !this.exitPending && !this.restartPending) {
                this.handlePauseMenuKey(keyCode, gameAction);
            }
            // The soft-key labels are refreshed after every handled key unless quitConfirmed is set.
            if (!this.quitConfirmed) {
                this.updateSoftKeyLabels();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Handles card-screen keys. Before the hand is over it moves the cursor, picks three cards to
     * pass and swaps them, confirms prompts, and plays a card on the player's turn. Once the hand
     * is over, FIRE or the 5 key starts the next hand.
     */
    private void processCardInput(int keyCode, int gameAction) {
        if (!this.gameState.handOver) {
            if (!this.gameState.dialogOpen) {
                // The player may move the cursor while fewer than three cards are picked, or at
                // any time on their own turn (playerTurn % 4 == 0).
                if (this.gameState.passCount < 3) {
                    this.gameState.canSelect = true;
                } else {
                    this.gameState.canSelect = false;
                }
                if (this.gameState.playerTurn % 4 == 0) {
                    this.gameState.canSelect = true;
                }
                if (this.gameState.canSelect) {
                    if (keyCode == KEY_NUM4 || gameAction == Canvas.LEFT) {
                        --this.gameState.cursorIndex;
                        // Moving left from 0 wraps to the last card. With an empty hand this sets
                        // the cursor to -1.
                        if (this.gameState.cursorIndex < 0) {
                            this.gameState.cursorIndex = this.gameState.player1Hand.size() - 1;
                        }
                    } else if (keyCode == KEY_NUM6 || gameAction == Canvas.RIGHT) {
                        ++this.gameState.cursorIndex;
                        if (this.gameState.cursorIndex >= this.gameState.player1Hand.size()) {
                            this.gameState.cursorIndex = 0;
                        }
                    }
                }
            } else if (this.gameState.messageId == 6) {
                this.handleGameOverKey(keyCode, gameAction);
            }
            // FIRE and the 5 key wait while the cards of a finished trick settle, so no card is
            // played into a trick that is already over.
            if ((keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) && !this.gameState.settling) {
                if (this.gameState.dialogOpen) {
                    int m;
                    if (this.gameState.messageId == 1) {
                        System.out.println("EnvoyerCarte joueur qui commence : joueur " + this.gameState.openingPlayer);
                        this.gameState.playingTricks = true;
                        this.gameState.canSelect = true;
                    } else if (this.gameState.messageId == SCORES_MESSAGE) {
                        // The score limit comes from scoreLimitIndex: 0→20, 1→40, 2→60, 3→80,
                        // 4→100.
                        m = -1;
                        if (this.gameState.scoreLimitIndex == 0) {
                            m = 20;
                        } else if (this.gameState.scoreLimitIndex == 1) {
                            m = 40;
                        } else if (this.gameState.scoreLimitIndex == 2) {
                            m = 60;
                        } else if (this.gameState.scoreLimitIndex == 3) {
                            m = 80;
                        } else if (this.gameState.scoreLimitIndex == 4) {
                            m = 100;
                        }
                        // Any scoreLimitIndex outside 0..4 leaves m at -1. Any score of zero or
                        // more reaches that, so the round is scored.
                        if (this.gameState.player1Score >= m || this.gameState.player2Score >= m || this.gameState.player3Score >= m || this.gameState.player4Score >= m) {
                            this.decideGameWinner();
                        } else {
                            // handNumber is raised before the mapping, so passTarget is chosen for
                            // the coming hand: 1→1, 2→3, 3→2, and 0→0 (no exchange).
                            ++this.gameState.handNumber;
                            if (this.gameState.handNumber % 4 == 0) {
                                this.gameState.passTarget = 0;
                            } else if (this.gameState.handNumber % 4 == 1) {
                                this.gameState.passTarget = 1;
                            } else if (this.gameState.handNumber % 4 == 2) {
                                this.gameState.passTarget = 3;
                            } else if (this.gameState.handNumber % 4 == 3) {
                                this.gameState.passTarget = 2;
                            }
                            this.dealNewHand();
                        }
                    }
                    // In message 6 the confirm state is kept, so later keys keep going to
                    // handleGameOverKey.
                    if (this.gameState.messageId != 6) {
                        this.gameState.dialogOpen = false;
                        this.hasPendingSave = false;
                    }
                } else if (this.gameState.messageId == 0) {
                    // pick (or drop again) up to three cards to pass
                    if (this.gameState.handNumber % 4 != 0 && this.gameState.passCount < 3) {
                        // The pick indexes always point into the current sorted player1Hand.
                        // Selecting a card that is already picked drops it and lowers passCount by
                        // one.
                        if (this.gameState.passCount == 0) {
                            this.gameState.firstPickIndex = this.gameState.cursorIndex;
                            this.gameState.firstMarkedIndex = this.gameState.firstPickIndex;
                            this.gameState.firstPicked = true;
                            ++this.gameState.passCount;
                        } else if (this.gameState.passCount == 1) {
                            if (this.gameState.firstPickIndex == this.gameState.cursorIndex) {
                                this.gameState.firstPicked = false;
                                this.gameState.firstPickIndex = -1;
                                this.gameState.firstMarkedIndex = this.gameState.firstPickIndex;
                                --this.gameState.passCount;
                            } else if (this.gameState.secondPicked) {
                                if (this.gameState.secondPickIndex == this.gameState.cursorIndex) {
                                    this.gameState.secondPicked = false;
                                    this.gameState.secondPickIndex = -1;
                                    this.gameState.secondMarkedIndex = this.gameState.secondPickIndex;
                                    --this.gameState.passCount;
                                }
                            } else {
                                this.gameState.secondPickIndex = this.gameState.cursorIndex;
                                this.gameState.secondMarkedIndex = this.gameState.secondPickIndex;
                                this.gameState.secondPicked = true;
                                ++this.gameState.passCount;
                            }
                        } else if (this.gameState.passCount == 2) {
                            // Dropping the first pick while two are held moves the second pick
                            // into the first slot. This keeps the rule that with passCount n,
                            // exactly slots 1..n are filled.
                            if (this.gameState.firstPickIndex == this.gameState.cursorIndex) {
                                this.gameState.firstPicked = true;
                                this.gameState.firstPickIndex = this.gameState.secondPickIndex;
                                this.gameState.firstMarkedIndex = this.gameState.firstPickIndex;
                                this.gameState.secondPickIndex = -1;
                                this.gameState.secondMarkedIndex = this.gameState.secondPickIndex;
                                this.gameState.secondPicked = false;
                                --this.gameState.passCount;
                            } else if (this.gameState.secondPickIndex == this.gameState.cursorIndex) {
                                this.gameState.secondPicked = false;
                                this.gameState.secondPickIndex = -1;
                                this.gameState.secondMarkedIndex = this.gameState.secondPickIndex;
                                --this.gameState.passCount;
                            } else {
                                this.gameState.thirdPickIndex = this.gameState.cursorIndex;
                                this.gameState.thirdMarkedIndex = this.gameState.thirdPickIndex;
                                this.gameState.thirdPicked = true;
                                ++this.gameState.passCount;
                            }
                        }
                    }
                    // Reaching three picks runs the exchange in the same key press as the third
                    // pick, with no separate confirmation.
                    if (this.gameState.passCount == 3) {
                        if (this.gameState.handNumber % 4 != 0) {
                            if (this.gameState.firstPickIndex == 13) {
                                this.gameState.firstPickIndex = -1;
                            } else if (this.gameState.secondPickIndex == 13) {
                                this.gameState.secondPickIndex = -1;
                            } else if (this.gameState.thirdPickIndex == 13) {
                                this.gameState.thirdPickIndex = -1;
                            }
                            // swap the picked cards with the ones the other player passes back
                            this.firstGivenCard = this.gameState.player1Hand.elementAt(this.gameState.firstPickIndex);
                            this.secondGivenCard = this.gameState.player1Hand.elementAt(this.gameState.secondPickIndex);
                            this.thirdGivenCard = this.gameState.player1Hand.elementAt(this.gameState.thirdPickIndex);
                            this.gameState.player1Hand.removeElement(this.firstGivenCard);
                            this.gameState.player1Hand.removeElement(this.secondGivenCard);
                            this.gameState.player1Hand.removeElement(this.thirdGivenCard);
                            // hands[1..3] are pointed at the current per-player vectors before
                            // hands[passTarget] is used.
                            this.gameState.hands[1] = this.gameState.player2Hand;
                            this.gameState.hands[2] = this.gameState.player3Hand;
                            this.gameState.hands[3] = this.gameState.player4Hand;
                            System.out.println("joueur qui échange des cartes avec J1 : " + this.gameState.passTarget);
                            System.out.println("cartes du joueur " + this.gameState.passTarget + " : ");
                            System.out.print("[");
                            for (int n = 0; n < this.gameState.hands[this.gameState.passTarget].size(); ++n) {
                                System.out.print(this.gameState.hands[this.gameState.passTarget].elementAt(n) + ";");
                            }
                            System.out.println("]");
                            // The other player chooses its three cards before the player's cards
                            // are added to its hand. It therefore chooses only from its own dealt
                            // cards.
                            this.gameState.chooseCardsToPass();
                            this.firstReceivedCard = this.gameState.cardsToPass.elementAt(0);
                            this.secondReceivedCard = this.gameState.cardsToPass.elementAt(1);
                            this.thirdReceivedCard = this.gameState.cardsToPass.elementAt(2);
                            System.out.println("Il donne les cartes : " + this.firstReceivedCard + " / " + this.secondReceivedCard + " / " + this.thirdReceivedCard);
                            System.out.print("[");
                            for (int n = 0; n < this.gameState.hands[this.gameState.passTarget].size(); ++n) {
                                System.out.print(this.gameState.hands[this.gameState.passTarget].elementAt(n) + ";");
                            }
                            System.out.println("]");
                            System.out.println("Il recoit les cartes : " + this.firstGivenCard + " / " + this.secondGivenCard + " / " + this.thirdGivenCard);
                            this.gameState.hands[this.gameState.passTarget].addElement(this.firstGivenCard);
                            this.gameState.hands[this.gameState.passTarget].addElement(this.secondGivenCard);
                            this.gameState.hands[this.gameState.passTarget].addElement(this.thirdGivenCard);
                            this.gameState.player1Hand.addElement(this.firstReceivedCard);
                            this.gameState.player1Hand.addElement(this.secondReceivedCard);
                            this.gameState.player1Hand.addElement(this.thirdReceivedCard);
                            // -1 leaves no card under the cursor after the hand has been rebuilt.
                            this.gameState.cursorIndex = -1;
                            GameState.sortCards(this.gameState.player1Hand);
                            if (this.gameState.handNumber % 4 == 1) {
                                GameState.sortCards(this.gameState.player2Hand);
                            } else if (this.gameState.handNumber % 4 == 2) {
                                GameState.sortCards(this.gameState.player4Hand);
                            } else if (this.gameState.handNumber % 4 == 3) {
                                GameState.sortCards(this.gameState.player3Hand);
                            }
                            // passCount 4 means the exchange is done. The next FIRE at that count
                            // goes to prepareTurn.
                            ++this.gameState.passCount;
                            // mark where the received cards ended up after sorting
                            for (int n = 0; n < 13; ++n) {
                                // Cards are matched by suit and rank, because sorting has
                                // reordered the hand. The loop reads exactly 13 positions, so the
                                // hand must hold at least 13 cards here or elementAt throws. The
                                // matched positions become the pick indexes as well, so the
                                // received cards show as marked.
                                if (GameState.suitOf(this.gameState.player1Hand.elementAt(n)) == GameState.suitOf(this.firstReceivedCard) && GameState.rankOf(this.gameState.player1Hand.elementAt(n)) == GameState.rankOf(this.firstReceivedCard)) {
                                    this.gameState.firstMarkedIndex = n;
                                    this.gameState.firstPickIndex = this.gameState.firstMarkedIndex;
                                }
                                if (GameState.suitOf(this.gameState.player1Hand.elementAt(n)) == GameState.suitOf(this.secondReceivedCard) && GameState.rankOf(this.gameState.player1Hand.elementAt(n)) == GameState.rankOf(this.secondReceivedCard)) {
                                    this.gameState.secondMarkedIndex = n;
                                    this.gameState.secondPickIndex = this.gameState.secondMarkedIndex;
                                }
                                if (GameState.suitOf(this.gameState.player1Hand.elementAt(n)) == GameState.suitOf(this.thirdReceivedCard) && GameState.rankOf(this.gameState.player1Hand.elementAt(n)) == GameState.rankOf(this.thirdReceivedCard)) {
                                    this.gameState.thirdMarkedIndex = n;
                                    this.gameState.thirdPickIndex = this.gameState.thirdMarkedIndex;
                                }
                            }
                            return;
                        }
                    } else if (this.gameState.passCount == 4) {
                        this.prepareTurn();
                        return;
                    }
                } else {
                    this.gameState.hands[1] = this.gameState.player2Hand;
                    this.gameState.hands[2] = this.gameState.player3Hand;
                    this.gameState.hands[3] = this.gameState.player4Hand;
                    if (this.gameState.playerTurn % 4 == 0 && !this.gameState.cardPlayed) {
                        if (this.gameState.humanHasOpeningCard) {
                            // On the first trick the only card the player may lead is the one
                            // stored as 26. Any other card switches to message 3 and waits for a
                            // confirm instead of playing.
                            if (((Integer) this.gameState.player1Hand.elementAt(this.gameState.cursorIndex)).intValue() != 26) {
                                this.gameState.messageId = 3;
                                this.gameState.dialogOpen = true;
                                return;
                            }
                            this.gameState.openingCardPlayed = true;
                            this.gameState.humanHasOpeningCard = false;
                            this.playCard();
                        } else {
                            if (this.gameState.canSelect) {
                                this.playCard();
                            }
                        }
                    }
                }
            }
        } else if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
            this.gameState.startNextHand();
            // On hands where handNumber % 4 is 0 there is no exchange. passCount is set straight
            // to 4 and play is prepared without the picking step.
            if (this.gameState.handNumber % 4 == 0) {
                this.gameState.passCount = 4;
                this.prepareTurn();
            }
        }
    }

    private void dealNewHand() {
        System.out.println("Charger nouvelle partie");
        gameState.dealCards();
        playState = 0;
        // All four deal-animation cards start at the same centre point. Cards are laid out cardWidth / 2
        // wide, so cardWidth / 4 is half a card.
        dealLeftX = screenWidth / 2 - cardWidth / 4;
        dealLeftY = screenHeight / 2 - cardHeight / 2;
        dealTopX = screenWidth / 2 - cardWidth / 4;
        dealTopY = screenHeight / 2 - cardHeight / 2;
        dealRightX = screenWidth / 2 - cardWidth / 4;
        dealRightY = screenHeight / 2 - cardHeight / 2;
        dealBottomX = screenWidth / 2 - cardWidth / 4;
        dealBottomY = screenHeight / 2 - cardHeight / 2;
        // handStartX reads the hand size left by dealCards. With width 176, card width 40,
        // spacing 10 and 13 cards, the span is 20 + 12 * 10 = 140 and the hand starts at x = 18.
        gameState.handStartX = (screenWidth - (cardWidth / 2 + (gameState.handSize - 1) * cardSpacing)) / 2;
        gameState.handOver = false;
        gameState.handStartX = (screenWidth - (cardWidth / 2 + (gameState.handSize - 1) * cardSpacing)) / 2;
    }

    // Keys: 8 or DOWN moves down, 2 or UP moves up, 5 or FIRE selects
    private void handleGameOverKey(int keyCode, int gameAction) {
        // menuChoice wraps between 0 and 1. The arrows sit a quarter arrow width from each side of
        // the centred label. The area below the top fifth is split into five rows, with choice 0
        // on row 3 and choice 1 on row 4.
        if (keyCode != KEY_NUM8 && gameAction != Canvas.DOWN) {
            if (keyCode != KEY_NUM2 && gameAction != Canvas.UP) {
                if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
                    // Scores are reset before both a new game and continuing.
                    resetScores();
                    if (menuChoice == 0) {
                        dealNewHand();
                        return;
                    }
                    leaveFinishedGame();
                }
            } else {
                menuChoice--;
                if (menuChoice < 0) {
                    menuChoice = 1;
                }
                if (menuChoice == 0) {
                    arrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[81])) / 2 - cursorImage.getWidth() / 2 - cursorImage.getWidth() / 4;
                    arrowRightX = (screenWidth - GameFont.stringWidth(textTable.texts[81])) / 2 + GameFont.stringWidth(textTable.texts[81]) + cursorImage.getWidth() / 4;
                    // For height 208 and arrow width 16, the body is 208 - 41 - 39 = 128 and a row
                    // is 25, so arrowY = 41 + 75 + (25 - 8) / 2 = 124. Choice 1 gives 149.
                    arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 3
                            + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - cursorImage.getWidth() / 2) / 2;
                    return;
                }
                if (menuChoice == 1) {
                    arrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[82])) / 2 - cursorImage.getWidth() / 2 - cursorImage.getWidth() / 4;
                    arrowRightX = (screenWidth - GameFont.stringWidth(textTable.texts[82])) / 2 + GameFont.stringWidth(textTable.texts[82]) + cursorImage.getWidth() / 4;
                    arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 4
                            + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - cursorImage.getWidth() / 2) / 2;
                    return;
                }
            }
        } else {
            menuChoice++;
            if (menuChoice > 1) {
                menuChoice = 0;
            }
            if (menuChoice == 0) {
                arrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[81])) / 2 - cursorImage.getWidth() / 2 - cursorImage.getWidth() / 4;
                arrowRightX = (screenWidth - GameFont.stringWidth(textTable.texts[81])) / 2 + GameFont.stringWidth(textTable.texts[81]) + cursorImage.getWidth() / 4;
                arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 3 + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - cursorImage.getWidth() / 2) / 2;
                return;
            }
            if (menuChoice == 1) {
                arrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[82])) / 2 - cursorImage.getWidth() / 2 - cursorImage.getWidth() / 4;
                arrowRightX = (screenWidth - GameFont.stringWidth(textTable.texts[82])) / 2 + GameFont.stringWidth(textTable.texts[82]) + cursorImage.getWidth() / 4;
                arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 4 + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - cursorImage.getWidth() / 2) / 2;
                return;
            }
        }
    }

    private void resetScores() {
        // Score histories are indexed by handNumber - 1, so round 1 writes index 0. Hand 1
        // passes to the left.
        gameState.handNumber = 1;
        gameState.passTarget = 1;
        scoreScroll = 0;
        gameState.player1Score = 0;
        gameState.player2Score = 0;
        gameState.player3Score = 0;
        gameState.player4Score = 0;
    }

    private void prepareTurn() {
        gameState.firstMarkedIndex = -1;
        gameState.secondMarkedIndex = -1;
        gameState.thirdMarkedIndex = -1;
        gameState.cursorIndex = 6;
        // findOpeningPlayer is skipped while humanHasOpeningCard is set.
        if (!gameState.humanHasOpeningCard) {
            findOpeningPlayer();
        }
        gameState.messageId = 1;
        gameState.dialogOpen = true;
        gameState.dealCount++;
    }

    private void playCard() {
        if (gameState.cardsOnTable == 0) {
            System.out.println("*****************************************************************");
            System.out.println("*****************************************************************");
            System.out.println("*****************************************************************");
            System.out.println("*****************************************************************");
        }
        System.out.println("*****************************************************************");
        // This reads player1Card before it is replaced from the hand below, so it prints the
        // previously played card. Unboxing it needs a non-null value.
        System.out.println("Le joueur 1 joue sa carte : " + ((Integer) gameState.player1Card).intValue());
        System.out.println("*****************************************************************");
        // cursorIndex indexes player1Hand, so it must stay below the hand size. A value of -1
        // blocks any play.
        if (gameState.handSize >= 0 && gameState.cursorIndex >= 0) {
            gameState.player1Card = gameState.player1Hand.elementAt(gameState.cursorIndex);
            // isFollowAllowed is always evaluated first and may set message 4 even when a later
            // term lets the play through. With an empty table it returns false unless the human
            // holds the opening card, so leading depends on the turn test.
            if (isFollowAllowed() || gameState.humanHasOpeningCard || gameState.playerTurn % 4 == 0 && gameState.cardsOnTable == 0) {
                if (gameState.cardsOnTable == 0) {
                    gameState.trickCards.removeAllElements();
                    // A refused lead is always a heart with message 5 already set, so the check
                    // below also fails and nothing is played.
                    if (isLeadAllowed()) {
                        moveCardToTable();
                        return;
                    }
                    if (GameState.suitOf(gameState.player1Card) != 1) {
                        moveCardToTable();
                        return;
                    }
                } else {
                    // Only plays after the first trick reach the heartsBroken update below.
                    if (gameState.firstTrick) {
                        // No hearts on the first trick
                        if (GameState.suitOf(gameState.player1Card) == 1) {
                            gameState.messageId = 7;
                            gameState.dialogOpen = true;
                            return;
                        }
                        moveCardToTable();
                        return;
                    }
                    moveCardToTable();
                    if (GameState.suitOf(gameState.player1Card) == 1) {
                        gameState.heartsBroken = true;
                    }
                }
            }
        }
    }

    private void moveCardToTable() {
        gameState.trickCards.addElement(gameState.player1Card);
        // Coordinates are taken before the card leaves the hand, because removeElementAt and the
        // handSize decrement below shift the indexes this position depends on.
        gameState.player1CardX = gameState.handStartX + cardSpacing * gameState.cursorIndex;
        gameState.player1CardY = screenHeight - cardHeight + 1;
        // Bots whose card is not yet placed get start points on the left, top and right edges.
        if (!gameState.player2CardPlaced) {
            gameState.player2CardY = (screenHeight - cardHeight) / 2;
            gameState.player2CardX = 0;
        }
        if (!gameState.player3CardPlaced) {
            gameState.player3CardX = gameState.player3CardStartX;
            gameState.player3CardY = 0;
        }
        if (!gameState.player4CardPlaced) {
            gameState.player4CardY = gameState.player4CardStartY;
            gameState.player4CardX = screenWidth - cardWidth / 2;
        }
        if (GameState.suitOf(gameState.player1Card) == 1) {
            gameState.heartOnTable = true;
        }
        if (((Integer) gameState.player1Card).intValue() == 10 && !gameState.queenOfSpadesFallen) {
            gameState.queenOfSpadesFallen = true;
        }
        gameState.player1Hand.removeElementAt(gameState.cursorIndex);
        gameState.cardPlayed = true;
        // Keeps the selection in range after removal. For example, playing index 4 of five cards
        // leaves four, and selection wraps to 0.
        if (gameState.cursorIndex >= gameState.player1Hand.size()) {
            gameState.cursorIndex = 0;
        }
        gameState.handSize--;
        // Recentres the shorter hand. With width 176, card width 40 and spacing 10, twelve cards
        // span 20 + 11 * 10 = 130, so handStartX = 23.
        gameState.handStartX = (screenWidth - (cardWidth / 2 + (gameState.handSize - 1) * cardSpacing)) / 2;
    }

    // A heart may be led only once hearts are broken or when the hand holds nothing else
    private boolean isLeadAllowed() {
        // An empty hand counts as all hearts, so any lead is allowed.
        int onlyHearts = 1;
        for (int index = 0; index < gameState.player1Hand.size(); index++) {
            if (GameState.suitOf(gameState.player1Hand.elementAt(index)) != 1) {
                onlyHearts = 0;
            }
        }
        boolean allowed;
        if (onlyHearts != 0) {
            allowed = true;
        } else if (gameState.heartsBroken) {
            allowed = true;
        } else if (GameState.suitOf(gameState.player1Card) == 1) {
            allowed = false;
            gameState.messageId = 5;
            gameState.dialogOpen = true;
        } else {
            allowed = true;
        }
        return allowed;
    }

    // The led suit must be followed when the hand holds it
    private boolean isFollowAllowed() {
        int hasLeadSuit = 0;
        boolean allowed = false;
        if (gameState.cardsOnTable > 0) {
            // With the table empty, allowed stays false, and only humanHasOpeningCard can make the
            // result true.
            int leadSuit = GameState.suitOf(gameState.leadCard);
            for (int index = 0; index < gameState.player1Hand.size(); index++) {
                if (GameState.suitOf(gameState.player1Hand.elementAt(index)) == leadSuit) {
                    hasLeadSuit = 1;
                }
            }
            if (hasLeadSuit != 0) {
                if (leadSuit == GameState.suitOf(gameState.player1Card)) {
                    allowed = true;
                } else {
                    gameState.messageId = 4;
                    gameState.dialogOpen = true;
                    allowed = false;
                }
            } else {
                // A player void in the led suit may discard anything. A heart lead marks hearts
                // broken whatever card is played.
                if (GameState.suitOf(gameState.leadCard) == 1) {
                    gameState.heartsBroken = true;
                }
                allowed = true;
            }
        }
        // Holding the opening card bypasses every check above.
        if (!gameState.humanHasOpeningCard) {
            return allowed;
        }
        return true;
    }

    private void checkCardEffects(Object card) {
        System.out.println("*****************");
        System.out.println("Tester carte : " + ((Integer) card).intValue());
        System.out.println("*****************");
        // The three bot heart flags are consumed here. Any set flag marks hearts on the table and
        // broken, and all three are cleared on every call.
        if (gameState.player2PlayedHeart || gameState.player3PlayedHeart || gameState.player4PlayedHeart) {
            gameState.heartOnTable = true;
            System.out.println("Coeur sur la table = " + gameState.heartOnTable);
            if (!gameState.heartsBroken) {
                gameState.heartsBroken = true;
                System.out.println("DameDePiqueMidlet.instance.pref.coeurTombee = " + gameState.heartsBroken);
            }
        }
        gameState.player2PlayedHeart = false;
        gameState.player3PlayedHeart = false;
        gameState.player4PlayedHeart = false;
        // Card 10 is the queen of spades
        if ((gameState.player2Played || gameState.player3Played || gameState.player4Played) && (((Integer) card).intValue() == 10 || ((Integer) gameState.player2Card).intValue() == 10
                || ((Integer) gameState.player3Card).intValue() == 10 || ((Integer) gameState.player4Card).intValue() == 10) && !gameState.queenOfSpadesFallen) {
            // Reached only when some bot has played. Short-circuit evaluation means the bot cards
            // are unboxed only then, while card is unboxed on every call.
            gameState.queenOfSpadesFallen = true;
            System.out.println("DameDePiqueMidlet.instance.pref.dameDePiqueTombee = " + gameState.queenOfSpadesFallen);
        }
    }

    // The player holding card 26 opens the first trick
    private void findOpeningPlayer() {
        // The human opens unless a bot hand holds card 26. The opening bot plays that card at once
        // and it becomes the lead card.
        gameState.openingPlayer = 0;
        gameState.humanHasOpeningCard = true;
        for (int i = 0; i < gameState.player2Hand.size(); i++) {
            if (((Integer) gameState.player2Hand.elementAt(i)).intValue() == 26) {
                gameState.player2Opens = true;
                gameState.playerTurn = 1;
                placeBotCard((Integer) gameState.player2Hand.elementAt(i));
                gameState.leadCard = gameState.player2Card;
                gameState.openingPlayer = 1;
                gameState.humanHasOpeningCard = false;
            }
        }
        for (int i = 0; i < gameState.player3Hand.size(); i++) {
            if (((Integer) gameState.player3Hand.elementAt(i)).intValue() == 26) {
                gameState.player3Opens = true;
                gameState.playerTurn = 2;
                placeBotCard((Integer) gameState.player3Hand.elementAt(i));
                gameState.leadCard = gameState.player3Card;
                gameState.openingPlayer = 2;
                gameState.humanHasOpeningCard = false;
            }
        }
        for (int i = 0; i < gameState.player4Hand.size(); i++) {
            if (((Integer) gameState.player4Hand.elementAt(i)).intValue() == 26) {
                gameState.player4Opens = true;
                gameState.openingPlayer = 3;
                gameState.humanHasOpeningCard = false;
                gameState.playerTurn = 3;
                placeBotCard((Integer) gameState.player4Hand.elementAt(i));
                gameState.leadCard = gameState.player4Card;
            }
        }
        // Opening turns are 0 to 3, unlike trick winners, which are 4 to 7.
        gameState.playerTurn = gameState.openingPlayer;
    }

    // The lowest total score wins the game; equal lowest scores are a tie
    private void decideGameWinner() {
        // Tie data is reset each call, so tieCount indexes tiedPlayers from zero.
        gameState.tie = false;
        gameState.tieCount = 0;
        int[] scores;
        (scores = new int[4])[0] = gameState.player1Score;
        scores[1] = gameState.player2Score;
        scores[2] = gameState.player3Score;
        scores[3] = gameState.player4Score;
        int lowestPlayer = 0;
        int tied = 0;
        // lowestPlayer is the first seat with the minimum, because later equal scores fail the
        // strict test.
        lowestScore = scores[0];
        for (int player = 1; player < 4; player++) {
            if (scores[player] < lowestScore) {
                lowestScore = scores[player];
                lowestPlayer = player;
            }
        }
        for (int player = 0; player < 4; player++) {
            // Any other seat at the lowest score marks a tie.
            if (player != lowestPlayer && scores[player] <= lowestScore) {
                tied = 1;
            }
        }
        if (tied != 0) {
            int[] marked = new int[4];
            for (int player = 0; player < 4; player++) {
                marked[player] = -1;
            }
            for (int player = 0; player < 4; player++) {
                for (int other = 0; other < 4; other++) {
                    // Only seats at the lowest score tie. marked[other] becomes other on its first
                    // match, so each seat enters tiedPlayers at most once. tiedPlayers needs room
                    // for four.
                    if (player != other && other != marked[other] && scores[player] == scores[other]
                            && scores[other] == lowestScore) {
                        marked[other] = other;
                        gameState.tiedPlayers[gameState.tieCount] = other;
                        gameState.tieCount++;
                        gameState.tie = true;
                    }
                }
            }
            for (int index = 0; index < gameState.tieCount; index++) {
                System.out.println(gameState.tiedPlayers[index] + " ");
            }
            System.out.println("sont ex-aequo");
        } else {
            int best = scores[0];
            winnerIndex = 0;
            for (int player = 0; player < 4; player++) {
                if (scores[player] < best) {
                    best = scores[player];
                    winnerIndex = player;
                }
            }
            System.out.println("Joueur " + winnerIndex + " gagne !!!");
            gameState.winCounts[winnerIndex]++;
            // gamesPlayed rises before the division, so it is never zero there, and ties are not
            // counted. Percentages truncate, so 1 win in 3 games gives 33.
            gameState.gamesPlayed++;
            for (int player = 0; player < 4; player++) {
                gameState.winPercentages[player] = gameState.winCounts[player] * 100 / gameState.gamesPlayed;
            }
        }
        // messageId 6 is set for both a tie and a single winner.
        gameState.messageId = 6;
    }

    // Finds the highest card of the led suit; trick winners are numbered 4 to 7
    private void resolveTrick() {
        System.out.println("Qui gagne le tour ?");
        previousScore = 0;
        ledSuitCards[0] = -1;
        ledSuitCards[1] = -1;
        ledSuitCards[2] = -1;
        ledSuitCards[3] = -1;
        if (GameState.suitOf(gameState.leadCard) == GameState.suitOf(gameState.player1Card)) {
            ledSuitCards[0] = (Integer) gameState.player1Card;
        }
        if (GameState.suitOf(gameState.leadCard) == GameState.suitOf(gameState.player2Card)) {
            ledSuitCards[1] = (Integer) gameState.player2Card;
        }
        if (GameState.suitOf(gameState.leadCard) == GameState.suitOf(gameState.player3Card)) {
            ledSuitCards[2] = (Integer) gameState.player3Card;
        }
        if (GameState.suitOf(gameState.leadCard) == GameState.suitOf(gameState.player4Card)) {
            ledSuitCards[3] = (Integer) gameState.player4Card;
        }
        highestValue = ledSuitCards[0];
        // Cards off the led suit were set to -1 above, so they can never beat the lead. On equal
        // values the lower seat keeps the trick because the test is strictly greater. The winner
        // is stored as seat + 4, so seat 2 wins as 6.
        trickWinner = 4;
        for (int i = 1; i < 4; i++) {
            if (ledSuitCards[i] > highestValue) {
                highestValue = ledSuitCards[i];
                trickWinner = i + 4;
            }
        }
        // playerTurn holds 4 to 7 after a trick and 0 to 3 when opening, so the playerTurn % 4 == 0
        // test in playCard picks the human in both cases.
        gameState.playerTurn = trickWinner;
        // Counts hearts among all four cards, whatever suit was led.
        gameState.trickHearts = 0;
        if (GameState.suitOf(gameState.player1Card) == 1) {
            gameState.trickHearts++;
        }
        if (GameState.suitOf(gameState.player2Card) == 1) {
            gameState.trickHearts++;
        }
        if (GameState.suitOf(gameState.player3Card) == 1) {
            gameState.trickHearts++;
        }
        if (GameState.suitOf(gameState.player4Card) == 1) {
            gameState.trickHearts++;
        }
        if (GameState.suitOf(gameState.player1Card) == 1 || GameState.suitOf(gameState.player2Card) == 1 || GameState.suitOf(gameState.player3Card) == 1 || GameState.suitOf(gameState.player4Card) == 1) {
            if (gameState.playerTurn == 4) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    // insertElementAt shifts earlier entries up, so index handNumber - 1 always
                    // holds the newest running total for the round. On the first trick a 0 is
                    // inserted first so that index exists.
                    gameState.player1ScoreHistory.insertElementAt(new Integer(previousScore), gameState.handNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player1ScoreHistory.elementAt(gameState.handNumber - 1);
                }
                // Worked example: in round 1 the winner takes 2 hearts on the first trick and the
                // history becomes [2, 0]. A later trick with 1 heart reads 2 and inserts 3, giving
                // [3, 2, 0].
                gameState.player1ScoreHistory.insertElementAt(new Integer(gameState.trickHearts + previousScore), gameState.handNumber - 1);
            } else if (gameState.playerTurn == 5) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player2ScoreHistory.insertElementAt(new Integer(previousScore), gameState.handNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player2ScoreHistory.elementAt(gameState.handNumber - 1);
                }
                gameState.player2ScoreHistory.insertElementAt(new Integer(gameState.trickHearts + previousScore), gameState.handNumber - 1);
            } else if (gameState.playerTurn == 6) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player3ScoreHistory.insertElementAt(new Integer(previousScore), gameState.handNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player3ScoreHistory.elementAt(gameState.handNumber - 1);
                }
                gameState.player3ScoreHistory.insertElementAt(new Integer(gameState.trickHearts + previousScore), gameState.handNumber - 1);
            } else if (gameState.playerTurn == 7) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player4ScoreHistory.insertElementAt(new Integer(previousScore), gameState.handNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player4ScoreHistory.elementAt(gameState.handNumber - 1);
                }
                gameState.player4ScoreHistory.insertElementAt(new Integer(gameState.trickHearts + previousScore), gameState.handNumber - 1);
            }
        }
        // The queen of spades is worth 13 points
        if (((Integer) gameState.player1Card).intValue() == 10 || ((Integer) gameState.player2Card).intValue() == 10
                || ((Integer) gameState.player3Card).intValue() == 10 || ((Integer) gameState.player4Card).intValue() == 10) {
            // Once a trick has been scored, or when this trick held hearts, this reads the total the
            // hearts step just wrote, so 2 hearts plus the queen add 15 to the running total.
            if (gameState.playerTurn == 4) {
                if (gameState.firstTrick && gameState.trickHearts == 0) {
                    previousScore = 0;
                    gameState.player1ScoreHistory.insertElementAt(new Integer(previousScore), gameState.handNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player1ScoreHistory.elementAt(gameState.handNumber - 1);
                }
                gameState.player1ScoreHistory.insertElementAt(new Integer(13 + previousScore), gameState.handNumber - 1);
                return;
            }
            if (gameState.playerTurn == 5) {
                if (gameState.firstTrick && gameState.trickHearts == 0) {
                    previousScore = 0;
                    gameState.player2ScoreHistory.insertElementAt(new Integer(previousScore), gameState.handNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player2ScoreHistory.elementAt(gameState.handNumber - 1);
                }
                gameState.player2ScoreHistory.insertElementAt(new Integer(13 + previousScore), gameState.handNumber - 1);
                return;
            }
            if (gameState.playerTurn == 6) {
                if (gameState.firstTrick && gameState.trickHearts == 0) {
                    previousScore = 0;
                    gameState.player3ScoreHistory.insertElementAt(new Integer(previousScore), gameState.handNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player3ScoreHistory.elementAt(gameState.handNumber - 1);
                }
                gameState.player3ScoreHistory.insertElementAt(new Integer(13 + previousScore), gameState.handNumber - 1);
                return;
            }
            if (gameState.playerTurn == 7) {
                if (gameState.firstTrick && gameState.trickHearts == 0) {
                    previousScore = 0;
                    gameState.player4ScoreHistory.insertElementAt(new Integer(previousScore), gameState.handNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player4ScoreHistory.elementAt(gameState.handNumber - 1);
                }
                gameState.player4ScoreHistory.insertElementAt(new Integer(13 + previousScore), gameState.handNumber - 1);
            }
        }
    }

    private void handlePauseMenuKey(int keyCode, int gameAction) {
        pauseCount = pauseItemCount;
        if (keyCode != KEY_NUM8 && gameAction != Canvas.DOWN) {
            if (keyCode != KEY_NUM2 && gameAction != Canvas.UP) {
                if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
                    selectPauseMenuItem();
                }
                return;
            }
            pauseCursorY -= rowSpacing;
            pauseIndex--;
            if (pauseIndex < 0) {
                // Wrapping upward puts the cursor on row 2, which lines up with pauseIndex only
                // when pauseCount is 3.
                pauseCursorY = pauseMenuTop + rowSpacing * 2 + arrowOffsetY;
                pauseIndex = pauseCount - 1;
            }
            // Labels start at text entry 10. With width 176, label width 60 and rowSpacing 12, the
            // right arrow x is 236 / 2 + 12 = 130 and the left arrow x is 58 - 16 = 42.
            pauseArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[10 + pauseIndex])) / 2 + rowSpacing;
            pauseArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[10 + pauseIndex])) / 2 - rowSpacing * 4 / 3;
            return;
        }
        pauseIndex++;
        pauseCursorY += rowSpacing;
        if (pauseIndex == pauseCount) {
            pauseCursorY = pauseMenuTop + rowSpacing * 0 + arrowOffsetY;
            pauseIndex = 0;
        }
        pauseArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[10 + pauseIndex])) / 2 + rowSpacing;
        pauseArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[10 + pauseIndex])) / 2 - rowSpacing * 4 / 3;
    }

    private void handleAbandonQuestionKey(int keyCode, int gameAction) {
        // Up and down both swap the cursor between the base row (choice 1) and the row above
        // (choice 2).
        if (keyCode != KEY_NUM8 && gameAction != Canvas.DOWN) {
            if (keyCode != KEY_NUM2 && gameAction != Canvas.UP) {
                if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
                    if (confirmChoice == 1) {
                        screenState = 2;
                        return;
                    }
                    if (confirmChoice == 2) {
                        screenState = 1;
                        // Choice 2 moves to screen 1 with the cursor on the upper of two rows,
                        // matching confirmChoice 2.
                        choiceCursorY = resumeMenuTop + rowSpacing * 2 + arrowOffsetY;
                        choiceBaseY = resumeMenuTop + rowSpacing * 3 + arrowOffsetY;
                    }
                }
                return;
            }
            if (choiceCursorY == choiceBaseY) {
                choiceCursorY = choiceBaseY - rowSpacing;
                confirmChoice = 2;
                return;
            }
            choiceCursorY = choiceBaseY;
            confirmChoice = 1;
            return;
        }
        if (choiceCursorY == choiceBaseY) {
            choiceCursorY = choiceBaseY - rowSpacing;
            confirmChoice = 2;
            return;
        }
        choiceCursorY = choiceBaseY;
        confirmChoice = 1;
    }

    private void adjustScrollPosition(int keyCode, int gameAction) {
        if (gameAction != Canvas.UP && keyCode != KEY_NUM2) {
            // scrollLine is 1-based and stops at textLines - visibleLines + 1. With 20
            // lines and 8 visible it stops at 13, showing lines 13 to 20.
            if ((gameAction == Canvas.DOWN || keyCode == KEY_NUM8) && scrollLine <= textLines - visibleLines) {
                scrollLine++;
            }
        } else if (scrollLine > 1) {
            scrollLine--;
            return;
        }
    }

    private void scrollScoreTable(int keyCode, int gameAction) {
        if (gameAction != Canvas.UP && keyCode != KEY_NUM2) {
            // For handNumber 10, down stops at scoreScroll 6.
            if ((gameAction == Canvas.DOWN || keyCode == KEY_NUM8) && gameState.handNumber - scoreScroll != 4) {
                scoreScroll++;
            }
        } else if (scoreScroll > 0) {
            scoreScroll--;
            return;
        }
    }

    private void handleResumeQuestionKey(int keyCode, int gameAction) {
        if (keyCode != KEY_NUM8 && gameAction != Canvas.DOWN) {
            if (keyCode != KEY_NUM2 && gameAction != Canvas.UP) {
                if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
                    answerResumeQuestion();
                }
                return;
            }
            // The upper row is toggleIndex 1 and the base row is 2. Labels come from text entry 15
            // + toggleIndex.
            if (choiceCursorY == choiceBaseY) {
                choiceCursorY = choiceBaseY - rowSpacing;
                toggleIndex = 1;
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[toggleIndex + 15])) / 2 - rowSpacing * 4 / 3;
                // The left arrow sits rowSpacing * 4 / 3 left of the label, so this puts the right
                // arrow at the label's right edge plus the arrow height and five spacing units.
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[toggleIndex + 15]) + rowSpacing * 4 / 3 + cursorImage2.getHeight() + spacingUnit * 5;
                return;
            }
            choiceCursorY = choiceBaseY;
            toggleIndex = 2;
            menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[toggleIndex + 15])) / 2 - rowSpacing * 4 / 3;
            menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[toggleIndex + 15]) + rowSpacing * 4 / 3 + cursorImage2.getHeight() + spacingUnit * 5;
            return;
        }
        if (choiceCursorY == choiceBaseY) {
            choiceCursorY = choiceBaseY - rowSpacing;
            toggleIndex = 1;
            menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[toggleIndex + 15])) / 2 - rowSpacing * 4 / 3;
            menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[toggleIndex + 15]) + rowSpacing * 4 / 3 + cursorImage2.getHeight() + spacingUnit * 5;
            return;
        }
        choiceCursorY = choiceBaseY;
        toggleIndex = 2;
        menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[toggleIndex + 15])) / 2 - rowSpacing * 4 / 3;
        menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[toggleIndex + 15]) + rowSpacing * 4 / 3 + cursorImage2.getHeight() + spacingUnit * 5;
    }

    private void handleOptionsKey(int keyCode, int gameAction) {
        if (keyCode != KEY_NUM8 && gameAction != Canvas.DOWN) {
            if (keyCode != KEY_NUM2 && gameAction != Canvas.UP) {
                if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
                    // FIRE goes by cursor row, not toggleIndex. The base row (entry 19) leads to
                    // screen 9 and the upper row to 23.
                    if (optionsBaseY == optionsCursorY) {
                        screenState = 9;
                        return;
                    }
                    screenState = 23;
                }
                return;
            }
            if (optionsCursorY == optionsBaseY) {
                optionsCursorY = optionsBaseY - rowSpacing;
                // This shares toggleIndex with the resume question; here too the upper row is 1.
                toggleIndex = 1;
                optionsArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[18])) / 2 + rowSpacing;
                optionsArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[18])) / 2 - rowSpacing * 4 / 3;
                return;
            }
            optionsCursorY = optionsBaseY;
            toggleIndex = 2;
            optionsArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[19])) / 2 + rowSpacing;
            optionsArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[19])) / 2 - rowSpacing * 4 / 3;
            return;
        }
        if (optionsCursorY == optionsBaseY) {
            optionsCursorY = optionsBaseY - rowSpacing;
            toggleIndex = 1;
            optionsArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[18])) / 2 + rowSpacing;
            optionsArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[18])) / 2 - rowSpacing * 4 / 3;
            return;
        }
        optionsCursorY = optionsBaseY;
        toggleIndex = 2;
        optionsArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[19])) / 2 + rowSpacing;
        optionsArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[19])) / 2 - rowSpacing * 4 / 3;
    }

    /**
     * Handles the language list. 8/DOWN and 2/UP move the selection with wrap-around, and languageCursorY
     * moves by rowSpacing with it. 5/FIRE either lays out the sub-list (when firstRun is true) or
     * switches to screenState 7.
     */
    private void handleLanguageKey(int keyCode, int gameAction) {
        // listRows is reused here as the menu row count for the wrap tests. handleSetupKey
        // overwrites it with its own row counts, so its value does not carry over between the two.
        listRows = languageCount;

        if (keyCode == KEY_NUM8 || gameAction == Canvas.DOWN) {
            gameState.language += 1;
            languageCursorY += rowSpacing;

            // Stepping past the last row goes back to index 0, and the arrow returns to the
            // first-row position languageMenuTop + arrowOffsetY.
            if (gameState.language >= listRows) {
                languageCursorY = languageMenuTop + arrowOffsetY;
                gameState.language = 0;

                // menuArrowLeftX and menuArrowRightX bracket the selected entry. The text is centred on screen
                // and the left edge is widened by rowSpacing*4/3. Example: screenWidth 128, text
                // width 40, rowSpacing 12 gives menuArrowLeftX = 44 - 16 = 28 and menuArrowRightX = 28 + 40 +
                // 16 + arrow height + 5*spacingUnit.
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(TextTable.languageNames[gameState.language])) / 2
                        - rowSpacing * 4 / 3;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(TextTable.languageNames[gameState.language]) + rowSpacing * 4 / 3
                        + cursorImage2.getHeight() + spacingUnit * 5;

            }

            // This runs on every DOWN press, so the bracket always matches the index left after
            // any wrap.
            menuArrowLeftX = (screenWidth - GameFont.stringWidth(TextTable.languageNames[gameState.language])) / 2
                    - rowSpacing * 4 / 3;
            menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(TextTable.languageNames[gameState.language]) + rowSpacing * 4 / 3
                    + cursorImage2.getHeight() + spacingUnit * 5;

            textTable.load(gameState.language);
            initMenus();
            clearSoftKeyLabels();
            return;

        } else if (keyCode == KEY_NUM2 || gameAction == Canvas.UP) {
            languageCursorY -= rowSpacing;
            gameState.language -= 1;

            // The guard keeps TextTable.languageNames from being read at index -1 before the wrap
            // below applies.
            if (gameState.language > -1) {
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(TextTable.languageNames[gameState.language])) / 2
                        - rowSpacing * 4 / 3;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(TextTable.languageNames[gameState.language]) + rowSpacing * 4 / 3
                        + cursorImage2.getHeight() + spacingUnit * 5;
            }

            if (gameState.language < 0) {
                // Wrapping upward puts the arrow four row spacings below the first row, which is
                // the fifth row, and selects the last index.
                languageCursorY = languageMenuTop + rowSpacing * 4 + arrowOffsetY;
                gameState.language = listRows - 1;

            }
            textTable.load(gameState.language);
            initMenus();
            clearSoftKeyLabels();
            return;

        } else if ((keyCode == KEY_NUM5) || gameAction == Canvas.FIRE) {
            // Remembers the chosen entry in savedLanguage on every pass. On the first, centres a list of
            // mainMenuItemCount rows; the row for the current selectedIndex is highlighted, found at
            // text offset selectedIndex + 1.
            savedLanguage = gameState.language;
            if (firstRun == true) {
                screenState = 0;
                listRows = mainMenuItemCount;

                menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1])) / 2
                        - rowSpacing * 4 / 3;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1]) + rowSpacing * 4 / 3
                        + cursorImage2.getHeight() + spacingUnit * 5;

                // Centres listRows rows of listRowHeight, then lifts them by half a text line.
                // Example: screenHeight 160, 5 rows of 20, GameFont.lineHeight 12 gives
                // (160 - 100)/2 - 6 = 24.
                listTop = (screenHeight - listRows * listRowHeight) / 2
                        - GameFont.lineHeight / 2;
                listCursorY = listTop + arrowOffsetY + listRowHeight * (gameState.selectedIndex + 1);
                return;
            }
            screenState = 7;
        }
    }

    /**
     * Game setup screen. With editing false, setupRow is the focused row, and up/down/left/right
     * move between rows or change the row's value. With editing true, letterIndex picks one of three
     * letters, and up/down cycle that letter through A to Z.
     */
    private void handleSetupKey(int keyCode, int gameAction) {

        System.out.println("[cptParamMenu] : " + paramMenuIndex);
        if (editing == false) {
            // paramMenuIndex stays within 0..3 in both directions. The keypad code and the game
            // action are tested in separate switches.
            switch (keyCode) {
                case KEY_NUM2:
                    paramMenuIndex -= 1;
                    if (paramMenuIndex == -1) {
                        paramMenuIndex = 3;
                    }
                    break;
                case KEY_NUM8:
                    paramMenuIndex += 1;
                    if (paramMenuIndex == 4) {
                        paramMenuIndex = 0;
                    }
                default:
                    break;
            }
            switch (gameAction) {
                case Canvas.UP:
                    paramMenuIndex -= 1;
                    if (paramMenuIndex == -1) {
                        paramMenuIndex = 3;
                    }
                    break;
                case Canvas.DOWN:
                    paramMenuIndex += 1;
                    if (paramMenuIndex == 4) {
                        paramMenuIndex = 0;
                    }
                default:
                    break;
            }
        }
        System.out.println(" -> cptParamMenu : " + paramMenuIndex);

        if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
            if (paramMenuIndex == 3) {
                paramMenuIndex = 0;
            }

            // The action row is row 2 with selectedIndex 0 and row 3 with selectedIndex 1. For any
            // other selectedIndex nameRowIndex keeps its previous value.
            if (gameState.selectedIndex == 0) {
                nameRowIndex = 2;
            } else if (gameState.selectedIndex == 1) {
                nameRowIndex = 3;
            }

            // FIRE on any other row either starts a game or moves focus to the button row. It
            // starts a game when setupCursorY already holds the button-row value, which is the
            // exact expression assigned in the else branch and at the other button-row jumps, so
            // those copies must stay identical.
            if (!editing && setupRow != nameRowIndex) {
                // nouvelle partie
                if (setupCursorY == screenHeight - backgroundTile.getHeight()
                        + (backgroundTile.getHeight() - GameFont.lineHeight) / 2 + arrowOffsetY) {
                    // Order: reset, then the inGame flag and counters, then dealCards. playerTurn is
                    // set after dealCards, so it is 0 whatever dealCards leaves.
                    screenState = 3;
                    gameState.beginGame();
                    inGame = true;

                    if (gameState.selectedIndex == 0) {
                        gameState.firstTrick = true;
                    }

                    resetScores();
                    gameState.dealCards();
                    gameState.playerTurn = 0;

                    // The animation start points and both cursors begin at one spot: screen centre
                    // less a quarter card width across, and screen centre less half a card height
                    // down. Example: 128x160 screen with 40x60 cards gives (54, 50).
                    dealLeftX = (screenWidth / 2 - cardWidth / 4);
                    dealLeftY = (screenHeight / 2 - cardHeight / 2);
                    dealTopX = (screenWidth / 2 - cardWidth / 4);
                    dealTopY = (screenHeight / 2 - cardHeight / 2);

                    dealRightX = (screenWidth / 2 - cardWidth / 4);
                    dealRightY = (screenHeight / 2 - cardHeight / 2);
                    dealBottomX = (screenWidth / 2 - cardWidth / 4);
                    dealBottomY = (screenHeight / 2 - cardHeight / 2);
                    // Centres the hand, which spans half a card width plus (handSize - 1)
                    // spacings. Example: width 128, card 40, 5 cards, spacing 10 gives (128 -
                    // 60)/2 = 34.
                    gameState.handStartX = (screenWidth
                            - (cardWidth / 2 + (gameState.handSize - 1) * cardSpacing)) / 2;
                    gameState.handOver = false;
                } else {
                    lowerCursorFrames = true;
                    setupCursorY = screenHeight - backgroundTile.getHeight()
                            + (backgroundTile.getHeight() - GameFont.lineHeight) / 2 + arrowOffsetY;
                    // The arrows surround text 14, centred horizontally.
                    setupArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[14])) / 2 - cursorImage2.getWidth() / 4 * 2;
                    setupArrowRightX = setupArrowLeftX + GameFont.stringWidth(textTable.texts[14]) + cursorImage2.getWidth() / 4 * 3;

                    if (gameState.selectedIndex == 0) {
                        // Focus jumps to the last row: row 3 with selectedIndex 0, row 4 with
                        // selectedIndex 1.
                        setupRow = 3;
                        // playerNames[0] becomes the three nameLetters joined together, for example
                        // A, B, C gives "ABC".
                        gameState.playerNames[0] = gameState.nameLetters[0] + "";
                        gameState.playerNames[0] += gameState.nameLetters[1];
                        gameState.playerNames[0] += gameState.nameLetters[2];
                    } else {
                        setupRow = 4;

                        String name = null;
                        // Join each row of the grid into one string
                        for (int i = 0; i < 4; i++) {
                            name = "";
                            for (int j = 0; j < 3; j++) {
                                name += nameLetterGrid[i][j] + "";
                            }
                            // Store
                            gameState.playerNames[i] = name;

                        }
                    }
                }
            }
        }

        if (editing == false) {
            // Row 0 cycles difficulty through 0..2. updateBarSize runs before the wrap check, so
            // the wrap branches set barWidth and barX for the end values themselves: full
            // bar width at 2, one third at 0.
            if (setupRow == 0) 
            {
                if (keyCode == KEY_NUM4 || gameAction == Canvas.LEFT) {
                    gameState.difficulty -= 1;
                    updateBarSize();

                    if (gameState.difficulty < 0) {
                        gameState.difficulty = 2;
                        barWidth = levelImage.getWidth();
                        barX = GameFont
                                .stringWidth(textTable.texts[30])
                                + cursorImage2.getWidth() / 4
                                + cursorImage2.getWidth() / 4 * 2;
                    }
                } else if (keyCode == KEY_NUM6 || gameAction == Canvas.RIGHT) {
                    gameState.difficulty += 1;
                    updateBarSize();
                    if (gameState.difficulty > 2) {
                        gameState.difficulty = 0;
                        barWidth = levelImage.getWidth() / 3;
                        barX = GameFont
                                .stringWidth(textTable.texts[30])
                                + cursorImage2.getWidth() / 4
                                + cursorImage2.getWidth() / 4 * 2;
                    }
                }
            } 
            else if (setupRow == 1) {
                if (keyCode == KEY_NUM4 || gameAction == Canvas.LEFT) {
                    gameState.scoreLimitIndex -= 1;
                    updateScoreLimitLabel();
                    if (gameState.scoreLimitIndex < 0) {
                        gameState.scoreLimitIndex = 4;
                        scoreLimitX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4
                                + cursorImage2.getWidth() / 4 * 2;
                        scoreLimitText = textTable.texts[45];
                        setupArrowLeftX = scoreLimitX - cursorImage2.getWidth() / 4 * 1;
                    }
                } else if (keyCode == KEY_NUM6 || gameAction == Canvas.RIGHT) {
                    gameState.scoreLimitIndex += 1;
                    updateScoreLimitLabel();
                    if (gameState.scoreLimitIndex > 4) {
                        gameState.scoreLimitIndex = 0;
                        scoreLimitX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4
                                + cursorImage2.getWidth() / 4 * 2 + GameFont.charWidth('1');
                        scoreLimitText = textTable.texts[41];
                        setupArrowLeftX = scoreLimitX - cursorImage2.getWidth() / 4 * 1;
                    }
                }
            }

            if (gameState.selectedIndex == 0) {
                // This block runs only while editing is false, so FIRE on row 2 always enters
                // letter editing and places the arrows around the bar.
                if (setupRow == 2 && (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE)) {
                    if (editing) {
                        editing = false;
                    } else if (editing == false) {
                        editing = true;
                        lowerCursorFrames = false;
                        setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * 2;
                        setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + cursorImage2.getWidth()
                                / 4 * 5
                                - cursorImage2.getWidth() / 4 * 2;
                    }
                }

                // With selectedIndex 0 the row count is setupItemCount. Going down past the end returns
                // to row 0. Going up from row 0 lands on the button row 3.
                listRows = setupItemCount;
                if (keyCode == KEY_NUM8 || gameAction == Canvas.DOWN) {
                    setupRow += 1;
                    updateSetupHighlight(gameAction, keyCode);

                    if (setupRow >= listRows) {
                        setupRow = 0;
                        lowerCursorFrames = false;
                        // This top-area value differs from the button-row value, so the new-game
                        // test above fails while focus is up here.
                        setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + setupLineHeight + arrowOffsetY;
                        setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * 2
                                - cursorImage2.getWidth() / 4 / 2;
                        setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + cursorImage2.getWidth() / 4
                                * 5 - cursorImage2.getWidth() / 4 * 2 + cursorImage2.getWidth() / 4 / 2;
                        return;
                    }
                } else if (keyCode == KEY_NUM2 || gameAction == Canvas.UP) {
                    setupRow -= 1;
                    updateSetupHighlight(gameAction, keyCode);

                    if (setupRow < 0) {
                        setupRow = 3;
                        lowerCursorFrames = true;
                        setupCursorY = screenHeight - backgroundTile.getHeight() + (backgroundTile.getHeight() - GameFont.lineHeight) / 2
                                + arrowOffsetY;
                        setupArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[14])) / 2
                                - cursorImage2.getWidth() / 4 * 2;
                        setupArrowRightX = setupArrowLeftX + GameFont.stringWidth(textTable.texts[14]) + cursorImage2.getWidth() / 4 * 3;
                        return;
                    }
                }

            } else if (gameState.selectedIndex == 1) {
                // selectedIndex 1, row 3 moves editedHuman within 1..humanCount. (c - (c - 1)) is
                // always 1, so sliderFrameWidth is always a quarter of playerCountImage's width, and
                // nameFrameOffset is that quarter times (editedHuman - 1). Example: width 80,
                // editedHuman 3 gives sliderFrameWidth 20 and nameFrameOffset 40.
                if (setupRow == 3) {
                    if (keyCode == KEY_NUM6 || gameAction == Canvas.RIGHT) {
                        editedHuman += 1;
                        sliderFrameWidth = playerCountImage.getWidth() / 4
                                * (editedHuman - (editedHuman - 1));
                        nameFrameOffset = playerCountImage.getWidth() / 4 * (editedHuman - 1);
                        if (editedHuman > humanCount) {
                            editedHuman = 1;
                            sliderFrameWidth = playerCountImage.getWidth() / 4
                                    * (editedHuman - (editedHuman - 1));
                            nameFrameOffset = playerCountImage.getWidth() / 4 * (editedHuman - 1);
                        }
                    } else if (keyCode == KEY_NUM4 || gameAction == Canvas.LEFT) {
                        editedHuman -= 1;
                        sliderFrameWidth = playerCountImage.getWidth() / 4
                                * (editedHuman - (editedHuman - 1));
                        nameFrameOffset = playerCountImage.getWidth() / 4 * (editedHuman - 1);
                        if (editedHuman < 1) {
                            editedHuman = humanCount;
                            sliderFrameWidth = playerCountImage.getWidth() / 4
                                    * (editedHuman - (editedHuman - 1));
                            nameFrameOffset = playerCountImage.getWidth() / 4 * (editedHuman - 1);
                        }
                    } else if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
                        // FIRE toggles editing. Entering editing resets the letter position
                        // letterIndex to 0 and puts highlightX on the first letter.
                        if (editing) {
                            editing = false;
                            setupArrowLeftX = GameFont.stringWidth(textTable.texts[32]);
                            setupArrowRightX = GameFont.stringWidth(textTable.texts[32]) + cursorImage2.getWidth() / 4 * 2
                                    + cursorImage2.getWidth() / 4 / 2;
                        } else if (editing == false) {
                            editing = true;
                            setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * 2;
                            setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth()
                                    + cursorImage2.getWidth() / 4 * 5 - cursorImage2.getWidth() / 4 * 2;
                            letterIndex = 0;
                            highlightX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4
                                    + cursorImage2.getWidth() / 4 * 2;
                        }
                    }
                } else if (setupRow == 2) {
                    // Row 2 cycles humanCount through 2..4. playersBarWidth becomes a quarter width
                    // times humanCount, and editedHuman follows humanCount.
                    if (keyCode == KEY_NUM6 || gameAction == Canvas.RIGHT) {
                        humanCount += 1;
                        sliderFrameWidth = playerCountImage.getWidth() / 4
                                * (humanCount - (humanCount - 1));
                        nameFrameOffset = playerCountImage.getWidth() / 4 * (humanCount - 1);
                        playersBarWidth = playerCountImage.getWidth() / 4 * humanCount;
                        if (humanCount > 4) {
                            humanCount = 2;
                            playersBarWidth = playerCountImage.getWidth() / 4 * humanCount;
                            sliderFrameWidth = playerCountImage.getWidth() / 4
                                    * (humanCount - (humanCount - 1));
                            nameFrameOffset = playerCountImage.getWidth() / 4 * (humanCount - 1);
                        }
                        editedHuman = humanCount;
                    } else if (keyCode == KEY_NUM4 || gameAction == Canvas.LEFT) {
                        humanCount -= 1;
                        playersBarWidth = playerCountImage.getWidth() / 4 * humanCount;
                        if (humanCount < 2) {
                            humanCount = 4;
                            playersBarWidth = playerCountImage.getWidth() / 4 * 4;
                            sliderFrameWidth = playerCountImage.getWidth() / 4
                                    * (humanCount - (humanCount - 1));
                            nameFrameOffset = playerCountImage.getWidth() / 4 * (humanCount - 1);
                        }
                        sliderFrameWidth = playerCountImage.getWidth() / 4
                                * (humanCount - (humanCount - 1));
                        nameFrameOffset = playerCountImage.getWidth() / 4 * (humanCount - 1);
                        editedHuman = humanCount;
                    }
                }
                // With selectedIndex 1 the row count is humansSetupItemCount, and row 4 is the button
                // row, so reaching it in either direction sets the button-row setupCursorY and arrows.
                listRows = humansSetupItemCount;
                if (keyCode == KEY_NUM8 || gameAction == Canvas.DOWN) {
                    setupRow += 1;
                    updateSetupHighlight(gameAction, keyCode);

                    if (setupRow == 4) {
                        setupCursorY = screenHeight - backgroundTile.getHeight() + (backgroundTile.getHeight() - GameFont.lineHeight) / 2 + arrowOffsetY;

                        lowerCursorFrames = true;

                        setupArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[14])) / 2
                                - cursorImage2.getWidth() / 4 * 2;
                        setupArrowRightX = setupArrowLeftX + GameFont.stringWidth(textTable.texts[14]) + cursorImage2.getWidth() / 4 * 3;
                    }

                    if (setupRow >= listRows) {
                        setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + setupLineHeight + arrowOffsetY;

                        setupRow = 0;

                        lowerCursorFrames = false;
                        setupArrowLeftX = GameFont.stringWidth(textTable.texts[30])
                                + cursorImage2.getWidth() / 4 * 2 - cursorImage2.getWidth() / 4 / 2;
                        setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth()
                                + cursorImage2.getWidth() / 4 * 5 - cursorImage2.getWidth() / 4 * 2 + cursorImage2.getWidth() / 4 / 2;
                        return;
                    }
                } else if (keyCode == KEY_NUM2 || gameAction == Canvas.UP) {
                    setupRow -= 1;
                    updateSetupHighlight(gameAction, keyCode);

                    if (setupRow == 4) {
                        lowerCursorFrames = true;
                        setupCursorY = screenHeight - backgroundTile.getHeight()
                                + (backgroundTile.getHeight() - GameFont.lineHeight) / 2 + arrowOffsetY;
                        setupArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[14])) / 2
                                - cursorImage2.getWidth() / 4 * 2;
                        setupArrowRightX = setupArrowLeftX + GameFont.stringWidth(textTable.texts[14]) + cursorImage2.getWidth() / 4
                                * 3;
                    }

                    if (setupRow < 0) {
                        setupCursorY = screenHeight - backgroundTile.getHeight()
                                + (backgroundTile.getHeight() - GameFont.lineHeight) / 2 + arrowOffsetY;
                        setupRow = 4;
                        lowerCursorFrames = true;
                        setupArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[14])) / 2
                                - cursorImage2.getWidth() / 4 * 2;
                        setupArrowRightX = setupArrowLeftX + GameFont.stringWidth(textTable.texts[14]) + cursorImage2.getWidth() / 4
                                * 3;
                        return;
                    }
                }
            }
        } else if (editing) {
            if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
                if (editing) {
                    editing = false;
                    if (gameState.selectedIndex == 0) {
                        lowerCursorFrames = true;
                    } else {
                        lowerCursorFrames = false;
                    }

                    // On confirm, playerNames[1..3] are searched for one equal to the three
                    // nameLetters. The last match wins and is swapped with playerNames[4].
                    // playerNames needs at least five entries, and playerNames[1..3] at least three
                    // characters each.
                    int matchIndex = 0;

                    for (int i = 1; i < 4; ++i) {
                        if (gameState.nameLetters[0] == gameState.playerNames[i].charAt(0) &&
                                gameState.nameLetters[1] == gameState.playerNames[i].charAt(1) &&
                                gameState.nameLetters[2] == gameState.playerNames[i].charAt(2)) {
                            nameTaken = true;
                            matchIndex = i;
                        }
                    }

                    if (nameTaken) {
                        String swapped = gameState.playerNames[matchIndex];
                        gameState.playerNames[matchIndex] = gameState.playerNames[4];
                        gameState.playerNames[4] = swapped;
                        nameTaken = false;
                    }

                    // playerNames[0] is rebuilt from scratch so it holds exactly the three current
                    // nameLetters.
                    gameState.playerNames[0] = "";

                    for (int i = 0; i < 3; ++i) {
                        gameState.playerNames[0] += gameState.nameLetters[i];
                    }
                    if (gameState.selectedIndex == 1) {
                        setupArrowLeftX = GameFont.stringWidth(textTable.texts[32]);
                        setupArrowRightX = GameFont.stringWidth(textTable.texts[32]) + cursorImage2.getWidth() / 4 * 2 + cursorImage2.getWidth() / 4 / 2;
                    } else if (gameState.selectedIndex == 0) {
                        setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * 2;
                        setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + cursorImage2.getWidth() / 4 * 5 - cursorImage2.getWidth() / 4 * 2;
                    }
                } else if (editing == false) {
                    editing = true;
                    setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4;
                    setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + cursorImage2.getWidth() / 4 * 5 - cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 / 2;
                }
            }

            // letterIndex cycles through 0..2, and highlightX moves by letterStep per step. Going left
            // from 0 wraps to 2, where the x is corrected by half the width difference between "W"
            // and blankLetter.
            if (keyCode == KEY_NUM4 || gameAction == Canvas.LEFT) {
                letterIndex -= 1;

                if (letterIndex == 0) {
                    highlightX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4
                            + cursorImage2.getWidth() / 4 * 2;
                } else if (letterIndex == 1) {
                    highlightX -= letterStep;

                } else if (letterIndex == 2) {
                    highlightX -= letterStep;

                } else if (letterIndex < 0) {
                    highlightX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4
                            + cursorImage2.getWidth() / 4 * 2 - (GameFont.stringWidth("W") - GameFont
                            .stringWidth(blankLetter + "")) / 2 + letterStep * 2;
                    letterIndex = 2;
                }
            } else if (keyCode == KEY_NUM6 || gameAction == Canvas.RIGHT) {
                letterIndex += 1;

                if (letterIndex == 0) {
                    highlightX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4
                            + cursorImage2.getWidth() / 4 * 2;
                } else if (letterIndex == 1) {
                    highlightX += letterStep;

                } else if (letterIndex == 2) {
                    highlightX += letterStep;

                } else if (letterIndex > 2) {
                    letterIndex = 0;
                    highlightX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4
                            + cursorImage2.getWidth() / 4 * 2;
                }
            } else if (keyCode == KEY_NUM2 || gameAction == Canvas.UP) {
                // UP steps the letter down with a wrap from 'A' to 'Z', and DOWN steps it up with
                // a wrap from 'Z' to 'A'. With selectedIndex 1 the grid row is editedHuman - 1, so
                // editedHuman must be within 1..4.
                if (gameState.selectedIndex == 0) {
                    gameState.nameLetters[letterIndex] -= 1;
                    if (gameState.nameLetters[letterIndex] < 'A') {
                        gameState.nameLetters[letterIndex] = 'Z';
                    }
                } else if (gameState.selectedIndex == 1) {
                    nameLetterGrid[editedHuman - 1][letterIndex] -= 1;
                    if (nameLetterGrid[editedHuman - 1][letterIndex] < 'A') {
                        nameLetterGrid[editedHuman - 1][letterIndex] = 'Z';
                    }
                }
                if (letterIndex == 0) {
                    // This offset centres a letter in a cell as wide as "W": half the width
                    // difference. Each of the three positions keeps its own offset.
                    firstLetterPad = (GameFont.stringWidth("W") - GameFont.stringWidth(nameLetterGrid[editedHuman - 1][letterIndex] + "")) / 2;
                } else if (letterIndex == 1) {
                    secondLetterPad = (GameFont.stringWidth("W") - GameFont.stringWidth(nameLetterGrid[editedHuman - 1][letterIndex] + "")) / 2;
                } else if (letterIndex == 2) {
                    thirdLetterPad = (GameFont.stringWidth("W") - GameFont.stringWidth(nameLetterGrid[editedHuman - 1][letterIndex] + "")) / 2;
                }
            } else if (keyCode == KEY_NUM8 || gameAction == Canvas.DOWN) {
                if (gameState.selectedIndex == 0) {
                    gameState.nameLetters[letterIndex] += 1;
                    if (gameState.nameLetters[letterIndex] > 'Z') {
                        gameState.nameLetters[letterIndex] = 'A';
                    }
                } else if (gameState.selectedIndex == 1) {
                    nameLetterGrid[editedHuman - 1][letterIndex] += 1;
                    if (nameLetterGrid[editedHuman - 1][letterIndex] > 'Z') {
                        nameLetterGrid[editedHuman - 1][letterIndex] = 'A';
                    }
                }
                if (letterIndex == 0) {
                    firstLetterPad = (GameFont.stringWidth("W") - GameFont.stringWidth(nameLetterGrid[editedHuman - 1][letterIndex] + "")) / 2;
                } else if (letterIndex == 1) {
                    secondLetterPad = (GameFont.stringWidth("W") - GameFont.stringWidth(nameLetterGrid[editedHuman - 1][letterIndex] + "")) / 2;
                } else if (letterIndex == 2) {
                    thirdLetterPad = (GameFont.stringWidth("W") - GameFont.stringWidth(nameLetterGrid[editedHuman - 1][letterIndex] + "")) / 2;
                }
            }
        }
    }

    /**
     * Records a played value. playerTurn % 4 gives 1, 2 or 3 to fill player2Card..player4Card, and
     * 0 fills none. card must not be null. Every value is appended to trickCards.
     */
    private void placeBotCard(Integer card) {
        switch (gameState.playerTurn % 4) {
            case 1:
                gameState.player2Card = card;
                break;
            case 2:
                gameState.player3Card = card;
                break;
            case 3:
                gameState.player4Card = card;
                break;
            default:
                break;
        }
        System.out.println("Je choisis de jouer : " + card.intValue());
        gameState.trickCards.addElement(card);
        // This method only sets queenOfSpadesFallen and heartOnTable to true, never clears them. The
        // heart test covers 13 through 25 inclusive.
        if (card.intValue() == 10) {
            gameState.queenOfSpadesFallen = true;
        }
        if (card.intValue() >= 13 && card.intValue() <= 25) {
            gameState.heartOnTable = true;
        }
    }
	
    /**
     * Chooses one card for the seat playerTurn%4 by a fixed decision tree and passes it to
     * placeBotCard. The seat is always taken modulo 4, so playerTurn may count past 3. A seat that
     * leads first empties trickCards. A seat that follows reads the led suit from
     * trickCards.firstElement(), so a nonzero cardsOnTable must mean the trick holds a card;
     * Vector.firstElement throws on an empty vector. If the led suit is none of 0 to 3, the method
     * returns without playing, and trickCards is left as it was.
     */
    private void playBotCard() {
        // Every branch of the tree assigns this before placeBotCard. The only path that leaves it
        // unassigned is the return taken for an unknown led suit.
        Integer card=null;
        // Only seats 1 to 3 are set here from their card lists. hands[0] is read as it already
        // stands when playerTurn%4 is 0. These assignments must come before the logging loop
        // below, which indexes hands by seat.
        gameState.hands[1]=gameState.player2Hand;
        gameState.hands[2]=gameState.player3Hand;
        gameState.hands[3]=gameState.player4Hand;
        if (gameState.cardsOnTable==0) {
                System.out.println("*****************************************************************");
                System.out.println("*****************************************************************");
                System.out.println("*****************************************************************");
                System.out.println("*****************************************************************");
        }
        System.out.println("*****************************************************************");
        System.out.println("ChoixCarte");
        System.out.println("nbCartes jouee : "+gameState.cardsOnTable+" playerturn%4 : "+(gameState.playerTurn%4));
        System.out.println("cartes du joueur "+(gameState.playerTurn%4)+" : ");
        System.out.print("[");
        for (int i=0; i<gameState.hands[gameState.playerTurn%4].size();i++) {
            System.out.print(gameState.hands[gameState.playerTurn%4].elementAt(i).toString()+";");
        }
        System.out.println("]");
        if (gameState.cardsOnTable==0) {
                //Je suis le premier
                //1er cas: je suis le premier
                System.out.println("Je suis le premier à jouer, on efface les cartes jouées");
                // Emptied before leading, so the previous trick's cards are not in trickCards when
                // this trick's led suit and table cards are read.
                gameState.trickCards.removeAllElements();
                if (gameState.firstTrick) {
                        System.out.println("c'est le premier tour, je joue le 2 de trefle");
                        // On the first trick the seat leads card 26, which the log message names
                        // as the two of clubs. The hand is not consulted here.
                        card=new Integer(26);
                } else {
                        System.out.println("ce n'est pas le premier tour");
                        //La dame de pique est tombée
                        if (gameState.queenOfSpadesFallen) {
                                System.out.println("La dame de pique est tombée");
                                if (gameState.heartsBroken) {
                                        //Les coeurs sont tombés
                                        System.out.println("Les coeurs sont tombées");
                                        System.out.println("Je joue ma plu petite carte");
                                        card=(gameState.lowestCard(gameState.playerTurn%4));
                                } else {
                                        //Les coeurs ne sont pas tombés
                                        System.out.println("Les coeurs ne sont pas tombées");
                                        System.out.println("je joue ma plus petite carte hors coeur");
                                        // The lowest non-heart card is assigned inside the test. A
                                        // value of -1 means the hand holds only hearts, and then
                                        // the lowest card, a heart, is led anyway. The two lead
                                        // branches below use the same fallback.
                                        if ((card=(gameState.lowestNonHeartCard(gameState.playerTurn%4))).intValue()==-1) {card=(gameState.lowestCard(gameState.playerTurn%4));}
                                }
                        } else {
                                //La dame de pique n'est pas tombée
                                System.out.println("La dame de pique n'est pas tombée");
                                // Queen still out and the seat holds a spade; -1 would mean none.
                                // A spade under the queen is led when there is one.
                                if (gameState.highestSpade(gameState.playerTurn%4).intValue()!=-1) {
                                        System.out.println("J'ai du pique");
                                        //J'ai du pique
                                        if ((card=gameState.highestSpadeBelowQueen(gameState.playerTurn%4)).intValue()!=-1) {
                                                // card already holds the spade returned by
                                                // highestSpadeBelowQueen in the test above. If only
                                                // the queen, king or ace of spades remain, the lead
                                                // falls back as in the no-spade case.
                                                System.out.println("J'ai du pique inférieur à la dame, je joue le max à pique inférieur à la dame");
                                                //J'ai du pique inférieur a la Dame, je joue le max à pique inférieur à la dame
                                        } else {
                                                System.out.println("Je n'ai pas de pique inférieur à la dame");
                                                //Je n'ai pas de pique inférieur à la dame
                                                if (gameState.heartsBroken) {
                                                        System.out.println("Les coeurs sont tombées");
                                                        System.out.println("Je joue ma plu petite carte");
                                                        card=(gameState.lowestCard(gameState.playerTurn%4));
                                                } else {
                                                        //Les coeurs ne sont pas tombés
                                                        System.out.println("Les coeurs ne sont pas tombées");
                                                        System.out.println("je joue ma plus petite carte hors coeur");
                                                        if ((card=(gameState.lowestNonHeartCard(gameState.playerTurn%4))).intValue()==-1) {card=gameState.lowestCard(gameState.playerTurn%4);};
                                                }
                                        }
                                } else {
                                        // No spade at all: the lowest card is led, and it is a
                                        // heart only once hearts have fallen or when nothing else
                                        // remains.
                                        System.out.println("Je n'ai pas de pique");
                                        //Je n'ai pas de pique
                                                if (gameState.heartsBroken) {
                                                        System.out.println("Les coeurs sont tombées");
                                                        System.out.println("Je joue ma plu petite carte");
                                                        card=(gameState.lowestCard(gameState.playerTurn%4));
                                                } else {
                                                        //Les coeurs ne sont pas tombés
                                                        System.out.println("Les coeurs ne sont pas tombées");
                                                        System.out.println("je joue ma plus petite carte hors coeur");
                                                        if ((card=(gameState.lowestNonHeartCard(gameState.playerTurn%4))).intValue()==-1) {card=gameState.lowestCard(gameState.playerTurn%4);};
                                                }
                                }
                        }
                }
        } else {
                //Je ne suis pas le premier à jouer
                System.out.println("Je ne suis pas le premier à jouer");
                //Le pique est demandé 
                if (GameState.suitOf(gameState.trickCards.firstElement()) == 0) {
                        System.out.println("le pique est demandé");
                        //La dame de pique est tombée
                        if (gameState.queenOfSpadesFallen) {
                                //La dame de pique est tombée
                                System.out.println("La dame de pique est tombée");
                                //On regarde si j'ai du pique, si oui, le plus grand
                                //1) J'ai du pique
                                if (gameState.highestSpade(gameState.playerTurn%4).intValue()!=-1) {
                                        //j'ai du pique
                                        System.out.println("J'ai du pique");
                                        //je regarde si j'ai du pique inférieur à la carte max sur la table
                                        Integer highestBelow;
                                        // highestBelow is assigned inside the test: it is the seat's
                                        // highest spade under the highest spade on the table. A
                                        // value of -1 means every spade this seat holds beats the
                                        // table, so any spade it plays wins unless a later seat
                                        // goes higher.
                                        if ((highestBelow=gameState.highestSpadeBelow(gameState.playerTurn%4,gameState.highestSpadeOnTable())).intValue()==-1) {
                                                //je n'ai pas de pique inférieur au plus grand
                                                System.out.println("Je n'ai pas de pique inférieur au pique le plus grand sur la table");
                                                // cardsOnTable 3 means this seat plays fourth and
                                                // last, so every other card of the trick is already
                                                // known.
                                                if (gameState.cardsOnTable==3) {
                                                        System.out.println("Je suis dernier à parler");
                                                        // The queen has already fallen in this branch, so
                                                        // only hearts on the table make winning costly. With
                                                        // hearts, the lowest spade is played. Without them,
                                                        // the highest spade is shed, since taking the trick
                                                        // brings no hearts.
                                                        if (gameState.heartOnTable) {
                                                                //s'il y a des coeurs je joue mon pique le plus faible
                                                                System.out.println("Il y a du cœur sur la table");
                                                                System.out.println("Je joue mon pique le plus faible");
                                                                card=gameState.lowestSpade(gameState.playerTurn%4);
                                                        } else {
                                                                //Il n'y a pas de coeur sur la table je joue mon pique le plus fort
                                                                System.out.println("Il ny a pas du cœur sur la table");
                                                                System.out.println("Je joue mon pique le plus fort");
                                                                card=gameState.highestSpade(gameState.playerTurn%4);
                                                        }
                                                } else {
                                                        //je ne suis pas dernier à parler
                                                        System.out.println("Je ne suis pas dernier à parler");
                                                        System.out.println("Je joue mon pique le plus faible");
                                                        // A later seat may still beat any spade played now,
                                                        // so the lowest one is chosen.
                                                        card=gameState.lowestSpade(gameState.playerTurn%4);
                                                }
                                        } else {
                                                System.out.println("J'ai des piques inférieurs au plus grand sur la table");
                                                //j'ai des pique inférieur au plus grand
                                                if ((gameState.cardsOnTable==3)&&(!gameState.queenOfSpadesOnTable())) {
                                                        System.out.println("Je suis dernier à parler");
                                                        if (gameState.heartOnTable) {
                                                                //s'il y a des coeurs je joue mon pique le plus grand inférieur au plus grand
                                                                System.out.println("Il y a du cœur sur la table");
                                                                System.out.println("Je joue mon pique le plus fort inférieur au plus grand sur la table");
                                                                card=highestBelow;
                                                        } else {
                                                                //Il n'y a pas de coeur sur la table je joue mon pique le plus fort
                                                                System.out.println("Il ny a pas du cœur sur la table");
                                                                System.out.println("Je joue mon pique le plus fort");
                                                                card=gameState.highestSpade(gameState.playerTurn%4);
                                                        }
                                                } else {
                                                        System.out.println("Je ne suis pas dernier à parler");
                                                        //je ne suis pas dernier à parler je bcl
                                                        System.out.println("Je joue mon pique le plus grand inférieur au plus grand pique sur la table");
                                                        card=highestBelow;
                                                }
                                        }
                                } else {
                                        // Void in spades, so any card may be discarded. A heart is
                                        // dropped only outside the first round; otherwise the
                                        // highest card goes.
                                        System.out.println("Je n'ai pas de pique");
                                        //j'ai pas de pique il faut que je joue
                                        //1)J'ai du cœur et ce n'est pas le premier tour
                                        
                                        if (gameState.hasHeart(gameState.playerTurn%4)&&(!gameState.firstTrick)) {
                                                //j'ai du cœur et ce n'est pas le premier tour: je joue mon cœur le plus grand
                                                System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                System.out.println("Je joue le plus grand cœur");
                                                card=gameState.highestHeart(gameState.playerTurn%4);
                                        } else {
                                                //je n'ai pas de cœur ou c'est le premier tour je joue ma plus grosse carte
                                                System.out.println("Je n'ai pas de cœur ou c'est le premier tour");
                                                System.out.println("Je joue la plus grosse carte restante,*** si égalité entre trefle et carreau alors je choisi le signe ou il me reste le moins de carte***");
                                                card=gameState.highestCard(gameState.playerTurn%4);
                                        }
                                }
                        } else {
                                //La dame de pique n'est pas tombée
                                System.out.println("La dame de pique n'est pas tombée");
                                //Est elle sur la table
                                if (gameState.queenOfSpadesOnTable()) {
                                        //elle est sur la table
                                        System.out.println("La dame de pique est sur la table");
                                        //J'ai du pique
                                        if (gameState.lowestSpade(gameState.playerTurn%4).intValue()!=-1) {
                                                // The queen is on the table, so whoever wins this
                                                // trick takes it. The seat stays under the table's
                                                // highest spade when it can. Otherwise it plays its
                                                // lowest spade and wins unless a later seat goes
                                                // higher.
                                                System.out.println("J'ai du pique");
                                                //je regarde si j'ai du pique inférieur à la carte max sur la table
                                                Integer highestBelow;
                                                //Je n'ai pas de pique inférieur a celui la
                                                if ((highestBelow=gameState.highestSpadeBelow(gameState.playerTurn%4,gameState.highestSpadeOnTable())).intValue()==-1) {
                                                        System.out.println("Je n'ai pas de pique inférieur au pique le plus grand sur la table");
                                                        System.out.println("Je joue mon pique le plus faible");
                                                        // je joue mon pique le plus faible
                                                        card=gameState.lowestSpade(gameState.playerTurn%4);
                                                } else {
                                                        System.out.println("J'ai des pique inférieur au pique le plus grand sur la table");
                                                        System.out.println("Je joue mon pique le plus grand inférieur au plus grand pique sur la table");
                                                        card=highestBelow;
                                                        //je joue mon pique le plus grand inférieur au plus grand sur la table
                                                }
                                        } else {
                                                //Je n'ai pas de pique
                                                System.out.println("Je n'ai pas de pique");
                                                //1)J'ai du cœur et ce n'est pas le premier tour
                                        
                                                if (gameState.hasHeart(gameState.playerTurn%4)&&(!gameState.firstTrick)) {
                                                        //j'ai du cœur et ce n'est pas le premier tour: je joue mon cœur le plus grand
                                                        System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                        System.out.println("Je joue le plus grand cœur");
                                                        card=gameState.highestHeart(gameState.playerTurn%4);
                                                } else {
                                                        //je n'ai pas de cœur ou c'est le premier tour je joue ma plus grosse carte
                                                        System.out.println("Je n'ai pas de cœur ou c'est le premier tour");
                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité entre trefle et carreau alors je choisi le signe ou il me reste le moins de carte***");
                                                        card=gameState.highestCard(gameState.playerTurn%4);
                                                }
                                        }
                                } else {
                                        System.out.println("La dame n'est pas sur la table");
                                        // The queen has neither fallen nor been played to this
                                        // trick, so card 10 may still land here. The choices in
                                        // this branch depend on that.
                                        if (gameState.lowestSpade(gameState.playerTurn%4).intValue()!=-1) {
                                                //j'ai du pique
                                                System.out.println("J'ai du pique");
                                                //si j'ai la dame et que le Roi ou l'As est le plus grand pique sur la table, je la cale
                                                if ((gameState.hasQueenOfSpades(gameState.playerTurn%4))&&((gameState.highestSpadeOnTable().intValue()==11)||(gameState.highestSpadeOnTable().intValue()==12))) {
                                                        // Card 10 is the queen of spades, and 11 and 12 are
                                                        // the king and ace, as the comment above says. With
                                                        // the king or ace as the table's highest spade, the
                                                        // queen cannot take this trick, so it is dropped
                                                        // onto it. The test looks only at the table's
                                                        // highest spade. For example, with 12 on the table
                                                        // and a hand holding {10, 11}, the seat still plays
                                                        // 10.
                                                        card=new Integer(10);
                                                } else {
                                                
                                                        // Playing last lets the seat see whether hearts are
                                                        // on the table before choosing how high to go.
                                                        if (gameState.cardsOnTable==3) {
                                                                System.out.println("Je suis dernier à parler");
                                                                //s'il y a des coeurs je joue mon pique le plus grand inférieur au plus grand
                                                                if  (gameState.heartOnTable) {
                                                                        System.out.println("Il y a du cœur sur la table");
                                                                        //je regarde si j'ai du pique inférieur à la carte max sur la table
                                                                        Integer highestBelow;
                                                                        // No spade under the table's highest means the seat
                                                                        // wins the trick. It plays its strongest spade other
                                                                        // than the queen instead of giving the queen to
                                                                        // itself.
                                                                        if ((highestBelow=gameState.highestSpadeBelow(gameState.playerTurn%4,gameState.highestSpadeOnTable())).intValue()==-1) {
                                                                                //je n'ai pas de pique inférieur au max je joue mon plus fort pique
                                                                                //différent de la dame
                                                                                Integer highSpade;
                                                                                Integer highest=gameState.highestSpade(gameState.playerTurn%4);
                                                                                Integer lowest=gameState.lowestSpade(gameState.playerTurn%4);
                                                                                // When the highest and lowest spade are equal and
                                                                                // both are 10, the queen is the seat's only spade
                                                                                // and must be played. For example, spades {10} give
                                                                                // 10 and 10, so 10 is played. Spades {4, 10} give 10
                                                                                // and 4, so the other branch plays 4.
                                                                                if ((highest.intValue()==lowest.intValue())&&(lowest.intValue()==10)) {
                                                                                        System.out.println("Je n'ai que la dame à pique");
                                                                                        //je n'ai que la dame
                                                                                        System.out.println("Je la joue");
                                                                                        card=new Integer(10);
                                                                                } else {
                                                                                        System.out.println("J'ai d'autres piques que la dame");
                                                                                        // highSpade is set from highestSpade inside the test. When
                                                                                        // that spade is the queen, the next spade under it
                                                                                        // replaces it. That lookup cannot return -1 here:
                                                                                        // the highest spade is 10 and the lowest is not 10,
                                                                                        // so the lowest is under 10 and the seat holds a
                                                                                        // spade below the queen.
                                                                                        if ((highSpade=gameState.highestSpade(gameState.playerTurn%4)).intValue()==10) {
                                                                                                //la dame est le plus fort je joue le deuxieme plus fort
                                                                                                highSpade=gameState.highestSpadeBelowQueen(gameState.playerTurn%4);
                                                                                        }
                                                                                        System.out.println("Je joue mon pique le plus fort différent de la dame");
                                                                                        card=highSpade;
                                                                                }
                                                                        } else {
                                                                                System.out.println("J'ai des piques inférieur");
                                                                                System.out.println("Je joue mon pique le plus grand inférieur au plus grand pique sur la table");
                                                                                card=highestBelow;        
                                                                        }
                                                                } else {
                                                                        // With no heart and no queen on the table and the
                                                                        // seat playing last, it wins with its highest spade
                                                                        // other than the queen.
                                                                        System.out.println("Il n'y a pas de cœur sur la table");
                                                                        //je regarde si j'ai que la dame à pique
                                                                        Integer highSpade;
                                                                        Integer highest=gameState.highestSpade(gameState.playerTurn%4);
                                                                        Integer lowest=gameState.lowestSpade(gameState.playerTurn%4);
                                                                        // Same only-the-queen test as in the hearts-on-table
                                                                        // branch above.
                                                                        if ((highest.intValue()==lowest.intValue())&&(lowest.intValue()==10)) {
                                                                                //je n'ai que la dame
                                                                                System.out.println("Je n'ai que la dame à pique");
                                                                                System.out.println("Je la joue");
                                                                                card=new Integer(10);
                                                                        } else {
                                                                                System.out.println("J'ai d'autres piques que la dame");
                                                                                if ((highSpade=gameState.highestSpade(gameState.playerTurn%4)).intValue()==10) {
                                                                                        //la dame est le plus fort je joue le deuxieme plus fort
                                                                                        highSpade=gameState.highestSpadeBelowQueen(gameState.playerTurn%4);
                                                                                }
                                                                                System.out.println("Je joue mon pique le plus fort différent de la dame");
                                                                                card=highSpade;
                                                                        }
                                                                }
                                                        } else {
                                                                // Not last, so the outcome is still open. The seat
                                                                // plays its highest spade under the queen when it
                                                                // holds one.
                                                                System.out.println("Je ne suis pas dernier à parler");
                                                                //je ne peux pas la caler
                                                                Integer highestBelow;
                                                                if ((highestBelow=gameState.highestSpadeBelowQueen(gameState.playerTurn%4)).intValue()!=-1) {
                                                                        System.out.println("J'ai des piques inférieurs à la dame");
                                                                        //j'ai des piques inférieurs à la dame je joue mon pique le plus grand inférieur a la dame
                                                                        System.out.println("Je joue le plus grand pique inférieur à la dame");
                                                                        card=highestBelow;
                                                                } else {
                                                                        System.out.println("Je n'ai pas de pique inférieurs à la dame");
                                                                        //je n'ai pas de pique inférieur à la dame
                                                                        if (gameState.hasAceOrKingOfSpades(gameState.playerTurn%4)) {
                                                                                //J'ai l'as ou le roi à pique, je joue mon pique le plus fort
                                                                                System.out.println("J'ai d'autres piques que la dame (donc A ou K)");
                                                                                System.out.println("Je le joue");
                                                                                card=gameState.highestSpade(gameState.playerTurn%4);
                                                                        } else {
                                                                                //je n'ai que la dame je l'envoie direct
                                                                                System.out.println("Je n'ai d'autres piques que la dame");
                                                                                System.out.println("Je joue la dame");
                                                                                card=new Integer(10);
                                                                        }
                                                                }
                                                        }
                                                }
                                                
                                        } else {
                                                // Void in spades with the queen still out. The rule
                                                // is the same as the other spade discards: the
                                                // highest heart outside the first round, else the
                                                // highest card.
                                                System.out.println("Je n'ai pas de pique");
                                                //je n'ai pas de pique
                                                //j'ai du cœur et ce n'est pas le premier tour
                                                if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstTrick)) {
                                                        System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                        System.out.println("Je joue le plus grand cœur");
                                                        card=gameState.highestHeart(gameState.playerTurn%4);
                                                } else {
                                                        System.out.println("Je n'ai pas de cœur ou c'est le premier tour");
                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité entre trefle et carreau alors je choisi le signe ou il me reste le moins de carte***");
                                                        //je n'ai pas du pique du cœur je joue ma carte la plus forte
                                                        card=gameState.highestCard(gameState.playerTurn%4);
                                                }
                                        }
                                }
                        }
                } else {
                        // Suit 1 is hearts, going by the log message.
                        if (GameState.suitOf(gameState.trickCards.firstElement()) == 1) {
                                //Le coeur est demandé
                                System.out.println("Le coeur est demandé");
                                //j'ai du coeur je vais donc bcl sinon je vais me défausser
                                //1) J'ai du coeur
                                if (gameState.lowestHeart(gameState.playerTurn%4).intValue()!=-1) {
                                        //j'ai du coeur
                                        System.out.println("J'ai du coeur");
                                        //je regarde si j'ai du coeur inférieur au plus grand sur la table
                                        Integer highestBelow;
                                        //J'ai du coeur inférieur à celui la
                                        if ((highestBelow=gameState.highestHeartBelow(gameState.playerTurn%4,gameState.highestHeartOnTable())).intValue()!=-1) {
                                                //j'ai du coeur inférieur au plus grand
                                                System.out.println("J'ai des cœur inférieur au cœur le plus grand sur la table");
                                                //je bcl mais il faut que je joue mon coeur le plus grand
                                                System.out.println("Je joue mon cœur le plus grand restant inférieur au plus grand sur la table");
                                                card=highestBelow;
                                        } else {
                                                System.out.println("Je n'ai pas de cœur inférieur au cœur le plus grand sur la table");
                                                //je n'ai pas de coeur inférieur au coeur le plus grand sur la table
                                                if (gameState.cardsOnTable==3) {
                                                        System.out.println("Je suis dernier à parler");
                                                        //Je bcl car je vais l'avoir
                                                        System.out.println("Je joue mon cœur le plus grand");
                                                        card=gameState.highestHeart(gameState.playerTurn%4);
                                                } else {
                                                        //Je ne suis pas dernier à parler je joue mon plus petit cœur
                                                        System.out.println("Je ne suis pas dernier à parler");
                                                        System.out.println("Je joue mon cœur le plus petit");
                                                        card=gameState.lowestHeart(gameState.playerTurn%4);
                                                }
                                        }
                                } else {
                                        System.out.println("Je n'ai pas de coeur");
                                        //je n'ai pas de coeur je me défausse
                                        //1)j'ai la dame à pique
                                        if (gameState.hasQueenOfSpades(gameState.playerTurn%4)) {
                                                System.out.println("J'ai la dame de pique");
                                                System.out.println("Je la joue");
                                                card=new Integer(10);
                                        } else {
                                                System.out.println("Je n'ai pas la dame de pique");
                                                //je n'ai pas la dame à pique
                                                //2)Elle est tombée
                                                if (gameState.queenOfSpadesFallen) {
                                                        //elle est tombée
                                                        System.out.println("Elle est déjà tombée");
                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");
                                                        card=gameState.highestCard(gameState.playerTurn%4);
                                                } else {
                                                        System.out.println("Elle n'est pas tombée");
                                                        //elle n'est pas tombée
                                                        //3)j'ai l'as ou le roi de pique
                                                        if (gameState.hasAceOrKingOfSpades(gameState.playerTurn%4)) {
                                                                //j'ai l'as ou le roi je la joue
                                                                System.out.println("J'ai l'As ou le Roi de pique");
                                                                System.out.println("Je le joue");
                                                                // highestSpade returns the ace or the king here:
                                                                // hasAceOrKingOfSpades holds and the queen is not in
                                                                // the hand.
                                                                card=gameState.highestSpade(gameState.playerTurn%4);
                                                        } else {
                                                                //je n'ai pas l'as ou le roi à pique je joue ma plus grosse carte
                                                                System.out.println("J'ai ni l'As ni le Roi de pique");
                                                                System.out.println("Je joue la plus grosse carte restante, si égalité alors je choisi le signe ou il me reste le moins de carte");
                                                                card=gameState.highestCard(gameState.playerTurn%4);
                                                        }
                                                }
                                        }
                                }
                        } else {
                                // Suit 3 is diamonds, going by the log message.
                                if (GameState.suitOf(gameState.trickCards.firstElement()) == 3) {
                                        //Carreau demandé.
                                        System.out.println("Le carreau est demandé");
                                        //1) J'ai du carreau
                                        if (gameState.lowestDiamond(gameState.playerTurn%4).intValue() != -1) {
                                                //j'ai du carreau
                                                System.out.println("J'ai du carreau");
                                                //je regarde si j'ai du carreau inférieur au plus grand sur la table
                                                Integer highestBelow;
                                                //J'ai du carreau inférieur à celui la
                                                if ((highestBelow=gameState.highestDiamondBelow(gameState.playerTurn%4,gameState.highestDiamondOnTable())).intValue()!=-1) {
                                                        //j'ai du carreau inférieur au plus grand
                                                        System.out.println("J'ai des carreaux inférieur au carreau le plus grand sur la table");
                                                        // Playing last with a diamond under the table's
                                                        // highest: if hearts or the queen are on the table,
                                                        // the seat stays under with highestBelow. Otherwise it takes
                                                        // the trick with its highest diamond.
                                                        if (gameState.cardsOnTable==3) {
                                                                System.out.println("Je suis dernier à parler");
                                                                if  ((gameState.heartOnTable)||(gameState.queenOfSpadesOnTable())) {
                                                                        System.out.println("Il y a du pique ou du coeur sur la table");
                                                                        System.out.println("Je joue mon carreau le plus grand restant inférieur au plus grand sur la table");
                                                                        card=highestBelow;
                                                                } else {
                                                                        System.out.println("Il n'y a pas de carte à point sur la table");
                                                                        System.out.println("Je joue mon carreau le plus fort");
                                                                        card=gameState.highestDiamond(gameState.playerTurn%4);
                                                                }
                                                        } else {
                                                                System.out.println("Je ne suis dernier à parler");
                                                                //je ne suis pas dernier je me colle sur le plus grand
                                                                System.out.println("Je joue mon carreau le plus grand restant inférieur au plus grand sur la table");
                                                                card=highestBelow;
                                                        }
                                                } else {
                                                        System.out.println("Je n'ai pas de carreau inférieur au carreau le plus grand sur la table");
                                                        //je n'ai pas de carreau inférieur au plus grand
                                                        if (gameState.cardsOnTable==3) {
                                                                System.out.println("Je suis dernier à parler");
                                                                //je suis le dernier bcl
                                                                System.out.println("Je joue mon carreau le plus grand");
                                                                card=gameState.highestDiamond(gameState.playerTurn%4);
                                                        } else {
                                                                //je ne suis pas dernier je me délivre (je casse à droite)
                                                                System.out.println("Je ne suis pas dernier à parler");
                                                                System.out.println("Je joue mon carreau le plus petit");
                                                                card=gameState.lowestDiamond(gameState.playerTurn%4);      
                                                        }
                                                }
                                        } else {
                                                //je n'ai pas de carreau
                                                System.out.println("Je n'ai pas de carreau");
                                                //je n'ai pas de carreau je vais donc me défausser
                                                //1)J'ai la dame de pique
                                                if (gameState.hasQueenOfSpades(gameState.playerTurn%4)) {
                                                        System.out.println("J'ai la dame de pique");
                                                        System.out.println("Je la joue");
                                                        card=new Integer(10);
                                                } else {
                                                        //je n'ai pas la dame de pique
                                                        System.out.println("Je n'ai pas la dame de pique");
                                                        //2) elle est tombée
                                                        if (gameState.queenOfSpadesFallen) {
                                                                //elle est tombée
                                                                System.out.println("La dame est déjà tombée");
                                                                //je regarde si j'ai des coeurs, si oui le plus grand
                                                                if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstTrick)) {
                                                                        System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                                        System.out.println("Je joue mon plus gros cœur");
                                                                        card=gameState.highestHeart(gameState.playerTurn%4);
                                                                        
                                                                } else {
                                                                        System.out.println("Je n'ai pas de coeur ou c'est le premier tour");
                                                                        //je n'ai pas de coeur je joue ma plus grosse carte
                                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");
                                                                        card=gameState.highestCard(gameState.playerTurn%4);
                                                                }
                                                                
                                                        } else {
                                                                System.out.println("La dame n'est pas tombée");
                                                                //elle n'est pas tombée
                                                                //3) J'ai l'as ou le roi de pique
                                                                if (gameState.hasAceOrKingOfSpades(gameState.playerTurn%4)) {
                                                                        //j'ai l'as ou le roi je la joue
                                                                        System.out.println("J'ai l'As ou le Roi de pique");
                                                                        System.out.println("Je le joue");
                                                                        card=gameState.highestSpade(gameState.playerTurn%4);
                                                                } else {
                                                                        //je n'ai pas l'as ou le roi de pique je vais regarder si j'ai des coeurs
                                                                        System.out.println("Je n'ai ni l'un ni l'autre");
                                                                        if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstTrick)) {
                                                                                System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                                                System.out.println("Je joue mon plus gros cœur");
                                                                                card=gameState.highestHeart(gameState.playerTurn%4);
                                                                                
                                                                        } else {
                                                                                System.out.println("Je n'ai pas de cœur");
                                                                                //je n'ai pas de coeur je joue ma plus grosse carte
                                                                                System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");                                                                      
                                                                                card=gameState.highestCard(gameState.playerTurn%4);
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                } else if (GameState.suitOf(gameState.trickCards.firstElement()) == 2) {
                                        //Trefle demandé
                                        System.out.println("Le Trefle est demandé");
                                        //1) J'ai du trefle
                                        if (gameState.lowestClub(gameState.playerTurn%4).intValue() != -1) {
                                                //j'ai du trefle
                                                System.out.println("J'ai du Trefle");
                                                //je regarde si j'ai du trefle inférieur au plus grand sur la table
                                                // Clubs (suit 2) follow the same rules as diamonds.
                                                // A seat playing last stays under only when hearts
                                                // or the queen are on the table. With no club under
                                                // the table's highest, the highest club goes when
                                                // last and the lowest club otherwise.
                                                Integer highestBelow;
                                                //J'ai du trefle inférieur à celui la
                                                if ((highestBelow=gameState.highestClubBelow(gameState.playerTurn%4,gameState.highestClubOnTable())).intValue()!=-1) {
                                                        //j'ai du trefle inférieur au plus grand
                                                        System.out.println("J'ai des Trefle inférieur au Trefle le plus grand sur la table");
                                                        if (gameState.cardsOnTable==3) {
                                                                //je suis dernier à parler
                                                                System.out.println("Je suis dernier à parler");
                                                                if  ((gameState.heartOnTable)||(gameState.queenOfSpadesOnTable())) {
                                                                        System.out.println("Il y a du pique ou du coeur sur la table");
                                                                        System.out.println("Je joue mon Trefle le plus grand restant inférieur au plus grand sur la table");
                                                                        card=highestBelow;
                                                                } else {
                                                                        System.out.println("Il n'y a pas de carte à point sur la table");
                                                                        System.out.println("Je joue mon Trefle le plus fort");
                                                                        card=gameState.highestClub(gameState.playerTurn%4);
                                                                }
                                                        } else {
                                                                //je ne suis pas dernier à parler je bcl
                                                                System.out.println("Je ne suis dernier à parler");
                                                                System.out.println("Je joue mon Trefle le plus grand restant inférieur au plus grand sur la table");
                                                                card=highestBelow;
                                                        }
                                                } else {
                                                        System.out.println("Je n'ai pas de Trefle inférieur au Trefle le plus grand sur la table");
                                                        //je n'ai pas de trefle inférieur au plus grand
                                                        if (gameState.cardsOnTable==3) {
                                                                //je suis le dernier je bcl
                                                                System.out.println("Je suis dernier à parler");
                                                                System.out.println("Je joue mon Trefle le plus grand");
                                                                card=gameState.highestClub(gameState.playerTurn%4);
                                                        } else {
                                                                //je ne suis pas dernier je me délivre (je casse à droite)
                                                                System.out.println("Je ne suis pas dernier à parler");
                                                                System.out.println("Je joue mon Trefle le plus petit");
                                                                card=gameState.lowestClub(gameState.playerTurn%4);      
                                                        }
                                                }
                                        } else {
                                                //je n'ai pas de trefle et je vais donc me défausser
                                                System.out.println("Je n'ai pas de Trefle");
                                                //1)J'ai la dame à pique
                                                if (gameState.hasQueenOfSpades(gameState.playerTurn%4)) {
                                                        // Void in clubs: the queen goes first, then the same
                                                        // discard order as when void in diamonds.
                                                        System.out.println("J'ai la dame de pique");
                                                        System.out.println("Je la joue");
                                                        card=new Integer(10);
                                                } else {
                                                        //je n'ai pas la dame à pique
                                                        //2)Elle est tombée
                                                        System.out.println("Je n'ai pas la dame de pique");
                                                        if (gameState.queenOfSpadesFallen) {
                                                                //elle est tombée
                                                                System.out.println("La dame est déjà tombée");
                                                                //je regarde si j'ai des coeurs, si oui le plus grand
                                                                if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstTrick)) {
                                                                        System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                                        System.out.println("Je joue mon plus gros cœur");
                                                                        card=gameState.highestHeart(gameState.playerTurn%4);
                                                                        
                                                                } else {
                                                                        System.out.println("Je n'ai pas de coeur ou c'est le premier tour");
                                                                        //je n'ai pas de coeur je joue ma plus grosse carte
                                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");
                                                                        card=gameState.highestCard(gameState.playerTurn%4);
                                                                }
                                                                
                                                        } else {
                                                                System.out.println("La dame n'est pas tombée");
                                                                //elle n'est pas tombée
                                                                //3) J'ai l'as ou le roi de pique
                                                                if (gameState.hasAceOrKingOfSpades(gameState.playerTurn%4)) {
                                                                        //j'ai l'as ou le roi je la joue
                                                                        System.out.println("J'ai l'As ou le Roi de pique");
                                                                        System.out.println("Je le joue");
                                                                        card=gameState.highestSpade(gameState.playerTurn%4);
                                                                } else {
                                                                        //je n'ai pas l'as ou le roi de pique je vais regarder si j'ai des coeurs
                                                                        System.out.println("Je n'ai ni l'un ni l'autre");
                                                                        if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstTrick)) {
                                                                                System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                                                System.out.println("Je joue mon plus gros cœur");
                                                                                card=gameState.highestHeart(gameState.playerTurn%4);
                                                                                
                                                                        } else {
                                                                                System.out.println("Je n'ai pas de cœur");
                                                                                System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");
                                                                                //je n'ai pas de coeur je joue ma plus grosse carte
                                                                                card=gameState.highestCard(gameState.playerTurn%4);        
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                } else {
                                        //couleur demandée inconnue: je ne joue rien
                                        return;
                                }
                        }
                }
        }
		// Reached only after a branch has set card; the unknown-suit path returns before this.
		// Playing the chosen card is left entirely to placeBotCard.
		placeBotCard(card);
	}

    
    /**
     * Picks the card choices for the player whose turn it is (playerTurn % 4 of 1, 2 or 3) by
     * scanning that player's hand one suit at a time. Suits are tried in a fixed fallback order,
     * and placeBotCard is called for every card of the first suit that has any. The order depends
     * on the suit of leadCard when firstTrick is false, and on the active opening flag
     * (openingCardPlayed, player2Opens, player3Opens or player4Opens) when firstTrick is true.
     */
    private void playEasyBotCard() {
        // Chaque étape cherche les cartes d'une autre couleur dans la main du joueur
        // courant, tant que l'étape précédente n'a rien trouvé.

        // "PRINT" de vérifications.
        System.out.println("ChoixCarte2");

        // leadCard is cast to Integer and unboxed here, before any search. A non-Integer value
        // throws ClassCastException and a null throws NullPointerException, so this debug print
        // already requires a non-null Integer.
        System.out.println("carte Courante : "+((Integer)(gameState.leadCard)).intValue());
        System.out.println("nbCartes jouee : "+gameState.cardsOnTable);
        System.out.println("playerturn%4 : "+(gameState.playerTurn%4));

        // All twelve flags are cleared on every call. Flags left true by an earlier turn would
        // otherwise make the guards below skip suits that were never searched this time. After
        // return they show which suit matched in this call.
        gameState.player2ClubFound   = false;
        gameState.player2SpadeFound  = false;
        gameState.player2DiamondFound = false;
        gameState.player2HeartFound   = false;
        gameState.player3ClubFound   = false;
        gameState.player3SpadeFound  = false;
        gameState.player3DiamondFound = false;
        gameState.player3HeartFound   = false;
        gameState.player4ClubFound   = false;
        gameState.player4SpadeFound  = false;
        gameState.player4DiamondFound = false;
        gameState.player4HeartFound = false;

        // The stage counters are reset so each call starts at stage 0. leftBotStage holds seat 1's
        // stage, topBotStage seat 2's and rightBotStage seat 3's, each in the range 0 to 3.
        leftBotStage  = 0;
        topBotStage = 0;
        rightBotStage  = 0;


            // Choix forcé
        if (!gameState.firstTrick) {
            
            // The fallback order for a lead card of suit 2 is 2, 0, 3, 1 for all three players.
            // If suitOf returns a value outside 0 to 3, no branch runs and nothing is recorded,
            // but checkCardEffects is still called at the end.
            if (GameState.suitOf(gameState.leadCard) == 2) {
                // Only remainders 1, 2 and 3 have branches. A playerTurn with remainder 0, or a
                // negative playerTurn (Java's % keeps the sign), records nothing.
                if (gameState.playerTurn % 4 == 1) {

                    // Stage 0 looks for cards of the same suit as the lead card.
                    if (leftBotStage == 0) {
                        
                        // Every matching card in the hand is passed to placeBotCard, not only the
                        // first. A hand with two suit-2 cards therefore makes two calls.
                        for (int j = 0; j < gameState.player2Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 2) {
                                placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                gameState.player2ClubFound = true;
                            }
                        }
                        // The counter moves on only when nothing was found. A match keeps it at 0,
                        // so the later stage blocks do not run.
                        if (gameState.player2ClubFound == false) {
                            leftBotStage = 1;
                        }
                    }
                    // These are separate ifs, not else-ifs. One call can fall through all four
                    // stages in sequence until a suit matches.
                    if (leftBotStage == 1) {
                        if (gameState.player2ClubFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2SpadeFound = true;
                                }
                            }
                        }

                        if (gameState.player2SpadeFound == false) {
                            leftBotStage = 2;
                        }
                    }
                    // Example: the hand holds suits 3, 1, 3. Stage 0 finds no suit 2, so the
                    // counter becomes 1. Stage 1 finds no suit 0, so it becomes 2. Stage 2 records
                    // both suit-3 cards, sets player2DiamondFound and leaves the counter at 2, so stage 3
                    // is skipped.
                    if (leftBotStage == 2) {
                        if (gameState.player2SpadeFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player2DiamondFound == false) {
                            leftBotStage = 3;
                        }
                    }
                    // This is the last stage: there is no further counter step. With an empty
                    // hand, every loop runs zero times, the flags stay false, all stages are
                    // passed through and no choice is recorded.
                    if (leftBotStage == 3) {
                        if (gameState.player2DiamondFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 2) {

                    // This is seat 2's copy of the same cascade, tracked in topBotStage and the
                    // player3...Found flags. It reads player3Hand.
                    if (topBotStage == 0) {
                        
                        for (int j = 0; j < gameState.player3Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 2) {
                                placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                gameState.player3ClubFound = true;
                            }
                        }
                        if (gameState.player3ClubFound == false) {
                            topBotStage = 1;
                        }
                    }
                     if (topBotStage == 1) {
                        if (gameState.player3ClubFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player3SpadeFound == false) {
                            topBotStage = 2;
                        }
                    }
                    if (topBotStage == 2) {
                        if (gameState.player3SpadeFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player3DiamondFound == false) {
                            topBotStage = 3;
                        }
                    }
                    if (topBotStage == 3) {
                        if (gameState.player3DiamondFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                // This is seat 3's copy, tracked in rightBotStage and the player4...Found flags. It
                // reads player4Hand. The remainder tests are mutually exclusive, so at most one seat
                // branch runs.
                if (gameState.playerTurn % 4 == 3) {

                    if (rightBotStage == 0) {
                       
                        for (int j = 0; j < gameState.player4Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 2) {
                                placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                gameState.player4ClubFound = true;
                            }
                        }
                        if (gameState.player4ClubFound == false) {
                            rightBotStage = 1;
                        }
                    }
                    if (rightBotStage == 1) {
                        if (gameState.player4ClubFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player4SpadeFound == false) {
                            rightBotStage = 2;
                        }
                    }
                    if (rightBotStage == 2) {
                        if (gameState.player4SpadeFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player4DiamondFound == false) {
                            rightBotStage = 3;
                        }
                    }
                    if (rightBotStage == 3) {
                        if (gameState.player4DiamondFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }

            else if (GameState.suitOf(gameState.leadCard) == 0) {
                // For a lead card of suit 0, the order is 0, 2, 3, 1 for all three players.
                if (gameState.playerTurn % 4 == 1) {

                    // Stage 0 here matches suit 0 and sets player2SpadeFound, which the stage 1
                    // guard below reads.
                    if (leftBotStage == 0) {
                        for (int j = 0; j < gameState.player2Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 0) {
                                placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                gameState.player2SpadeFound = true;
                            }
                        }
                        if (gameState.player2SpadeFound == false) {
                            leftBotStage = 1;
                        }
                    }
                     if (leftBotStage == 1) {
                        if (gameState.player2SpadeFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 2) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2ClubFound = true;
                                }
                            }
                        }
                        if (gameState.player2ClubFound == false) {
                            leftBotStage = 2;
                        }
                    }
                    if (leftBotStage == 2) {
                        if (gameState.player2ClubFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2DiamondFound = true;
                                }
                            }
                        }
                        leftBotStage = 3;
                    }
                    if (leftBotStage == 3) {
                        if (gameState.player2DiamondFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }
                else if (gameState.playerTurn % 4 == 2) {

                    if (topBotStage == 0) {
                        for (int j = 0; j < gameState.player3Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 0) {
                                placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                gameState.player3SpadeFound = true;
                            }
                        }
                        if (gameState.player3SpadeFound == false) {
                            topBotStage = 1;
                        }
                    }
                    if (topBotStage == 1) {
                        if (gameState.player3SpadeFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 2) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3ClubFound = true;
                                }
                            }
                        }
                        if (gameState.player3ClubFound == false) {
                            topBotStage = 2;
                        }
                    }
                    if (topBotStage == 2) {
                        if (gameState.player3ClubFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player3DiamondFound == false) {
                            topBotStage = 3;
                        }
                    }
                    if (topBotStage == 3) {
                        if (gameState.player3DiamondFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {

                    // Seat 3 follows the same 0, 2, 3, 1 order with rightBotStage.
                    if (rightBotStage == 0) {
                        for (int j = 0; j < gameState.player4Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 0) {
                                placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                gameState.player4SpadeFound = true;
                            }
                        }
                        if (gameState.player4SpadeFound == false) {
                            rightBotStage = 1;
                        }
                    }
                    if (rightBotStage == 1) {
                        if (gameState.player4SpadeFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 2) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4ClubFound = true;
                                }
                            }
                        }
                        if (gameState.player4ClubFound == false) {
                            rightBotStage = 2;
                        }
                    }
                    if (rightBotStage == 2) {
                        if (gameState.player4ClubFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player4DiamondFound == false) {
                            rightBotStage = 3;
                        }
                    }
                    if (rightBotStage == 3) {
                        if (gameState.player4DiamondFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }
            else if (GameState.suitOf(gameState.leadCard) == 1) {
                // For a lead card of suit 1, the order is 1, 0, 2, 3.
                if (gameState.playerTurn % 4 == 1) {

                    if (leftBotStage == 0) {
                        for (int j = 0; j < gameState.player2Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 1) {
                                placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                // In this branch player2HeartFound is what gates stage 1.
                                gameState.player2HeartFound = true;
                            }
                        }
                        if (gameState.player2HeartFound == false) {
                            leftBotStage = 1;
                        }
                    }
                    if (leftBotStage == 1) {
                        if (gameState.player2HeartFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player2SpadeFound == false) {
                            leftBotStage = 2;
                        }
                    }
                    if (leftBotStage == 2) {
                        if (gameState.player2SpadeFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 2) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2ClubFound = true;
                                }
                            }
                        }
                        if (gameState.player2ClubFound == false) {
                            leftBotStage = 3;
                        }
                    }
                    // The last stage here looks for suit 3 and is gated by the suit-2 flag from
                    // the stage before it.
                    if (leftBotStage == 3) {
                        if (gameState.player2ClubFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 2) {

                    if (topBotStage == 0) {
                        for (int j = 0; j < gameState.player3Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 1) {
                                placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                gameState.player3HeartFound = true;
                            }
                        }
                        if (gameState.player3HeartFound == false) {
                            topBotStage = 1;
                        }
                    }
                    if (topBotStage == 1) {
                        if (gameState.player3HeartFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player3SpadeFound == false) {
                            topBotStage = 2;
                        }
                    }
                    if (topBotStage == 2) {
                        if (gameState.player3SpadeFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 2) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3ClubFound = true;
                                }
                            }
                        }
                        if (gameState.player3ClubFound == false) {
                            topBotStage = 3;
                        }
                    }
                    if (topBotStage == 3) {
                        if (gameState.player3ClubFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3DiamondFound = true;
                                }
                            }
                        }
                    }
                }

                // Seat 3's suit-1 cascade uses the same 1, 0, 2, 3 order.
                if (gameState.playerTurn % 4 == 3) {

                    if (rightBotStage == 0) {
                        for (int j = 0; j < gameState.player4Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 1) {
                                placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                gameState.player4HeartFound = true;
                            }
                        }
                        if (gameState.player4HeartFound == false) {
                            rightBotStage = 1;
                        }
                    }
                    if (rightBotStage == 1) {
                        if (gameState.player4HeartFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player4SpadeFound == false) {
                            rightBotStage = 2;
                        }
                    }
                    if (rightBotStage == 2) {
                        if (gameState.player4SpadeFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 2) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4ClubFound = true;
                                }
                            }
                        }
                        if (gameState.player4ClubFound == false) {
                            rightBotStage = 3;
                        }
                    }
                    if (rightBotStage == 3) {
                        if (gameState.player4ClubFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4DiamondFound = true;
                                }
                            }
                        }
                    }
                }
            }
            else if (GameState.suitOf(gameState.leadCard) == 3) {
                // For a lead card of suit 3, the order is 3, 1, 0, 2.
                if (gameState.playerTurn % 4 == 1) {

                    if (leftBotStage == 0) {
                        for (int j = 0; j < gameState.player2Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 3) {
                                placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                gameState.player2DiamondFound = true;
                            }
                        }
                        if (gameState.player2DiamondFound == false) {
                            leftBotStage = 1;
                        }
                    }
                     if (leftBotStage == 1) {
                        if (gameState.player2DiamondFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2HeartFound = true;
                                }
                            }
                        }
                        if (gameState.player2HeartFound == false) {
                            leftBotStage = 2;
                        }
                    }
                   if (leftBotStage == 2) {
                        if (gameState.player2HeartFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2SpadeFound = true;
                                }
                            }

                        }
                        if (gameState.player2SpadeFound == false) {
                            leftBotStage = 3;
                        }
                    }

                    // The last stage for this suit looks for suit 2 and is gated by the suit-0
                    // flag.
                    if (leftBotStage == 3) {
                        if (gameState.player2SpadeFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 2) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2ClubFound = true;
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 2) {

                    if (topBotStage == 0) {
                        for (int j = 0; j < gameState.player3Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 3) {
                                placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                gameState.player3DiamondFound = true;
                            }
                        }
                        if (gameState.player3DiamondFound == false) {
                            topBotStage = 1;
                        }
                    }
                      if (topBotStage == 1) {
                        if (gameState.player3DiamondFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3HeartFound = true;
                                }
                            }
                        }
                        if (gameState.player3HeartFound == false) {
                            topBotStage = 2;
                        }
                    }
                     if (topBotStage == 2) {
                        if (gameState.player3HeartFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3SpadeFound = true;
                                }
                            }
                        }
                         if (gameState.player3SpadeFound == false) {
                            topBotStage = 3;
                        }
                    }
                    if (topBotStage == 3) {
                        if (gameState.player3SpadeFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 2) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3ClubFound = true;
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {

                    // Seat 3's suit-3 cascade uses the same 3, 1, 0, 2 order.
                    if (rightBotStage == 0) {
                        for (int j = 0; j < gameState.player4Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 3) {
                                placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                gameState.player4DiamondFound = true;
                            }
                        }
                        if (gameState.player4DiamondFound == false) {
                            rightBotStage = 1;
                        }
                    }
                    if (rightBotStage == 1) {
                        if (gameState.player4DiamondFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4HeartFound = true;
                                }
                            }
                        }
                        if (gameState.player4HeartFound == false) {
                            rightBotStage = 2;
                        }
                    }
                    if (rightBotStage == 2) {
                        if (gameState.player4HeartFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player4SpadeFound == false) {
                            rightBotStage = 3;
                        }
                    }
                    if (rightBotStage == 3) {
                        if (gameState.player4SpadeFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 2) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4ClubFound = true;
                                }
                            }
                        }
                    }
                }
            }
        }



      else if (gameState.openingCardPlayed) {
            // This branch and the opening branches after it are reached only when firstTrick is
            // true. openingCardPlayed is tested first, then player2Opens, player3Opens and
            // player4Opens, so only the first true flag is used. cardPlayed is cleared before the
            // search, even if no card ends up recorded.
            gameState.cardPlayed = false;

      
       // In the openingCardPlayed branch, every seat uses the order 2, 0, 3, 1, whatever the lead
       // card's suit.
       if (gameState.playerTurn % 4 == 1) {

                    if (leftBotStage == 0) {
                       // Stage 0 walks player2Hand from the last index down to 0, so suit-2 cards reach
                       // placeBotCard in reverse hand order. The later stages walk forward.
                       for(int j = gameState.player2Hand.size() - 1; j >= 0; j--) {
                           if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 2) {
                               placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                               gameState.player2ClubFound = true;
                           }
                        }
                        if (gameState.player2ClubFound == false) {
                            leftBotStage = 1;
                        }
                    }
                    if (leftBotStage == 1) {
                        if (gameState.player2ClubFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2SpadeFound = true;
                                }
                            }
                        }

                        if (gameState.player2SpadeFound == false) {
                            leftBotStage = 2;
                        }
                    }

                    if (leftBotStage == 2) {
                        if (gameState.player2SpadeFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player2DiamondFound == false) {
                            leftBotStage = 3;
                        }
                    }

                    if (leftBotStage == 3) {
                        if (gameState.player2DiamondFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                    
                }
                else if (gameState.playerTurn % 4 == 2) {
                    
                    if (topBotStage == 0) {
                        // Seat 2's stage 0 also walks backwards through player3Hand.
                        for (int j = gameState.player3Hand.size() - 1; j >= 0; j--) {
                           if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 2) {
                               placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                               gameState.player3ClubFound = true;
                           }
                        }
                        if (gameState.player3ClubFound == false) {
                            topBotStage = 1;
                        }
                    }
                    if (topBotStage == 1) {
                        if (gameState.player3ClubFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player3SpadeFound == false) {
                            topBotStage = 2;
                        }
                    }

                    if (topBotStage == 2) {
                        if (gameState.player3SpadeFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player3DiamondFound == false) {
                            topBotStage = 3;
                        }
                    }

                    if (topBotStage == 3) {
                        if (gameState.player3DiamondFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {
                   
                    if (rightBotStage == 0) {
                        // Seat 3's stage 0 walks forward, unlike seats 1 and 2 in this branch.
                        for (int j = 0; j < gameState.player4Hand.size(); j++) {
                           if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 2) {
                               placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                               gameState.player4ClubFound = true;
                           }
                        }
                        if (gameState.player4ClubFound == false) {
                            rightBotStage = 1;
                        }
                    }
                     if (rightBotStage == 1) {
                        if (gameState.player4ClubFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player4SpadeFound == false) {
                            rightBotStage = 2;
                        }
                    }
                    if (rightBotStage == 2) {
                        if (gameState.player4SpadeFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player4DiamondFound == false) {
                            rightBotStage = 3;
                        }
                    }
                    if (rightBotStage == 3) {
                        if (gameState.player4DiamondFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }


      else if (gameState.player2Opens) {
              
       // In the player2Opens branch, only seats 2 and 3 have a branch. A turn with remainder 1 records
       // nothing here. The order is 2, 0, 3, 1.
       if (gameState.playerTurn % 4 == 2) {
                    if (topBotStage == 0) {
                        for (int j = 0; j < gameState.player3Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 2) {
                                placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                gameState.player3ClubFound = true;
                            }
                        }
                        if (gameState.player3ClubFound == false) {
                            topBotStage = 1;
                        }
                    }
                      if (topBotStage == 1) {
                        if (gameState.player3ClubFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player3SpadeFound == false) {
                            topBotStage = 2;
                        }
                    }
                     if (topBotStage == 2) {
                        if (gameState.player3SpadeFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3DiamondFound = true;
                                }
                            }
                        }
                         if (gameState.player3DiamondFound == false) {
                            topBotStage = 3;
                        }
                    }
                    if (topBotStage == 3) {
                        if (gameState.player3DiamondFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {
                    
                    if (rightBotStage == 0) {
                        for (int j = 0; j < gameState.player4Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 2) {
                                placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                gameState.player4ClubFound = true;
                            }
                        }
                        if (gameState.player4ClubFound == false) {
                            rightBotStage = 1;
                        }
                    }
                         if (rightBotStage == 1) {
                        if (gameState.player4ClubFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player4SpadeFound == false) {
                            rightBotStage = 2;
                        }
                    }
                    if (rightBotStage == 2) {
                        if (gameState.player4SpadeFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player4DiamondFound == false) {
                            rightBotStage = 3;
                        }
                    }

                    if (rightBotStage == 3) {
                        if (gameState.player4DiamondFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }
	  

      else if (gameState.player3Opens) {
          
        // In the player3Opens branch, only seats 1 and 3 have a branch. A turn with remainder 2 records
        // nothing. The order is 2, 0, 3, 1.
        if (gameState.playerTurn % 4 == 1) {

                    if (leftBotStage == 0) {
                        for (int j = 0; j < gameState.player2Hand.size(); j++) {
                           if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 2) {
                               placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                               gameState.player2ClubFound = true;
                           }
                        }
                        if (gameState.player2ClubFound == false) {
                            leftBotStage = 1;
                        }
                    }
                    if (leftBotStage == 1) {
                        if (gameState.player2ClubFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player2SpadeFound == false) {
                            leftBotStage = 2;
                        }
                    }

                    if (leftBotStage == 2) {
                        if (gameState.player2SpadeFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player2DiamondFound == false) {
                            leftBotStage = 3;
                        }
                    }

                    if (leftBotStage == 3) {
                        if (gameState.player2DiamondFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {
                    
                    if (rightBotStage == 0) {
                        for (int j = 0; j < gameState.player4Hand.size(); j++) {
                           if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 2) {
                               placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                               gameState.player4ClubFound = true;
                           }
                        }
                        if (gameState.player4ClubFound == false) {
                            rightBotStage = 1;
                        }
                    }
                    if (rightBotStage == 1) {
                        if (gameState.player4ClubFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player4SpadeFound == false) {
                            rightBotStage = 2;
                        }
                    }
                    if (rightBotStage == 2) {
                        if (gameState.player4SpadeFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                    gameState.player4DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player4DiamondFound == false) {
                            rightBotStage = 3;
                        }
                    }
                    if (rightBotStage == 3) {
                        if (gameState.player4DiamondFound == false) {
                            for (int j = 0; j < gameState.player4Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player4Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player4Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }
	  

      else if (gameState.player4Opens) {
         
        // In the player4Opens branch, only seats 1 and 2 have a branch. A turn with remainder 3 records
        // nothing. The order is 2, 0, 3, 1.
        if (gameState.playerTurn % 4 == 1) {

                    if (leftBotStage == 0) {
                        for (int j = 0; j < gameState.player2Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 2) {
                                placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                gameState.player2ClubFound = true;
                            }
                        }
                        if (gameState.player2ClubFound == false) {
                            leftBotStage = 1;
                        }
                    }
                    if (leftBotStage == 1) {
                        if (gameState.player2ClubFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2SpadeFound = true;
                                }
                            }
                        }

                        if (gameState.player2SpadeFound == false) {
                            leftBotStage = 2;
                        }
                    }
                    if (leftBotStage == 2) {
                        if (gameState.player2SpadeFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                    gameState.player2DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player2DiamondFound == false) {
                            leftBotStage = 3;
                        }
                    }
                    if (leftBotStage == 3) {
                        if (gameState.player2DiamondFound == false) {
                            for (int j = 0; j < gameState.player2Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player2Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player2Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 2) {

                    if (topBotStage == 0) {
                        for (int j = 0; j < gameState.player3Hand.size(); j++) {
                            if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 2) {
                                placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                gameState.player3ClubFound = true;
                            }
                        }
                        if (gameState.player3ClubFound == false) {
                            topBotStage = 1;
                        }
                    }
                    if (topBotStage == 1) {
                        if (gameState.player3ClubFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 0) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3SpadeFound = true;
                                }
                            }
                        }
                        if (gameState.player3SpadeFound == false) {
                            topBotStage = 2;
                        }
                    }
                    if (topBotStage == 2) {
                        if (gameState.player3SpadeFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 3) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                    gameState.player3DiamondFound = true;
                                }
                            }
                        }
                        if (gameState.player3DiamondFound == false) {
                            topBotStage = 3;
                        }
                    }
                    if (topBotStage == 3) {
                        if (gameState.player3DiamondFound == false) {
                            for (int j = 0; j < gameState.player3Hand.size(); j++) {
                                if (GameState.suitOf(gameState.player3Hand.elementAt(j)) == 1) {
                                    placeBotCard(((Integer)(gameState.player3Hand.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }

        // This runs on every path, after any placeBotCard calls, including when no branch matched
        // and nothing was recorded.
        checkCardEffects(gameState.leadCard);

    }

    // Quit question: up/down toggles the choice, fire confirms it.
    private void handleQuitQuestionKey(int keyCode, int action) {
        if ((keyCode == KEY_NUM8) || (action == Canvas.DOWN)) {
            // Up and down do the same thing. There are only two rows, choiceBaseY and one
            // rowSpacing above it, so either key flips between them.
            if (choiceCursorY == choiceBaseY) {
                choiceCursorY = choiceBaseY - rowSpacing;
            } else {
                choiceCursorY = choiceBaseY;
            }

        } else if ((keyCode == KEY_NUM2) || (action == Canvas.UP)) {
            if (choiceCursorY == choiceBaseY) {
                choiceCursorY = choiceBaseY - rowSpacing;
            } else {
                choiceCursorY = choiceBaseY;
            }
        } else if ((keyCode == KEY_NUM5) || (action == Canvas.FIRE)) {
            // The upper row returns to the screen saved when the dialog opened and restores the
            // main-menu item count; only the lower row quits.
            if (choiceCursorY != choiceBaseY) {
                listRows = mainMenuItemCount;
                quitConfirmed = false;
                screenState = previousScreenState;
            } else {
                quitConfirmed = true;

            }
            exitIfConfirmed(quitConfirmed);


        }
    }

    private void handleMainMenuKey(int keyCode, int action) {
        if ((keyCode == KEY_NUM8) || (action == Canvas.DOWN)) {
            gameState.selectedIndex++;
            // These are the left and right edges of the highlight around the label at
            // selectedIndex + 1. A 176-wide screen, a 60-wide label and a 10-wide card give 48,
            // and 48 + 60 + 10 plus the arrow height.
            menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1])) / 2 - 2 * cursorImage.getWidth() / 2;
            menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1]) + 2 * cursorImage.getWidth() / 2 + cursorImage2.getHeight();
            updateMainMenuCursorY();
            // Wrap past the last item to the first.
            if (gameState.selectedIndex >= listRows) {
                gameState.selectedIndex = 0;
                // Wrapping recomputes the list origin so the items are centred vertically. A
                // 208-high screen, 4 items of 20 and a 12-high line give (208 - 80) / 2 - 6 = 58.
                listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.lineHeight / 2;
                // Item i is drawn one row below the origin, so in that example item 0 sits at 58 +
                // arrowOffsetY + 20.
                listCursorY = listTop + arrowOffsetY + listRowHeight * (gameState.selectedIndex + 1);
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1])) / 2 - 2 * cursorImage.getWidth() / 2;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1]) + 2 * cursorImage.getWidth() / 2 + cursorImage2.getHeight();
            }
        } else if ((keyCode == KEY_NUM2) || (action == Canvas.UP)) {

            gameState.selectedIndex--;
            if (gameState.selectedIndex > -1) {
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1])) / 2 - 2 * cursorImage.getWidth() / 2;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1]) + 2 * cursorImage.getWidth() / 2 + cursorImage2.getHeight();
            }
            updateMainMenuCursorY();
            if (gameState.selectedIndex < 0) {
                // Wrap above the first item to the last.
                gameState.selectedIndex = listRows - 1;
                listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.lineHeight / 2;
                listCursorY = listTop + arrowOffsetY + listRowHeight * (gameState.selectedIndex + 1);
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1])) / 2 - 2 * cursorImage.getWidth() / 2;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1]) + 2 * cursorImage.getWidth() / 2 + cursorImage2.getHeight();
            }

        } else if ((keyCode == KEY_NUM5) || (action == Canvas.FIRE)) {
            // openMainMenuItem runs before editedHuman is set; only items 0 and 1 change
            // editedHuman.
            openMainMenuItem();
            if (gameState.selectedIndex == 0) {
                lowerCursorFrames = false;
                editedHuman = 1;
            } else if (gameState.selectedIndex == 1) {
                lowerCursorFrames = false;
                editedHuman = 2;
            }
        }

        System.out.println("pref.selectedmodeMenu : " + gameState.selectedIndex);
    }

    // Fire pressed in the pause menu: resume, or ask for confirmation of the other entries.
    private void selectPauseMenuItem() {
        // The chosen entry is found by comparing the cursor y with each row's y, so pauseCursorY
        // must hold exactly pauseMenuTop + k * rowSpacing + arrowOffsetY. Row 0 resumes, row 1 asks to
        // restart, and any other value asks to leave.
        if (pauseCursorY == (pauseMenuTop + rowSpacing * (0) + arrowOffsetY)) {
            gameState.pauseMenuOpen = false;
            gameState.panelVisible = true;
            // Restores the save request that was stashed in hasPendingSave when the pause opened.
            if (!gameState.saveRequested && hasPendingSave) {
                gameState.saveRequested = true;
            }
            if (gameState.pendingReset) {
                gameState.pendingReset = false;
            }
        } else if (pauseCursorY == (pauseMenuTop + rowSpacing * (1) + arrowOffsetY)) {
            restartPending = true;

        } else {
            exitPending = true;
        }

    }

    /**
     * Picks label texts[41] to texts[45] for scoreLimitIndex 0 to 4 and places it; any other index
     * leaves all three fields unchanged.
     */
    private void updateScoreLimitLabel() {
        if (gameState.scoreLimitIndex == 0) {
            // The label follows the texts[30] text, three quarter-widths of the arrow image and
            // room for one digit. With 50, 40 and a 6-wide '1' that is 50 + 10 + 20 + 6 = 86, and
            // the left arrow starts a quarter-width earlier, at 76.
            scoreLimitX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2) + GameFont.charWidth('1'));
            setupArrowLeftX = scoreLimitX - cursorImage2.getWidth() / 4 * (1);
            scoreLimitText = textTable.texts[41];
        } else if (gameState.scoreLimitIndex == 1) {
            scoreLimitX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2) + GameFont.charWidth('1'));
            scoreLimitText = textTable.texts[42];
            setupArrowLeftX = scoreLimitX - cursorImage2.getWidth() / 4 * (1);
        } else if (gameState.scoreLimitIndex == 2) {
            scoreLimitX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2) + GameFont.charWidth('1'));
            scoreLimitText = textTable.texts[43];
            setupArrowLeftX = scoreLimitX - cursorImage2.getWidth() / 4 * (1);
        } else if (gameState.scoreLimitIndex == 3) {
            scoreLimitX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2) + GameFont.charWidth('1'));
            scoreLimitText = textTable.texts[44];
            setupArrowLeftX = scoreLimitX - cursorImage2.getWidth() / 4 * (1);
        } else if (gameState.scoreLimitIndex == 4) {
            // scoreLimitIndex 4 leaves out the digit width.
            scoreLimitX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2));
            scoreLimitText = textTable.texts[45];
            setupArrowLeftX = scoreLimitX - cursorImage2.getWidth() / 4 * (1);
        }
    }

    /**
     * Must follow any change to selectedIndex or listTop so the cursor stays on the selected
     * row.
     */
    private void updateMainMenuCursorY() {

        listCursorY = listTop + arrowOffsetY + listRowHeight * (gameState.selectedIndex + 1);
    }

    private void updateBarSize() {
        // The bar fills in thirds with integer division: a 100-wide image gives 33, 66 and 100.
        // difficulty values outside 0 to 2 keep the previous width.
        if (gameState.difficulty == 0) {
            barWidth = ((levelImage.getWidth() / 3));
            barX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2));
        } else if (gameState.difficulty == 1) {
            barWidth = ((levelImage.getWidth() / 3) * 2);
            barX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2));
        } else if (gameState.difficulty == 2) {
            barWidth = levelImage.getWidth();
            barX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2));
        }
    }

    /**
     * Places the setup-screen highlight for row setupRow: setupCursorY is its y, and setupArrowLeftX
     * to setupArrowRightX is its x span. Rows outside 0 to 3, and selectedIndex values other than 0
     * and 1, leave everything unchanged.
     */
    private void updateSetupHighlight(int gameAction, int keyCode) {
        if (gameState.selectedIndex == 0) {
            if (setupRow == 0) {

                lowerCursorFrames = false;

                setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + (setupLineHeight) + arrowOffsetY;
                setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * (2) - cursorImage2.getWidth() / 4 / 2;
                setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + (cursorImage2.getWidth() / 4) * (5) - cursorImage2.getWidth() / 4 * (2) + cursorImage2.getWidth() / 4 / 2;

            } else if (setupRow == 1) {

                lowerCursorFrames = false;
                if (gameState.scoreLimitIndex == 4) {
                    scoreLimitX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2));
                } else {
                    scoreLimitX = (GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + (cursorImage2.getWidth() / 4) * (2) + GameFont.charWidth('1'));
                }
                setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + (setupLineHeight * 2) + arrowOffsetY;
                setupArrowLeftX = scoreLimitX - cursorImage2.getWidth() / 4 * (1);
                setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + (cursorImage2.getWidth() / 4) * (5) - cursorImage2.getWidth() / 4 - cursorImage2.getWidth() / 4;
            } else if (setupRow == 2) {

                lowerCursorFrames = true;
                setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + (GameFont.lineHeight / 2) + (rowSpacing * 4) + arrowOffsetY;
                setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * (2);
                setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + (cursorImage2.getWidth() / 4) * (5) - cursorImage2.getWidth() / 4 * (2);

            } else if (setupRow == 3) {

                lowerCursorFrames = true;
                // For the bottom button, the text line is centred in the button strip. A 208-high
                // screen with a 20-high button and 12-high text gives 188 + 4 = 192 before
                // arrowOffsetY. handleCommand tests setupCursorY against this same expression.
                setupCursorY = screenHeight - backgroundTile.getHeight() + ((backgroundTile.getHeight() - GameFont.lineHeight) / 2) + arrowOffsetY;
                // Centres texts[14] across the screen, extended two quarter-widths to the left;
                // the span ends three quarter-widths past the text.
                setupArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[14])) / 2 - cursorImage2.getWidth() / 4 * (2);
                setupArrowRightX = setupArrowLeftX + GameFont.stringWidth(textTable.texts[14]) + (cursorImage2.getWidth() / 4) * 3;
            }
        } else if (gameState.selectedIndex == 1) {
            if (setupRow == 0) {

                lowerCursorFrames = false;
                setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + (setupLineHeight) + arrowOffsetY;
                setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * (2) - cursorImage2.getWidth() / 4 / 2;
                setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + (cursorImage2.getWidth() / 4) * (5) - cursorImage2.getWidth() / 4 * (2) + cursorImage2.getWidth() / 4 / 2;
            } else if (setupRow == 1) {

                lowerCursorFrames = false;
                setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + (setupLineHeight * 2) + arrowOffsetY;
                setupArrowLeftX = scoreLimitX - cursorImage2.getWidth() / 4 * (1);
                setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + (cursorImage2.getWidth() / 4) * (5) - cursorImage2.getWidth() / 4 - cursorImage2.getWidth() / 4;
            } else if (setupRow == 2) {
                lowerCursorFrames = false;
                setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + (GameFont.lineHeight / 2) + (rowSpacing * 3) + arrowOffsetY;
                setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * (2) - cursorImage2.getWidth() / 4 / 2;
                setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + (cursorImage2.getWidth() / 4) * (5) - cursorImage2.getWidth() / 4 * (2) + cursorImage2.getWidth() / 4 / 2;
            } else if (setupRow == 3) {

                if (keyCode == KEY_NUM5 || gameAction == Canvas.FIRE) {
                    if (editing) {
                        editing = false;
                        setupArrowLeftX = GameFont.stringWidth(textTable.texts[32]);
                        setupArrowRightX = GameFont.stringWidth(textTable.texts[32]) + cursorImage2.getWidth() / 4 * (2) + cursorImage2.getWidth() / 4 / 2;
                        setupArrowLeftX = GameFont.stringWidth(textTable.texts[32]);
                        setupArrowRightX = GameFont.stringWidth(textTable.texts[32]) + cursorImage2.getWidth() / 4 * (2) + cursorImage2.getWidth() / 4 / 2;
                    } else if (!editing) {
                        editing = true;
                        setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4;
                        setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + (cursorImage2.getWidth() / 4) * (5) - cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 / 2;
                    }
                }
                // Whatever the toggle above set, the arrow span is reset here to the texts[32]
                // span; only the editing flag carries over.
                lowerCursorFrames = false;
                setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + (GameFont.lineHeight / 2) + (rowSpacing * 4) + arrowOffsetY;
                setupArrowLeftX = GameFont.stringWidth(textTable.texts[32]);
                setupArrowRightX = GameFont.stringWidth(textTable.texts[32]) + cursorImage2.getWidth() / 4 * (2) + cursorImage2.getWidth() / 4 / 2;
            }
        }
    }

    public final void keyReleased(int keyCode) {
    }

    /**
     * Clears running before quitting; does nothing when confirmed is false.
     */
    private void exitIfConfirmed(boolean confirmed) {
        if (confirmed) {
            running = false;
            ExlDameDePique.quitApp();
        }
    }

    /**
     * Acts on a soft-key label by comparing it with entries of textTable.texts. Several branches
     * share one label, such as texts[7], and are told apart by screenState. The first match
     * wins, so branch order matters. While paused, only the pause branch runs.
     */
    private void handleCommand(String command) {
        System.out.println("A");
        if (!gameState.pauseMenuOpen) {
            System.out.println("B");
            if (command.equals(textTable.texts[6])) {
                // previousScreenState lets the dialog return to whichever screen opened it.
                previousScreenState = screenState;
                listRows = quitItemCount;
                screenState = 6;
                // The dialog opens with the upper row highlighted, one rowSpacing above
                // choiceBaseY, so firing at once does not quit.
                choiceCursorY = quitMenuTop + rowSpacing + arrowOffsetY;
                choiceBaseY = quitMenuTop + (rowSpacing * 2) + arrowOffsetY;
            } else if (command.equals(textTable.texts[28]) && screenState == 24) {
                // Highlight edges for the label of gameState.language. Each side is padded by four
                // thirds of rowSpacing, and the right edge adds the arrow height plus 5 times
                // spacingUnit.
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(TextTable.languageNames[gameState.language])) / 2 - rowSpacing * 4 / 3;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(TextTable.languageNames[gameState.language]) + (rowSpacing * 4) / 3 + cursorImage2.getHeight() + spacingUnit * 5;
                screenState = 23;
                splashCountdown = 0;

            } else if (command.equals(textTable.texts[7]) && screenState == 0) {
                System.out.println("C");
                openMainMenuItem();
            } else if (command.equals(textTable.texts[7]) && screenState == 1) {
                System.out.println("D");
                answerResumeQuestion();
            } else if (command.equals(textTable.texts[21])) {
                editing = false;
                listRows = mainMenuItemCount;
                screenState = 0;
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1])) / 2 - rowSpacing * 4 / 3;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1]) + (rowSpacing * 4) / 3 + cursorImage2.getHeight() + spacingUnit * 5;
                listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.lineHeight / 2;
                listCursorY = listTop + arrowOffsetY + listRowHeight * (gameState.selectedIndex + 1);
                // Restore nameLetterGrid from its default values.
                for (int row = 0; row < 4; row++) {
                    // The bounds are fixed at 4 by 3 and must fit both arrays.
                    for (int col = 0; col < 3; col++) {
                        nameLetterGrid[row][col] = defaultNameLetterGrid[row][col];
                    }
                }
            } else if (command.equals(textTable.texts[7]) && screenState == 2) {
                System.out.println("E");
                editing = false;
                lowerCursorFrames = false;
                // The round only starts when the highlight already sits on the bottom button;
                // otherwise this press just moves it there. The test must match the bottom-button
                // expression in updateSetupHighlight and in the else branch below, or the button can
                // never start the round.
                if (setupCursorY == screenHeight - backgroundTile.getHeight() + ((backgroundTile.getHeight() - GameFont.lineHeight) / 2) + arrowOffsetY) {
                    System.out.println("F");
                    screenState = 3;
                    gameState.beginGame();
                    inGame = true;
                    if (gameState.selectedIndex == 0) {
                        gameState.firstTrick = true;
                    }
                    gameState.dealCards();
                    // All four card positions start at the screen centre, with x offset by a
                    // quarter card width and y by half the card height.
                    dealLeftX = screenWidth / 2 - cardWidth / 4;
                    dealLeftY = screenHeight / 2 - (cardHeight) / 2;
                    dealTopX = screenWidth / 2 - cardWidth / 4;
                    dealTopY = screenHeight / 2 - (cardHeight) / 2;
                    dealRightX = screenWidth / 2 - cardWidth / 4;
                    dealRightY = screenHeight / 2 - (cardHeight) / 2;
                    dealBottomX = screenWidth / 2 - cardWidth / 4;
                    dealBottomY = screenHeight / 2 - (cardHeight) / 2;

                    // Centres a row of handSize cards, where each card after the first adds
                    // cardSpacing. Width 176, cardWidth 40, spacing 15 and 4 cards give (176 -
                    // (20 + 45)) / 2 = 55.
                    gameState.handStartX = (screenWidth - ((cardWidth / 2 + (gameState.handSize - 1) * (cardSpacing)))) / 2;
                    gameState.handOver = false;

                } else {
                    System.out.println("G");
                    lowerCursorFrames = true;
                    setupCursorY = screenHeight - backgroundTile.getHeight() + ((backgroundTile.getHeight() - GameFont.lineHeight) / 2) + arrowOffsetY;
                    setupArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[14])) / 2 - cursorImage2.getWidth() / 4 * (2);
                    setupArrowRightX = setupArrowLeftX + GameFont.stringWidth(textTable.texts[14]) + (cursorImage2.getWidth() / 4) * 3;
                    if (gameState.selectedIndex == 0) {
                        setupRow = 3;
                    } else {
                        setupRow = 4;
                    }
                }
            } else if (command.equals(textTable.texts[8]) && screenState == 2) {
                nameTaken = false;
                editing = true;
                setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4;
                setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + (cursorImage2.getWidth() / 4) * (5) - cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 / 2;
            } else if (command.equals(textTable.texts[9]) && screenState == 3) {
                if (gameState.saveRequested) {
                    // Keeps a pending save across the pause; resuming restores
                    // gameState.saveRequested from this.
                    hasPendingSave = true;
                }
                gameState.pauseMenuOpen = true;
                gameState.panelVisible = false;
            } else if (command.equals(textTable.texts[28]) && screenState == 3) {
                gameState.startNextHand();
                // Every fourth round, including a handNumber of 0, passCount is set to 4 and the
                // turn is prepared again.
                if (gameState.handNumber % 4 == 0) {
                    gameState.passCount = 4;
                    prepareTurn();
                }
            } else if (command.equals(textTable.texts[7]) && screenState == 23) {
                System.out.println("H");
                // The chosen entry is kept in savedLanguage. On the first pass the main menu is
                // shown; later passes go to screen 7.
                savedLanguage = gameState.language;
                if (firstRun) {
                    screenState = 0;
                    listRows = mainMenuItemCount;
                    menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1])) / 2 - rowSpacing * 4 / 3;
                    menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1]) + (rowSpacing * 4) / 3 + cursorImage2.getHeight() + spacingUnit * 5;
                    listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.lineHeight / 2;
                    listCursorY = listTop + arrowOffsetY + listRowHeight * (gameState.selectedIndex + 1);
                } else {
                    screenState = 7;

                }

            } else if (command.equals(textTable.texts[8]) && screenState == 23) {
                // Puts the entry kept in savedLanguage back, with its row, and reloads its strings before
                // the menu is laid out again and the soft-key labels are cleared.
                gameState.language = savedLanguage;
                languageCursorY = languageMenuTop + arrowOffsetY + rowSpacing * gameState.language;
                textTable.load(savedLanguage);
                initMenus();
                clearSoftKeyLabels();
                screenState = 7;

            } else if (command.equals(textTable.texts[7]) && screenState == 7) {
                System.out.println("I");
                // Goes to screen 9 only when optionsBaseY equals optionsCursorY; otherwise it goes back
                // to screen 23.
                if (optionsBaseY == optionsCursorY) {
                    screenState = 9;

                } else {
                    screenState = 23;

                }
            } else if (command.equals(textTable.texts[7]) && screenState == 6) {
                System.out.println("J");
                if (choiceCursorY != choiceBaseY) {
                    listRows = mainMenuItemCount;
                    quitConfirmed = false;
                    screenState = previousScreenState;
                } else {
                    quitConfirmed = true;

                }
                exitIfConfirmed(quitConfirmed);
            } else if (command.equals(textTable.texts[17]) && screenState == 9) {
                gameState.resetStatistics();
                screenState = 7;

            } else if (command.equals(textTable.texts[16]) && screenState == 9) {
                screenState = 7;

            } else if (command.equals(textTable.texts[8]) && screenState == 11) {
                listRows = mainMenuItemCount;
                screenState = 0;
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1])) / 2 - rowSpacing * 4 / 3;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1]) + (rowSpacing * 4) / 3 + cursorImage2.getHeight() + spacingUnit * 5;
                listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.lineHeight / 2;
                listCursorY = listTop + arrowOffsetY + listRowHeight * (gameState.selectedIndex + 1);
            } else if (command.equals(textTable.texts[8]) && screenState == 8) {
                screenState = 1;
                // Two-row cursor for screen 1, starting two rows below resumeMenuTop.
                choiceCursorY = resumeMenuTop + (rowSpacing * 2) + arrowOffsetY;
                choiceBaseY = resumeMenuTop + (rowSpacing * 3) + arrowOffsetY;

            } else if (command.equals(textTable.texts[7]) && screenState == 8 && confirmChoice == 1) {
                // Enters the setup screen with the first row highlighted, using the same layout
                // as row 0 in updateSetupHighlight.
                setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + (setupLineHeight) + arrowOffsetY;
                setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * (2) - cursorImage2.getWidth() / 4 / 2;
                setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + (cursorImage2.getWidth() / 4) * (5) - cursorImage2.getWidth() / 4 * (2) + cursorImage2.getWidth() / 4 / 2;
                screenState = 2;

            } else if (command.equals(textTable.texts[7]) && screenState == 8 && confirmChoice == 2) {
                screenState = 1;
                choiceCursorY = resumeMenuTop + (rowSpacing * 2) + arrowOffsetY;
                choiceBaseY = resumeMenuTop + (rowSpacing * 3) + arrowOffsetY;
            }

        } else if (gameState.pauseMenuOpen) {
            if (command.equals(textTable.texts[8])) {
                gameState.pauseMenuOpen = false;
                gameState.panelVisible = true;
                if (!gameState.saveRequested && hasPendingSave) {
                    gameState.saveRequested = true;
                }
            } else if (command.equals(textTable.texts[7])) {

                selectPauseMenuItem();
            }
            // Answers the restart question raised from row 1 of the pause menu. The round restarts
            // from round and trick 1, and the cards are dealt again.
            if (command.equals(textTable.texts[17]) && restartPending) {
                gameState.pauseMenuOpen = false;
                gameState.panelVisible = true;
                restartPending = false;

                screenState = 3;
                inGame = true;
                if (gameState.selectedIndex == 0) {
                    gameState.firstTrick = true;
                }
                gameState.handNumber = 1;
                gameState.trickCount = 1;
                resetScores();
                gameState.dealCards();
                cardsDealt = 0;

                dealLeftX = screenWidth / 2 - cardWidth / 4;
                dealLeftY = screenHeight / 2 - (cardHeight) / 2;
                dealTopX = screenWidth / 2 - cardWidth / 4;
                dealTopY = screenHeight / 2 - (cardHeight) / 2;
                dealRightX = screenWidth / 2 - cardWidth / 4;
                dealRightY = screenHeight / 2 - (cardHeight) / 2;
                dealBottomX = screenWidth / 2 - cardWidth / 4;
                dealBottomY = screenHeight / 2 - (cardHeight) / 2;
                gameState.handStartX = (screenWidth - ((cardWidth / 2 + (gameState.handSize - 1) * (cardSpacing)))) / 2;
                gameState.handOver = false;
                gameState.handStartX = (screenWidth - ((cardWidth / 2 + (gameState.handSize - 1) * (cardSpacing)))) / 2;

            } else if (command.equals(textTable.texts[16]) && restartPending) {
                restartPending = false;
            } else if (command.equals(textTable.texts[17]) && exitPending) {
                quitToMainMenu();
                if (!gameState.saveRequested && hasPendingSave) {
                    gameState.saveRequested = true;
                }
            } else if (command.equals(textTable.texts[16]) && exitPending) {
                exitPending = false;
            }
        }
        // Runs after every command, whichever branch matched, or none.
        updateSoftKeyLabels();
    }

    /**
     * gamesLeft is raised and the menu restored before suspendGame runs. exitPending is cleared so
     * the leave question starts fresh.
     */
    private void quitToMainMenu() {
        gameState.gamesLeft++;
        gameState.pauseMenuOpen = false;
        gameState.panelVisible = true;
        screenState = 0;
        listRows = mainMenuItemCount;
        menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1])) / 2 - rowSpacing * 4 / 3;
        menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[gameState.selectedIndex + 1]) + (rowSpacing * 4) / 3 + cursorImage2.getHeight() + spacingUnit * 5;
        listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.lineHeight / 2;
        listCursorY = listTop + arrowOffsetY + listRowHeight * (gameState.selectedIndex + 1);
        inGame = false;
        exitPending = false;
        gameState.suspendGame();
    }

    // Leaves the finished game for the main menu, with its message closed, as the pause menu
    // leaves a game; a finished game is not offered for resuming.
    void leaveFinishedGame() {
        gameState.dialogOpen = false;
        quitToMainMenu();
        gameState.gameSuspended = false;
    }

    private void clearSoftKeyLabels() {
        rightSoftKeyLabel = "";
        leftSoftKeyLabel = "";
    }

    /**
     * Inicializa coordenadas y geometría de todas las pantallas a partir del tamaño real
     * del canvas, de las imágenes y de las métricas de {@link GameFont}.
     */
    public final void initLayout() {
        // Everything below reads gameState, textTable and every image field, so all of them must
        // be set before this runs or the first access throws NullPointerException. screen 24 is
        // the first screen shown; updateSoftKeyLabels gives it texts[28].
        canvasState = 25;
        gameState.pauseMenuOpen = false;
        pauseItemCount = 3;
        screenState = 24;
        // Every later position is derived from these two sizes, so they must be read first.
        screenWidth = getWidth();
        screenHeight = getHeight();
        ExlDameDePique.instance.gameState.canvasHeight = screenHeight;
        // The top row of the footer band plus one. Example: height 208 and footer 20 give 189.
        ExlDameDePique.instance.gameState.menuBottom = screenHeight - cardImage.getHeight() + 1;
        // The icon sheet is split into a grid of 3 columns by 2 rows of equal frames.
        markerWidth = arrowsImage.getWidth() / 3;
        markerHeight = arrowsImage.getHeight() / 2;
        headerOffset = backgroundTile.getHeight() / 5;
        firstRun = true;
        quitConfirmed = false;
        repaintEnabled = true;
        // GameFont.lineHeight / GameFont.lineHeight is 1, so rowSpacing is GameFont.lineHeight + 1
        // (12 gives 13). A GameFont.lineHeight of 0 would throw ArithmeticException here.
        rowSpacing = GameFont.lineHeight + GameFont.lineHeight / GameFont.lineHeight;
        // Example: GameFont.lineHeight 12 gives 12 + 2 = 14.
        setupLineHeight = GameFont.lineHeight + GameFont.lineHeight / 5;
        setupRow = 0;
        listRows = 0;
        mainMenuItemCount = 6;
        quitItemCount = 2;
        resumeItemCount = 2;
        setupItemCount = 4;
        humansSetupItemCount = 5;
        setupRowCount = 5;
        languageCount = 5;
        pauseItemCount = 3;
        sixthWidth = screenWidth / 6;
        sixthHeight = screenHeight / 6;
        // Centres the title, then moves left by 4/3 of a row to leave room for the arrow. Example:
        // width 176, title 60 and rowSpacing 13 give 58 - 17 = 41.
        menuArrowLeftX = (screenWidth - GameFont.stringWidth(TextTable.languageNames[0])) / 2 - rowSpacing * 4 / 3;
        menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(TextTable.languageNames[0]) + rowSpacing * 4 / 3
                + cursorImage2.getHeight() + spacingUnit * 5;
        GameFont.stringWidth(textTable.texts[0]);
        // The level image holds 3 frames side by side. Example: width 90 and difficulty 0 give x
        // 30.
        barWidth = levelImage.getWidth() / 3 * (gameState.difficulty + 1);
        // Integer division happens before multiplying: arrow width 30 gives 7 + 14 = 21, not 22.
        barX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 * 2;
        // The number of whole text lines between two headers and two gaps. Example: (208 - 8 - 40)
        // / 12 = 13.
        visibleLines = (screenHeight - headerOffset * 2 - backgroundTile.getHeight() * 2) / GameFont.lineHeight;
        textWidth = screenWidth - cursorImage2.getWidth() / 3 - headerOffset;
        textLines = GameFont.countLines(textWidth, textTable.texts[27]);
        cursorImage2.getWidth();
        // Centres half the bullet image's height inside one text line. Example: GameFont.lineHeight
        // 12 and bullet height 16 give 2. Cursor positions below add this, so it must be set before them.
        arrowOffsetY = (GameFont.lineHeight - cursorImage.getHeight() / 2) / 2;
        languageRowWidth = GameFont.stringWidth(TextTable.languageNames[1]) + flagImage.getWidth() / 5 + GameFont.flagTextGap;
        listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.lineHeight / 2;
        // Vertically centred menu pattern: the free height between the headers, minus the item
        // rows, halved, then pushed below header and gap. Example: height 208, header 20, gap 4,
        // rowSpacing 13 and 3 rows give 62 + 24 = 86.
        quitMenuTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - (quitItemCount + 1) * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        pauseMenuTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - pauseItemCount * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        confirmItemCount = 2;
        confirmTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - confirmItemCount * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        textLineCount = 5;
        scoreTableTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - textLineCount * GameFont.lineHeight) / 2
                + backgroundTile.getHeight() + headerOffset + screenHeight / 18;
        scoreTableTop = screenHeight / 5 + GameFont.lineHeight + 3;
        rowGapY = screenHeight / 11;
        pauseCursorY = pauseMenuTop + rowSpacing * 0 + arrowOffsetY;
        languageMenuTop = (screenHeight - backgroundTile.getHeight() * 2 - headerOffset - languageCount * rowSpacing) / 2
                + headerOffset + backgroundTile.getHeight();
        languageCursorY = languageMenuTop + arrowOffsetY + rowSpacing * gameState.language;
        resumeMenuTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - (resumeItemCount + 2) * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        // Divided by 3, not 2, so the score block sits a third of the free space from the top.
        setupTop = (screenHeight - (headerOffset + backgroundTile.getHeight() * 5 / 2) - setupRowCount * rowSpacing) / 3;
        backgroundTile.getHeight();
        backgroundTile.getHeight();
        setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + setupLineHeight + arrowOffsetY;
        // scoreLimitIndex is an offset from text 41, so 41 + scoreLimitIndex must stay within texts.
        scoreLimitText = textTable.texts[41 + gameState.scoreLimitIndex];
        scoreLimitX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 * 2
                + GameFont.charWidth('1');
        setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4;
        // Example: label 50, level image 90 and arrow 30 give 50 + 90 + 35 - 7 + 3 = 171.
        setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + cursorImage2.getWidth() / 4 * 5
                - cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 / 2;
        statsHeaderGap = 0;
        nextGridLetter = 'A';
        nextDefaultGridLetter = 'A';
        nameLetterGrid = new char[4][3];
        // Two separate arrays, so changing one grid never changes the other.
        defaultNameLetterGrid = new char[4][3];
        // Cada fila de la rejilla repite una letra: A, B, C, D
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 3; col++) {
                nameLetterGrid[row][col] = nextGridLetter;
            }
            nextGridLetter++;
        }
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 3; col++) {
                defaultNameLetterGrid[row][col] = nextDefaultGridLetter;
            }
            nextDefaultGridLetter++;
        }
        // The body between the headers is divided into 7 list rows. This must come before listTop
        // and listCursorY.
        listRowHeight = (screenHeight - backgroundTile.getHeight() - (backgroundTile.getHeight() + headerOffset)) / 7;
        // listRows is still 0 here, so this only centres one line. Example: height 208 and
        // GameFont.lineHeight 12 give 98.
        listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.lineHeight / 2;
        // The offset is selectedIndex + 1, so selectedIndex 0 highlights the second row.
        listCursorY = listTop + arrowOffsetY + listRowHeight * (gameState.selectedIndex + 1);
        editing = false;
        optionsItemCount = 2;
        humanCount = 2;
        // The slider image holds 4 frames, and humanCount sets how many show. humanCount 2 fills
        // half the width.
        playersBarWidth = playerCountImage.getWidth() / 4 * humanCount;
        optionsMenuTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - optionsItemCount * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        optionsCursorY = optionsMenuTop + arrowOffsetY;
        optionsBaseY = optionsMenuTop + rowSpacing + arrowOffsetY;
        resetTextTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset)
                - GameFont.countLines(textWidth, textTable.texts[23]) * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        rulesTextTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset)
                - (GameFont.countLines(textWidth, textTable.texts[27])
                        - (GameFont.countLines(textWidth, textTable.texts[27]) - visibleLines)) * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        choiceIndex = 0;
        editedHuman = 2;
        // This frame uses editedHuman - 1, so editedHuman 2 selects the second quarter.
        nameFrameOffset = playerCountImage.getWidth() / 4 * (editedHuman - 1);
        sliderFrameWidth = playerCountImage.getWidth() / 4;
        abandonItemCount = 2;
        abandonMenuTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - (abandonItemCount + 1) * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        confirmChoice = 1;
        statsRowCount = 6;
        statsTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - statsRowCount * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset + 5;
        pageCount = 2;
        // Half the width difference between W and A, used to centre a letter in a cell as wide as
        // W.
        firstLetterPad = (GameFont.stringWidth("W") - GameFont.stringWidth("A")) / 2;
        secondLetterPad = (GameFont.stringWidth("W") - GameFont.stringWidth("A")) / 2;
        thirdLetterPad = (GameFont.stringWidth("W") - GameFont.stringWidth("A")) / 2;
        letterGap = 0;
        // With letterGap 0 this is one third of the slider width.
        letterStep = playerCountImage.getWidth() / 3 + letterGap / 2;
        highlightX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 * 2;
        nameTaken = false;
        singleRowTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset) - 1 * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        optionsArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[18])) / 2 + rowSpacing;
        optionsArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[18])) / 2 - rowSpacing * 4 / 3;
        pauseArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[10])) / 2 + rowSpacing;
        pauseArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[10])) / 2 - rowSpacing * 4 / 3;
        popupVisible = false;
        cardSpacingUnit = 5;
        layoutDivisor = 3;
        cardSpacing = 12;
        player1CardStopX = (screenWidth - cardWidth / 2) / 2 + suitsImage.getWidth() / 4 / 2;
        centerY = screenHeight / 2;
        player2CardStopX = screenWidth / 2 - cardWidth / 2;
        player3CardStopY = screenHeight / 2 - cardHeight;
        centerX = screenWidth / 2;
        // Centres a row of handSize cards that overlap every cardSpacing pixels, each showing
        // half a sprite width. Example: width 176, sprite 40 and 13 cards give (176 - 164) / 2 =
        // 6.
        gameState.handStartX = (screenWidth - (cardWidth / 2 + (gameState.handSize - 1) * cardSpacing)) / 2;
        dealLeftX = screenWidth / 2 - cardWidth / 4;
        dealLeftY = screenHeight / 2 - cardHeight / 2;
        dealTopX = screenWidth / 2 - cardWidth / 4;
        dealTopY = screenHeight / 2 - cardHeight / 2;
        dealRightX = screenWidth / 2 - cardWidth / 4;
        dealRightY = screenHeight / 2 - cardHeight / 2;
        dealBottomX = screenWidth / 2 - cardWidth / 4;
        dealBottomY = screenHeight / 2 - cardHeight / 2;
    }

    /**
     * Recalcula las posiciones que dependen de los textos actuales (p. ej. tras cambiar el idioma).
     */
    private void initMenus() {
        // Only positions that depend on text are rebuilt here. Sizes such as rowSpacing and
        // textWidth are kept from initLayout, so that must have run first.
        menuArrowLeftX = (screenWidth - GameFont.stringWidth(TextTable.languageNames[0])) / 2 - rowSpacing * 4 / 3;
        menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(TextTable.languageNames[0]) + rowSpacing * 4 / 3
                + cursorImage2.getHeight() + spacingUnit * 5;
        GameFont.stringWidth(textTable.texts[0]);
        barX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 * 2;
        textLines = GameFont.countLines(textWidth, textTable.texts[27]);
        languageRowWidth = GameFont.stringWidth(TextTable.languageNames[1]) + flagImage.getWidth() / 5 + GameFont.flagTextGap;
        scoreLimitText = textTable.texts[41 + gameState.scoreLimitIndex];
        scoreLimitX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 * 2
                + GameFont.charWidth('1');
        setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4;
        setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + cursorImage2.getWidth() / 4 * 5
                - cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 / 2;
        resetTextTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset)
                - GameFont.countLines(textWidth, textTable.texts[23]) * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset;
        // Unlike initLayout, this version also moves the block down by half the arrow height.
        rulesTextTop = (screenHeight - (backgroundTile.getHeight() * 2 + headerOffset)
                - (GameFont.countLines(textWidth, textTable.texts[27])
                        - (GameFont.countLines(textWidth, textTable.texts[27]) - visibleLines)) * rowSpacing) / 2
                + backgroundTile.getHeight() + headerOffset + cursorImage2.getHeight() / 2;
        // The same 1/7 row height as listRowHeight, with the text centred inside the first row.
        aboutTextTop = backgroundTile.getHeight() + headerOffset
                + ((screenHeight - backgroundTile.getHeight() - (backgroundTile.getHeight() + headerOffset)) / 7 - GameFont.lineHeight) / 2;
        optionsArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[18])) / 2 + rowSpacing;
        optionsArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[18])) / 2 - rowSpacing * 4 / 3;
        pauseArrowRightX = (screenWidth + GameFont.stringWidth(textTable.texts[10])) / 2 + rowSpacing;
        pauseArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[10])) / 2 - rowSpacing * 4 / 3;
        // Places the bullets on either side of texts[81], each a quarter bullet width from the
        // text.
        arrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[81])) / 2 - cursorImage.getWidth() / 2
                - cursorImage.getWidth() / 4;
        arrowRightX = (screenWidth - GameFont.stringWidth(textTable.texts[81])) / 2
                + GameFont.stringWidth(textTable.texts[81]) + cursorImage.getWidth() / 4;
        // A top band of height/5 and a bottom band of height/5 - 2 frame a middle area split into
        // 5 rows. The arrow is centred in the fourth row. Example: height 200 and bullet 16 give
        // 40 + 72 + 8 = 120.
        arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 3
                + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - cursorImage.getWidth() / 2) / 2;
    }

    private void answerResumeQuestion() {
        // Cursor en la primera opción: se abre la pantalla de configuración
        if (choiceCursorY == choiceBaseY - rowSpacing) {
            listRows = setupItemCount;
            setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4;
            setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + cursorImage2.getWidth() / 4 * 5
                    - cursorImage2.getWidth() / 4 + cursorImage2.getWidth() / 4 / 2;
            screenState = 8;
            // Moves the cursor to the second row of the sub-menu.
            choiceCursorY = abandonMenuTop + rowSpacing + arrowOffsetY;
            choiceBaseY = abandonMenuTop + rowSpacing * 2 + arrowOffsetY;
            confirmChoice = 2;
            return;
        }
        // Any other cursor position resumes the game, and inGame is set before that.
        screenState = 3;
        inGame = true;
        gameState.resumeGame();
    }

    private void openMainMenuItem() {
        firstRun = false;
        popupVisible = false;
        // Each selectedIndex maps to one screen. A selectedIndex not tested here leaves screenState
        // unchanged.
        if (gameState.selectedIndex == 0) {
            // Bar widths follow width / 4 * humanCount, so humanCount 1 fills one quarter.
            nameFrameOffset = 0;
            sliderFrameWidth = playerCountImage.getWidth() / 4;
            humanCount = 1;
            playersBarWidth = playerCountImage.getWidth() / 4;
            setupRow = 0;
            setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + setupLineHeight + arrowOffsetY;
            // gameSuspended chooses between screen 1 and screen 2.
            if (gameState.gameSuspended) {
                menuArrowLeftX = (screenWidth - GameFont.stringWidth(textTable.texts[16])) / 2 - rowSpacing * 4 / 3;
                menuArrowRightX = menuArrowLeftX + GameFont.stringWidth(textTable.texts[16]) + rowSpacing * 4 / 3
                        + cursorImage2.getHeight() + spacingUnit * 5;
                choiceCursorY = resumeMenuTop + rowSpacing * 2 + arrowOffsetY;
                choiceBaseY = resumeMenuTop + rowSpacing * 3 + arrowOffsetY;
                screenState = 1;
                return;
            }
            listRows = setupItemCount;
            setupCursorY = setupTop + headerOffset + backgroundTile.getHeight() + setupLineHeight + arrowOffsetY;
            setupArrowLeftX = GameFont.stringWidth(textTable.texts[30]) + cursorImage2.getWidth() / 4 * 2
                    - cursorImage2.getWidth() / 4 / 2;
            setupArrowRightX = GameFont.stringWidth(textTable.texts[30]) + levelImage.getWidth() + cursorImage2.getWidth() / 4 * 5
                    - cursorImage2.getWidth() / 4 * 2 + cursorImage2.getWidth() / 4 / 2;
            screenState = 2;
            return;
        }
        if (gameState.selectedIndex == 1) {
            screenState = 4;
            return;
        }
        if (gameState.selectedIndex == 5) {
            // previousScreenState is saved only for selectedIndex 5 and 2.
            previousScreenState = screenState;
            choiceCursorY = quitMenuTop + rowSpacing + arrowOffsetY;
            choiceBaseY = quitMenuTop + rowSpacing * 2 + arrowOffsetY;
            screenState = 6;
            return;
        }
        if (gameState.selectedIndex == 2) {
            previousScreenState = screenState;
            optionsCursorY = optionsMenuTop + arrowOffsetY;
            optionsBaseY = optionsMenuTop + rowSpacing + arrowOffsetY;
            screenState = 7;
            return;
        }
        if (gameState.selectedIndex == 4) {
            screenState = 10;
            return;
        }
        if (gameState.selectedIndex == 3) {
            screenState = 11;
        }
    }

    /**
     * Elige los textos de las teclas de función según la pantalla actual y el estado del juego.
     */
    private void updateSoftKeyLabels() {
        // Both soft-key labels are cleared first, so a screen not listed below, or an early return,
        // leaves both blank.
        rightSoftKeyLabel = "";
        leftSoftKeyLabel = "";

        if (ExlDameDePique.instance == null) return;
        if (gameState == null) return;

        // Sin pausa
        if (!gameState.pauseMenuOpen) {

            if (screenState == 24) {
                leftSoftKeyLabel = textTable.texts[28];
                rightSoftKeyLabel = "";

            }
            else if (screenState == 23) {
                // firstRun is true from initLayout until openMainMenuItem runs.
                if (firstRun) leftSoftKeyLabel = textTable.texts[6];
                else leftSoftKeyLabel = textTable.texts[8];
                rightSoftKeyLabel = textTable.texts[7];

            }
            else if (screenState == 0) {
                leftSoftKeyLabel = textTable.texts[6];
                rightSoftKeyLabel = textTable.texts[7];
            }

            else if (screenState == 1) {
                leftSoftKeyLabel = textTable.texts[21];
                rightSoftKeyLabel = textTable.texts[7];
            }

            else if (screenState == 2) {
                if (nameTaken) {
                    leftSoftKeyLabel = textTable.texts[8];
                    rightSoftKeyLabel = "";
                } else {
                    leftSoftKeyLabel = textTable.texts[21];
                    rightSoftKeyLabel = textTable.texts[7];
                }
            }

            else if (screenState == 3) {
                leftSoftKeyLabel = textTable.texts[9];
                rightSoftKeyLabel = "";
                // Once handOver is set, this overrides the text set just above.
                if (gameState.handOver) leftSoftKeyLabel = textTable.texts[28];
            }

            else if (screenState == 4) {
                leftSoftKeyLabel = textTable.texts[21];
                rightSoftKeyLabel = "";
            }

            else if (screenState == 6) {
                leftSoftKeyLabel = textTable.texts[21];
                rightSoftKeyLabel = textTable.texts[7];
            }

            else if (screenState == 7) {
                leftSoftKeyLabel = textTable.texts[21];
                rightSoftKeyLabel = textTable.texts[7];
            }

            else if (screenState == 9) {
                leftSoftKeyLabel = textTable.texts[16];
                rightSoftKeyLabel = textTable.texts[17];
            }
            else if (screenState == 10) {
                leftSoftKeyLabel = textTable.texts[21];
                rightSoftKeyLabel = "";
            }
            else if (screenState == 11) {
                leftSoftKeyLabel = textTable.texts[8];
                rightSoftKeyLabel = "";
            }
            else if (screenState == 8) {
                leftSoftKeyLabel = textTable.texts[8];
                rightSoftKeyLabel = textTable.texts[7];
            }
        }

        // En pausa
        else if (gameState.pauseMenuOpen) {

            // These are the defaults while paused, replaced below when a confirmation or exit is
            // pending. restartPending is checked first.
            leftSoftKeyLabel = textTable.texts[8];
            rightSoftKeyLabel = textTable.texts[7];

            if (restartPending) {
                leftSoftKeyLabel = textTable.texts[16];
                rightSoftKeyLabel = textTable.texts[17];
            }
            else if (exitPending) {
                leftSoftKeyLabel = textTable.texts[16];
                rightSoftKeyLabel = textTable.texts[17];
            }

            return;
        }
    }

    public final void run() {
        // The loop runs until running is false. gameState must be set before the thread starts:
        // only InterruptedException is caught, so any other exception ends the thread, while an
        // interruption does not stop the loop.
        while (running) // main loop
        {
            // splashCountdown falls by 40 on every tick, paused or not, and keeps going below zero.
            // The exact checks below fire only if the start value is reachable in steps of 40 and the
            // tick at that value runs unpaused. A start of 4000 passes 2000 after 50 ticks and 0
            // after 100.
            splashCountdown -= 40;
            try {
                if (!gameState.pauseMenuOpen) {
                    if (screenState == 24) {
                        if (splashCountdown == 2000) {
                            splashPhase++;
                        }

                        if (splashCountdown > 2000 && splashCountdown < 4000) {
                            revealSize += 6;
                        }

                        if (splashCountdown == 0) {
                            screenState = 23;
                            updateSoftKeyLabels();
                        }
                    }

                    if (gameState.dealing) {
                        animateDeal();
                    }

                    if (!gameState.dealing) {
                        if (gameState.playingTricks) {
                            gameState.busy = true;

                            if (gameState.cardsOnTable != 4) { // one move per playerTurn until four moves are done

                                if (gameState.playerTurn % 4 == 0) {
                                    gameState.humanToPlay = true;
                                } else {
                                    gameState.humanToPlay = false;
                                }
                                if (!gameState.humanToPlay) {

                                    if (gameState.playerTurn % 4 == 1) {
                                        slidePlayer2Card();
                                        // botMustChoose was raised by the previous card's arrival
                                        // on an earlier tick. Seat 0's branch never clears it, so
                                        // the flag raised when seat 3's card arrives is the one
                                        // consumed here after seat 0's card has moved.
                                        if (gameState.botMustChoose) {
                                            if (gameState.difficulty != 2
                                                    && gameState.hands[1].size() < 10) {
                                                playEasyBotCard();
                                            } else {
                                                playBotCard();
                                            }
                                            gameState.botMustChoose = false;
                                        }

                                        // Arrival is tested with ==, which works only because
                                        // slidePlayer2Card clamps player2CardX to player2CardStopX.
                                        // playerTurn moves on at once, so the next seat's branch
                                        // runs from the next tick and consumes botMustChoose.
                                        if (gameState.player2CardX == player2CardStopX) {
                                            gameState.botMustChoose = true;
                                            gameState.cardsOnTable++;
                                            // The first move of a trick records where the trick
                                            // started and its lead card.
                                            if (gameState.cardsOnTable == 1) {
                                                gameState.turnStart = gameState.playerTurn;
                                                gameState.leadCard = gameState.player2Card;
                                            }
                                            gameState.playerTurn++;
                                            gameState.player2Hand.removeElement(gameState.player2Card);
                                            gameState.player2CardPlaced = true;
                                           
                                        }
                                       
                                    } 

                                    else if (gameState.playerTurn % 4 == 2) {

                                        slidePlayer3Card();
                                        if (gameState.botMustChoose) {
                                            playBotCard();
                                            gameState.botMustChoose = false;
                                        }

                                        if (gameState.player3CardY == player3CardStopY) {
                                            gameState.botMustChoose = true;
                                            gameState.cardsOnTable++;
                                            if (gameState.cardsOnTable == 1) {
                                                gameState.turnStart = gameState.playerTurn;
                                                gameState.leadCard = gameState.player3Card;
                                            }
                                            gameState.playerTurn++;
                                            gameState.player3Hand.removeElement(gameState.player3Card);
                                            gameState.player3CardPlaced = true;
                                            
                                        }
                                        

                                    } 

                                    else if (gameState.playerTurn % 4 == 3) {

                                        slidePlayer4Card();
                                        if (gameState.botMustChoose) {

                                            if (gameState.difficulty == 0
                                                    && gameState.hands[3].size() < 10) {
                                                playEasyBotCard();
                                            } else {
                                                playBotCard();
                                            }
                                            gameState.botMustChoose = false;
                                        }

                                        if (gameState.player4CardX == centerX) {
                                            gameState.botMustChoose = true;
                                            gameState.cardsOnTable++;
                                            if (gameState.cardsOnTable == 1) {
                                                gameState.turnStart = gameState.playerTurn;
                                                gameState.leadCard = gameState.player4Card;
                                            }
                                            gameState.playerTurn++;
                                            gameState.player4Hand.removeElement(gameState.player4Card);
                                            gameState.humanToPlay = true;
                                            gameState.player4CardPlaced = true;
                                            
                                        }
                                        
                                    }
                                }

                                else if (gameState.playerTurn % 4 == 0) {

                                    gameState.rising = true;

                                    // Seat 0's card moves only while cardPlayed is set, and
                                    // cardPlayed is cleared on arrival. This branch raises no
                                    // botMustChoose flag.
                                    if (gameState.cardPlayed) {
                                        slidePlayer1Card();
                                        gameState.settled = false;

                                        if (gameState.player1CardY == centerY) {
                                            gameState.cardsOnTable++;
                                            if (gameState.cardsOnTable == 1) {
                                                gameState.turnStart = gameState.playerTurn;
                                                gameState.leadCard = gameState.player1Card;
                                            }
                                            gameState.playerTurn++;
                                            gameState.cardPlayed = false;
                                            gameState.humanToPlay = false;

                                           }
                                    }
                                }
                            }

                            // all cards finished placing
                            else {
                                // settling stays true until the cards have left the screen, so
                                // resolveTrick runs once per trick even though this branch runs on
                                // every tick while cardsOnTable is 4.
                                if (!gameState.settling) {

                                    resolveTrick();
                                    // The trick is over: the next one is not the first, a heart
                                    // that fell in it has broken hearts, and the table is empty.
                                    gameState.firstTrick = false;
                                    if (gameState.heartOnTable) {
                                        gameState.heartsBroken = true;
                                    }
                                    gameState.heartOnTable = false;
                                    gameState.trickCards.removeAllElements();

                                    gameState.settling = true;
                                    gameState.settled = false;
                                    gameState.frozen = false;

                                }

                                // reset placement flags
                                gameState.hovering = false;
                                gameState.player2CardPlaced = false;
                                gameState.player3CardPlaced = false;
                                gameState.player4CardPlaced = false;

                                
                            }

                            // after a short pause, move the played cards off screen

                            if (gameState.settling) {
                                gameState.settleTicks++;

                                // A count above 20 means 21 ticks, about 840 ms at the 40 ms
                                // sleep, before the played cards start to move.
                                if (gameState.settleTicks > 20) {

                                    // playerTurn % 4 picks the edge the played cards leave by, at
                                    // slideSpeed per tick. The leading coordinate is clamped to
                                    // exactly -50 or the edge plus 50 so the finished checks
                                    // below, which use ==, can match.
                                    if (gameState.playerTurn % 4 == 3) {
                                        gameState.player4CardX += slideSpeed;
                                        gameState.player1CardX += slideSpeed;
                                        gameState.player3CardX += slideSpeed;
                                        gameState.player2CardX += slideSpeed;
                                        if (gameState.player2CardX > screenWidth + 50) {
                                            gameState.settling = false;
                                            gameState.settleTicks = 0;
                                            gameState.cardsOnTable = 0;
                                            gameState.player2CardX = screenWidth + 50;
                                            gameState.settled = true;

                                            resetBotCardPositions();
                                            // The hand ends when handSize or any of the three
                                            // bots' hand sizes is back to zero. Control is then
                                            // released and the hand scored.
                                            if (gameState.handSize == 0 || gameState.leftHandSize == 0
                                                    || gameState.topHandSize == 0
                                                    || gameState.rightHandSize == 0) {
                                                gameState.busy = false;
                                                // scoreHand sets messageId to SCORES_MESSAGE, so
                                                // another end of hand under that message adds no
                                                // score.
                                                if (gameState.messageId != SCORES_MESSAGE) {
                                                    scoreHand();
                                                }
                                                gameState.dialogOpen = true;
                                            }
                                           
                                        }
                                    } else if (gameState.playerTurn % 4 == 1) {

                                        gameState.player4CardX -= slideSpeed;
                                        gameState.player1CardX -= slideSpeed;
                                        gameState.player3CardX -= slideSpeed;
                                        gameState.player2CardX -= slideSpeed;
                                        if (gameState.player4CardX < -50) {
                                            gameState.player4CardX = -50;
                                            gameState.settling = false;
                                            gameState.settleTicks = 0;
                                            gameState.cardsOnTable = 0;
                                            gameState.settled = true;

                                            resetBotCardPositions();
                                            if (gameState.handSize == 0 || gameState.leftHandSize == 0
                                                    || gameState.topHandSize == 0
                                                    || gameState.rightHandSize == 0) {
                                                gameState.busy = false;
                                                if (gameState.messageId != SCORES_MESSAGE) {
                                                    scoreHand();
                                                }
                                                gameState.dialogOpen = true;
                                            }
                                            
                                        }
                                    } else if (gameState.playerTurn % 4 == 2) {
                                        gameState.player1CardY -= slideSpeed;
                                        gameState.player3CardY -= slideSpeed;
                                        gameState.player2CardY -= slideSpeed;
                                        gameState.player4CardY -= slideSpeed;
                                        if (gameState.player1CardY < -50) {
                                            gameState.player1CardY = -50;
                                            gameState.settling = false;
                                            gameState.settleTicks = 0;
                                            gameState.cardsOnTable = 0;
                                            gameState.settled = true;
                                            resetBotCardPositions();
                                            if (gameState.handSize == 0 || gameState.leftHandSize == 0
                                                    || gameState.topHandSize == 0
                                                    || gameState.rightHandSize == 0) {
                                                gameState.busy = false;
                                                if (gameState.messageId != SCORES_MESSAGE) {
                                                    scoreHand();
                                                }
                                                gameState.dialogOpen = true;
                                            }
                                            
                                        }
                                    } else if (gameState.playerTurn % 4 == 0) {

                                        gameState.player1CardY += slideSpeed;
                                        gameState.player3CardY += slideSpeed;

                                        gameState.player2CardY += slideSpeed;
                                        gameState.player4CardY += slideSpeed;
                                        if (gameState.player4CardY > screenHeight + 50) {
                                            gameState.player4CardY = screenHeight + 50;
                                            gameState.settling = false;
                                            gameState.settleTicks = 0;
                                            gameState.cardsOnTable = 0;
                                            gameState.settled = true;

                                            resetBotCardPositions();
                                            if (gameState.handSize == 0 || gameState.leftHandSize == 0
                                                    || gameState.topHandSize == 0
                                                    || gameState.rightHandSize == 0) {
                                                gameState.busy = false;
                                                if (gameState.messageId != SCORES_MESSAGE) {
                                                    scoreHand();
                                                }
                                                gameState.dialogOpen = true;
                                            }
                                            
                                        }
                                    }
                                }
                            }

                        }

                        if (gameState.playerTurn % 4 == 3) {
                            if (gameState.player2CardX == screenWidth + 50) {
                                gameState.finished = true;
                            }
                        } else if (gameState.playerTurn % 4 == 1) {
                            if (gameState.player4CardX == -50) {
                                gameState.finished = true;
                            }
                        } else if (gameState.playerTurn % 4 == 2) {
                            if (gameState.player1CardY == -50) {
                                gameState.finished = true;
                            }
                        } else if (gameState.playerTurn % 4 == 0) {
                            if (gameState.player4CardY == screenHeight + 50) {
                                gameState.finished = true;
                            }
                        }
                    }

                } 
                // serviceRepaints blocks until the pending paint is done, so each frame is drawn
                // before the sleep.
                if (repaintEnabled) {
                    repaint();
                    serviceRepaints();
                }
                // This sleep caps the loop at 25 ticks per second. Every step size in this class
                // is per tick.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Scores the finished hand from entry handNumber - 1 of the four score histories. handNumber
     * must be at least 1 and each history must hold that many entries.
     */
    private void scoreHand() {

        // The hand is over: no more tricks are played until the next deal.
        gameState.playingTricks = false;
        gameState.messageId = SCORES_MESSAGE;

        scoreScroll = gameState.handNumber - 4;

        int[] handPoints = new int[4];

        int moonShooter = -1;
        boolean moonShot = false;

        handPoints[0] = ((Integer) gameState.player1ScoreHistory.elementAt(gameState.handNumber - 1)).intValue();
        handPoints[1] = ((Integer) gameState.player2ScoreHistory.elementAt(gameState.handNumber - 1)).intValue();
        handPoints[2] = ((Integer) gameState.player3ScoreHistory.elementAt(gameState.handNumber - 1)).intValue();
        handPoints[3] = ((Integer) gameState.player4ScoreHistory.elementAt(gameState.handNumber - 1)).intValue();

        // If several entries equal 26, the last one found is used.
        for (int i = 0; i < 4; i++) {
            if (handPoints[i] == 26) {
                moonShooter = i;
                moonShot = true;
            }
        }

        // one side took 26: it gets 0 and every other side gets 26 instead
        if (moonShot == true) {
            for (int j = 0; j < 4; j++) {
                if (j != moonShooter) {
                    handPoints[j] = 26;
                } else {
                    handPoints[j] = 0;
                }
            }
            // The swapped values are written back so the stored entry matches what is added to the
            // totals. For example, [26, 0, 0, 0] becomes [0, 26, 26, 26].
            gameState.player1ScoreHistory.setElementAt(new Integer(handPoints[0]), gameState.handNumber - 1);
            gameState.player2ScoreHistory.setElementAt(new Integer(handPoints[1]), gameState.handNumber - 1);
            gameState.player3ScoreHistory.setElementAt(new Integer(handPoints[2]), gameState.handNumber - 1);
            gameState.player4ScoreHistory.setElementAt(new Integer(handPoints[3]), gameState.handNumber - 1);

        }

        gameState.player1Score += handPoints[0];
        gameState.player2Score += handPoints[1];
        gameState.player3Score += handPoints[2];
        gameState.player4Score += handPoints[3];
    }

    /**
     * Deal animation in four phases keyed by cardsDealt % 4. Each phase moves one value by
     * dealSpeed per tick and advances cardsDealt when it reaches its target. One full cycle deals
     * one card, and dealing ends after 13 cycles.
     */
    private void animateDeal() {
        if (cardsDealt % 4 == 0) {
            // Phase 0 resets the other three animated values on every tick, so each cycle starts
            // them from the centre.
            dealLeftX = screenWidth / 2 - cardWidth / 4;
            dealTopY = screenHeight / 2 - cardHeight / 2;
            dealRightX = screenWidth / 2 - cardWidth / 4;
            if (dealBottomY <= screenHeight - cardHeight) {
                dealBottomY += dealSpeed;
                // Clamped so the == test below can fire.
                if (dealBottomY > screenHeight - cardHeight) {
                    dealBottomY = screenHeight - cardHeight;
                }

                if (dealBottomY == screenHeight - cardHeight) {
                    // dealtCards must have an entry at handSize.
                    gameState.player1Hand.addElement(
                            new Integer(gameState.dealtCards[(gameState.handSize)]));
                    gameState.handSize += 1;
                    GameState.sortCards(gameState.player1Hand);
                    // Centres the hand. For example, screenWidth 176, cardWidth 40, cardSpacing 10
                    // and handSize 3 give (176 - (20 + 20)) / 2 = 68.
                    gameState.handStartX = ((screenWidth)
                            - ((cardWidth / 2) + ((gameState.handSize - 1) * cardSpacing))) / 2;
                    cardsDealt += 1;
                }
            }
        } else if (cardsDealt % 4 == 1) {
            if (0 <= dealLeftX) {
                dealLeftX -= dealSpeed;
                if (0 > dealLeftX) {
                    dealLeftX = 0;
                }
                if (dealLeftX <= 0) {
                    gameState.leftHandSize += 1;
                    cardsDealt += 1;
                }
            }
        } else if (cardsDealt % 4 == 2) {
            if (0 <= dealTopY) {
                dealTopY -= dealSpeed;
                if (0 > dealTopY) {
                    dealTopY = 0;
                }
                if (dealTopY <= 0) {
                    gameState.topHandSize += 1;
                    cardsDealt += 1;
                }
            }
        } else if (cardsDealt % 4 == 3) {
            if (dealRightX < (screenWidth - (cardWidth / 2))) {
                dealRightX += dealSpeed;
                if (dealRightX > screenWidth - (cardWidth / 2)) {
                    dealRightX = screenWidth - (cardWidth / 2);
                }
                if (dealRightX == screenWidth - (cardWidth / 2)) {
                    gameState.rightHandSize += 1;
                    cardsDealt += 1;
                }
            }
            // Reset on every tick of this phase so the next card's drop starts from the vertical
            // centre.
            dealBottomY = ((screenHeight) / 2 - cardHeight / 2);
            // This check repeats on each phase 3 tick after the 13th cycle. The dealing guard
            // makes startPlayIfNoPass run only once, while leftSoftKeyLabel is cleared each time.
            if (gameState.rightHandSize == 13) {
                if (gameState.dealing) {
                    startPlayIfNoPass();
                    gameState.dealing = false;
                    gameState.dialogOpen = true;
                }
                leftSoftKeyLabel = "";
            }
        }
    }

    /**
     * Acts only when handNumber is a multiple of 4, zero included, and otherwise does nothing.
     */
    private void startPlayIfNoPass() {
        if (gameState.handNumber % 4 == 0) {
            gameState.passCount = 4;
            prepareTurn();
        }
    }

    /**
     * Bot cards whose placed flag is clear go back to their start positions. These are the values the
     * first-step checks in the slide methods expect.
     */
    private void resetBotCardPositions() {

        if (!gameState.player2CardPlaced) {
            gameState.player2CardY = (screenHeight - cardHeight) / 2;
            gameState.player2CardX = 0;
        }

        if (!gameState.player3CardPlaced) {
            gameState.player3CardStartX = gameState.player3CardX;
            gameState.player3CardY = 0;
        }

        if (!gameState.player4CardPlaced) {
            gameState.player4CardStartY = gameState.player4CardY;
            gameState.player4CardX = screenWidth - (cardWidth / 2);
        }

    }

    private void slidePlayer2Card() {

        if (gameState.player2CardX <= player2CardStopX) {

            gameState.player2CardX += slideSpeed;
            // player2CardX equals slideSpeed only on the first step out of the start value 0 set by
            // resetBotCardPositions (0 + 35 = 35), so leftHandSize drops once per slide.
            if (gameState.player2CardX == slideSpeed) {
                gameState.leftHandSize -= 1;
                
            }
            if (gameState.player2CardX > player2CardStopX) {
                gameState.player2CardX = player2CardStopX;
            }

        }
    }

    private void slidePlayer3Card() {

        if (gameState.player3CardY <= player3CardStopY) {
            // suitsImage must be loaded. With screenWidth 176, cardWidth 40 and an image 64 wide
            // this gives 78 - 8 = 70.
            gameState.player3CardX = ((screenWidth - (cardWidth / 2)) / 2) - suitsImage.getWidth() / 4 / 2;
            gameState.player3CardY += slideSpeed;
            // Same once-per-slide rule as seat 1's card, counted from the start value 0.
            if (gameState.player3CardY == slideSpeed) {
                gameState.topHandSize -= 1;
            }
            if (gameState.player3CardY > player3CardStopY) {
                gameState.player3CardY = player3CardStopY;
            }
        }

    }

    private void slidePlayer4Card() {

        gameState.player4CardY = ((screenHeight - cardHeight) / 2) + suitsImage.getWidth() / 4 / 2;

        if (gameState.player4CardX >= centerX) {
            gameState.player4CardX -= slideSpeed;
            // Matches only on the first step from the start value screenWidth - cardWidth/2 set by
            // resetBotCardPositions. With screenWidth 176 and cardWidth 40 that is 156 - 35 = 121.
            if (gameState.player4CardX == (screenWidth - (cardWidth / 2)) - slideSpeed) {
                gameState.rightHandSize -= 1;
            }
            if (gameState.player4CardX < centerX) {
                gameState.player4CardX = centerX;
            }
        }

    }
    private void slidePlayer1Card() {
        if (gameState.player1CardY >= centerY) {
            // rising is cleared on the first tick that seat 0's card moves.
            gameState.rising = false;
            gameState.player1CardY -= slideSpeed;
            if (gameState.player1CardY < centerY) {
                gameState.player1CardY = centerY;
            }
        }

        // move player1CardX toward player1CardStopX from either side
        if (gameState.player1CardX <= player1CardStopX) {
            gameState.player1CardX += slideSpeed;
            // When player1CardX already equals player1CardStopX, it steps up and is clamped back, so
            // it stays put.
            if (gameState.player1CardX >= player1CardStopX) {
                gameState.player1CardX = player1CardStopX;
            }
        } else {
            gameState.player1CardX -= slideSpeed;
            if (gameState.player1CardX <= player1CardStopX) {
                gameState.player1CardX = player1CardStopX;
            }
        }

    }}

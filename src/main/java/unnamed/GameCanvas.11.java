package unnamed;

import DamePackage.ExlDameDePique;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Canvas principal. Las posiciones de las pantallas se calculan a partir del tamaño del canvas,
 * de las imágenes cargadas y de las métricas de {@link GameFont}.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    public int canvasState = 0;
    private int arrowLeftX;
    private int arrowRightX;
    private int arrowY;
    private int iconFrameWidth;
    private int iconFrameHeight;
    private int listRowHeight;
    private int rowGapY;
    private Object lock;
    private Object syncLock;
    private int spriteX4;
    private int spriteY4;
    private int textLineCount;
    private int textTop;
    private int spriteX3;
    private int spriteY3;
    private int spriteX1;
    private int spriteY1;
    private int spriteY2;
    private int spriteX2;
    private int cardX;
    private int cardY;
    private int dealX;
    private int dealY;
    private int centerX;
    private int knobPad;
    private int confirmItemCount = 2;
    private int confirmTop;
    private int prompt1RightX;
    private int prompt1LeftX;
    private int prompt2RightX;
    private int prompt2LeftX;
    private int dealFrames;
    private int dealDelay;
    private int cardSpacing;
    private char[][] letterGridA;
    private char[][] letterGridB;
    public int sliderLevel;
    public int choiceIndex;
    public int lineHeight;
    public int slider2Level;
    public int sliderFrameWidth;
    public int slider2FrameX;
    public int pageIndex;
    public int helpLineCount;
    public int helpTop;
    public int letterPadA;
    public int letterPadB;
    public int letterPadC;
    private int valueX;
    private int knobX;
    private int sliderFrameX;
    private boolean editing;
    private boolean popupVisible;
    private char nextLetterA;
    private char nextLetterB;
    private int valueDigitX;
    private int valueLeftX;
    private int valueRightX;
    private int textBlockTop;
    private int textBlockTop2;
    private int listTextTop;
    private int subMenuTop;
    private int subMenuItemCount;
    public String labelText;
    private boolean phaseAdvanced = false;
    private boolean confirmPending = false;
    private boolean exitPending = false;
    public int mainMenuTop;
    public int optionsMenuTop;
    public int startMenuTop;
    public int scoreRowCount;
    public int scoreTop;
    private int pauseMenuTop;
    private int sliderMenuTop;
    public Image levelImage;
    public Image sliderImage;
    public Image cardImage;
    private int padding = 1;
    private int textOffsetY;
    private int titleIconX;
    private int listTop;
    private int titleRightX;
    private int sliderRow1Y;
    private int sliderRow2Y;
    private int levelFrameX;
    private int valueX2;
    private int introItemCount;
    private int mainItemCount;
    private int startItemCount;
    private int listItemCount;
    private int extraItemCount;
    private int optionItemCount;
    private int pauseItemCount;
    private int sliderItemCount;
    private TextTable textTable;
    private int screen;
    private int previousScreen;
    public int screenWidth;
    private int headerGap;
    public int screenHeight;
    private int sixthWidth;
    private int sixthHeight;
    private int singleRowTop;
    public String hintTitle = "";
    public String hintText = "";
    private boolean canUndo;
    private boolean canRedo;
    private boolean firstTurn;
    private boolean singleKeyMode;
    private int pauseCursorY;
    private int scrollOffset;
    private int pageCount;
    private int rowHeight;
    private int cursorIndex;
    private int titleLeftX;
    private int optionsCursorY;
    private int cursorTop;
    private int cursorBottom;
    private int listCursorY;
    private int listRows;
    private int scoreCursorY;
    public Image arrowImage;
    public Image headerImage;
    public Image titleIcon;
    public Image bulletImage;
    public Image footerImage;
    public Image iconSheet;
    public int textWidth;
    public int textLines;
    public int visibleLines;
    public int spriteWidth;
    public int spriteHeight;
    public GameState gameState;

    /**
     * Inicializa coordenadas y geometría de todas las pantallas a partir del tamaño real
     * del canvas, de las imágenes y de las métricas de {@link GameFont}.
     */
    public final void initLayout() {
        // Everything below reads gameState, textTable and every image field, so all of them must
        // be set before this runs or the first access throws NullPointerException. screen 24 is
        // the first screen shown; updateHint gives it messages[28].
        canvasState = 25;
        gameState.paused = false;
        pauseItemCount = 3;
        screen = 24;
        // Every later position is derived from these two sizes, so they must be read first.
        screenWidth = ((Canvas) this).getWidth();
        screenHeight = ((Canvas) this).getHeight();
        ExlDameDePique.game.pref.canvasHeight = screenHeight;
        // The top row of the footer band plus one. Example: height 208 and footer 20 give 189.
        ExlDameDePique.game.pref.menuBottom = screenHeight - footerImage.getHeight() + 1;
        // The icon sheet is split into a grid of 3 columns by 2 rows of equal frames.
        iconFrameWidth = iconSheet.getWidth() / 3;
        iconFrameHeight = iconSheet.getHeight() / 2;
        headerGap = headerImage.getHeight() / 5;
        firstTurn = true;
        canUndo = false;
        canRedo = true;
        // charHeight / charHeight is 1, so rowHeight is charHeight + 1 (12 gives 13). A charHeight
        // of 0 would throw ArithmeticException here.
        rowHeight = GameFont.charHeight + GameFont.charHeight / GameFont.charHeight;
        // Example: charHeight 12 gives 12 + 2 = 14.
        lineHeight = GameFont.charHeight + GameFont.charHeight / 5;
        cursorIndex = 0;
        listRows = 0;
        introItemCount = 6;
        mainItemCount = 2;
        startItemCount = 2;
        listItemCount = 4;
        extraItemCount = 5;
        scoreRowCount = 5;
        optionItemCount = 5;
        pauseItemCount = 3;
        sixthWidth = screenWidth / 6;
        sixthHeight = screenHeight / 6;
        // Centres the title, then moves left by 4/3 of a row to leave room for the arrow. Example:
        // width 176, title 60 and rowHeight 13 give 58 - 17 = 41.
        titleLeftX = (screenWidth - GameFont.measure(TextTable.titles[0])) / 2 - rowHeight * 4 / 3;
        titleRightX = titleLeftX + GameFont.measure(TextTable.titles[0]) + rowHeight * 4 / 3
                + arrowImage.getHeight() + padding * 5;
        GameFont.measure(textTable.messages[0]);
        // The level image holds 3 frames side by side. Example: width 90 and difficulty 0 give x
        // 30.
        levelFrameX = levelImage.getWidth() / 3 * (gameState.difficulty + 1);
        // Integer division happens before multiplying: arrow width 30 gives 7 + 14 = 21, not 22.
        valueX2 = GameFont.measure(textTable.messages[30]) + arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 * 2;
        // The number of whole text lines between two headers and two gaps. Example: (208 - 8 - 40)
        // / 12 = 13.
        visibleLines = (screenHeight - headerGap * 2 - headerImage.getHeight() * 2) / GameFont.charHeight;
        textWidth = screenWidth - arrowImage.getWidth() / 3 - headerGap;
        textLines = GameFont.countLines(textWidth, textTable.messages[27]);
        arrowImage.getWidth();
        // Centres half the bullet image's height inside one text line. Example: charHeight 12 and
        // bullet height 16 give 2. Cursor positions below add this, so it must be set before them.
        textOffsetY = (GameFont.charHeight - bulletImage.getHeight() / 2) / 2;
        titleIconX = GameFont.measure(TextTable.titles[1]) + titleIcon.getWidth() / 5 + GameFont.charSpacing;
        listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.charHeight / 2;
        // Vertically centred menu pattern: the free height between the headers, minus the item
        // rows, halved, then pushed below header and gap. Example: height 208, header 20, gap 4,
        // rowHeight 13 and 3 rows give 62 + 24 = 86.
        mainMenuTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap) - (mainItemCount + 1) * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        pauseMenuTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap) - pauseItemCount * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        confirmItemCount = 2;
        confirmTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap) - confirmItemCount * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        textLineCount = 5;
        textTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap) - textLineCount * GameFont.charHeight) / 2
                + headerImage.getHeight() + headerGap + screenHeight / 18;
        textTop = screenHeight / 5 + GameFont.charHeight + 3;
        rowGapY = screenHeight / 11;
        pauseCursorY = pauseMenuTop + rowHeight * 0 + textOffsetY;
        optionsMenuTop = (screenHeight - headerImage.getHeight() * 2 - headerGap - optionItemCount * rowHeight) / 2
                + headerGap + headerImage.getHeight();
        optionsCursorY = optionsMenuTop + textOffsetY + rowHeight * gameState.optionIndex;
        startMenuTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap) - (startItemCount + 2) * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        // Divided by 3, not 2, so the score block sits a third of the free space from the top.
        scoreTop = (screenHeight - (headerGap + headerImage.getHeight() * 5 / 2) - scoreRowCount * rowHeight) / 3;
        headerImage.getHeight();
        headerImage.getHeight();
        scoreCursorY = scoreTop + headerGap + headerImage.getHeight() + lineHeight + textOffsetY;
        // labelIndex is an offset from message 41, so 41 + labelIndex must stay within messages.
        labelText = textTable.messages[41 + gameState.labelIndex];
        valueDigitX = GameFont.measure(textTable.messages[30]) + arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 * 2
                + GameFont.measure('1');
        valueLeftX = GameFont.measure(textTable.messages[30]) + arrowImage.getWidth() / 4;
        // Example: label 50, level image 90 and arrow 30 give 50 + 90 + 35 - 7 + 3 = 171.
        valueRightX = GameFont.measure(textTable.messages[30]) + levelImage.getWidth() + arrowImage.getWidth() / 4 * 5
                - arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 / 2;
        scrollOffset = 0;
        nextLetterA = 'A';
        nextLetterB = 'A';
        letterGridA = new char[4][3];
        // Two separate arrays, so changing one grid never changes the other.
        letterGridB = new char[4][3];
        // Cada fila de la rejilla repite una letra: A, B, C, D
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 3; col++) {
                letterGridA[row][col] = nextLetterA;
            }
            nextLetterA++;
        }
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 3; col++) {
                letterGridB[row][col] = nextLetterB;
            }
            nextLetterB++;
        }
        // The body between the headers is divided into 7 list rows. This must come before listTop
        // and listCursorY.
        listRowHeight = (screenHeight - headerImage.getHeight() - (headerImage.getHeight() + headerGap)) / 7;
        // listRows is still 0 here, so this only centres one line. Example: height 208 and
        // charHeight 12 give 98.
        listTop = (screenHeight - listRows * listRowHeight) / 2 - GameFont.charHeight / 2;
        // The offset is phase + 1, so phase 0 highlights the second row.
        listCursorY = listTop + textOffsetY + listRowHeight * (gameState.phase + 1);
        editing = false;
        sliderItemCount = 2;
        sliderLevel = 2;
        // The slider image holds 4 frames, and the level picks which one. Level 2 starts at half
        // the width.
        sliderFrameX = sliderImage.getWidth() / 4 * sliderLevel;
        sliderMenuTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap) - sliderItemCount * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        sliderRow1Y = sliderMenuTop + textOffsetY;
        sliderRow2Y = sliderMenuTop + rowHeight + textOffsetY;
        textBlockTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap)
                - GameFont.countLines(textWidth, textTable.messages[23]) * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        textBlockTop2 = (screenHeight - (headerImage.getHeight() * 2 + headerGap)
                - (GameFont.countLines(textWidth, textTable.messages[27])
                        - (GameFont.countLines(textWidth, textTable.messages[27]) - visibleLines)) * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        choiceIndex = 0;
        slider2Level = 2;
        // This frame uses slider2Level - 1, so level 2 selects the second quarter.
        slider2FrameX = sliderImage.getWidth() / 4 * (slider2Level - 1);
        sliderFrameWidth = sliderImage.getWidth() / 4;
        subMenuItemCount = 2;
        subMenuTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap) - (subMenuItemCount + 1) * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        pageIndex = 1;
        helpLineCount = 6;
        helpTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap) - helpLineCount * rowHeight) / 2
                + headerImage.getHeight() + headerGap + 5;
        pageCount = 2;
        // Half the width difference between W and A, used to centre a letter in a cell as wide as
        // W.
        letterPadA = (GameFont.measure("W") - GameFont.measure("A")) / 2;
        letterPadB = (GameFont.measure("W") - GameFont.measure("A")) / 2;
        letterPadC = (GameFont.measure("W") - GameFont.measure("A")) / 2;
        knobPad = 0;
        // With knobPad 0 this is one third of the slider width.
        knobX = sliderImage.getWidth() / 3 + knobPad / 2;
        valueX = GameFont.measure(textTable.messages[30]) + arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 * 2;
        singleKeyMode = false;
        singleRowTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap) - 1 * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        prompt1RightX = (screenWidth + GameFont.measure(textTable.messages[18])) / 2 + rowHeight;
        prompt1LeftX = (screenWidth - GameFont.measure(textTable.messages[18])) / 2 - rowHeight * 4 / 3;
        prompt2RightX = (screenWidth + GameFont.measure(textTable.messages[10])) / 2 + rowHeight;
        prompt2LeftX = (screenWidth - GameFont.measure(textTable.messages[10])) / 2 - rowHeight * 4 / 3;
        popupVisible = false;
        dealFrames = 5;
        dealDelay = 3;
        cardSpacing = 12;
        cardX = (screenWidth - spriteWidth / 2) / 2 + cardImage.getWidth() / 4 / 2;
        cardY = screenHeight / 2;
        dealX = screenWidth / 2 - spriteWidth / 2;
        dealY = screenHeight / 2 - spriteHeight;
        centerX = screenWidth / 2;
        // Centres a row of cardCount cards that overlap every cardSpacing pixels, each showing
        // half a sprite width. Example: width 176, sprite 40 and 13 cards give (176 - 164) / 2 =
        // 6.
        gameState.cardsStartX = (screenWidth - (spriteWidth / 2 + (gameState.cardCount - 1) * cardSpacing)) / 2;
        spriteX1 = screenWidth / 2 - spriteWidth / 4;
        spriteY1 = screenHeight / 2 - spriteHeight / 2;
        spriteX2 = screenWidth / 2 - spriteWidth / 4;
        spriteY2 = screenHeight / 2 - spriteHeight / 2;
        spriteX3 = screenWidth / 2 - spriteWidth / 4;
        spriteY3 = screenHeight / 2 - spriteHeight / 2;
        spriteX4 = screenWidth / 2 - spriteWidth / 4;
        spriteY4 = screenHeight / 2 - spriteHeight / 2;
    }

    /**
     * Recalcula las posiciones que dependen de los textos actuales (p. ej. tras cambiar el idioma).
     */
    private void layoutMenu() {
        // Only positions that depend on text are rebuilt here. Sizes such as rowHeight and
        // textWidth are kept from initLayout, so that must have run first.
        titleLeftX = (screenWidth - GameFont.measure(TextTable.titles[0])) / 2 - rowHeight * 4 / 3;
        titleRightX = titleLeftX + GameFont.measure(TextTable.titles[0]) + rowHeight * 4 / 3
                + arrowImage.getHeight() + padding * 5;
        GameFont.measure(textTable.messages[0]);
        valueX2 = GameFont.measure(textTable.messages[30]) + arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 * 2;
        textLines = GameFont.countLines(textWidth, textTable.messages[27]);
        titleIconX = GameFont.measure(TextTable.titles[1]) + titleIcon.getWidth() / 5 + GameFont.charSpacing;
        labelText = textTable.messages[41 + gameState.labelIndex];
        valueDigitX = GameFont.measure(textTable.messages[30]) + arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 * 2
                + GameFont.measure('1');
        valueLeftX = GameFont.measure(textTable.messages[30]) + arrowImage.getWidth() / 4;
        valueRightX = GameFont.measure(textTable.messages[30]) + levelImage.getWidth() + arrowImage.getWidth() / 4 * 5
                - arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 / 2;
        textBlockTop = (screenHeight - (headerImage.getHeight() * 2 + headerGap)
                - GameFont.countLines(textWidth, textTable.messages[23]) * rowHeight) / 2
                + headerImage.getHeight() + headerGap;
        // Unlike initLayout, this version also moves the block down by half the arrow height.
        textBlockTop2 = (screenHeight - (headerImage.getHeight() * 2 + headerGap)
                - (GameFont.countLines(textWidth, textTable.messages[27])
                        - (GameFont.countLines(textWidth, textTable.messages[27]) - visibleLines)) * rowHeight) / 2
                + headerImage.getHeight() + headerGap + arrowImage.getHeight() / 2;
        // The same 1/7 row height as listRowHeight, with the text centred inside the first row.
        listTextTop = headerImage.getHeight() + headerGap
                + ((screenHeight - headerImage.getHeight() - (headerImage.getHeight() + headerGap)) / 7 - GameFont.charHeight) / 2;
        prompt1RightX = (screenWidth + GameFont.measure(textTable.messages[18])) / 2 + rowHeight;
        prompt1LeftX = (screenWidth - GameFont.measure(textTable.messages[18])) / 2 - rowHeight * 4 / 3;
        prompt2RightX = (screenWidth + GameFont.measure(textTable.messages[10])) / 2 + rowHeight;
        prompt2LeftX = (screenWidth - GameFont.measure(textTable.messages[10])) / 2 - rowHeight * 4 / 3;
        // Places the bullets on either side of messages[81], each a quarter bullet width from the
        // text.
        arrowLeftX = (screenWidth - GameFont.measure(textTable.messages[81])) / 2 - bulletImage.getWidth() / 2
                - bulletImage.getWidth() / 4;
        arrowRightX = (screenWidth - GameFont.measure(textTable.messages[81])) / 2
                + GameFont.measure(textTable.messages[81]) + bulletImage.getWidth() / 4;
        // A top band of height/5 and a bottom band of height/5 - 2 frame a middle area split into
        // 5 rows. The arrow is centred in the fourth row. Example: height 200 and bullet 16 give
        // 40 + 72 + 8 = 120.
        arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 3
                + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - bulletImage.getWidth() / 2) / 2;
    }

    private void confirmStartChoice() {
        // Cursor en la primera opción: se abre la pantalla de configuración
        if (cursorTop == cursorBottom - rowHeight) {
            listRows = listItemCount;
            valueLeftX = GameFont.measure(textTable.messages[30]) + arrowImage.getWidth() / 4;
            valueRightX = GameFont.measure(textTable.messages[30]) + levelImage.getWidth() + arrowImage.getWidth() / 4 * 5
                    - arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 / 2;
            screen = 8;
            // Moves the cursor to the second row of the sub-menu.
            cursorTop = subMenuTop + rowHeight + textOffsetY;
            cursorBottom = subMenuTop + rowHeight * 2 + textOffsetY;
            pageIndex = 2;
            return;
        }
        // Any other cursor position starts the next phase, and phaseAdvanced is set before that.
        screen = 3;
        phaseAdvanced = true;
        gameState.nextPhase();
    }

    private void openPhaseScreen() {
        firstTurn = false;
        popupVisible = false;
        // Each phase maps to one screen. A phase not tested here leaves screen unchanged.
        if (gameState.phase == 0) {
            // Frame positions follow width / 4 * level, so level 1 gives the second frame.
            slider2FrameX = 0;
            sliderFrameWidth = sliderImage.getWidth() / 4;
            sliderLevel = 1;
            sliderFrameX = sliderImage.getWidth() / 4;
            cursorIndex = 0;
            scoreCursorY = scoreTop + headerGap + headerImage.getHeight() + lineHeight + textOffsetY;
            // introShown chooses between screen 1 and screen 2.
            if (gameState.introShown) {
                titleLeftX = (screenWidth - GameFont.measure(textTable.messages[16])) / 2 - rowHeight * 4 / 3;
                titleRightX = titleLeftX + GameFont.measure(textTable.messages[16]) + rowHeight * 4 / 3
                        + arrowImage.getHeight() + padding * 5;
                cursorTop = startMenuTop + rowHeight * 2 + textOffsetY;
                cursorBottom = startMenuTop + rowHeight * 3 + textOffsetY;
                screen = 1;
                return;
            }
            listRows = listItemCount;
            scoreCursorY = scoreTop + headerGap + headerImage.getHeight() + lineHeight + textOffsetY;
            valueLeftX = GameFont.measure(textTable.messages[30]) + arrowImage.getWidth() / 4 * 2
                    - arrowImage.getWidth() / 4 / 2;
            valueRightX = GameFont.measure(textTable.messages[30]) + levelImage.getWidth() + arrowImage.getWidth() / 4 * 5
                    - arrowImage.getWidth() / 4 * 2 + arrowImage.getWidth() / 4 / 2;
            screen = 2;
            return;
        }
        if (gameState.phase == 1) {
            screen = 4;
            return;
        }
        if (gameState.phase == 5) {
            // previousScreen is saved only for phases 5 and 2.
            previousScreen = screen;
            cursorTop = mainMenuTop + rowHeight + textOffsetY;
            cursorBottom = mainMenuTop + rowHeight * 2 + textOffsetY;
            screen = 6;
            return;
        }
        if (gameState.phase == 2) {
            previousScreen = screen;
            cursorTop = sixthHeight + rowHeight * 2;
            cursorBottom = sixthHeight + rowHeight * 2 + rowHeight;
            screen = 7;
            return;
        }
        if (gameState.phase == 4) {
            screen = 10;
            return;
        }
        if (gameState.phase == 3) {
            screen = 11;
        }
    }

    /**
     * Elige los textos de las teclas de función según la pantalla actual y el estado del juego.
     */
    private void updateHint() {
        // Both hints are cleared first, so a screen not listed below, or an early return, leaves
        // both blank.
        hintTitle = "";
        hintText = "";

        if (ExlDameDePique.game == null) return;
        if (gameState == null) return;

        // Sin pausa
        if (!gameState.paused) {

            if (screen == 24) {
                hintText = textTable.messages[28];
                hintTitle = "";

            }
            else if (screen == 23) {
                // firstTurn is true from initLayout until openPhaseScreen runs.
                if (firstTurn) hintText = textTable.messages[6];
                else hintText = textTable.messages[8];
                hintTitle = textTable.messages[7];

            }
            else if (screen == 0) {
                hintText = textTable.messages[6];
                hintTitle = textTable.messages[7];
            }

            else if (screen == 1) {
                hintText = textTable.messages[21];
                hintTitle = textTable.messages[7];
            }

            else if (screen == 2) {
                if (singleKeyMode) {
                    hintText = textTable.messages[8];
                    hintTitle = "";
                } else {
                    hintText = textTable.messages[21];
                    hintTitle = textTable.messages[7];
                }
            }

            else if (screen == 3) {
                hintText = textTable.messages[9];
                hintTitle = "";
                // Once hintShown is set, this overrides the text set just above.
                if (gameState.hintShown) hintText = textTable.messages[28];
            }

            else if (screen == 4) {
                hintText = textTable.messages[21];
                hintTitle = "";
            }

            else if (screen == 6) {
                hintText = textTable.messages[21];
                hintTitle = textTable.messages[7];
            }

            else if (screen == 7) {
                hintText = textTable.messages[21];
                hintTitle = textTable.messages[7];
            }

            else if (screen == 9) {
                hintText = textTable.messages[16];
                hintTitle = textTable.messages[17];
            }
            else if (screen == 10) {
                hintText = textTable.messages[21];
                hintTitle = "";
            }
            else if (screen == 11) {
                hintText = textTable.messages[8];
                hintTitle = "";
            }
            else if (screen == 8) {
                hintText = textTable.messages[8];
                hintTitle = textTable.messages[7];
            }
        }

        // En pausa
        else if (gameState.paused) {

            // These are the defaults while paused, replaced below when a confirmation or exit is
            // pending. confirmPending is checked first.
            hintText = textTable.messages[8];
            hintTitle = textTable.messages[7];

            if (confirmPending) {
                hintText = textTable.messages[16];
                hintTitle = textTable.messages[17];
            }
            else if (exitPending) {
                hintText = textTable.messages[16];
                hintTitle = textTable.messages[17];
            }

            return;
        }
    }
}

package unnamed;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends FullCanvas implements Runnable {

    public Image barImage;
    public Image barImage2;
    public Image arrowImage;
    public Image buttonImage;
    public int blueScore;
    public int frameCount;

    private StringTable textTable;
    private TextMetrics textRenderer;
    public GameState gameState;
    private char[][] boardGrid;

    private Object lock;

    private int cardSpacing;

    private int levelArrowY;
    private int rowHeight;

    private int difficulty = 1;
    private int screenState;
    private int difficulty2;
    private int clickCount;
    private int rowSpacing;

    private int barWidth;
    private int boardTop2;
    private int bottomY;
    private int boardBottom;

    private int animStep;
    private int animFrames;
    private int animSpeed;
    private int animDelay;
    private boolean firstTurn;

    private boolean editing;
    public int paramMenuIndex = 0;
    private int labelX;
    private int headerHeight;
    private int highlightX;
    private int iconX;
    public int gap;
    public int errorColumn;
    public int cursorColumn;

    private int cardsWon;
    public int columnCount;

    public int columnCount2;
    public int kingCol;
    public int letterX3;
    public int bottomRowIndex;
    public int cursorLeft;
    private int aiMoveTo;
    public int cursorOffset;
    private int fontHeight;

    private int cursorX1;
    private int cursorY1;
    private int cursorX2;
    private int cursorY2;

    private boolean dirty;
    public String currentLabel;

    private int cursorY;

    private boolean confirmed = false;

    private int bestMoveX;
    private int betaScore;

    private int barAnchorX;

    private int menuRowsA;
    private int menuRowsB;
    private int defaultRows;

    private boolean flagC;
    public int menuTop;
    public int screenWidth;
    public int screenHeight;
    public int cardWidth;
    public int cardHeight;
    public int blackSquaresLeft;

    private int lastFrameTime;

    private char firstLetter;
    private int hintLeft;
    private int hintRight;

    /**
     * Handles the main menu. 8/DOWN and 2/UP move the selection with wrap-around, and levelArrowY
     * moves by rowSpacing with it. 5/FIRE either lays out the sub-list (when firstTurn is true) or
     * switches to screenState 7.
     */
    private void moveCursor(int dk, int ga) {
        // lastFrameTime is reused here as the menu row count for the wrap tests. handleKeyPress
        // overwrites it with its own row counts, so its value does not carry over between the two.
        lastFrameTime = defaultRows;

        if (dk == KEY_NUM8 || ga == Canvas.DOWN) {
            gameState.menuIndex += 1;
            levelArrowY += rowSpacing;

            // Stepping past the last row goes back to index 0, and the arrow returns to the
            // first-row position menuTop + bestMoveX.
            if (gameState.menuIndex >= lastFrameTime) {
                levelArrowY = menuTop + bestMoveX;
                gameState.menuIndex = 0;

                // clickCount and bottomY bracket the selected entry. The text is centred on screen
                // and the left edge is widened by rowSpacing*4/3. Example: screenWidth 128, text
                // width 40, rowSpacing 12 gives clickCount = 44 - 16 = 28 and bottomY = 28 + 40 +
                // 16 + arrow height + 5*difficulty.
                clickCount = (screenWidth - TextMetrics.measure(StringTable.entries[gameState.menuIndex])) / 2
                        - rowSpacing * 4 / 3;
                bottomY = clickCount + TextMetrics.measure(StringTable.entries[gameState.menuIndex]) + rowSpacing * 4 / 3
                        + arrowImage.getHeight() + difficulty * 5;

            }

            // This runs on every DOWN press, so the bracket always matches the index left after
            // any wrap.
            clickCount = (screenWidth - TextMetrics.measure(StringTable.entries[gameState.menuIndex])) / 2
                    - rowSpacing * 4 / 3;
            bottomY = clickCount + TextMetrics.measure(StringTable.entries[gameState.menuIndex]) + rowSpacing * 4 / 3
                    + arrowImage.getHeight() + difficulty * 5;

            textTable.select(gameState.menuIndex);
            layoutMenu();
            clearInputText();
            return;

        } else if (dk == KEY_NUM2 || ga == Canvas.UP) {
            levelArrowY -= rowSpacing;
            gameState.menuIndex -= 1;

            // The guard keeps StringTable.entries from being read at index -1 before the wrap
            // below applies.
            if (gameState.menuIndex > -1) {
                clickCount = (screenWidth - TextMetrics.measure(StringTable.entries[gameState.menuIndex])) / 2
                        - rowSpacing * 4 / 3;
                bottomY = clickCount + TextMetrics.measure(StringTable.entries[gameState.menuIndex]) + rowSpacing * 4 / 3
                        + arrowImage.getHeight() + difficulty * 5;
            }

            if (gameState.menuIndex < 0) {
                // Wrapping upward puts the arrow four row spacings below the first row, which is
                // the fifth row, and selects the last index.
                levelArrowY = menuTop + rowSpacing * 4 + bestMoveX;
                gameState.menuIndex = lastFrameTime - 1;

            }
            textTable.select(gameState.menuIndex);
            layoutMenu();
            clearInputText();
            return;

        } else if ((dk == KEY_NUM5) || ga == Canvas.FIRE) {
            // Remembers the chosen entry in betaScore, then centres a list of fontHeight rows. The
            // row for the current mode is highlighted, found at string offset mode + 1.
            if (firstTurn == true) {
                betaScore = gameState.menuIndex;
                screenState = 0;
                lastFrameTime = fontHeight;

                clickCount = (screenWidth - TextMetrics.measure(textTable.strings[gameState.mode + 1])) / 2
                        - rowSpacing * 4 / 3;
                bottomY = clickCount + TextMetrics.measure(textTable.strings[gameState.mode + 1]) + rowSpacing * 4 / 3
                        + arrowImage.getHeight() + difficulty * 5;

                // Centres lastFrameTime rows of rowHeight, then lifts them by half a text line.
                // Example: screenHeight 160, 5 rows of 20, lineHeight 12 gives (160 - 100)/2 - 6 =
                // 24.
                boardTop2 = (screenHeight - lastFrameTime * rowHeight) / 2
                        - TextMetrics.lineHeight / 2;
                cursorY = boardTop2 + bestMoveX + rowHeight * (gameState.mode + 1);
                return;
            }
            screenState = 7;
        }
    }

    /**
     * Parameter screen. With editing false, difficulty2 is the focused row, and up/down/left/right
     * move between rows or change the row's value. With editing true, aiMoveTo picks one of three
     * letters, and up/down cycle that letter through A to Z.
     */
    private void handleKeyPress(int dk, int ga) {

        System.out.println("[cptParamMenu] : " + paramMenuIndex);
        if (editing == false) {
            // paramMenuIndex stays within 0..3 in both directions. The keypad code and the game
            // action are tested in separate switches.
            switch (dk) {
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
            switch (ga) {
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

        if (dk == KEY_NUM5 || ga == Canvas.FIRE) {
            if (paramMenuIndex == 3) {
                paramMenuIndex = 0;
            }

            // The action row is row 2 in mode 0 and row 3 in mode 1. For any other mode
            // bottomRowIndex keeps its previous value.
            if (gameState.mode == 0) {
                bottomRowIndex = 2;
            } else if (gameState.mode == 1) {
                bottomRowIndex = 3;
            }

            // FIRE on any other row either starts a game or moves focus to the button row. It
            // starts a game when boardBottom already holds the button-row value, which is the
            // exact expression assigned in the else branch and at the other button-row jumps, so
            // those copies must stay identical.
            if (!editing && difficulty2 != bottomRowIndex) {
                // nouvelle partie
                if (boardBottom == screenHeight - buttonImage.getHeight()
                        + (buttonImage.getHeight() - TextMetrics.lineHeight) / 2 + bestMoveX) {
                    // Order: reset, then the mode flag and counters, then prepare. turn is set
                    // after prepare, so it is 0 whatever prepare leaves.
                    screenState = 3;
                    gameState.reset();
                    confirmed = true;

                    if (gameState.mode == 0) {
                        gameState.hasBoard = true;
                    }

                    resetRoundCounters();
                    gameState.prepare();
                    gameState.turn = 0;

                    // The animation start points and both cursors begin at one spot: screen centre
                    // less a quarter card width across, and screen centre less half a card height
                    // down. Example: 128x160 screen with 40x60 cards gives (54, 50).
                    animStep = (screenWidth / 2 - cardWidth / 4);
                    animFrames = (screenHeight / 2 - cardHeight / 2);
                    animDelay = (screenWidth / 2 - cardWidth / 4);
                    animSpeed = (screenHeight / 2 - cardHeight / 2);

                    cursorX2 = (screenWidth / 2 - cardWidth / 4);
                    cursorY2 = (screenHeight / 2 - cardHeight / 2);
                    cursorX1 = (screenWidth / 2 - cardWidth / 4);
                    cursorY1 = (screenHeight / 2 - cardHeight / 2);
                    // Centres the hand, which spans half a card width plus (cardCount - 1)
                    // spacings. Example: width 128, card 40, 5 cards, spacing 10 gives (128 -
                    // 60)/2 = 34.
                    gameState.handX = (screenWidth
                            - (cardWidth / 2 + (gameState.cardCount - 1) * cardSpacing)) / 2;
                    gameState.ready = false;
                } else {
                    dirty = true;
                    boardBottom = screenHeight - buttonImage.getHeight()
                            + (buttonImage.getHeight() - TextMetrics.lineHeight) / 2 + bestMoveX;
                    // The hint bracket surrounds string 14, centred horizontally.
                    hintLeft = (screenWidth - TextMetrics.measure(textTable.strings[14])) / 2 - arrowImage.getWidth() / 4 * 2;
                    hintRight = hintLeft + TextMetrics.measure(textTable.strings[14]) + arrowImage.getWidth() / 4 * 3;

                    if (gameState.mode == 0) {
                        // Focus jumps to the last row: row 3 in mode 0, row 4 in mode 1.
                        difficulty2 = 3;
                        // labels[0] becomes the three letters joined together, for example A, B, C
                        // gives "ABC".
                        gameState.labels[0] = gameState.letters[0] + "";
                        StringBuffer buffer = new StringBuffer();
                        String[] labels = gameState.labels;
                        labels[0] = buffer.append(labels[0]).append(gameState.letters[1]).append("").toString();
                        buffer = new StringBuffer();
                        String[] labels2 = gameState.labels;
                        labels2[0] = buffer.append(labels2[0]).append(gameState.letters[2]).append("").toString();
                    } else {
                        difficulty2 = 4;

                        String KSQEditString = null;
                        // Join each row of the grid into one string
                        for (int i = 0; i < 4; i++) {
                            KSQEditString = "";
                            for (int j = 0; j < 3; j++) {
                                KSQEditString += boardGrid[i][j] + "";
                            }
                            // Store
                            gameState.labels[i] = KSQEditString;

                        }
                    }
                }
            }
        }

        if (editing == false) {
            // Row 0 cycles pageIndex through 0..2. updateBarSize runs before the wrap check, so
            // the wrap branches set barWidth and barAnchorX for the end values themselves: full
            // bar width at 2, one third at 0.
            if (difficulty2 == 0) 
            {
                if (dk == KEY_NUM4 || ga == Canvas.LEFT) {
                    gameState.pageIndex -= 1;
                    updateBarSize();

                    if (gameState.pageIndex < 0) {
                        gameState.pageIndex = 2;
                        barWidth = barImage.getWidth();
                        barAnchorX = TextMetrics
                                .measure(textTable.strings[30])
                                + arrowImage.getWidth() / 4
                                + arrowImage.getWidth() / 4 * 2;
                    }
                } else if (dk == KEY_NUM6 || ga == Canvas.RIGHT) {
                    gameState.pageIndex += 1;
                    updateBarSize();
                    if (gameState.pageIndex > 2) {
                        gameState.pageIndex = 0;
                        barWidth = barImage.getWidth() / 3;
                        barAnchorX = TextMetrics
                                .measure(textTable.strings[30])
                                + arrowImage.getWidth() / 4
                                + arrowImage.getWidth() / 4 * 2;
                    }
                }
            } 
            else if (difficulty2 == 1) {
                if (dk == KEY_NUM4 || ga == Canvas.LEFT) {
                    gameState.subIndex -= 1;
                    updateOptionLabel();
                    if (gameState.subIndex < 0) {
                        gameState.subIndex = 4;
                        labelX = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4
                                + arrowImage.getWidth() / 4 * 2;
                        currentLabel = textTable.strings[45];
                        hintLeft = labelX - arrowImage.getWidth() / 4 * 1;
                    }
                } else if (dk == KEY_NUM6 || ga == Canvas.RIGHT) {
                    gameState.subIndex += 1;
                    updateOptionLabel();
                    if (gameState.subIndex > 4) {
                        gameState.subIndex = 0;
                        labelX = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4
                                + arrowImage.getWidth() / 4 * 2 + TextMetrics.measure('1');
                        currentLabel = textTable.strings[41];
                        hintLeft = labelX - arrowImage.getWidth() / 4 * 1;
                    }
                }
            }

            if (gameState.mode == 0) {
                // This block runs only while editing is false, so FIRE on row 2 always enters
                // letter editing and places the hint around the bar.
                if (difficulty2 == 2 && (dk == KEY_NUM5 || ga == Canvas.FIRE)) {
                    if (editing) {
                        editing = false;
                    } else if (editing == false) {
                        editing = true;
                        dirty = false;
                        hintLeft = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4 * 2;
                        hintRight = TextMetrics.measure(textTable.strings[30]) + barImage.getWidth() + arrowImage.getWidth()
                                / 4 * 5
                                - arrowImage.getWidth() / 4 * 2;
                    }
                }

                // In mode 0 the row count is menuRowsA. Going down past the end returns to row 0.
                // Going up from row 0 lands on the button row 3.
                lastFrameTime = menuRowsA;
                if (dk == KEY_NUM8 || ga == Canvas.DOWN) {
                    difficulty2 += 1;
                    updateMenuLayout(ga, dk);

                    if (difficulty2 >= lastFrameTime) {
                        difficulty2 = 0;
                        dirty = false;
                        // This top-area value differs from the button-row value, so the new-game
                        // test above fails while focus is up here.
                        boardBottom = blackSquaresLeft + headerHeight + buttonImage.getHeight() + gap + bestMoveX;
                        hintLeft = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4 * 2
                                - arrowImage.getWidth() / 4 / 2;
                        hintRight = TextMetrics.measure(textTable.strings[30]) + barImage.getWidth() + arrowImage.getWidth() / 4
                                * 5 - arrowImage.getWidth() / 4 * 2 + arrowImage.getWidth() / 4 / 2;
                        return;
                    }
                } else if (dk == KEY_NUM2 || ga == Canvas.UP) {
                    difficulty2 -= 1;
                    updateMenuLayout(ga, dk);

                    if (difficulty2 < 0) {
                        difficulty2 = 3;
                        dirty = true;
                        boardBottom = screenHeight - buttonImage.getHeight() + (buttonImage.getHeight() - TextMetrics.lineHeight) / 2
                                + bestMoveX;
                        hintLeft = (screenWidth - TextMetrics.measure(textTable.strings[14])) / 2
                                - arrowImage.getWidth() / 4 * 2;
                        hintRight = hintLeft + TextMetrics.measure(textTable.strings[14]) + arrowImage.getWidth() / 4 * 3;
                        return;
                    }
                }

            } else if (gameState.mode == 1) {
                // Mode 1, row 3 moves cursorColumn within 1..columnCount. (c - (c - 1)) is always
                // 1, so cursorLeft is always a quarter of barImage2's width, and cursorOffset is
                // that quarter times (column - 1). Example: width 80, column 3 gives cursorLeft 20
                // and cursorOffset 40.
                if (difficulty2 == 3) {
                    if (dk == KEY_NUM6 || ga == Canvas.RIGHT) {
                        cursorColumn += 1;
                        cursorLeft = barImage2.getWidth() / 4
                                * (cursorColumn - (cursorColumn - 1));
                        cursorOffset = barImage2.getWidth() / 4 * (cursorColumn - 1);
                        if (cursorColumn > columnCount) {
                            cursorColumn = 1;
                            cursorLeft = barImage2.getWidth() / 4
                                    * (cursorColumn - (cursorColumn - 1));
                            cursorOffset = barImage2.getWidth() / 4 * (cursorColumn - 1);
                        }
                    } else if (dk == KEY_NUM4 || ga == Canvas.LEFT) {
                        cursorColumn -= 1;
                        cursorLeft = barImage2.getWidth() / 4
                                * (cursorColumn - (cursorColumn - 1));
                        cursorOffset = barImage2.getWidth() / 4 * (cursorColumn - 1);
                        if (cursorColumn < 1) {
                            cursorColumn = columnCount;
                            cursorLeft = barImage2.getWidth() / 4
                                    * (cursorColumn - (cursorColumn - 1));
                            cursorOffset = barImage2.getWidth() / 4 * (cursorColumn - 1);
                        }
                    } else if (dk == KEY_NUM5 || ga == Canvas.FIRE) {
                        // FIRE toggles editing. Entering editing resets the letter position
                        // aiMoveTo to 0 and puts highlightX on the first letter.
                        if (editing) {
                            editing = false;
                            hintLeft = TextMetrics.measure(textTable.strings[32]);
                            hintRight = TextMetrics.measure(textTable.strings[32]) + arrowImage.getWidth() / 4 * 2
                                    + arrowImage.getWidth() / 4 / 2;
                        } else if (editing == false) {
                            editing = true;
                            hintLeft = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4 * 2;
                            hintRight = TextMetrics.measure(textTable.strings[30]) + barImage.getWidth()
                                    + arrowImage.getWidth() / 4 * 5 - arrowImage.getWidth() / 4 * 2;
                            aiMoveTo = 0;
                            highlightX = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4
                                    + arrowImage.getWidth() / 4 * 2;
                        }
                    }
                } else if (difficulty2 == 2) {
                    // Row 2 cycles columnCount through 2..4. cardsWon becomes a quarter width
                    // times columnCount, and cursorColumn follows columnCount.
                    if (dk == KEY_NUM6 || ga == Canvas.RIGHT) {
                        columnCount += 1;
                        cursorLeft = barImage2.getWidth() / 4
                                * (columnCount - (columnCount - 1));
                        cursorOffset = barImage2.getWidth() / 4 * (columnCount - 1);
                        cardsWon = barImage2.getWidth() / 4 * columnCount;
                        if (columnCount > 4) {
                            columnCount = 2;
                            cardsWon = barImage2.getWidth() / 4 * columnCount;
                            cursorLeft = barImage2.getWidth() / 4
                                    * (columnCount - (columnCount - 1));
                            cursorOffset = barImage2.getWidth() / 4 * (columnCount - 1);
                        }
                        cursorColumn = columnCount;
                    } else if (dk == KEY_NUM4 || ga == Canvas.LEFT) {
                        columnCount -= 1;
                        cardsWon = barImage2.getWidth() / 4 * columnCount;
                        if (columnCount < 2) {
                            columnCount = 4;
                            cardsWon = barImage2.getWidth() / 4 * 4;
                            cursorLeft = barImage2.getWidth() / 4
                                    * (columnCount - (columnCount - 1));
                            cursorOffset = barImage2.getWidth() / 4 * (columnCount - 1);
                        }
                        cursorLeft = barImage2.getWidth() / 4
                                * (columnCount - (columnCount - 1));
                        cursorOffset = barImage2.getWidth() / 4 * (columnCount - 1);
                        cursorColumn = columnCount;
                    }
                }
                // In mode 1 the row count is menuRowsB, and row 4 is the button row, so reaching
                // it in either direction sets the button-row boardBottom and hint.
                lastFrameTime = menuRowsB;
                if (dk == KEY_NUM8 || ga == Canvas.DOWN) {
                    difficulty2 += 1;
                    updateMenuLayout(ga, dk);

                    if (difficulty2 == 4) {
                        boardBottom = screenHeight - buttonImage.getHeight() + (buttonImage.getHeight() - TextMetrics.lineHeight) / 2 + bestMoveX;

                        dirty = true;

                        hintLeft = (screenWidth - TextMetrics.measure(textTable.strings[14])) / 2
                                - arrowImage.getWidth() / 4 * 2;
                        hintRight = hintLeft + TextMetrics.measure(textTable.strings[14]) + arrowImage.getWidth() / 4 * 3;
                    }

                    if (difficulty2 >= lastFrameTime) {
                        boardBottom = blackSquaresLeft + headerHeight + buttonImage.getHeight() + gap + bestMoveX;

                        difficulty2 = 0;

                        dirty = false;
                        hintLeft = TextMetrics.measure(textTable.strings[30])
                                + arrowImage.getWidth() / 4 * 2 - arrowImage.getWidth() / 4 / 2;
                        hintRight = TextMetrics.measure(textTable.strings[30]) + barImage.getWidth()
                                + arrowImage.getWidth() / 4 * 5 - arrowImage.getWidth() / 4 * 2 + arrowImage.getWidth() / 4 / 2;
                        return;
                    }
                } else if (dk == KEY_NUM2 || ga == Canvas.UP) {
                    difficulty2 -= 1;
                    updateMenuLayout(ga, dk);

                    if (difficulty2 == 4) {
                        dirty = true;
                        boardBottom = screenHeight - buttonImage.getHeight()
                                + (buttonImage.getHeight() - TextMetrics.lineHeight) / 2 + bestMoveX;
                        hintLeft = (screenWidth - TextMetrics.measure(textTable.strings[14])) / 2
                                - arrowImage.getWidth() / 4 * 2;
                        hintRight = hintLeft + TextMetrics.measure(textTable.strings[14]) + arrowImage.getWidth() / 4
                                * 3;
                    }

                    if (difficulty2 < 0) {
                        boardBottom = screenHeight - buttonImage.getHeight()
                                + (buttonImage.getHeight() - TextMetrics.lineHeight) / 2 + bestMoveX;
                        difficulty2 = 4;
                        dirty = true;
                        hintLeft = (screenWidth - TextMetrics.measure(textTable.strings[14])) / 2
                                - arrowImage.getWidth() / 4 * 2;
                        hintRight = hintLeft + TextMetrics.measure(textTable.strings[14]) + arrowImage.getWidth() / 4
                                * 3;
                        return;
                    }
                }
            }
        } else if (editing) {
            if (dk == KEY_NUM5 || ga == Canvas.FIRE) {
                if (editing) {
                    editing = false;
                    if (gameState.mode == 0) {
                        dirty = true;
                    } else {
                        dirty = false;
                    }

                    // On confirm, labels[1..3] are searched for one equal to the three letters.
                    // The last match wins and is swapped with labels[4]. labels needs at least
                    // five entries, and labels[1..3] at least three characters each.
                    int matchIndex = 0;

                    for (int i = 1; i < 4; ++i) {
                        if (gameState.letters[0] == gameState.labels[i].charAt(0) &&
                                gameState.letters[1] == gameState.labels[i].charAt(1) &&
                                gameState.letters[2] == gameState.labels[i].charAt(2)) {
                            flagC = true;
                            matchIndex = i;
                        }
                    }

                    if (flagC) {
                        String swapped = gameState.labels[matchIndex];
                        gameState.labels[matchIndex] = gameState.labels[4];
                        gameState.labels[4] = swapped;
                        flagC = false;
                    }

                    // labels[0] is rebuilt from scratch so it holds exactly the three current
                    // letters.
                    gameState.labels[0] = "";

                    for (int i = 0; i < 3; ++i) {
                        StringBuffer buffer = new StringBuffer();
                        String[] labels = gameState.labels;
                        labels[0] = buffer.append(labels[0])
                                .append(gameState.letters[i]).toString();
                    }
                    if (gameState.mode == 1) {
                        hintLeft = TextMetrics.measure(textTable.strings[32]);
                        hintRight = TextMetrics.measure(textTable.strings[32]) + arrowImage.getWidth() / 4 * 2 + arrowImage.getWidth() / 4 / 2;
                    } else if (gameState.mode == 0) {
                        hintLeft = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4 * 2;
                        hintRight = TextMetrics.measure(textTable.strings[30]) + barImage.getWidth() + arrowImage.getWidth() / 4 * 5 - arrowImage.getWidth() / 4 * 2;
                    }
                } else if (editing == false) {
                    editing = true;
                    hintLeft = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4;
                    hintRight = TextMetrics.measure(textTable.strings[30]) + barImage.getWidth() + arrowImage.getWidth() / 4 * 5 - arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 / 2;
                }
            }

            // aiMoveTo cycles through 0..2, and highlightX moves by iconX per step. Going left
            // from 0 wraps to 2, where the x is corrected by half the width difference between "W"
            // and firstLetter.
            if (dk == KEY_NUM4 || ga == Canvas.LEFT) {
                aiMoveTo -= 1;

                if (aiMoveTo == 0) {
                    highlightX = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4
                            + arrowImage.getWidth() / 4 * 2;
                } else if (aiMoveTo == 1) {
                    highlightX -= iconX;

                } else if (aiMoveTo == 2) {
                    highlightX -= iconX;

                } else if (aiMoveTo < 0) {
                    highlightX = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4
                            + arrowImage.getWidth() / 4 * 2 - (TextMetrics.measure("W") - TextMetrics
                            .measure(firstLetter + "")) / 2 + iconX * 2;
                    aiMoveTo = 2;
                }
            } else if (dk == KEY_NUM6 || ga == Canvas.RIGHT) {
                aiMoveTo += 1;

                if (aiMoveTo == 0) {
                    highlightX = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4
                            + arrowImage.getWidth() / 4 * 2;
                } else if (aiMoveTo == 1) {
                    highlightX += iconX;

                } else if (aiMoveTo == 2) {
                    highlightX += iconX;

                } else if (aiMoveTo > 2) {
                    aiMoveTo = 0;
                    highlightX = TextMetrics.measure(textTable.strings[30]) + arrowImage.getWidth() / 4
                            + arrowImage.getWidth() / 4 * 2;
                }
            } else if (dk == KEY_NUM2 || ga == Canvas.UP) {
                // UP steps the letter down with a wrap from 'A' to 'Z', and DOWN steps it up with
                // a wrap from 'Z' to 'A'. In mode 1 the grid row is cursorColumn - 1, so
                // cursorColumn must be within 1..4.
                if (gameState.mode == 0) {
                    gameState.letters[aiMoveTo] -= 1;
                    if (gameState.letters[aiMoveTo] < 'A') {
                        gameState.letters[aiMoveTo] = 'Z';
                    }
                } else if (gameState.mode == 1) {
                    boardGrid[cursorColumn - 1][aiMoveTo] -= 1;
                    if (boardGrid[cursorColumn - 1][aiMoveTo] < 'A') {
                        boardGrid[cursorColumn - 1][aiMoveTo] = 'Z';
                    }
                }
                if (aiMoveTo == 0) {
                    // This offset centres a letter in a cell as wide as "W": half the width
                    // difference. Each of the three positions keeps its own offset.
                    columnCount2 = (TextMetrics.measure("W") - TextMetrics.measure(boardGrid[cursorColumn - 1][aiMoveTo] + "")) / 2;
                } else if (aiMoveTo == 1) {
                    kingCol = (TextMetrics.measure("W") - TextMetrics.measure(boardGrid[cursorColumn - 1][aiMoveTo] + "")) / 2;
                } else if (aiMoveTo == 2) {
                    letterX3 = (TextMetrics.measure("W") - TextMetrics.measure(boardGrid[cursorColumn - 1][aiMoveTo] + "")) / 2;
                }
            } else if (dk == KEY_NUM8 || ga == Canvas.DOWN) {
                if (gameState.mode == 0) {
                    gameState.letters[aiMoveTo] += 1;
                    if (gameState.letters[aiMoveTo] > 'Z') {
                        gameState.letters[aiMoveTo] = 'A';
                    }
                } else if (gameState.mode == 1) {
                    boardGrid[cursorColumn - 1][aiMoveTo] += 1;
                    if (boardGrid[cursorColumn - 1][aiMoveTo] > 'Z') {
                        boardGrid[cursorColumn - 1][aiMoveTo] = 'A';
                    }
                }
                if (aiMoveTo == 0) {
                    columnCount2 = (TextMetrics.measure("W") - TextMetrics.measure(boardGrid[cursorColumn - 1][aiMoveTo] + "")) / 2;
                } else if (aiMoveTo == 1) {
                    kingCol = (TextMetrics.measure("W") - TextMetrics.measure(boardGrid[cursorColumn - 1][aiMoveTo] + "")) / 2;
                } else if (aiMoveTo == 2) {
                    letterX3 = (TextMetrics.measure("W") - TextMetrics.measure(boardGrid[cursorColumn - 1][aiMoveTo] + "")) / 2;
                }
            }
        }
    }

    /**
     * Records a played value. choiceIndex % 4 gives 1, 2 or 3 to fill choice1..choice3, and 0
     * fills none. choixCourant must not be null. Every value is appended to choices.
     */
    private void recordChoice(Integer choixCourant) {
        switch (gameState.choiceIndex % 4) {
            case 1:
                gameState.choice1 = choixCourant;
                break;
            case 2:
                gameState.choice2 = choixCourant;
                break;
            case 3:
                gameState.choice3 = choixCourant;
                break;
            default:
                break;
        }
        System.out.println("Je choisis de jouer : " + choixCourant.intValue());
        gameState.choices.addElement(choixCourant);
        // tenPlayed and faceInRange are only ever set to true here, never cleared. faceInRange
        // covers 13 through 25 inclusive.
        if (choixCourant.intValue() == 10) {
            gameState.tenPlayed = true;
        }
        if (choixCourant.intValue() >= 13 && choixCourant.intValue() <= 25) {
            gameState.faceInRange = true;
        }
    }

}

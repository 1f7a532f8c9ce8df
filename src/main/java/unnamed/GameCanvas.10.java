package unnamed;

import DamePackage.ExlDameDePique;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that holds layout values, menu cursors and the screen state, and turns key
 * presses and soft-key labels into state changes.
 */
public final class GameCanvas extends FullCanvas implements Runnable {

    private int frameCounter;
    private int tickCount;
    // Height of one menu row.
    private int rowHeight;
    private int delayCount;
    private int handOffset;
    private int offsetX;
    private int offsetY;
    private Object fontImage;
    private Object pendingObject;
    private Object cachedObject;
    private int cursorX1;
    private int cursorY1;
    private int cursorX2;
    private int cursorY2;
    private int animStep;
    private int animFrames;
    private int animSpeed;
    private int animDelay;
    private boolean hasPendingSave;
    private int cardSpacing;
    // Board matrix (4x3) and the values it is reset from.
    private char[][] boardGrid;
    private char[][] defaultGrid;
    public int textScroll;
    public int gap;
    public int cursorColumn;
    public int cursorOffset;
    public int hoverCol;
    public int cardsWon;
    public int boardOffsetY;
    public int captureY;
    public int blackScore;
    public int columnCount;
    private boolean editing;
    private boolean dirty;
    private int labelX;
    private int hintLeft;
    private int hintRight;
    public String currentLabel;
    private boolean running = true;
    /**
     * True from the start of a round until advanceLevel.
     */
    private boolean confirmed = false;
    /**
     * Set from row 1 of the pause menu. strings[17] then restarts the round, and strings[16] drops
     * the question.
     */
    private boolean confirmPending = false;
    /**
     * Set from the last pause row. strings[17] then leaves via advanceLevel, and strings[16] drops
     * the question.
     */
    private boolean exitPending = false;
    public int headerHeight;
    public int listTop;
    public int hoverRow;
    public int optionsTop;
    private int boardY;
    public Image barImage;
    private int difficulty = 1;
    // Vertical offset added to every cursor position.
    private int bestMoveX;
    private int boardTop2;
    private int bottomY;
    private int evalScore;
    private int alphaScore;
    private int betaScore;
    private int barWidth;
    private int barX;
    // Item counts of the main menu and of the exit dialog.
    private int fontHeight;
    private int lineSpacing;
    private StringTable textTable;
    // Current screen/state identifier.
    private int screenState;
    private int previousScreenState;
    // Cached screen dimensions for layout calculations.
    public int screenWidth;
    private int titleHeight;
    public int screenHeight;
    public String hintTitle = "";
    public String hintText = "";
    private boolean canUndo;
    private boolean firstTurn;
    private boolean flagC;
    private int aiMoveFrom;
    private int rowSpacing;
    private int difficulty2;
    private int clickCount;
    private int arrowY2;
    /**
     * Lower row of the two-row dialogs; arrowY2 is either on it or one rowSpacing above.
     */
    private int cursorMaxY;
    private int cursorY;
    // Number of items in the menu currently shown.
    private int lastFrameTime;
    private int boardBottom;
    public Image arrowImage;
    public Image buttonImage;
    public Image cardImage;
    public int cardWidth;
    public int cardHeight;
    // Shared game state (screen, selections, toggles, etc.).
    public GameState gameState;

    // Exit dialog: up/down toggles the choice, fire confirms it.
    private void handleKeyPress2(int keyCode, int action) {
        if ((keyCode == 56) || (action == 6)) {
            // Up and down do the same thing. There are only two rows, cursorMaxY and one
            // rowSpacing above it, so either key flips between them.
            if (arrowY2 == cursorMaxY) {
                arrowY2 = cursorMaxY - rowSpacing;
            } else {
                arrowY2 = cursorMaxY;
            }

        } else if ((keyCode == 50) || (action == 1)) {
            if (arrowY2 == cursorMaxY) {
                arrowY2 = cursorMaxY - rowSpacing;
            } else {
                arrowY2 = cursorMaxY;
            }
        } else if ((keyCode == 53) || (action == 8)) {
            // The upper row returns to the screen saved when the dialog opened and restores the
            // main-menu item count; only the lower row quits.
            if (arrowY2 != cursorMaxY) {
                lastFrameTime = fontHeight;
                canUndo = false;
                screenState = previousScreenState;
            } else {
                canUndo = true;

            }
            exitIfConfirmed(canUndo);


        }
    }

    private void navigateModeMenu(int keyCode, int action) {
        if ((keyCode == 56) || (action == 6)) {
            gameState.selectedIndex++;
            // These are the left and right edges of the highlight around the label at
            // selectedIndex + 1. A 176-wide screen, a 60-wide label and a 10-wide card give 48,
            // and 48 + 60 + 10 plus the arrow height.
            clickCount = (screenWidth - TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1])) / 2 - 2 * cardImage.getWidth() / 2;
            bottomY = clickCount + TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1]) + 2 * cardImage.getWidth() / 2 + arrowImage.getHeight();
            updateCursorX();
            // Wrap past the last item to the first.
            if (gameState.selectedIndex >= lastFrameTime) {
                gameState.selectedIndex = 0;
                // Wrapping recomputes the list origin so the items are centred vertically. A
                // 208-high screen, 4 items of 20 and a 12-high line give (208 - 80) / 2 - 6 = 58.
                boardTop2 = (screenHeight - lastFrameTime * rowHeight) / 2 - TextFont.lineHeight / 2;
                // Item i is drawn one row below the origin, so in that example item 0 sits at 58 +
                // bestMoveX + 20.
                cursorY = boardTop2 + bestMoveX + rowHeight * (gameState.selectedIndex + 1);
                clickCount = (screenWidth - TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1])) / 2 - 2 * cardImage.getWidth() / 2;
                bottomY = clickCount + TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1]) + 2 * cardImage.getWidth() / 2 + arrowImage.getHeight();
            }
        } else if ((keyCode == 50) || (action == 1)) {

            gameState.selectedIndex--;
            if (gameState.selectedIndex > -1) {
                clickCount = (screenWidth - TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1])) / 2 - 2 * cardImage.getWidth() / 2;
                bottomY = clickCount + TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1]) + 2 * cardImage.getWidth() / 2 + arrowImage.getHeight();
            }
            updateCursorX();
            if (gameState.selectedIndex < 0) {
                // Wrap above the first item to the last.
                gameState.selectedIndex = lastFrameTime - 1;
                boardTop2 = (screenHeight - lastFrameTime * rowHeight) / 2 - TextFont.lineHeight / 2;
                cursorY = boardTop2 + bestMoveX + rowHeight * (gameState.selectedIndex + 1);
                clickCount = (screenWidth - TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1])) / 2 - 2 * cardImage.getWidth() / 2;
                bottomY = clickCount + TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1]) + 2 * cardImage.getWidth() / 2 + arrowImage.getHeight();
            }

        } else if ((keyCode == 53) || (action == 8)) {
            // selectScreen runs before cursorColumn is set; only items 0 and 1 change
            // cursorColumn.
            selectScreen();
            if (gameState.selectedIndex == 0) {
                dirty = false;
                cursorColumn = 1;
            } else if (gameState.selectedIndex == 1) {
                dirty = false;
                cursorColumn = 2;
            }
        }

        System.out.println("pref.selectedmodeMenu : " + gameState.selectedIndex);
    }

    // Fire pressed in the pause menu: resume, or ask for confirmation of the other entries.
    private void handleFireAction() {
        // The chosen entry is found by comparing the cursor y with each row's y, so aiMoveFrom
        // must hold exactly boardY + k * rowSpacing + bestMoveX. Row 0 resumes, row 1 asks to
        // restart, and any other value asks to leave.
        if (aiMoveFrom == (boardY + rowSpacing * (0) + bestMoveX)) {
            gameState.pauseActive = false;
            gameState.panelVisible = true;
            // Restores the save request that was stashed in hasPendingSave when the pause opened.
            if (!gameState.saveRequested && hasPendingSave) {
                gameState.saveRequested = true;
            }
            if (gameState.pendingReset) {
                gameState.pendingReset = false;
            }
        } else if (aiMoveFrom == (boardY + rowSpacing * (1) + bestMoveX)) {
            confirmPending = true;

        } else {
            exitPending = true;
        }

    }

    /**
     * Picks label strings[41] to strings[45] for optionIndex 0 to 4 and places it; any other index
     * leaves all three fields unchanged.
     */
    private void updateOptionLabel() {
        if (gameState.optionIndex == 0) {
            // The label follows the strings[30] text, three quarter-widths of the arrow image and
            // room for one digit. With 50, 40 and a 6-wide '1' that is 50 + 10 + 20 + 6 = 86, and
            // the hint starts a quarter-width earlier, at 76.
            labelX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2) + TextFont.charWidth('1'));
            hintLeft = labelX - arrowImage.getWidth() / 4 * (1);
            currentLabel = textTable.strings[41];
        } else if (gameState.optionIndex == 1) {
            labelX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2) + TextFont.charWidth('1'));
            currentLabel = textTable.strings[42];
            hintLeft = labelX - arrowImage.getWidth() / 4 * (1);
        } else if (gameState.optionIndex == 2) {
            labelX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2) + TextFont.charWidth('1'));
            currentLabel = textTable.strings[43];
            hintLeft = labelX - arrowImage.getWidth() / 4 * (1);
        } else if (gameState.optionIndex == 3) {
            labelX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2) + TextFont.charWidth('1'));
            currentLabel = textTable.strings[44];
            hintLeft = labelX - arrowImage.getWidth() / 4 * (1);
        } else if (gameState.optionIndex == 4) {
            // Option 4 leaves out the digit width.
            labelX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2));
            currentLabel = textTable.strings[45];
            hintLeft = labelX - arrowImage.getWidth() / 4 * (1);
        }
    }

    /**
     * Must follow any change to selectedIndex or boardTop2 so the cursor stays on the selected
     * row.
     */
    private void updateCursorX() {

        cursorY = boardTop2 + bestMoveX + rowHeight * (gameState.selectedIndex + 1);
    }

    private void updateBarSize() {
        // The bar fills in thirds with integer division: a 100-wide image gives 33, 66 and 100.
        // Sizes outside 0 to 2 keep the previous width.
        if (gameState.sizeIndex == 0) {
            barWidth = ((barImage.getWidth() / 3));
            barX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2));
        } else if (gameState.sizeIndex == 1) {
            barWidth = ((barImage.getWidth() / 3) * 2);
            barX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2));
        } else if (gameState.sizeIndex == 2) {
            barWidth = barImage.getWidth();
            barX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2));
        }
    }

    /**
     * Places the options-screen highlight for row difficulty2: boardBottom is its y, and hintLeft
     * to hintRight is its x span. Rows outside 0 to 3, and modes other than 0 and 1, leave
     * everything unchanged.
     */
    private void updateMenuLayout(int keyCode, int gameAction) {
        if (gameState.selectedIndex == 0) {
            if (difficulty2 == 0) {

                dirty = false;

                boardBottom = optionsTop + titleHeight + buttonImage.getHeight() + (gap) + bestMoveX;
                hintLeft = TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 * (2) - arrowImage.getWidth() / 4 / 2;
                hintRight = TextFont.stringWidth(textTable.strings[30]) + barImage.getWidth() + (arrowImage.getWidth() / 4) * (5) - arrowImage.getWidth() / 4 * (2) + arrowImage.getWidth() / 4 / 2;

            } else if (difficulty2 == 1) {

                dirty = false;
                if (gameState.optionIndex == 4) {
                    labelX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2));
                } else {
                    labelX = (TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 + (arrowImage.getWidth() / 4) * (2) + TextFont.charWidth('1'));
                }
                boardBottom = optionsTop + titleHeight + buttonImage.getHeight() + (gap * 2) + bestMoveX;
                hintLeft = labelX - arrowImage.getWidth() / 4 * (1);
                hintRight = TextFont.stringWidth(textTable.strings[30]) + barImage.getWidth() + (arrowImage.getWidth() / 4) * (5) - arrowImage.getWidth() / 4 - arrowImage.getWidth() / 4;
            } else if (difficulty2 == 2) {

                dirty = true;
                boardBottom = optionsTop + titleHeight + buttonImage.getHeight() + (TextFont.lineHeight / 2) + (rowSpacing * 4) + bestMoveX;
                hintLeft = TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 * (2);
                hintRight = TextFont.stringWidth(textTable.strings[30]) + barImage.getWidth() + (arrowImage.getWidth() / 4) * (5) - arrowImage.getWidth() / 4 * (2);

            } else if (difficulty2 == 3) {

                dirty = true;
                // For the bottom button, the text line is centred in the button strip. A 208-high
                // screen with a 20-high button and 12-high text gives 188 + 4 = 192 before
                // bestMoveX. handleCommand tests boardBottom against this same expression.
                boardBottom = screenHeight - buttonImage.getHeight() + ((buttonImage.getHeight() - TextFont.lineHeight) / 2) + bestMoveX;
                // Centres strings[14] across the screen, extended two quarter-widths to the left;
                // the span ends three quarter-widths past the text.
                hintLeft = (screenWidth - TextFont.stringWidth(textTable.strings[14])) / 2 - arrowImage.getWidth() / 4 * (2);
                hintRight = hintLeft + TextFont.stringWidth(textTable.strings[14]) + (arrowImage.getWidth() / 4) * 3;
            }
        } else if (gameState.selectedIndex == 1) {
            if (difficulty2 == 0) {

                dirty = false;
                boardBottom = optionsTop + titleHeight + buttonImage.getHeight() + (gap) + bestMoveX;
                hintLeft = TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 * (2) - arrowImage.getWidth() / 4 / 2;
                hintRight = TextFont.stringWidth(textTable.strings[30]) + barImage.getWidth() + (arrowImage.getWidth() / 4) * (5) - arrowImage.getWidth() / 4 * (2) + arrowImage.getWidth() / 4 / 2;
            } else if (difficulty2 == 1) {

                dirty = false;
                boardBottom = optionsTop + titleHeight + buttonImage.getHeight() + (gap * 2) + bestMoveX;
                hintLeft = labelX - arrowImage.getWidth() / 4 * (1);
                hintRight = TextFont.stringWidth(textTable.strings[30]) + barImage.getWidth() + (arrowImage.getWidth() / 4) * (5) - arrowImage.getWidth() / 4 - arrowImage.getWidth() / 4;
            } else if (difficulty2 == 2) {
                dirty = false;
                boardBottom = optionsTop + titleHeight + buttonImage.getHeight() + (TextFont.lineHeight / 2) + (rowSpacing * 3) + bestMoveX;
                hintLeft = TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 * (2) - arrowImage.getWidth() / 4 / 2;
                hintRight = TextFont.stringWidth(textTable.strings[30]) + barImage.getWidth() + (arrowImage.getWidth() / 4) * (5) - arrowImage.getWidth() / 4 * (2) + arrowImage.getWidth() / 4 / 2;
            } else if (difficulty2 == 3) {

                if (gameAction == 53 || keyCode == 8) {
                    if (editing) {
                        editing = false;
                        hintLeft = TextFont.stringWidth(textTable.strings[32]);
                        hintRight = TextFont.stringWidth(textTable.strings[32]) + arrowImage.getWidth() / 4 * (2) + arrowImage.getWidth() / 4 / 2;
                        hintLeft = TextFont.stringWidth(textTable.strings[32]);
                        hintRight = TextFont.stringWidth(textTable.strings[32]) + arrowImage.getWidth() / 4 * (2) + arrowImage.getWidth() / 4 / 2;
                    } else if (!editing) {
                        editing = true;
                        hintLeft = TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4;
                        hintRight = TextFont.stringWidth(textTable.strings[30]) + barImage.getWidth() + (arrowImage.getWidth() / 4) * (5) - arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 / 2;
                    }
                }
                // Whatever the toggle above set, the hint span is reset here to the strings[32]
                // span; only the editing flag carries over.
                dirty = false;
                boardBottom = optionsTop + titleHeight + buttonImage.getHeight() + (TextFont.lineHeight / 2) + (rowSpacing * 4) + bestMoveX;
                hintLeft = TextFont.stringWidth(textTable.strings[32]);
                hintRight = TextFont.stringWidth(textTable.strings[32]) + arrowImage.getWidth() / 4 * (2) + arrowImage.getWidth() / 4 / 2;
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
     * Acts on a soft-key label by comparing it with entries of the string table. Several branches
     * share one label, such as strings[7], and are told apart by screenState. The first match
     * wins, so branch order matters. While paused, only the pause branch runs.
     */
    private void handleCommand(String message) {
        System.out.println("A");
        if (!gameState.pauseActive) {
            System.out.println("B");
            if (message.equals(textTable.strings[6])) {
                // previousScreenState lets the dialog return to whichever screen opened it.
                previousScreenState = screenState;
                lastFrameTime = lineSpacing;
                screenState = 6;
                // The dialog opens with the upper row highlighted, one rowSpacing above
                // cursorMaxY, so firing at once does not quit.
                arrowY2 = headerHeight + rowSpacing + bestMoveX;
                cursorMaxY = headerHeight + (rowSpacing * 2) + bestMoveX;
            } else if (message.equals(textTable.strings[28]) && screenState == 24) {
                // Highlight edges for the label at menuIndex. Each side is padded by four thirds
                // of rowSpacing, and the right edge adds the arrow height plus 5 per difficulty
                // step.
                clickCount = (screenWidth - TextFont.stringWidth(StringTable.labels[gameState.menuIndex])) / 2 - rowSpacing * 4 / 3;
                bottomY = clickCount + TextFont.stringWidth(StringTable.labels[gameState.menuIndex]) + (rowSpacing * 4) / 3 + arrowImage.getHeight() + difficulty * 5;
                screenState = 23;
                textScroll = 0;

            } else if (message.equals(textTable.strings[7]) && screenState == 0) {
                System.out.println("C");
                selectScreen();
            } else if (message.equals(textTable.strings[7]) && screenState == 1) {
                System.out.println("D");
                advancePhase();
            } else if (message.equals(textTable.strings[21])) {
                editing = false;
                lastFrameTime = fontHeight;
                screenState = 0;
                clickCount = (screenWidth - TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1])) / 2 - rowSpacing * 4 / 3;
                bottomY = clickCount + TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1]) + (rowSpacing * 4) / 3 + arrowImage.getHeight() + difficulty * 5;
                boardTop2 = (screenHeight - lastFrameTime * rowHeight) / 2 - TextFont.lineHeight / 2;
                cursorY = boardTop2 + bestMoveX + rowHeight * (gameState.selectedIndex + 1);
                // Restore the board from its default values.
                for (int row = 0; row < 4; row++) {
                    // The bounds are fixed at 4 by 3 and must fit both arrays.
                    for (int col = 0; col < 3; col++) {
                        boardGrid[row][col] = defaultGrid[row][col];
                    }
                }
            } else if (message.equals(textTable.strings[7]) && screenState == 2) {
                System.out.println("E");
                editing = false;
                dirty = false;
                // The round only starts when the highlight already sits on the bottom button;
                // otherwise this press just moves it there. The test must match the bottom-button
                // expression in updateMenuLayout and in the else branch below, or the button can
                // never start the round.
                if (boardBottom == screenHeight - buttonImage.getHeight() + ((buttonImage.getHeight() - TextFont.lineHeight) / 2) + bestMoveX) {
                    System.out.println("F");
                    screenState = 3;
                    gameState.beginRound();
                    confirmed = true;
                    if (gameState.selectedIndex == 0) {
                        gameState.firstRound = true;
                    }
                    gameState.dealCards();
                    // All four card positions start at the screen centre, with x offset by a
                    // quarter card width and y by half the card height.
                    animStep = screenWidth / 2 - cardWidth / 4;
                    animFrames = screenHeight / 2 - (cardHeight) / 2;
                    animDelay = screenWidth / 2 - cardWidth / 4;
                    animSpeed = screenHeight / 2 - (cardHeight) / 2;
                    cursorX2 = screenWidth / 2 - cardWidth / 4;
                    cursorY2 = screenHeight / 2 - (cardHeight) / 2;
                    cursorX1 = screenWidth / 2 - cardWidth / 4;
                    cursorY1 = screenHeight / 2 - (cardHeight) / 2;

                    // Centres a row of playerCount cards, where each card after the first adds
                    // cardSpacing. Width 176, cardWidth 40, spacing 15 and 4 players give (176 -
                    // (20 + 45)) / 2 = 55.
                    gameState.startX = (screenWidth - ((cardWidth / 2 + (gameState.playerCount - 1) * (cardSpacing)))) / 2;
                    gameState.hintShown = false;

                } else {
                    System.out.println("G");
                    dirty = true;
                    boardBottom = screenHeight - buttonImage.getHeight() + ((buttonImage.getHeight() - TextFont.lineHeight) / 2) + bestMoveX;
                    hintLeft = (screenWidth - TextFont.stringWidth(textTable.strings[14])) / 2 - arrowImage.getWidth() / 4 * (2);
                    hintRight = hintLeft + TextFont.stringWidth(textTable.strings[14]) + (arrowImage.getWidth() / 4) * 3;
                    if (gameState.selectedIndex == 0) {
                        difficulty2 = 3;
                    } else {
                        difficulty2 = 4;
                    }
                }
            } else if (message.equals(textTable.strings[8]) && screenState == 2) {
                flagC = false;
                editing = true;
                hintLeft = TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4;
                hintRight = TextFont.stringWidth(textTable.strings[30]) + barImage.getWidth() + (arrowImage.getWidth() / 4) * (5) - arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 / 2;
            } else if (message.equals(textTable.strings[9]) && screenState == 3) {
                if (gameState.saveRequested) {
                    // Keeps a pending save across the pause; resuming restores
                    // gameState.saveRequested from this.
                    hasPendingSave = true;
                }
                gameState.pauseActive = true;
                gameState.panelVisible = false;
            } else if (message.equals(textTable.strings[28]) && screenState == 3) {
                gameState.playNextTurn();
                // Every fourth round, including a counter of 0, the deal size is set to 4 and the
                // turn is prepared again.
                if (gameState.roundCounter % 4 == 0) {
                    gameState.dealSize = 4;
                    prepareTurn();
                }
            } else if (message.equals(textTable.strings[7]) && screenState == 23) {
                System.out.println("H");
                if (firstTurn) {
                    // On the first pass the chosen entry is kept in betaScore and the main menu is
                    // shown; later passes go to screen 7.
                    betaScore = gameState.menuIndex;

                    screenState = 0;
                    lastFrameTime = fontHeight;
                    clickCount = (screenWidth - TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1])) / 2 - rowSpacing * 4 / 3;
                    bottomY = clickCount + TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1]) + (rowSpacing * 4) / 3 + arrowImage.getHeight() + difficulty * 5;
                    boardTop2 = (screenHeight - lastFrameTime * rowHeight) / 2 - TextFont.lineHeight / 2;
                    cursorY = boardTop2 + bestMoveX + rowHeight * (gameState.selectedIndex + 1);
                } else {
                    screenState = 7;

                }

            } else if (message.equals(textTable.strings[8]) && screenState == 23) {
                // Reloads the strings for the entry kept in betaScore before the menu is laid out
                // again and the hint text is cleared.
                textTable.load(betaScore);
                layoutMenu();
                clearInputText();
                screenState = 7;

            } else if (message.equals(textTable.strings[7]) && screenState == 7) {
                System.out.println("I");
                // Goes to screen 9 only when alphaScore equals evalScore; otherwise it goes back
                // to screen 23.
                if (alphaScore == evalScore) {
                    screenState = 9;

                } else {
                    screenState = 23;

                }
            } else if (message.equals(textTable.strings[7]) && screenState == 6) {
                System.out.println("J");
                if (arrowY2 != cursorMaxY) {
                    lastFrameTime = fontHeight;
                    canUndo = false;
                    screenState = previousScreenState;
                } else {
                    canUndo = true;

                }
                exitIfConfirmed(canUndo);
            } else if (message.equals(textTable.strings[17]) && screenState == 9) {
                gameState.resetGame();
                screenState = 7;

            } else if (message.equals(textTable.strings[16]) && screenState == 9) {
                screenState = 7;

            } else if (message.equals(textTable.strings[8]) && screenState == 11) {
                lastFrameTime = fontHeight;
                screenState = 0;
                clickCount = (screenWidth - TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1])) / 2 - rowSpacing * 4 / 3;
                bottomY = clickCount + TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1]) + (rowSpacing * 4) / 3 + arrowImage.getHeight() + difficulty * 5;
                boardTop2 = (screenHeight - lastFrameTime * rowHeight) / 2 - TextFont.lineHeight / 2;
                cursorY = boardTop2 + bestMoveX + rowHeight * (gameState.selectedIndex + 1);
            } else if (message.equals(textTable.strings[8]) && screenState == 8) {
                screenState = 1;
                // Two-row cursor for screen 1, starting two rows below hoverRow.
                arrowY2 = hoverRow + (rowSpacing * 2) + bestMoveX;
                cursorMaxY = hoverRow + (rowSpacing * 3) + bestMoveX;

            } else if (message.equals(textTable.strings[7]) && screenState == 8 && hoverCol == 1) {
                // Enters the options screen with the first row highlighted, using the same layout
                // as row 0 in updateMenuLayout.
                boardBottom = optionsTop + titleHeight + buttonImage.getHeight() + (gap) + bestMoveX;
                hintLeft = TextFont.stringWidth(textTable.strings[30]) + arrowImage.getWidth() / 4 * (2) - arrowImage.getWidth() / 4 / 2;
                hintRight = TextFont.stringWidth(textTable.strings[30]) + barImage.getWidth() + (arrowImage.getWidth() / 4) * (5) - arrowImage.getWidth() / 4 * (2) + arrowImage.getWidth() / 4 / 2;
                screenState = 2;

            } else if (message.equals(textTable.strings[7]) && screenState == 8 && hoverCol == 2) {
                screenState = 1;
                arrowY2 = hoverRow + (rowSpacing * 2) + bestMoveX;
                cursorMaxY = hoverRow + (rowSpacing * 3) + bestMoveX;
            }

        } else if (gameState.pauseActive) {
            if (message.equals(textTable.strings[8])) {
                gameState.pauseActive = false;
                gameState.panelVisible = true;
                if (!gameState.saveRequested && hasPendingSave) {
                    gameState.saveRequested = true;
                }
            } else if (message.equals(textTable.strings[7])) {

                handleFireAction();
            }
            // Answers the restart question raised from row 1 of the pause menu. The round restarts
            // from round and trick 1, and the cards are dealt again.
            if (message.equals(textTable.strings[17]) && confirmPending) {
                gameState.pauseActive = false;
                gameState.panelVisible = true;
                confirmPending = false;

                screenState = 3;
                confirmed = true;
                if (gameState.selectedIndex == 0) {
                    gameState.firstRound = true;
                }
                gameState.roundCounter = 1;
                gameState.trickCount = 1;
                resetRoundCounters();
                gameState.dealCards();
                handOffset = 0;

                animStep = screenWidth / 2 - cardWidth / 4;
                animFrames = screenHeight / 2 - (cardHeight) / 2;
                animDelay = screenWidth / 2 - cardWidth / 4;
                animSpeed = screenHeight / 2 - (cardHeight) / 2;
                cursorX2 = screenWidth / 2 - cardWidth / 4;
                cursorY2 = screenHeight / 2 - (cardHeight) / 2;
                cursorX1 = screenWidth / 2 - cardWidth / 4;
                cursorY1 = screenHeight / 2 - (cardHeight) / 2;
                gameState.startX = (screenWidth - ((cardWidth / 2 + (gameState.playerCount - 1) * (cardSpacing)))) / 2;
                gameState.hintShown = false;
                gameState.startX = (screenWidth - ((cardWidth / 2 + (gameState.playerCount - 1) * (cardSpacing)))) / 2;

            } else if (message.equals(textTable.strings[16]) && confirmPending) {
                confirmPending = false;
            } else if (message.equals(textTable.strings[17]) && exitPending) {
                advanceLevel();
                if (!gameState.saveRequested && hasPendingSave) {
                    gameState.saveRequested = true;
                }
            } else if (message.equals(textTable.strings[16]) && exitPending) {
                exitPending = false;
            }
        }
        // Runs after every command, whichever branch matched, or none.
        updateHint();
    }

    /**
     * level is raised and the menu restored before finishLevel runs. exitPending and confirmed are
     * cleared so the pause questions start fresh.
     */
    private void advanceLevel() {
        gameState.level++;
        gameState.pauseActive = false;
        gameState.panelVisible = true;
        screenState = 0;
        lastFrameTime = fontHeight;
        clickCount = (screenWidth - TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1])) / 2 - rowSpacing * 4 / 3;
        bottomY = clickCount + TextFont.stringWidth(textTable.strings[gameState.selectedIndex + 1]) + (rowSpacing * 4) / 3 + arrowImage.getHeight() + difficulty * 5;
        boardTop2 = (screenHeight - lastFrameTime * rowHeight) / 2 - TextFont.lineHeight / 2;
        cursorY = boardTop2 + bestMoveX + rowHeight * (gameState.selectedIndex + 1);
        confirmed = false;
        exitPending = false;
        gameState.finishLevel();
    }

    private void clearInputText() {
        hintTitle = "";
        hintText = "";
    }
}

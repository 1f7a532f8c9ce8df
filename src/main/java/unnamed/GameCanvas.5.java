package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen Nokia canvas that draws the menus and the card table and turns key presses into game
 * actions on gameState.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    private int offsetX = 35;
    private int cursorX;
    private int cursorY;
    private int scrollY;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private Object firstGivenCard;
    private Object secondGivenCard;
    private Object thirdGivenCard;
    private Object firstReceivedCard;
    private Object secondReceivedCard;
    private Object thirdReceivedCard;
    private int animationStep;
    private int animationTimer;
    private int pendingCard;
    private boolean hasPendingSave;
    private int menuTop;
    private int arrowX;
    private int arrowY;
    private int cardSpacingUnit;
    private int layoutDivisor;
    public int gap;
    public int blueScore;
    public int redScore;
    public int frameCount;
    public int boardOffsetY;
    public int captureY;
    public int cardsWon;
    private boolean editing;
    private boolean confirmPending = false;
    private boolean exitPending = false;
    public int menuX;
    public int selectedIndex;
    public int listOffset;
    private int boardY;
    public Image barImage;
    public Image barImage2;
    public Image backgroundTile;
    private Thread gameThread;
    private GameFont textRenderer;
    private StringTable textTable;
    private int screenState;
    public int screenWidth;
    public int screenHeight;
    public String hintTitle = "";
    public String hintText = "";
    private boolean canUndo;
    private boolean canRedo;
    private boolean flagC;
    private int aiMoveFrom;
    private int rowSpacing;
    private int arrowY2;
    public Image iconImage;
    public Image cardImage;
    public Image logoImage;
    public int cardScale = 1;
    public int cardCountOffset;
    public int cardWidth;
    public int cardHeight;
    public int dealCount;
    public int[] pieceCounts = new int[4];
    public int bestCardValue;
    public int lightLevel;
    public int brightnessLevel;
    public GameState gameState;

    /**
     * Draws the centred logo and then four coloured bands: top, bottom, right and left. Each band
     * is built from overlapping fills, and every later fill paints over the earlier ones. Only the
     * 1–2 pixel edges of the first layers stay visible as borders, so reordering the calls changes
     * the outlines.
     */
    private void drawLogoFrame(Graphics graphics) {
        // Anchor 20 is TOP|LEFT, so the x and y given are the image's top-left corner. The logo is
        // drawn first, so the bands cover it wherever they overlap.
        graphics.drawImage(this.logoImage, (this.screenWidth - this.logoImage.getWidth()) / 2, (this.screenHeight - this.logoImage.getHeight()) / 2, 20);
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
        int tileCols = this.getWidth() / this.backgroundTile.getWidth() + 1;
        int tileRows = this.getHeight() / this.backgroundTile.getHeight() + 1;
        // lightLevel and brightnessLevel serve as the loop counters. After this method returns
        // they hold tileCols and tileRows.
        for (this.lightLevel = 0; this.lightLevel < tileCols; ++this.lightLevel)
            for (this.brightnessLevel = 0; this.brightnessLevel < tileRows; ++this.brightnessLevel)
                graphics.drawImage(this.backgroundTile, this.backgroundTile.getWidth() * this.lightLevel, this.backgroundTile.getHeight() * this.brightnessLevel, 20);
    }

    private void drawMainMenu(Graphics graphics) {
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
        this.textRenderer.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[9])) / 2, this.screenHeight / 5, this.textTable.texts[9], false);
        // The normal menu rows (texts 10..12) show only when neither prompt is pending. If both
        // are set, the confirm texts (58..59) win over the exit texts (60..62).
        if (!this.confirmPending && !this.exitPending) {
            // The clip is half the width of cardImage, and the image is drawn shifted left by half
            // its width, so only its right half shows at arrowX. The next pair shows only the left
            // half at arrowY.
            graphics.setClip(this.arrowX, this.aiMoveFrom, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
            graphics.drawImage(this.cardImage, this.arrowX - this.cardImage.getWidth() / 2, this.aiMoveFrom - this.cardImage.getHeight() / 2, 20);
            graphics.setClip(this.arrowY, this.aiMoveFrom, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
            graphics.drawImage(this.cardImage, this.arrowY - this.cardImage.getWidth() * 0, this.aiMoveFrom - this.cardImage.getHeight() / 2, 20);
            for (int index = 10; index < 13; ++index) {
                this.textRenderer.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[index])) / 2, this.boardY + this.rowSpacing * (index - 10), this.textTable.texts[index], false);
            }
        } else if (this.confirmPending) {
            for (int index = 58; index < 60; ++index) {
                this.textRenderer.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[index])) / 2, this.menuTop + this.rowSpacing * (index - 58), this.textTable.texts[index], false);
            }
        } else if (this.exitPending) {
            for (int index = 60; index < 63; ++index) {
                this.textRenderer.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[index])) / 2, this.menuTop + this.rowSpacing * (index - 60), this.textTable.texts[index], false);
            }
        }
    }

    /**
     * Draws text 33 as a heading with texts 16 and 17 below it. Half-image arrows are placed
     * rowSpacing beyond each side of text 16. The clip is left at the left arrow's rectangle on
     * return.
     */
    private void drawScorePanel(Graphics graphics) {
        // 16777215 is 0xFFFFFF, white.
        graphics.setColor(16777215);
        this.textRenderer.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[33])) / 2, this.menuX, this.textTable.texts[33], false);
        // The right arrow uses the right half of cardImage and the left arrow uses its left half,
        // the same split as the main menu.
        graphics.setClip((this.screenWidth + GameFont.stringWidth(this.textTable.texts[16])) / 2 + this.rowSpacing, this.arrowY2, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, (this.screenWidth + GameFont.stringWidth(this.textTable.texts[16])) / 2 + this.rowSpacing - this.cardImage.getWidth() / 2, this.arrowY2 - this.cardImage.getHeight() / 2, 20);
        graphics.setClip((this.screenWidth - GameFont.stringWidth(this.textTable.texts[16])) / 2 - this.rowSpacing - this.cardImage.getWidth() / 3, this.arrowY2, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[16])) / 2 - this.cardImage.getWidth() / 3 - this.rowSpacing - this.cardImage.getWidth() * 0, this.arrowY2 - this.cardImage.getHeight() / 2, 20);
        this.textRenderer.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[16])) / 2, this.menuX + this.rowSpacing, this.textTable.texts[16], false);
        this.textRenderer.drawString(graphics, (this.screenWidth - GameFont.stringWidth(this.textTable.texts[17])) / 2, this.menuX + this.rowSpacing * 2, this.textTable.texts[17], false);
    }

    public final void keyPressed(int keyCode) {
        // Key code -10 is ignored entirely.
        if (keyCode == -10) {
            return;
        }
        // soft keys
        if (keyCode == -7) {
            // The soft keys pass the label text itself as the command: -7 sends hintTitle and -6
            // sends hintText.
            this.handleCommand(this.hintTitle);
            return;
        }
        if (keyCode == -6) {
            this.handleCommand(this.hintText);
            return;
        }
        // Any exception raised while handling a key is swallowed. The key is then lost and
        // updateHint is skipped for that press.
        try {
            int gameAction = this.getGameAction(keyCode);
            // While the in-game menu is open it takes every key, whatever screenState is. With a
            // confirm or exit prompt pending, such keys are dropped here.
            if (!this.gameState.inGameMenu) {
                if (this.screenState == 0) {
                    this.navigateModeMenu(keyCode, gameAction);
                } else if (this.screenState == 2) {
                    if (!this.flagC) {
                        this.handleKeyPress(keyCode, gameAction);
                    }
                } else if (this.screenState == 6) {
                    this.handleSettingsKey(keyCode, gameAction);
                } else if (this.screenState == 23) {
                    this.moveCursor(keyCode, gameAction);
                } else if (this.screenState == 7) {
                    this.navigateSelection(keyCode, gameAction);
                } else if (this.screenState == 1) {
                    this.navigateOptions(keyCode, gameAction);
                } else if (this.screenState == 11) {
                    this.adjustScrollPosition(keyCode, gameAction);
                } else if (this.screenState == 8) {
                    this.toggleSelection(keyCode, gameAction);
                } else if (this.screenState == 3) {
                    this.processCardInput(keyCode, gameAction);
                    // These flags are read after processCardInput, so they reflect any change that
                    // call made during the same key press.
                    if (this.gameState.phase == 2 && this.gameState.waitingForConfirm) {
                        this.adjustCardCount(keyCode, gameAction);
                    }
                }
            } else if (this.gameState.inGameMenu && !this.exitPending && !this.confirmPending) {
                this.navigateCards(keyCode, gameAction);
            }
            // The hint labels are refreshed after every handled key unless canUndo is set.
            if (!this.canUndo) {
                this.updateHint();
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
            if (!this.gameState.waitingForConfirm) {
                // The player may move the cursor while fewer than three cards are picked, or at
                // any time on their own turn (turn % 4 == 0).
                if (this.gameState.passCount < 3) {
                    this.gameState.canSelect = true;
                } else {
                    this.gameState.canSelect = false;
                }
                if (this.gameState.turn % 4 == 0) {
                    this.gameState.canSelect = true;
                }
                if (this.gameState.canSelect) {
                    if (keyCode == 52 || gameAction == 2) {
                        --this.gameState.cursorIndex;
                        // Moving left from 0 wraps to the last card. With an empty hand this sets
                        // the cursor to -1.
                        if (this.gameState.cursorIndex < 0) {
                            this.gameState.cursorIndex = this.gameState.playerHand.size() - 1;
                        }
                    } else if (keyCode == 54 || gameAction == 5) {
                        ++this.gameState.cursorIndex;
                        if (this.gameState.cursorIndex >= this.gameState.playerHand.size()) {
                            this.gameState.cursorIndex = 0;
                        }
                    }
                }
            } else if (this.gameState.phase == 6) {
                this.handleMenuKey(keyCode, gameAction);
            }
            // `&&` binds tighter than `||`, so the 5 key (code 53) is handled even while a card
            // animation runs. Only FIRE (game action 8) waits for `animating` to clear.
            if (keyCode == 53 || gameAction == 8 && !this.gameState.animating) {
                if (this.gameState.waitingForConfirm) {
                    int m;
                    if (this.gameState.phase == 1) {
                        System.out.println(new StringBuffer().append("EnvoyerCarte joueur qui commence : joueur ").append(this.gameState.startingPlayer).toString());
                        this.gameState.sendCard = true;
                        this.gameState.canSelect = true;
                    } else if (this.gameState.phase == 2) {
                        // The score limit comes from scoreLimitLevel: 0→20, 1→40, 2→60, 3→80,
                        // 4→100.
                        m = -1;
                        if (this.gameState.scoreLimitLevel == 0) {
                            m = 20;
                        } else if (this.gameState.scoreLimitLevel == 1) {
                            m = 40;
                        } else if (this.gameState.scoreLimitLevel == 2) {
                            m = 60;
                        } else if (this.gameState.scoreLimitLevel == 3) {
                            m = 80;
                        } else if (this.gameState.scoreLimitLevel == 4) {
                            m = 100;
                        }
                        // Any level outside 0..4 leaves m at -1. Any score of zero or more reaches
                        // that, so the round is scored.
                        if (this.gameState.scorePlayer1 >= m || this.gameState.scorePlayer2 >= m || this.gameState.scorePlayer3 >= m || this.gameState.scorePlayer4 >= m) {
                            this.scoreRound();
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
                            this.startNewGame();
                        }
                    }
                    // In phase 6 the confirm state is kept, so later keys keep going to
                    // handleMenuKey.
                    if (this.gameState.phase != 6) {
                        this.gameState.waitingForConfirm = false;
                        this.hasPendingSave = false;
                    }
                } else if (this.gameState.phase == 0) {
                    // pick (or drop again) up to three cards to pass
                    if (this.gameState.handNumber % 4 != 0 && this.gameState.passCount < 3) {
                        // The pick indexes always point into the current sorted playerHand.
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
                            this.firstGivenCard = this.gameState.playerHand.elementAt(this.gameState.firstPickIndex);
                            this.secondGivenCard = this.gameState.playerHand.elementAt(this.gameState.secondPickIndex);
                            this.thirdGivenCard = this.gameState.playerHand.elementAt(this.gameState.thirdPickIndex);
                            this.gameState.playerHand.removeElement(this.firstGivenCard);
                            this.gameState.playerHand.removeElement(this.secondGivenCard);
                            this.gameState.playerHand.removeElement(this.thirdGivenCard);
                            // hands[1..3] are pointed at the current per-player vectors before
                            // hands[passTarget] is used.
                            this.gameState.hands[1] = this.gameState.secondHand;
                            this.gameState.hands[2] = this.gameState.thirdHand;
                            this.gameState.hands[3] = this.gameState.fourthHand;
                            System.out.println(new StringBuffer().append("joueur qui échange des cartes avec J1 : ").append(this.gameState.passTarget).toString());
                            System.out.println(new StringBuffer().append("cartes du joueur ").append(this.gameState.passTarget).append(" : ").toString());
                            System.out.print("[");
                            for (int n = 0; n < this.gameState.hands[this.gameState.passTarget].size(); ++n) {
                                System.out.print(new StringBuffer().append(((Integer) this.gameState.hands[this.gameState.passTarget].elementAt(n)).toString()).append(";").toString());
                            }
                            System.out.println("]");
                            // The other player chooses its three cards before the player's cards
                            // are added to its hand. It therefore chooses only from its own dealt
                            // cards.
                            this.gameState.chooseCardsToPass();
                            this.firstReceivedCard = this.gameState.cardsToPass.elementAt(0);
                            this.secondReceivedCard = this.gameState.cardsToPass.elementAt(1);
                            this.thirdReceivedCard = this.gameState.cardsToPass.elementAt(2);
                            System.out.println(new StringBuffer().append("Il donne les cartes : ").append(((Integer) this.firstReceivedCard).toString()).append(" / ").append(((Integer) this.secondReceivedCard).toString()).append(" / ").append(((Integer) this.thirdReceivedCard).toString()).toString());
                            System.out.print("[");
                            for (int n = 0; n < this.gameState.hands[this.gameState.passTarget].size(); ++n) {
                                System.out.print(new StringBuffer().append(((Integer) this.gameState.hands[this.gameState.passTarget].elementAt(n)).toString()).append(";").toString());
                            }
                            System.out.println("]");
                            System.out.println(new StringBuffer().append("Il recoit les cartes : ").append(((Integer) this.firstGivenCard).toString()).append(" / ").append(((Integer) this.secondGivenCard).toString()).append(" / ").append(((Integer) this.thirdGivenCard).toString()).toString());
                            this.gameState.hands[this.gameState.passTarget].addElement(this.firstGivenCard);
                            this.gameState.hands[this.gameState.passTarget].addElement(this.secondGivenCard);
                            this.gameState.hands[this.gameState.passTarget].addElement(this.thirdGivenCard);
                            this.gameState.playerHand.addElement(this.firstReceivedCard);
                            this.gameState.playerHand.addElement(this.secondReceivedCard);
                            this.gameState.playerHand.addElement(this.thirdReceivedCard);
                            // -1 leaves no card under the cursor after the hand has been rebuilt.
                            this.gameState.cursorIndex = -1;
                            GameState.sortCards(this.gameState.playerHand);
                            if (this.gameState.handNumber % 4 == 1) {
                                GameState.sortCards(this.gameState.secondHand);
                            } else if (this.gameState.handNumber % 4 == 2) {
                                GameState.sortCards(this.gameState.thirdHand);
                            } else if (this.gameState.handNumber % 4 == 3) {
                                GameState.sortCards(this.gameState.fourthHand);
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
                                if (GameState.suitOf(this.gameState.playerHand.elementAt(n)) == GameState.suitOf(this.firstReceivedCard) && GameState.rankOf(this.gameState.playerHand.elementAt(n)) == GameState.rankOf(this.firstReceivedCard)) {
                                    this.gameState.firstMarkedIndex = n;
                                    this.gameState.firstPickIndex = this.gameState.firstMarkedIndex;
                                }
                                if (GameState.suitOf(this.gameState.playerHand.elementAt(n)) == GameState.suitOf(this.secondReceivedCard) && GameState.rankOf(this.gameState.playerHand.elementAt(n)) == GameState.rankOf(this.secondReceivedCard)) {
                                    this.gameState.secondMarkedIndex = n;
                                    this.gameState.secondPickIndex = this.gameState.secondMarkedIndex;
                                }
                                if (GameState.suitOf(this.gameState.playerHand.elementAt(n)) == GameState.suitOf(this.thirdReceivedCard) && GameState.rankOf(this.gameState.playerHand.elementAt(n)) == GameState.rankOf(this.thirdReceivedCard)) {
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
                    this.gameState.hands[1] = this.gameState.secondHand;
                    this.gameState.hands[2] = this.gameState.thirdHand;
                    this.gameState.hands[3] = this.gameState.fourthHand;
                    if (this.gameState.turn % 4 == 0 && !this.gameState.cardPlayed) {
                        if (this.gameState.firstTrick) {
                            // On the first trick the only card the player may lead is the one
                            // stored as 26. Any other card switches to phase 3 and waits for a
                            // confirm instead of playing.
                            if (((Integer) this.gameState.playerHand.elementAt(this.gameState.cursorIndex)).intValue() != 26) {
                                this.gameState.phase = 3;
                                this.gameState.waitingForConfirm = true;
                                return;
                            }
                            this.gameState.openingCardPlayed = true;
                            this.gameState.firstTrick = false;
                            this.playCard();
                        } else {
                            if (this.gameState.canSelect) {
                                this.playCard();
                            }
                        }
                    }
                }
            }
        } else if (keyCode == 53 || gameAction == 8) {
            this.gameState.startNextHand();
            // On hands where handNumber % 4 is 0 there is no exchange. passCount is set straight
            // to 4 and play is prepared without the picking step.
            if (this.gameState.handNumber % 4 == 0) {
                this.gameState.passCount = 4;
                this.prepareTurn();
            }
        }
    }
}

package unnamed;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen Nokia canvas that paints every screen of the game. Every drawImage call uses anchor
 * 20, which is Graphics.TOP | Graphics.LEFT. Sprite frames are chosen by narrowing the clip to one
 * frame and shifting the whole image so that frame falls inside it. Many helpers leave the clip
 * narrowed when they return, so any drawing that follows must reset it first.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    public int offsetX2 = 0;
    private int rowHeight;
    private Object background;
    private Object lock;
    private Object incomingCard2;
    private Object fontImage;
    private int columnWidth;
    private int leftX;
    private int leftTextX;
    private char[][] boardGrid;
    public int gap;
    public int cursorColumn;
    public int cursorLeft;
    public int cursorOffset;
    public int cardsWon;
    public int boardOffsetY;
    public int captureY;
    public int columnCount2;
    public int kingCol;
    public int letterX3;
    private int highlightX;
    private int buttonWidth;
    private boolean editing;
    private boolean dirty;
    private int labelX;
    private int hintLeft;
    private int hintRight;
    private int infoY;
    private int listY;
    private int colCount;
    private int animX;
    public String currentLabel;
    public int blueScore;
    public int frameCount;
    public int blackSquaresLeft;
    private int boardY2;
    public Image splashImage;
    public Image exImage;
    public Image barImage;
    public Image barImage2;
    private int activeTab = 2;
    private int bestMoveY;
    private int boardTop2;
    private int bottomY;
    private int evalScore;
    private int barWidth;
    private int barX;
    private int scrollOffset = 0;
    private TextMetrics textRenderer;
    private StringTable textTable;
    public int screenWidth;
    private int headerHeight;
    public int screenHeight;
    private int dialogTimer;
    private boolean flagC;
    private int counter2;
    private int rowSpacing;
    private int difficulty2;
    private int clickCount;
    private int levelArrowY;
    private int arrowY2;
    private int cursorY;
    private int lastFrameTime;
    private int boardBottom;
    public Image arrowImage;
    public Image buttonImage;
    public Image iconImage;
    public Image flagImage;
    public Image cardImage;
    public int cursorX;
    public int cursorY3;
    public int menuWidth;
    public int cardScale = 1;
    public GameState gameState;

    /**
     * Paints the splash screen chosen by activeTab; any other value leaves a plain white screen.
     * Any exception, such as a NullPointerException from an image field not yet assigned, is
     * printed and the frame keeps whatever was already painted.
     */
    private void drawSplash(Graphics graphics) {
        try {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
            switch (this.activeTab) {
                case 2:
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    // Only a centred square of side scrollOffset shows exImage, so at 0 nothing is
                    // visible. Growing scrollOffset widens the reveal.
                    graphics.setClip((this.screenWidth - this.scrollOffset) / 2, (this.screenHeight - this.scrollOffset) / 2, this.scrollOffset, this.scrollOffset);
                    graphics.drawImage(this.exImage, (this.screenWidth - this.exImage.getWidth()) / 2, (this.screenHeight - this.exImage.getHeight()) / 2, 20);
                    break;
                case 3:
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                    // This centres the image in the area below the top 4 pixels. For example, with
                    // a height of 208 and an image 100 high, y = 4 + 104 / 2 = 56.
                    graphics.drawImage(this.splashImage, (this.screenWidth - this.splashImage.getWidth()) / 2, 4 + (this.screenHeight - this.splashImage.getHeight() - 4) / 2, 20);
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
     * Paints a scrolling text page that shows menuWidth lines starting at line cardScale, with up
     * and down arrows only where more lines exist.
     */
    private void drawLevelPager(Graphics graphics) {
        // The title is centred vertically in the band of height buttonImage height plus
        // headerHeight. The other screens use the same formula.
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[26])) / 2, (this.buttonImage.getHeight() + this.headerHeight - TextMetrics.fontHeight) / 2, this.textTable.texts[26], false);
        if (this.cardScale > 1) {
            // arrowImage holds four frames side by side. With a width of 40 the clip is 10 wide at
            // X, and drawing at X - 30 shows columns 30 to 39, the fourth frame. The up arrow
            // appears only when the first visible line is past 1.
            graphics.setClip(this.screenWidth - this.arrowImage.getWidth() / 4 - this.headerHeight / 3, this.headerHeight / 2 + this.buttonImage.getHeight() + this.arrowImage.getHeight(), this.arrowImage.getWidth() / 4, this.arrowImage.getHeight());
            graphics.drawImage(this.arrowImage, this.screenWidth - this.arrowImage.getWidth() / 4 - this.headerHeight / 3 - this.arrowImage.getWidth() / 4 - this.arrowImage.getWidth() * 1 / 2, this.headerHeight / 2 + this.buttonImage.getHeight() + this.arrowImage.getHeight(), 20);
        }

        // The down arrow appears while cardScale + menuWidth - 1 < cursorY3. For example, with
        // cursorY3 = 10 and menuWidth = 4 it shows up to cardScale 6, whose window is lines 6 to
        // 9. Drawing at X - 2 quarters selects the third frame.
        if (this.cardScale <= this.cursorY3 - this.menuWidth) {
            graphics.setClip(this.screenWidth - this.arrowImage.getWidth() / 4 - this.headerHeight / 3, this.screenHeight - this.buttonImage.getHeight() - this.arrowImage.getHeight() * 2 + this.arrowImage.getHeight() / 2, this.arrowImage.getWidth() / 4, this.arrowImage.getHeight());
            graphics.drawImage(this.arrowImage, this.screenWidth - this.arrowImage.getWidth() / 4 - this.headerHeight / 3 - this.arrowImage.getWidth() * 2 / 4, this.screenHeight - this.buttonImage.getHeight() - this.arrowImage.getHeight() * 2 + this.arrowImage.getHeight() / 2, 20);
        }

        // The window's first and last lines are inclusive, so it always spans exactly menuWidth
        // lines.
        this.textRenderer.drawLines(graphics, this.headerHeight, this.listY, this.cursorX, this.cardScale, this.cardScale + this.menuWidth - 1, this.textTable.texts[27]);
    }

    /**
     * Paints text 24 as the title, then seven centred rows of texts 83 to 89, starting at colCount
     * and spaced by rowHeight.
     */
    private void drawOptionsMenu(Graphics graphics) {
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[24])) / 2, (this.buttonImage.getHeight() + this.headerHeight - TextMetrics.fontHeight) / 2, this.textTable.texts[24], false);

        for(int i = 0; i < 7; ++i) {
            this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[i + 83])) / 2, this.colCount + this.rowHeight * i, this.textTable.texts[i + 83], false);
        }

    }

    /**
     * Paints text 20 as the title, then every wrapped line of text 23 from line 0, with no
     * scrolling window.
     */
    private void drawInfoPanel(Graphics graphics) {
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[20])) / 2, (this.buttonImage.getHeight() + this.headerHeight - TextMetrics.fontHeight) / 2, this.textTable.texts[20], false);
        this.textRenderer.drawLines(graphics, this.headerHeight, this.infoY, this.cursorX, 0, TextMetrics.lineCount(this.screenWidth, this.textTable.texts[23]), this.textTable.texts[23]);
    }

    /**
     * Paints texts 47, 16 and 17 on consecutive rows from animX. Two frames of cardImage are
     * placed at bottomY and clickCount on the arrowY2 row.
     */
    private void drawSliderRow(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.drawImage(this.iconImage, (this.screenWidth - this.iconImage.getWidth()) / 2, (this.buttonImage.getHeight() + this.headerHeight - this.iconImage.getHeight()) / 2, 20);
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[47])) / 2, this.animX, this.textTable.texts[47], false);
        // The clip is half the card width but its full height, and the image is lifted by half its
        // height. This shows the lower-right quarter of the 2×2 card sheet. The next pair uses the
        // lower-left quarter.
        graphics.setClip(this.bottomY, this.arrowY2, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, this.bottomY - this.cardImage.getWidth() / 2, this.arrowY2 - this.cardImage.getHeight() / 2, 20);
        graphics.setClip(this.clickCount, this.arrowY2, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, this.clickCount - this.cardImage.getWidth() * 0, this.arrowY2 - this.cardImage.getHeight() / 2, 20);
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[16])) / 2, this.animX + this.rowSpacing, this.textTable.texts[16], false);
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[17])) / 2, this.animX + this.rowSpacing * 2, this.textTable.texts[17], false);
    }

    /**
     * Paints text 20 as the title, texts 18 and 19 as rows from boardY2, and two card frames on
     * the evalScore row.
     */
    private void drawSettingsMenu(Graphics graphics) {
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        graphics.setColor(16777215);
        // The second setClip replaces the full-screen one just before it.
        graphics.setClip(this.leftX, this.evalScore, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, this.leftX - this.cardImage.getWidth() / 2, this.evalScore - this.cardImage.getHeight() / 2, 20);
        graphics.setClip(this.leftTextX, this.evalScore, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, this.leftTextX - this.cardImage.getWidth() * 0, this.evalScore - this.cardImage.getHeight() / 2, 20);
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[20])) / 2, (this.buttonImage.getHeight() + this.headerHeight - TextMetrics.fontHeight) / 2, this.textTable.texts[20], false);

        for(int i = 18; i < 20; ++i) {
            this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[i])) / 2, this.boardY2 + this.rowSpacing * (i - 18), this.textTable.texts[i], false);
        }

    }

    /**
     * Paints one row per language name, each with its flag frame to the left, plus two card frames
     * on the levelArrowY row. The left frame is placed relative to the centred width of
     * languageNames[1].
     */
    private void drawLevelList(Graphics graphics) {
        graphics.setClip(this.bottomY, this.levelArrowY, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, this.bottomY - this.cardImage.getWidth() / 2, this.levelArrowY - this.cardImage.getHeight() / 2, 20);
        graphics.setClip((this.screenWidth - TextMetrics.stringWidth(StringTable.languageNames[1])) / 2 - this.rowSpacing * 4 / 3, this.levelArrowY, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, (this.screenWidth - TextMetrics.stringWidth(StringTable.languageNames[1])) / 2 - this.rowSpacing * 4 / 3 - this.cardImage.getWidth() * 0, this.levelArrowY - this.cardImage.getHeight() / 2, 20);
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[39])) / 2, (this.buttonImage.getHeight() + this.headerHeight - TextMetrics.fontHeight) / 2, this.textTable.texts[39], false);

        // Row i shows flag frame i. The strip holds five frames, so any entry from index 5 on gets
        // no visible flag.
        for(int i = 0; i < StringTable.languageNames.length; ++i) {
            this.textRenderer.drawText(graphics, (this.screenWidth - this.bestMoveY) / 2 + this.flagImage.getWidth() / 5 + TextMetrics.spacing, this.blueScore + this.rowSpacing * i, StringTable.languageNames[i], false);
            // the flag image is a strip of five frames, one per entry
            graphics.setClip((this.screenWidth - this.bestMoveY) / 2, this.blueScore + this.rowSpacing * i, this.flagImage.getWidth() / 5, this.flagImage.getHeight());
            graphics.drawImage(this.flagImage, (this.screenWidth - this.bestMoveY) / 2 - this.flagImage.getWidth() / 5 * i, this.blueScore + this.rowSpacing * i, 20);
        }

    }

    /**
     * Paints texts 1 to lastFrameTime as centred rows, with card frames on the cursorY row.
     */
    private void drawMenuItems(Graphics graphics) {
        graphics.setClip(this.bottomY, this.cursorY, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, this.bottomY - this.cardImage.getWidth() / 2, this.cursorY - this.cardImage.getHeight() / 2, 20);
        graphics.setClip(this.clickCount, this.cursorY, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, this.clickCount - this.cardImage.getWidth() * 0, this.cursorY - this.cardImage.getHeight() / 2, 20);
        // boardTop2 is recomputed on every paint, so it always reflects the last frame painted.
        // For example, with a height of 208, 4 rows, rowHeight 20 and fontHeight 12, it is (208 -
        // 80) / 2 - 6 = 58.
        this.boardTop2 = (this.screenHeight - this.lastFrameTime * this.rowHeight) / 2 - TextMetrics.fontHeight / 2;

        // Rows start at i = 1, so the first row sits one rowHeight below boardTop2. In the example
        // above the rows fall at 78, 98, 118 and 138.
        for(int i = 1; i <= this.lastFrameTime; ++i) {
            this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[i])) / 2, this.boardTop2 + this.rowHeight * i, this.textTable.texts[i], false);
        }

    }

    /**
     * Paints texts 15, 22, 16 and 17 on four consecutive rows from frameCount, with card frames on
     * the arrowY2 row.
     */
    private void drawOptionsScreen(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.setClip(this.bottomY, this.arrowY2, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, this.bottomY - this.cardImage.getWidth() / 2, this.arrowY2 - this.cardImage.getHeight() / 2, 20);
        graphics.setClip(this.clickCount, this.arrowY2, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
        graphics.drawImage(this.cardImage, this.clickCount - this.cardImage.getWidth() * 0, this.arrowY2 - this.cardImage.getHeight() / 2, 20);
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[15])) / 2, this.frameCount, this.textTable.texts[15], false);
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[22])) / 2, this.frameCount + this.rowSpacing, this.textTable.texts[22], false);

        // The offset i - 14 places texts 16 and 17 on rows 2 and 3, after the two rows already
        // drawn.
        for(int i = 16; i < 18; ++i) {
            this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[i])) / 2, this.frameCount + this.rowSpacing * (i - 14), this.textTable.texts[i], false);
        }

    }

    /**
     * Paints the in-game HUD. Every element except the centred titles, the bottom text and the
     * banner moves horizontally with offsetX2.
     */
    private void drawHud(Graphics graphics) {
        // When flagC is set, text 57 is shown as a banner at dialogTimer, framed by coloured lines
        // one and two pixels outside the text. Texts 30 and the currentLabel line are then left
        // out.
        if (this.flagC) {
            graphics.setColor(2515378);
            this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[57])) / 2, this.dialogTimer, this.textTable.texts[57], false);
            // The clip is reset so the banner lines span the full width whatever clip earlier
            // drawing left behind.
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            graphics.setColor(255, 240, 158);
            graphics.drawLine(0, this.dialogTimer - 2, this.screenWidth, this.dialogTimer - 2);
            graphics.drawLine(0, this.dialogTimer + TextMetrics.fontHeight + 1, this.screenWidth, this.dialogTimer + 1 + TextMetrics.fontHeight);
            graphics.setColor(255, 199, 29);
            graphics.drawLine(0, this.dialogTimer - 1, this.screenWidth, this.dialogTimer - 1);
            graphics.drawLine(0, this.dialogTimer + TextMetrics.fontHeight + 2, this.screenWidth, this.dialogTimer + TextMetrics.fontHeight + 2);
        }

        // The hint frames use the lower row of the card sheet when dirty is set and the upper row
        // otherwise. hintLeft always gets a left frame and hintRight a right frame. With
        // difficulty2 at 3 they ignore offsetX2.
        if (this.dirty) {
            if (this.difficulty2 == 3) {
                graphics.setClip(this.hintLeft, this.boardBottom, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
                graphics.drawImage(this.cardImage, this.hintLeft - this.cardImage.getWidth() * 0, this.boardBottom - this.cardImage.getHeight() / 2, 20);
                graphics.setClip(this.hintRight, this.boardBottom, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
                graphics.drawImage(this.cardImage, this.hintRight - this.cardImage.getWidth() / 2, this.boardBottom - this.cardImage.getHeight() / 2, 20);
            } else {
                graphics.setClip(this.hintLeft + this.offsetX2, this.boardBottom, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
                graphics.drawImage(this.cardImage, this.hintLeft - this.cardImage.getWidth() * 0 + this.offsetX2, this.boardBottom - this.cardImage.getHeight() / 2, 20);
                graphics.setClip(this.hintRight + this.offsetX2, this.boardBottom, this.cardImage.getWidth() / 2, this.cardImage.getHeight());
                graphics.drawImage(this.cardImage, this.hintRight - this.cardImage.getWidth() / 2 + this.offsetX2, this.boardBottom - this.cardImage.getHeight() / 2, 20);
            }
        } else {
            // Here the clip covers only the top half, and the image is drawn unshifted vertically,
            // so the upper row of frames shows.
            graphics.setClip(this.hintLeft + this.offsetX2, this.boardBottom, this.cardImage.getWidth() / 2, this.cardImage.getHeight() / 2);
            graphics.drawImage(this.cardImage, this.hintLeft + this.offsetX2, this.boardBottom, 20);
            graphics.setClip(this.hintRight + this.offsetX2, this.boardBottom, this.cardImage.getWidth() / 2, this.cardImage.getHeight() / 2);
            graphics.drawImage(this.cardImage, this.hintRight - this.cardImage.getWidth() / 2 + this.offsetX2, this.boardBottom, 20);
        }

        // The mode selects the heading and the caption row. A mode other than 0 or 1 draws
        // neither.
        if (this.gameState.mode == 0) {
            this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[0])) / 2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight(), this.textTable.texts[0], false);
            this.textRenderer.drawText(graphics, 0 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap * 3, this.textTable.texts[56], false);
        } else if (this.gameState.mode == 1) {
            this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[1])) / 2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight(), this.textTable.texts[1], false);
            this.textRenderer.drawText(graphics, 0, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap * 3, this.textTable.texts[31], false);
        }

        // The first pass paints the upper half of barImage2 at full width as the empty track.
        graphics.setClip(TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 3, this.barImage2.getWidth(), this.barImage2.getHeight() / 2);
        graphics.drawImage(this.barImage2, TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 3, 20);
        // The second pass limits the clip to buttonWidth and lifts the image by half its height.
        // The lower half therefore fills the track from the left, and a buttonWidth of 0 shows no
        // fill.
        graphics.setClip(TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 3, this.buttonWidth, this.barImage2.getHeight() / 2);
        graphics.drawImage(this.barImage2, TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 3 - this.barImage2.getHeight() / 2, 20);
        // Same track-and-fill technique for the fourth row, with the fill width cursorLeft and the
        // image shifted left by cursorOffset.
        graphics.setClip(TextMetrics.stringWidth(this.textTable.texts[32]) + this.arrowImage.getWidth() / 4 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, this.cursorLeft, this.barImage2.getHeight() / 2);
        graphics.drawImage(this.barImage2, TextMetrics.stringWidth(this.textTable.texts[32]) + this.arrowImage.getWidth() / 4 - this.cursorOffset + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4 - this.barImage2.getHeight() / 2, 20);
        this.textRenderer.drawText(graphics, TextMetrics.stringWidth(this.textTable.texts[32]) + this.arrowImage.getWidth() / 4 * 2 + this.arrowImage.getWidth() / 4 + TextMetrics.stringWidth(":") * 2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, this.textTable.texts[38], false);
        // The highlight box is one "W" wide and one font height tall, placed at highlightX. Its
        // colour depends on editing. It is painted before the three characters so they appear on
        // top of it.
        if (this.editing) {
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            graphics.setColor(52, 112, 194);
            graphics.fillRect(this.highlightX + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, TextMetrics.stringWidth("W"), TextMetrics.fontHeight);
        } else {
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            graphics.setColor(38, 97, 178);
            graphics.fillRect(this.highlightX + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, TextMetrics.stringWidth("W"), TextMetrics.fontHeight);
        }

        // Mode 1 reads the characters from boardGrid[cursorColumn - 1]. cursorColumn must
        // therefore be between 1 and boardGrid.length, and that row needs at least three entries.
        // Appending "" turns each char into a String.
        if (this.gameState.mode == 1) {
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            // The three characters sit at the base x, then at base + columnWidth / 2 + barImage2
            // width / 3 + kingCol, then at base + columnWidth + 2 thirds + letterX3.
            this.textRenderer.drawText(graphics, TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.columnCount2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, this.boardGrid[this.cursorColumn - 1][0] + "", false);
            this.textRenderer.drawText(graphics, this.columnWidth / 2 + TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.barImage2.getWidth() / 3 + this.kingCol + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, this.boardGrid[this.cursorColumn - 1][1] + "", false);
            this.textRenderer.drawText(graphics, this.columnWidth + TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.barImage2.getWidth() / 3 * 2 + this.letterX3 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, this.boardGrid[this.cursorColumn - 1][2] + "", false);
        } else if (this.gameState.mode == 0) {
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
            this.textRenderer.drawText(graphics, TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.columnCount2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, this.gameState.currentCode[0] + "", false);
            this.textRenderer.drawText(graphics, this.columnWidth / 2 + TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.barImage2.getWidth() / 3 + this.kingCol + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, this.gameState.currentCode[1] + "", false);
            this.textRenderer.drawText(graphics, this.columnWidth + TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.barImage2.getWidth() / 3 * 2 + this.letterX3 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + TextMetrics.fontHeight / 2 + this.rowSpacing * 4, this.gameState.currentCode[2] + "", false);
        }

        graphics.setColor(16777215);
        this.textRenderer.drawText(graphics, 0 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap, this.textTable.texts[29], false);
        // Text 30 and the label below are suppressed while the banner is shown.
        if (!this.flagC) {
            this.textRenderer.drawText(graphics, 0 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap * 2, this.textTable.texts[30], false);
        }

        this.textRenderer.drawText(graphics, 0 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap * 4, this.textTable.texts[32], false);
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[14])) / 2, this.screenHeight - this.buttonImage.getHeight() + (this.buttonImage.getHeight() - TextMetrics.fontHeight) / 2, this.textTable.texts[14], false);
        graphics.setClip(TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap, this.barImage.getWidth(), this.barImage.getHeight() / 2);
        graphics.drawImage(this.barImage, TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap, 20);
        // Only barWidth pixels of the lower half show as the fill, starting at the track's x. The
        // image itself is drawn at barX, which sets which part of the strip appears.
        graphics.setClip(TextMetrics.stringWidth(this.textTable.texts[30]) + this.arrowImage.getWidth() / 4 + this.arrowImage.getWidth() / 4 * 2 + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap, this.barWidth, this.barImage.getHeight() / 2);
        graphics.drawImage(this.barImage, this.barX + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap - this.barImage.getHeight() / 2, 20);
        if (!this.flagC) {
            this.textRenderer.drawText(graphics, this.labelX + this.offsetX2, this.blackSquaresLeft + this.headerHeight + this.buttonImage.getHeight() + this.gap * 2, this.currentLabel + this.textTable.texts[46], false);
        }

    }

    /**
     * Paints the score table in three equal columns: names, values and levels. Each column's
     * content is centred within screenWidth / 3.
     */
    private void drawTable(Graphics graphics) {
        graphics.setColor(16777215);
        this.textRenderer.drawText(graphics, (this.screenWidth - TextMetrics.stringWidth(this.textTable.texts[13])) / 2, (this.buttonImage.getHeight() + this.headerHeight - TextMetrics.fontHeight) / 2, this.textTable.texts[13], false);
        // The headers sit counter2 pixels above captureY, while the entries start one rowSpacing
        // below it.
        this.textRenderer.drawText(graphics, (this.screenWidth / 3 - TextMetrics.stringWidth(this.textTable.texts[48])) / 2, this.captureY - this.counter2, this.textTable.texts[48], false);
        this.textRenderer.drawText(graphics, (this.screenWidth / 3 - TextMetrics.stringWidth(this.textTable.texts[49])) / 2 + this.screenWidth / 3, this.captureY - this.counter2, this.textTable.texts[49], false);
        this.textRenderer.drawText(graphics, (this.screenWidth / 3 - TextMetrics.stringWidth(this.textTable.texts[50])) / 2 + 2 * this.screenWidth / 3, this.captureY - this.counter2, this.textTable.texts[50], false);
        int row = 1;

        // Five rows are drawn, so scoreValues, scoreLevels and scoreNames each need at least five
        // entries.
        for(int line = 51; line < 56; ++line) {
            // Numbers are centred on the width of 100, and of 50 in the next column, rather than
            // on their own width. This keeps each column at a fixed left edge whatever the value.
            this.textRenderer.drawText(graphics, (this.screenWidth / 3 - TextMetrics.numberWidth(100)) / 2 + this.screenWidth / 3, this.captureY + this.rowSpacing * row, this.gameState.scoreValues[row - 1] + "", false);
            this.textRenderer.drawText(graphics, (this.screenWidth / 3 - TextMetrics.numberWidth(50)) / 2 + this.screenWidth / 3 + this.screenWidth / 3, this.captureY + this.rowSpacing * row, this.gameState.scoreLevels[row - 1] + "", false);
            ++row;
        }

        int nameRow = 1;

        for(int i = 0; i < 5; ++i) {
            this.textRenderer.drawText(graphics, (this.screenWidth / 3 - TextMetrics.stringWidth(this.gameState.scoreNames[i])) / 2, this.captureY + this.rowSpacing * nameRow, this.gameState.scoreNames[i], false);
            ++nameRow;
        }

    }

    /**
     * Later calls paint over earlier ones, so this order sets the layering: background, logo
     * frame, slots, ordered stacks, and paintStacks on top.
     */
    private void drawFrame(Graphics graphics) {
        graphics.setColor(38, 97, 178);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        this.drawLogoFrame(graphics);
        // Slots are drawn only while they are visible and stage is below 13.
        if (this.gameState.slotsVisible && this.gameState.stage < 13) {
            this.drawSlots(graphics);
        }

        if (this.gameState.stacksVisible) {
            this.drawStacksInOrder(graphics);
        }

        this.paintStacks(graphics);
    }
}

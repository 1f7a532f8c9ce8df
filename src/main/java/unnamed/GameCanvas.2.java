package unnamed;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends FullCanvas implements Runnable {

    public GameState gameState;
    public int dealerIndex;
    public int cursorOffset;
    public int screenWidth;
    public int screenHeight;

    private TextMetrics textRenderer;
    private StringTable textTable;

    /* ---- Images & sprites ---- */
    public Image cardImage;
    public Image arrowImage;
    public Image buttonImage;
    public Image barImage2;

    /* ---- Layout dimensions ---- */
    private int headerHeight;
    private int rowSpacing;
    private int boardY;
    private int menuTop;

    private int dragStartY;
    private int frameCounter;
    public int cardCountOffset;
    private int fromCol;
    private int fromRow;
    private int hoverRow;
    private int hoverCol;
    private Object lock;

    /**
     * Draws the framed panel of the current screen mode together with its text,
     * score table and selection markers.
     */
    private void paintScreen(Graphics g) {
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

        // Each border is a two-pixel pair: this light line, then a darker one a pixel lower. Mode
        // 6 omits the separator under the title row.
        g.setColor(0xFF, 0xF0, 0x9E);
        g.drawLine(0, screenHeight / 5 - 3, screenWidth, screenHeight / 5 - 3);
        if (gameState.mode != 6) {
            g.drawLine(0, screenHeight / 5 + TextMetrics.lineHeight + 2, screenWidth, screenHeight / 5 + TextMetrics.lineHeight + 2);
        }
        g.drawLine(0, screenHeight - screenHeight / 5 - 1, screenWidth, screenHeight - screenHeight / 5 - 1);

        g.setColor(0xFF, 0xC7, 0x1D);
        g.drawLine(0, screenHeight / 5 - 2, screenWidth, screenHeight / 5 - 2);
        if (gameState.mode != 6) {
            g.drawLine(0, screenHeight / 5 + TextMetrics.lineHeight + 3, screenWidth, screenHeight / 5 + TextMetrics.lineHeight + 3);
        }
        g.drawLine(0, screenHeight - screenHeight / 5, screenWidth, screenHeight - screenHeight / 5);

        if (gameState.mode == 0) {
            // When count is a multiple of 4, count is appended to strings[66] and the rows start
            // at menuTop, as in mode 1. Otherwise strings 63, 64, 65 and 98 are laid out from
            // boardY.
            if (gameState.count % 4 != 0) {
                String modeLabel = textTable.strings[63];

                textRenderer.draw(g, (screenWidth - TextMetrics.width(modeLabel)) / 2,
                        screenHeight / 5, modeLabel, false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[64])) / 2,
                        boardY + rowSpacing * 0, textTable.strings[64], false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[65]) - barImage2.getWidth() / 4) / 2,
                        boardY + rowSpacing * 1, textTable.strings[65], false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[98])) / 2,
                        boardY + rowSpacing * 2, textTable.strings[98], false);
                // The clip and shift show frame scrollX of barImage2's lower row right after the
                // label. The label and bar are centered together, which is why the bar's frame
                // width is subtracted when computing the label x.
                g.setClip((screenWidth - TextMetrics.width(textTable.strings[65]) - barImage2.getWidth() / 4) / 2 + TextMetrics.width(textTable.strings[65]),
                        boardY + rowSpacing * 1, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                // Anchor 20 is Graphics.TOP | Graphics.LEFT (16 | 4), so the x and y given are the
                // image's top-left corner.
                g.drawImage(barImage2, (screenWidth - TextMetrics.width(textTable.strings[65]) - barImage2.getWidth() / 4) / 2 + TextMetrics.width(textTable.strings[65]) - barImage2.getWidth() / 4 * gameState.scrollX, boardY + rowSpacing * 1 - barImage2.getHeight() / 2, 20);
            } else {
                String modeLabel = textTable.strings[66];
                // The number's width is measured separately from the label's; their sum centers
                // the combined string.
                textRenderer.draw(g, (screenWidth - TextMetrics.width(modeLabel) - TextMetrics.width(gameState.count)) / 2,
                        screenHeight / 5, modeLabel + gameState.count, false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[67])) / 2,
                        menuTop + rowSpacing * 0, textTable.strings[67], false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[68]) - barImage2.getWidth() / 4) / 2,
                        menuTop + rowSpacing * 1, textTable.strings[68], false);
                g.setClip((screenWidth - TextMetrics.width(textTable.strings[65]) - barImage2.getWidth() / 4) / 2 + TextMetrics.width(textTable.strings[65]),
                        menuTop + rowSpacing * 1, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                g.drawImage(barImage2, (screenWidth - TextMetrics.width(textTable.strings[65]) - barImage2.getWidth() / 4) / 2 + TextMetrics.width(textTable.strings[65]) - barImage2.getWidth() / 4 * gameState.scrollX, menuTop + rowSpacing * 1 - barImage2.getHeight() / 2, 20);
            }
        } else if (gameState.mode == 1) {
            textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[66]) - TextMetrics.width(gameState.count)) / 2,
                    screenHeight / 5, textTable.strings[66] + gameState.count, false);
            textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[67])) / 2,
                    menuTop + rowSpacing * 0, textTable.strings[67], false);
            textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[68]) - barImage2.getWidth() / 4) / 2,
                    menuTop + rowSpacing * 1, textTable.strings[68], false);
            g.setClip((screenWidth - TextMetrics.width(textTable.strings[68]) - barImage2.getWidth() / 4) / 2 + TextMetrics.width(textTable.strings[68]),
                    menuTop + rowSpacing * 1, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
            // Same layout as the multiple-of-4 branch of mode 0, but the bar frame follows
            // scrollY.
            g.drawImage(barImage2, (screenWidth - TextMetrics.width(textTable.strings[68]) - barImage2.getWidth() / 4) / 2 + TextMetrics.width(textTable.strings[68]) - barImage2.getWidth() / 4 * gameState.scrollY, menuTop + rowSpacing * 1 - barImage2.getHeight() / 2, 20);
        } else if (gameState.mode == 2) {
            // Scroll arrows are drawn only when the table is windowed. The up arrow shows once
            // cardCountOffset is at least 1. The down arrow is hidden only when count -
            // cardCountOffset equals 3.
            if (gameState.count > 4) {
                if (cardCountOffset >= 1) {
                    // arrowImage is a strip of four frames, each getWidth() / 4 wide. The clip
                    // keeps one frame's width, and the draw offset picks which frame shows
                    // through. Here the strip is shifted three frame widths (w / 4 + w / 2); the
                    // down arrow below shifts two. With width 40 the shifts are 30 and 20. Both
                    // are exact only when the width divides by 4. Each arrow is centered
                    // vertically on its text row by (lineHeight - arrowHeight) / 2.
                    g.setClip(screenWidth - arrowImage.getWidth() / 4 - headerHeight / 3 + arrowImage.getWidth() / 4 / 3, dragStartY + frameCounter * 1 + (TextMetrics.lineHeight - arrowImage.getHeight()) / 2, arrowImage.getWidth() / 4, arrowImage.getHeight());
                    g.drawImage(arrowImage, screenWidth - arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 / 3 - headerHeight / 3 - arrowImage.getWidth() / 4 - arrowImage.getWidth() * 1 / 2, dragStartY + frameCounter * 1 + (TextMetrics.lineHeight - arrowImage.getHeight()) / 2, 20);
                }

                if (gameState.count - cardCountOffset != 3) {
                    g.setClip(screenWidth - arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 / 3 - headerHeight / 3, dragStartY + frameCounter * 4 + (TextMetrics.lineHeight - arrowImage.getHeight()) / 2, arrowImage.getWidth() / 4, arrowImage.getHeight());
                    g.drawImage(arrowImage, screenWidth - arrowImage.getWidth() / 4 + arrowImage.getWidth() / 4 / 3 - headerHeight / 3 - arrowImage.getWidth() * 2 / 4, dragStartY + frameCounter * 4 + (TextMetrics.lineHeight - arrowImage.getHeight()) / 2, 20);
                }
            }

            textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[69]) - TextMetrics.width(gameState.count)) / 2,
                    screenHeight / 5, textTable.strings[69] + gameState.count, false);

            // The four player columns are each screenWidth / 4 wide, e.g. 44 px on a 176 px
            // screen. A cell is centered at (columnWidth - textWidth) / 2 + c * columnWidth.
            for (int c = 0; c < 4; c++) {
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(gameState.labels[0])) / 2 + c * screenWidth / 4,
                        dragStartY + TextMetrics.lineHeight * 0, gameState.labels[c], false);
            }

            // With up to four rounds every row fits, so the totals go on row count + 1. Beyond
            // that only a four-row window starting at cardCountOffset is drawn, with the totals
            // fixed on row 5. Each values vector must then hold at least cardCountOffset + 4
            // entries, or elementAt throws ArrayIndexOutOfBoundsException.
            if (gameState.count <= 4) {
                for (int r = 0; r < gameState.count; r++) {
                    // Row r sits at dragStartY + frameCounter * (r + 1). frameCounter acts as the
                    // row pitch, with the header on row 0.
                    textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesA.elementAt(r)).intValue())) / 2 + 0 * screenWidth / 4,
                            dragStartY + frameCounter * (r + 1), ((Integer) gameState.valuesA.elementAt(r)).intValue() + "", false);
                    textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesB.elementAt(r)).intValue())) / 2 + 1 * screenWidth / 4,
                            dragStartY + frameCounter * (r + 1), ((Integer) gameState.valuesB.elementAt(r)).intValue() + "", false);
                    textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesC.elementAt(r)).intValue())) / 2 + 2 * screenWidth / 4,
                            dragStartY + frameCounter * (r + 1), ((Integer) gameState.valuesC.elementAt(r)).intValue() + "", false);
                    textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesD.elementAt(r)).intValue())) / 2 + 3 * screenWidth / 4,
                            dragStartY + frameCounter * (r + 1), ((Integer) gameState.valuesD.elementAt(r)).intValue() + "", false);
                }

                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(gameState.totalA + "")) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * (gameState.count + 1), gameState.totalA + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(gameState.totalB + "")) / 2 + 1 * screenWidth / 4, dragStartY + frameCounter * (gameState.count + 1), gameState.totalB + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(gameState.totalC + "")) / 2 + 2 * screenWidth / 4, dragStartY + frameCounter * (gameState.count + 1), gameState.totalC + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(gameState.totalD + "")) / 2 + 3 * screenWidth / 4, dragStartY + frameCounter * (gameState.count + 1), gameState.totalD + "", false);

                // barImage2 is a sheet four frames wide and two high. Each clip is one frame. The
                // image is drawn half its height above the clip top, so the lower row shows. The
                // shift of getWidth() / 4 * column gives each player column its own frame, placed
                // just left of that column's total.
                g.setClip((screenWidth / 4 - TextMetrics.width(gameState.totalA + "")) / 2 + 0 * screenWidth / 4 - barImage2.getWidth() / 4, dragStartY + frameCounter * (gameState.count + 1) + TextMetrics.lineHeight / 10, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                g.drawImage(barImage2, (screenWidth / 4 - TextMetrics.width(gameState.totalA + "")) / 2 + 0 * screenWidth / 4 - barImage2.getWidth() / 4 - barImage2.getWidth() / 4 * 0, dragStartY + frameCounter * (gameState.count + 1) + TextMetrics.lineHeight / 10 - barImage2.getHeight() / 2, 20);
                g.setClip((screenWidth / 4 - TextMetrics.width(gameState.totalB + "")) / 2 + 1 * screenWidth / 4 - barImage2.getWidth() / 4, dragStartY + frameCounter * (gameState.count + 1) + TextMetrics.lineHeight / 10, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                g.drawImage(barImage2, (screenWidth / 4 - TextMetrics.width(gameState.totalB + "")) / 2 + 1 * screenWidth / 4 - barImage2.getWidth() / 4 - barImage2.getWidth() / 4 * 1, dragStartY + frameCounter * (gameState.count + 1) + TextMetrics.lineHeight / 10 - barImage2.getHeight() / 2, 20);
                g.setClip((screenWidth / 4 - TextMetrics.width(gameState.totalC + "")) / 2 + 2 * screenWidth / 4 - barImage2.getWidth() / 4, dragStartY + frameCounter * (gameState.count + 1) + TextMetrics.lineHeight / 10, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                g.drawImage(barImage2, (screenWidth / 4 - TextMetrics.width(gameState.totalC + "")) / 2 + 2 * screenWidth / 4 - barImage2.getWidth() / 4 - barImage2.getWidth() / 4 * 2, dragStartY + frameCounter * (gameState.count + 1) + TextMetrics.lineHeight / 10 - barImage2.getHeight() / 2, 20);
                g.setClip((screenWidth / 4 - TextMetrics.width(gameState.totalD + "")) / 2 + 3 * screenWidth / 4 - barImage2.getWidth() / 4, dragStartY + frameCounter * (gameState.count + 1) + TextMetrics.lineHeight / 10, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                g.drawImage(barImage2, (screenWidth / 4 - TextMetrics.width(gameState.totalD + "")) / 2 + 3 * screenWidth / 4 - barImage2.getWidth() / 4 - barImage2.getWidth() / 4 * 3, dragStartY + frameCounter * (gameState.count + 1) + TextMetrics.lineHeight / 10 - barImage2.getHeight() / 2, 20);
                // The previous setClip narrowed drawing to one bar frame, so the clip must be
                // widened again or the rule above the totals would be cut off. The rule sits
                // lineHeight / 10 above the totals row. It runs from the first column's text start
                // to the last column's start plus the same text width.
                g.setClip((screenWidth / 4 - TextMetrics.width(textTable.strings[51])) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * (gameState.count + 1) - TextMetrics.lineHeight / 10, screenWidth, screenHeight);
                g.setColor(0xFF, 0xF0, 0x9E);
                g.drawLine((screenWidth / 4 - TextMetrics.width(textTable.strings[51])) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * (gameState.count + 1) - TextMetrics.lineHeight / 10, (screenWidth / 4 - TextMetrics.width(textTable.strings[51])) / 2 + 3 * screenWidth / 4 + TextMetrics.width(textTable.strings[51]), dragStartY + frameCounter * (gameState.count + 1) - TextMetrics.lineHeight / 10);
            } else {
                System.out.println("firstLineStats : " + cardCountOffset);

                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesA.elementAt(0 + cardCountOffset)).intValue())) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * 1, ((Integer) gameState.valuesA.elementAt(0 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesB.elementAt(0 + cardCountOffset)).intValue())) / 2 + 1 * screenWidth / 4, dragStartY + frameCounter * 1, ((Integer) gameState.valuesB.elementAt(0 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesC.elementAt(0 + cardCountOffset)).intValue())) / 2 + 2 * screenWidth / 4, dragStartY + frameCounter * 1, ((Integer) gameState.valuesC.elementAt(0 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesD.elementAt(0 + cardCountOffset)).intValue())) / 2 + 3 * screenWidth / 4, dragStartY + frameCounter * 1, ((Integer) gameState.valuesD.elementAt(0 + cardCountOffset)).intValue() + "", false);

                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesA.elementAt(1 + cardCountOffset)).intValue())) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * 2, ((Integer) gameState.valuesA.elementAt(1 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesB.elementAt(1 + cardCountOffset)).intValue())) / 2 + 1 * screenWidth / 4, dragStartY + frameCounter * 2, ((Integer) gameState.valuesB.elementAt(1 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesC.elementAt(1 + cardCountOffset)).intValue())) / 2 + 2 * screenWidth / 4, dragStartY + frameCounter * 2, ((Integer) gameState.valuesC.elementAt(1 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesD.elementAt(1 + cardCountOffset)).intValue())) / 2 + 3 * screenWidth / 4, dragStartY + frameCounter * 2, ((Integer) gameState.valuesD.elementAt(1 + cardCountOffset)).intValue() + "", false);

                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesA.elementAt(2 + cardCountOffset)).intValue())) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * 3, ((Integer) gameState.valuesA.elementAt(2 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesB.elementAt(2 + cardCountOffset)).intValue())) / 2 + 1 * screenWidth / 4, dragStartY + frameCounter * 3, ((Integer) gameState.valuesB.elementAt(2 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesC.elementAt(2 + cardCountOffset)).intValue())) / 2 + 2 * screenWidth / 4, dragStartY + frameCounter * 3, ((Integer) gameState.valuesC.elementAt(2 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesD.elementAt(2 + cardCountOffset)).intValue())) / 2 + 3 * screenWidth / 4, dragStartY + frameCounter * 3, ((Integer) gameState.valuesD.elementAt(2 + cardCountOffset)).intValue() + "", false);

                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesA.elementAt(3 + cardCountOffset)).intValue())) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * 4, ((Integer) gameState.valuesA.elementAt(3 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesB.elementAt(3 + cardCountOffset)).intValue())) / 2 + 1 * screenWidth / 4, dragStartY + frameCounter * 4, ((Integer) gameState.valuesB.elementAt(3 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesC.elementAt(3 + cardCountOffset)).intValue())) / 2 + 2 * screenWidth / 4, dragStartY + frameCounter * 4, ((Integer) gameState.valuesC.elementAt(3 + cardCountOffset)).intValue() + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(((Integer) gameState.valuesD.elementAt(3 + cardCountOffset)).intValue())) / 2 + 3 * screenWidth / 4, dragStartY + frameCounter * 4, ((Integer) gameState.valuesD.elementAt(3 + cardCountOffset)).intValue() + "", false);

                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(gameState.totalA + "")) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * 5, gameState.totalA + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(gameState.totalB + "")) / 2 + 1 * screenWidth / 4, dragStartY + frameCounter * 5, gameState.totalB + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(gameState.totalC + "")) / 2 + 2 * screenWidth / 4, dragStartY + frameCounter * 5, gameState.totalC + "", false);
                textRenderer.draw(g, (screenWidth / 4 - TextMetrics.width(gameState.totalD + "")) / 2 + 3 * screenWidth / 4, dragStartY + frameCounter * 5, gameState.totalD + "", false);

                g.setClip((screenWidth / 4 - TextMetrics.width(gameState.totalA + "")) / 2 + 0 * screenWidth / 4 - barImage2.getWidth() / 4, dragStartY + frameCounter * 5 + TextMetrics.lineHeight / 10, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                g.drawImage(barImage2, (screenWidth / 4 - TextMetrics.width(gameState.totalA + "")) / 2 + 0 * screenWidth / 4 - barImage2.getWidth() / 4 - barImage2.getWidth() / 4 * 0, dragStartY + frameCounter * 5 + TextMetrics.lineHeight / 10 - barImage2.getHeight() / 2, 20);
                g.setClip((screenWidth / 4 - TextMetrics.width(gameState.totalB + "")) / 2 + 1 * screenWidth / 4 - barImage2.getWidth() / 4, dragStartY + frameCounter * 5 + TextMetrics.lineHeight / 10, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                g.drawImage(barImage2, (screenWidth / 4 - TextMetrics.width(gameState.totalB + "")) / 2 + 1 * screenWidth / 4 - barImage2.getWidth() / 4 - barImage2.getWidth() / 4 * 1, dragStartY + frameCounter * 5 + TextMetrics.lineHeight / 10 - barImage2.getHeight() / 2, 20);
                g.setClip((screenWidth / 4 - TextMetrics.width(gameState.totalC + "")) / 2 + 2 * screenWidth / 4 - barImage2.getWidth() / 4, dragStartY + frameCounter * 5 + TextMetrics.lineHeight / 10, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                g.drawImage(barImage2, (screenWidth / 4 - TextMetrics.width(gameState.totalC + "")) / 2 + 2 * screenWidth / 4 - barImage2.getWidth() / 4 - barImage2.getWidth() / 4 * 2, dragStartY + frameCounter * 5 + TextMetrics.lineHeight / 10 - barImage2.getHeight() / 2, 20);
                g.setClip((screenWidth / 4 - TextMetrics.width(gameState.totalD + "")) / 2 + 3 * screenWidth / 4 - barImage2.getWidth() / 4, dragStartY + frameCounter * 5 + TextMetrics.lineHeight / 10, barImage2.getWidth() / 4, barImage2.getHeight() / 2);
                g.drawImage(barImage2, (screenWidth / 4 - TextMetrics.width(gameState.totalD + "")) / 2 + 3 * screenWidth / 4 - barImage2.getWidth() / 4 - barImage2.getWidth() / 4 * 3, dragStartY + frameCounter * 5 + TextMetrics.lineHeight / 10 - barImage2.getHeight() / 2, 20);

                g.setClip((screenWidth / 4 - TextMetrics.width(textTable.strings[51])) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * 5 - TextMetrics.lineHeight / 10, screenWidth, screenHeight);
                g.setColor(0xFF, 0xF0, 0x9E);
                g.drawLine((screenWidth / 4 - TextMetrics.width(textTable.strings[51])) / 2 + 0 * screenWidth / 4, dragStartY + frameCounter * 5 - TextMetrics.lineHeight / 10, (screenWidth / 4 - TextMetrics.width(textTable.strings[51])) / 2 + 3 * screenWidth / 4 + TextMetrics.width(textTable.strings[51]), dragStartY + frameCounter * 5 - TextMetrics.lineHeight / 10);
            }
        } else if (gameState.mode == 3) {
            textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[63])) / 2,
                    screenHeight / 5, textTable.strings[63], false);
            // This centers one text row vertically in the space left after two button heights,
            // headerHeight and one rowSpacing, then offsets it by one button height and
            // headerHeight. Example: screenHeight 208, button 20, headerHeight 16, rowSpacing 18
            // gives (208 - 56 - 18) / 2 + 36 = 103.
            textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[71])) / 2,
                    (screenHeight - (buttonImage.getHeight() * 2 + headerHeight) - 1 * rowSpacing) / 2 + (buttonImage.getHeight() + headerHeight) + rowSpacing * 0, textTable.strings[71], false);
        } else if (gameState.mode == 4) {
            // decode values 0 to 3 pick strings 72 to 75, each under the title strings[63]. Any
            // other value draws no text on the panel.
            if (GameState.decode(gameState.result) == 0) {
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[63])) / 2,
                        screenHeight / 5, textTable.strings[63], false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[72])) / 2,
                        (screenHeight - (buttonImage.getHeight() * 2 + headerHeight) - 1 * rowSpacing) / 2 + (buttonImage.getHeight() + headerHeight) + rowSpacing * 0, textTable.strings[72], false);
            } else if (GameState.decode(gameState.result) == 1) {
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[63])) / 2,
                        screenHeight / 5, textTable.strings[63], false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[73])) / 2,
                        (screenHeight - (buttonImage.getHeight() * 2 + headerHeight) - 1 * rowSpacing) / 2 + (buttonImage.getHeight() + headerHeight) + rowSpacing * 0, textTable.strings[73], false);
            } else if (GameState.decode(gameState.result) == 2) {
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[63])) / 2,
                        screenHeight / 5, textTable.strings[63], false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[74])) / 2,
                        (screenHeight - (buttonImage.getHeight() * 2 + headerHeight) - 1 * rowSpacing) / 2 + (buttonImage.getHeight() + headerHeight) + rowSpacing * 0, textTable.strings[74], false);
            } else if (GameState.decode(gameState.result) == 3) {
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[63])) / 2,
                        screenHeight / 5, textTable.strings[63], false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[75])) / 2,
                        (screenHeight - (buttonImage.getHeight() * 2 + headerHeight) - 1 * rowSpacing) / 2 + (buttonImage.getHeight() + headerHeight) + rowSpacing * 0, textTable.strings[75], false);
            }
        } else if (gameState.mode == 5) {
            textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[63])) / 2,
                    screenHeight / 5, textTable.strings[63], false);
            // Mode 5 lists strings 93 to 95, one row per rowSpacing from boardY; mode 7 does the
            // same with strings 90 to 92.
            for (int r = 0; r < 3; r++) {
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[93 + r])) / 2, boardY + rowSpacing * r, textTable.strings[93 + r], false);
            }
        } else if (gameState.mode == 6) {
            if (gameState.revealed) {
                // Mode 6 uses its own row pitch, one fifth of the panel's inner height. With
                // screenHeight 208 that is (208 - 41 - 39) / 5 = 25, and row k sits at 41 + 25 *
                // k.
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[97])) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 0, textTable.strings[97], false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[96]) - TextMetrics.width(gameState.pickCount)) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 1, gameState.pickCount + textTable.strings[96], false);

                String rankDisplay = "";
                // The first pickCount entries of pickOrder must be valid indexes into labels. Each
                // label is followed by a space, so pickCount 0 leaves an empty line.
                for (int i = 0; i < gameState.pickCount; i++) {
                    rankDisplay = rankDisplay + gameState.labels[gameState.pickOrder[i]] + " ";
                }
                textRenderer.draw(g, (screenWidth - TextMetrics.width(rankDisplay)) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 2, rankDisplay, false);
            } else {
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[78])) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 0, textTable.strings[78], false);
                String labeledCards = "" + gameState.labels[fromCol] + textTable.strings[79];
                textRenderer.draw(g, (screenWidth - TextMetrics.width(labeledCards)) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 1, labeledCards, false);
                // The three pieces share one start x, computed from their combined width. They are
                // then drawn left to right so they read as one centered line.
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[80]) - TextMetrics.width(gameState.totalA + "") - TextMetrics.width(textTable.strings[46])) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 2, textTable.strings[80], false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[80]) - TextMetrics.width(gameState.totalA + "") - TextMetrics.width(textTable.strings[46])) / 2 + TextMetrics.width(textTable.strings[80]),
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 2, gameState.totalA + "", false);
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[80]) - TextMetrics.width(gameState.totalA + "") - TextMetrics.width(textTable.strings[46])) / 2 + TextMetrics.width(textTable.strings[80]) + TextMetrics.width(gameState.totalA + ""),
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 2, textTable.strings[46], false);
            }

            // Strings 81 and 82 fill rows 3 and 4 (i - 78) in both branches.
            for (int i = 81; i < 83; i++) {
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[i])) / 2,
                        screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * (i - 78), textTable.strings[i], false);
            }

            // Each clip keeps part of cardImage. Here the image is shifted left by half its width,
            // so the area starting at fromRow shows its right half. In the next clip the area
            // starting at hoverRow shows the left half. Both draws start half the image height
            // above the clip top, so only the lower half is visible. fromRow and hoverRow act as x
            // positions, and hoverCol as y, raised 5 px.
            g.setClip(fromRow, hoverCol - 5, (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5, cardImage.getHeight() / 2);
            g.drawImage(cardImage, fromRow - cardImage.getWidth() / 2, hoverCol - cardImage.getHeight() / 2 - 5, 20);

            g.setClip(hoverRow, hoverCol - 5, cardImage.getWidth() / 2, cardImage.getHeight());
            g.drawImage(cardImage, hoverRow - cardImage.getWidth() * 0, hoverCol - cardImage.getHeight() / 2 - 5, 20);
        } else if (gameState.mode == 7) {
            textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[63])) / 2,
                    screenHeight / 5, textTable.strings[63], false);
            for (int i = 0; i < 3; i++) {
                textRenderer.draw(g, (screenWidth - TextMetrics.width(textTable.strings[90 + i])) / 2, boardY + rowSpacing * i, textTable.strings[90 + i], false);
            }
        }
    }
}

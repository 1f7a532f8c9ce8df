package unnamed;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends FullCanvas implements Runnable {

  private int animFrames;
  private int animSpeed;
  private int animDelay;
  private int animStep;
  private int markerWidth;
  private int markerHeight;
  private Object lock;
  private Object monitor;

  private int cursorX1;
  private int cursorY1;
  private int cursorX2;
  private int cursorY2;

  // Divisor of the card height giving the vertical overlap of stacked cards
  private int cardSpacingUnit;
  // Horizontal distance between neighbouring cards
  private int cardSpacing;

  private static final int GAME_INACTIVE = 2;
  public int letterX3;
  public int menuX;

  public GameState gameState;
  public int blackSquaresLeft;
  public int blueScore;
  public int frameCount;
  public int dealerIndex;
  public int screenHeight;
  public int screenWidth;
  public Image blockImage;
  public Image boardImage;
  public Image policeImage;
  public Image arrowsImage;
  public int cursorX;
  public int cursorY3;
  public int menuWidth;
  public int cardWidth;
  public int cardHeight;
  public int drawIndex;

  /**
   * Draws the right, left and top stacks, then the hand row. drawIndex is a field, so after a
   * normal return it holds the end value of the hand loop.
   */
  private void paintStacks(Graphics graphics) {
    {
      // Any exception in here, such as a zero cardSpacingUnit or a slot past the end of slotCards,
      // is printed and ends this method's drawing for the frame.
      try {
        // The right stack is painted from its last card down to 0, so lower indices end up on top.
        // The left stack below runs the other way.
        drawIndex = gameState.rightStackSize - 1;
        while (drawIndex >= 0) {
          // Side stacks are centred vertically. Their height is one card plus cardHeight /
          // cardSpacingUnit for each further card. With screenHeight 208, cardHeight 40, unit 4
          // and 5 cards, the height is 80, the first card sits at y 64 and each next one 10 lower.
          graphics.setClip(screenWidth - cardWidth / 2,
            (screenHeight - (cardHeight +
                (gameState.rightStackSize - 1) *
                (cardHeight / cardSpacingUnit))) / 2 +
                  cardHeight / cardSpacingUnit *
                    drawIndex,
            cardWidth / 2 * 2,
            cardHeight);
          // Drawing half a card width left of the clip shows the second frame of boardImage, which
          // holds two frames side by side, each cardWidth / 2 wide. The clip starts half a card
          // from the right edge, so only that frame is on screen.
          graphics.drawImage(
            boardImage,
            screenWidth - cardWidth / 2 - cardWidth / 2,
            (screenHeight - (cardHeight + (gameState.rightStackSize - 1) * (cardHeight / cardSpacingUnit))) / 2 +
              cardHeight / cardSpacingUnit * drawIndex,
            Graphics.LEFT | Graphics.TOP);
          drawIndex--;
        }

        drawIndex = 0;
        while (drawIndex < gameState.leftStackSize) {
          graphics.setClip(0,
            (screenHeight - (cardHeight + (gameState.leftStackSize - 1) * (cardHeight / cardSpacingUnit))) / 2 +
              cardHeight / cardSpacingUnit * drawIndex,
            cardWidth / 2 * 2,
            cardHeight);
          graphics.drawImage(
            boardImage,
            -cardWidth / 2,
            (screenHeight - (cardHeight + (gameState.leftStackSize - 1) * (cardHeight / cardSpacingUnit))) / 2 +
              cardHeight / cardSpacingUnit * drawIndex,
            Graphics.LEFT | Graphics.TOP);
          drawIndex++;
        }

        // Painted from last to first, so the leftmost card covers the others.
        drawIndex = gameState.topStackSize - 1;
        while (drawIndex >= 0) {
          // Centred horizontally across half a card plus one cardSpacing per further card. With
          // screenWidth 176, cardWidth 60, cardSpacing 12 and 4 cards, the width is 66 and card i
          // starts at 55 + 12 * i.
          graphics.setClip((screenWidth - (cardWidth / 2 + (gameState.topStackSize - 1) * cardSpacing)) / 2 +
              cardSpacing * drawIndex,
            0,
            cardWidth / 2 * 2,
            cardHeight);
          graphics.drawImage(
            boardImage,
            (screenWidth - (cardWidth / 2 + (gameState.topStackSize - 1) * cardSpacing)) / 2 +
              cardSpacing * drawIndex - cardWidth / 2,
            0,
            Graphics.LEFT | Graphics.TOP);
          drawIndex--;
        }

        drawIndex = 0;
        while (drawIndex < gameState.slotCount) {
          // Only the active slot and the three marker slots can be lifted. Every other slot resets
          // stackOffsetY to 0, so a lift does not carry into the next card.
          if (drawIndex == gameState.activeSlot ||
              drawIndex == gameState.markerSlotA ||
              drawIndex == gameState.markerSlotB ||
              drawIndex == gameState.markerSlotC) {
            // While isLocked the offset is left untouched, so a marked slot keeps whatever value
            // the previous slot left.
            if (!gameState.isLocked) {
              if (gameState.hintsEnabled) {
                // The lift applies every fourth turn, or on any turn while markerLevel is below 5.
                if (gameState.turnCounter % 4 == 0 || gameState.markerLevel < 5) {
                  // Lift is one glyph row plus a third of it. With a 48-pixel-high policeImage
                  // that is 12 + 4 = 16 pixels.
                  gameState.stackOffsetY = policeImage.getHeight() / 4 + policeImage.getHeight() / 4 / 3;
                }
                else {
                  gameState.stackOffsetY = 0;
                }
              }
              else {
                gameState.stackOffsetY = 0;
              }
            }
          
            // Markers are painted before the card, each resetting the clip to the whole screen
            // first. Levels above 4 draw none.
            if (!gameState.isLocked && gameState.markerLevel <= 4) {
              if (drawIndex == gameState.markerSlotA) {
                drawHintMarker1(graphics);
              }
            
              if (drawIndex == gameState.markerSlotB) {
                drawHintMarker2(graphics);
              }
            
              if (drawIndex == gameState.markerSlotC) {
                drawHintMarker3(graphics);
              }
            
              // The active arrow shows only for levels 0 to 2, and only while markerHidden is
              // false.
              if (drawIndex == gameState.activeSlot && gameState.markerLevel < 3 && !gameState.markerHidden) {
                drawActiveMarker(graphics);
              }
            }
          }
          else {
            gameState.stackOffsetY = 0;
          }
      
          graphics.setClip(gameState.handOffset + cardSpacing * drawIndex,
            1 + screenHeight - cardHeight - gameState.stackOffsetY,
            cardWidth / 2,
            cardHeight);
          // Drawing at the clip origin shows the first frame of boardImage, over which rank and
          // suit are drawn. The paired - cardWidth / 2 + cardWidth / 2 cancel out.
          graphics.drawImage(
            boardImage,
            gameState.handOffset + cardSpacing * drawIndex - cardWidth / 2 + cardWidth / 2,
            1 + screenHeight - cardHeight - gameState.stackOffsetY,
            Graphics.LEFT | Graphics.TOP);
          graphics.setClip(gameState.handOffset + cardSpacing * drawIndex + 3,
            screenHeight - cardHeight + 4 - gameState.stackOffsetY,
            policeImage.getWidth() / 13,
            policeImage.getHeight() / 4);
          // The glyph is picked by shifting the whole sheet so one cell falls inside the clip.
          // policeImage is a grid of 13 columns by 4 rows, indexed by rank and by suitRow. With a
          // 130-pixel-wide sheet, rank 3 moves it 30 pixels left.
          graphics.drawImage(
            policeImage,
            gameState.handOffset + cardSpacing * drawIndex + 3 -
              policeImage.getWidth() / 13 *
                GameState.cardRank(gameState.slotCards.elementAt(drawIndex)),
            screenHeight - cardHeight + 4 -
              policeImage.getHeight() / 4 *
                GameState.suitRow(GameState.cardSuit(gameState.slotCards.elementAt(drawIndex))) - gameState.stackOffsetY,
            Graphics.LEFT | Graphics.TOP);
       
          // The pip clip starts a quarter glyph row below the rank glyph.
          graphics.setClip(gameState.handOffset + cardSpacing * drawIndex + 3 - 1,
            screenHeight - cardHeight +
              policeImage.getHeight() / 4 +
              policeImage.getHeight() / 4 / 4 +
              4 - gameState.stackOffsetY,
            blockImage.getWidth() / 4,
            blockImage.getHeight() / 2);
          // blockImage is a grid of 4 columns by 2 rows. Its column is the raw cardSuit, not
          // suitRow, and row 0 is the upper pip.
          graphics.drawImage(
            blockImage,
            gameState.handOffset + cardSpacing * drawIndex + 3 -
              blockImage.getWidth() / 4 *
                GameState.cardSuit(gameState.slotCards.elementAt(drawIndex)) - 1,
            screenHeight - cardHeight +
              policeImage.getHeight() / 4 +
              policeImage.getHeight() / 4 / 4 +
              4 -
              blockImage.getHeight() / 2 * 0 - gameState.stackOffsetY,
            Graphics.LEFT | Graphics.TOP);
      
          // The last card in the row also shows its lower corner
          if (drawIndex == gameState.slotCount - 1) {
            graphics.setClip(gameState.handOffset + cardSpacing * drawIndex + cardWidth / 2 -
                policeImage.getWidth() / 13 - 3,
              screenHeight - policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 3 - gameState.stackOffsetY,
              policeImage.getWidth() / 13,
              policeImage.getHeight() / 4);
            // The lower corner uses the same rank column but the row below suitRow. suitRow + 1
            // has to stay under 4 to land on the sheet.
            graphics.drawImage(
              policeImage,
              gameState.handOffset + cardSpacing * drawIndex -
                policeImage.getWidth() / 13 * GameState.cardRank(gameState.slotCards.elementAt(drawIndex)) +
                cardWidth / 2 - policeImage.getWidth() / 13 - 3,
              screenHeight - policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 3 - policeImage.getHeight() / 4 *
                (GameState.suitRow(GameState.cardSuit(gameState.slotCards.elementAt(drawIndex))) + 1) - gameState.stackOffsetY,
              Graphics.LEFT | Graphics.TOP);
        
            graphics.setClip(gameState.handOffset + cardSpacing * drawIndex + cardWidth / 2 -
                policeImage.getWidth() / 13 - 4,
              screenHeight -
                policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 4 -
                policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 3 - gameState.stackOffsetY,
              blockImage.getWidth() / 4,
              blockImage.getHeight() / 2);
            // The lower pip takes row 1 of blockImage. Its clip starts one and a quarter glyph
            // rows above the lower glyph.
            graphics.drawImage(
              blockImage,
              gameState.handOffset + cardSpacing * drawIndex -
                blockImage.getWidth() / 4 * GameState.cardSuit(gameState.slotCards.elementAt(drawIndex)) +
                cardWidth / 2 - policeImage.getWidth() / 13 - 4,
              screenHeight -
                policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 4 -
                blockImage.getHeight() / 2 * 1 -
                policeImage.getHeight() / 4 -
                policeImage.getHeight() / 4 / 3 -
                gameState.stackOffsetY,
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
   * 2. arrowsImage frames are markerWidth wide. Level 0 shows frame 1, level 1 frame 0, level 2
   * frame 2, and other levels show nothing.
   */
  private void drawActiveMarker(Graphics graphics) {
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(0, 255, 0);
    gameState.markerX = gameState.handOffset + cardSpacing * gameState.activeSlot + (cardWidth / 2 - markerWidth) / 2;
    // Sits two and a third marker heights above the unlifted card top, and ignores stackOffsetY.
    // With screenHeight 208, cardHeight 40 and markerHeight 9, y = 208 - 40 - 18 - 3 = 147.
    gameState.markerY = screenHeight - cardHeight - markerHeight * 2 - markerHeight / 3;
    if (gameState.markerLevel == 0) {
      graphics.setClip(gameState.markerX, gameState.markerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.markerX - markerWidth,
        gameState.markerY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.markerLevel == 1) {
      graphics.setClip(gameState.markerX, gameState.markerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.markerX,
        gameState.markerY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.markerLevel == 2) {
      graphics.setClip(gameState.markerX, gameState.markerY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.markerX - markerWidth * 2,
        gameState.markerY,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  /**
   * Hint arrow positioned from slotIndexA. Below level 4 it shows frame 1 of the top row. Level 4
   * shifts the sheet up markerHeight to show the same frame from the second row.
   */
  private void drawHintMarker1(Graphics graphics) {
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(255, 255, 255);
    gameState.slotAX = gameState.handOffset + cardSpacing * gameState.slotIndexA +
      (cardWidth / 2 - markerWidth) / 2;
    gameState.slotAY = screenHeight -
      cardHeight - markerHeight * 2 - markerHeight / 3;
    if (gameState.markerLevel < 4) {
      graphics.setClip(gameState.slotAX, gameState.slotAY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.slotAX - markerWidth,
        gameState.slotAY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.markerLevel == 4) {
      graphics.setClip(gameState.slotAX, gameState.slotAY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.slotAX - markerWidth,
        gameState.slotAY - markerHeight,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  /**
   * Hint arrow positioned from slotIndexB. It uses frame 0, from the second row at level 4.
   */
  private void drawHintMarker2(Graphics graphics) {
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(255, 255, 255);
    gameState.slotBX = gameState.handOffset + cardSpacing * gameState.slotIndexB + (cardWidth / 2 - markerWidth) / 2;
    gameState.slotBY = screenHeight - cardHeight - markerHeight * 2 - markerHeight / 3;
    if (gameState.markerLevel < 4) {
      graphics.setClip(gameState.slotBX, gameState.slotBY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.slotBX,
        gameState.slotBY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.markerLevel == 4) {
      graphics.setClip(gameState.slotBX, gameState.slotBY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.slotBX,
        gameState.slotBY - markerHeight,
        Graphics.LEFT | Graphics.TOP);
    }
  }
  
  /**
   * Hint arrow positioned from slotIndexC. It uses frame 2, from the second row at level 4.
   */
  private void drawHintMarker3(Graphics graphics) {
    graphics.setClip(0, 0, screenWidth, screenHeight);
    graphics.setColor(255, 255, 255);
    gameState.slotCX = gameState.handOffset + cardSpacing * gameState.slotIndexC + (cardWidth / 2 - markerWidth) / 2;
    gameState.slotCY = screenHeight - cardHeight - markerHeight * 2 - markerHeight / 3;
    if (gameState.markerLevel < 4) {
      graphics.setClip(gameState.slotCX, gameState.slotCY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.slotCX - markerWidth * 2,
        gameState.slotCY,
        Graphics.LEFT | Graphics.TOP);
    }
    else if (gameState.markerLevel == 4) {
      graphics.setClip(gameState.slotCX, gameState.slotCY, markerWidth, markerHeight);
      graphics.drawImage(
        arrowsImage,
        gameState.slotCX - markerWidth * 2,
        gameState.slotCY - markerHeight,
        Graphics.LEFT | Graphics.TOP);
    }
  }  

  // Draws the four columns, starting with the one given by the turn phase
  private void drawStacksInOrder(Graphics graphics) {
    // Columns painted later cover earlier ones, so the phase decides which column lies on top. For
    // example, phase 1 ends with column one. A negative turnPhase leaves a negative remainder and
    // draws nothing.
    switch (gameState.turnPhase % 4) {
      case 0 :
        drawColumnOne(graphics);
        drawColumnTwo(graphics);
        drawColumnThree(graphics);
        drawColumnFour(graphics);
        break;
      case 1 :
        drawColumnTwo(graphics);
        drawColumnThree(graphics);
        drawColumnFour(graphics);
        drawColumnOne(graphics);
        break;
      case 2 :
        drawColumnThree(graphics);
        drawColumnFour(graphics);
        drawColumnOne(graphics);
        drawColumnTwo(graphics);
        break;
      case 3 :
        drawColumnFour(graphics);
        drawColumnOne(graphics);
        drawColumnTwo(graphics);
        drawColumnThree(graphics);
        break;
    }
  }

  //Stack 1
  private void drawColumnOne(Graphics graphics) {
    // Nothing is drawn while gameMode equals GAME_INACTIVE. Each column card gets the first board
    // frame, rank glyphs in two corners and two pips.
    if (gameState.gameMode != GAME_INACTIVE) {
      graphics.setClip(gameState.col1X, gameState.col1Y, cardWidth / 2, cardHeight);
      graphics.drawImage(boardImage,
        gameState.col1X - cardWidth / 2 + cardWidth / 2,
        gameState.col1Y,
        Graphics.LEFT | Graphics.TOP);      
      graphics.setClip(gameState.col1X + 4,
        gameState.col1Y + 4,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.col1X - policeImage.getWidth() / 13 * 
          GameState.cardRank(gameState.col1Card) + 4,
        gameState.col1Y + 4 - policeImage.getHeight() / 4 *
          GameState.suitRow(GameState.cardSuit(gameState.col1Card)),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col1X + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13,
        gameState.col1Y + cardHeight - policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      // The clip sits one glyph left of the inner edge, so shifting by rank + 1 glyphs lands on
      // column rank. The row is suitRow + 1, below the top glyph's row.
      graphics.drawImage(policeImage,
        gameState.col1X + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13 *
          (GameState.cardRank(gameState.col1Card) + 1),
        gameState.col1Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          policeImage.getHeight() / 4 *
          (GameState.suitRow(GameState.cardSuit(gameState.col1Card)) + 1),
        Graphics.LEFT | Graphics.TOP);
      // The upper pip starts one pixel below the top glyph.
      graphics.setClip(gameState.col1X + 3,
        gameState.col1Y + 4 + policeImage.getHeight() / 4 + 1,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      graphics.drawImage(blockImage,
        gameState.col1X +
          3 -
          blockImage.getWidth() / 4 * GameState.cardSuit(gameState.col1Card),
        gameState.col1Y +
          4 +
          policeImage.getHeight() / 4 +
          1 -
          blockImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
         
      // In the columns both pips use row 0 of blockImage. The lower one ends one pixel above the
      // lower glyph.
      graphics.setClip(gameState.col1X + cardWidth / 2 -
          5 - policeImage.getWidth() / 13,
        gameState.col1Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          blockImage.getHeight() / 2 -
          1,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      graphics.drawImage(blockImage,
        gameState.col1X + cardWidth / 2 -
          5 - policeImage.getWidth() / 13 -
          blockImage.getWidth() / 4 * GameState.cardSuit(gameState.col1Card),
        gameState.col1Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          blockImage.getHeight() / 2 -
          1 -
          blockImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  //Stack 2
  private void drawColumnTwo(Graphics graphics) {
    if (gameState.gameMode != GAME_INACTIVE) {
      graphics.setClip(gameState.col2X, gameState.col2Y, cardWidth / 2, cardHeight);
      graphics.drawImage(boardImage,
        gameState.col2X - cardWidth / 2 + cardWidth / 2,
        gameState.col2Y,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col2X + 4,
        gameState.col2Y + 4,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.col2X + 4 -
          policeImage.getWidth() / 13 *
            GameState.cardRank(gameState.col2Card),
        gameState.col2Y + 4 -
          policeImage.getHeight() / 4 *
            GameState.suitRow(GameState.cardSuit(gameState.col2Card)),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col2X + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13,
        gameState.col2Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.col2X + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13 *
            (GameState.cardRank(gameState.col2Card) + 1),
        gameState.col2Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          policeImage.getHeight() / 4 *
            (GameState.suitRow(GameState.cardSuit(gameState.col2Card)) + 1),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col2X + 3,
        gameState.col2Y +
          4 +
          policeImage.getHeight() / 4 +
          1,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      graphics.drawImage(blockImage,
        gameState.col2X + 3 -
          blockImage.getWidth() / 4 * GameState.cardSuit(gameState.col2Card),
        gameState.col2Y +
          4 +
          policeImage.getHeight() / 4 +
          1 -
          blockImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col2X + cardWidth / 2 -
          5 - policeImage.getWidth() / 13,
        gameState.col2Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          blockImage.getHeight() / 2 -
          1,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      graphics.drawImage(blockImage,
        gameState.col2X + cardWidth / 2 -
          5 - policeImage.getWidth() / 13 -
          blockImage.getWidth() / 4 * GameState.cardSuit(gameState.col2Card),
        gameState.col2Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          blockImage.getHeight() / 2 -
          1 -
          blockImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  //Stack 3
  private void drawColumnThree(Graphics graphics) {
    if (gameState.gameMode != GAME_INACTIVE) {
      graphics.setClip(gameState.col3X, gameState.col3Y, cardWidth / 2, cardHeight);
      graphics.drawImage(boardImage,
        gameState.col3X - cardWidth / 2 + cardWidth / 2,
        gameState.col3Y,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col3X + 4,
        gameState.col3Y + 4,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.col3X + 4 -
          policeImage.getWidth() / 13 *
            GameState.cardRank(gameState.col3Card),
        gameState.col3Y + 4 -
          policeImage.getHeight() / 4 *
            GameState.suitRow(GameState.cardSuit(gameState.col3Card)),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col3X + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13,
        gameState.col3Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.col3X +
          cardWidth / 2 -
          4 -
          policeImage.getWidth() / 13 *
            (GameState.cardRank(gameState.col3Card) + 1),
        gameState.col3Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          policeImage.getHeight() / 4 *
            (GameState.suitRow(GameState.cardSuit(gameState.col3Card)) + 1),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col3X + 3,
        gameState.col3Y +
          4 +
          policeImage.getHeight() / 4 +
          1,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      graphics.drawImage(blockImage,
        gameState.col3X + 3 -
          blockImage.getWidth() / 4 * GameState.cardSuit(gameState.col3Card),
        gameState.col3Y + 4 +
          policeImage.getHeight() / 4 +
          1 -
          blockImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col3X + cardWidth / 2 -
          5 - policeImage.getWidth() / 13,
        gameState.col3Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          blockImage.getHeight() / 2 -
          1,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      graphics.drawImage(blockImage,
        gameState.col3X + cardWidth / 2 -
          5 - policeImage.getWidth() / 13 -
          blockImage.getWidth() / 4 * GameState.cardSuit(gameState.col3Card),
        gameState.col3Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          blockImage.getHeight() / 2 -
          1 -
          blockImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  //Stack 4
  private void drawColumnFour(Graphics graphics) {
    if (gameState.gameMode != GAME_INACTIVE) {
      graphics.setClip(gameState.col4X, gameState.col4Y, cardWidth / 2, cardHeight);
      graphics.drawImage(boardImage,
        gameState.col4X - cardWidth / 2 + cardWidth / 2,
        gameState.col4Y,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col4X + 4,
        gameState.col4Y + 4,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.col4X + 4 -
          policeImage.getWidth() / 13 *
            GameState.cardRank(gameState.col4Card),
        gameState.col4Y + 4 -
          policeImage.getHeight() / 4 *
            GameState.suitRow(GameState.cardSuit(gameState.col4Card)),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col4X + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13,
          gameState.col4Y +
          cardHeight - policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        gameState.col4X + cardWidth / 2 - 4 -
          policeImage.getWidth() / 13 *
            (GameState.cardRank(gameState.col4Card) + 1),
        gameState.col4Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          policeImage.getHeight() / 4 *
            (GameState.suitRow(GameState.cardSuit(gameState.col4Card)) + 1),
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col4X + 3,
        gameState.col4Y +
          4 +
          policeImage.getHeight() / 4 +
          1,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      // 1 + 2 gives the same 3-pixel inset the other columns use.
      graphics.drawImage(blockImage,
        gameState.col4X +
          1 -
          blockImage.getWidth() / 4 * GameState.cardSuit(gameState.col4Card) +
          2,
        gameState.col4Y + 4 +
          policeImage.getHeight() / 4 + 1 -
          blockImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(gameState.col4X + cardWidth / 2 -
          5 - policeImage.getWidth() / 13,
        gameState.col4Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          blockImage.getHeight() / 2 -
          1,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      graphics.drawImage(blockImage,
        gameState.col4X + cardWidth / 2 -
          5 - policeImage.getWidth() / 13 -
          blockImage.getWidth() / 4 * GameState.cardSuit(gameState.col4Card),
        gameState.col4Y + cardHeight -
          policeImage.getHeight() / 4 -
          policeImage.getHeight() / 6 -
          blockImage.getHeight() / 2 -
          1 -
          blockImage.getHeight() / 2 * 0,
        Graphics.LEFT | Graphics.TOP);
    }
  }

  /**
   * Draws the card at screen centre and four more at their moving positions in the second board
   * frame. The one at (cursorX1, cursorY1) is painted last and lies on top.
   */
  private void drawSlots(Graphics graphics) {
    // Centres a half-width card: x = screenWidth / 2 - cardWidth / 4.
    graphics.setClip(screenWidth / 2 - cardWidth / 4,
      screenHeight / 2 - cardHeight / 2,
      cardWidth / 2,
      cardHeight);
    graphics.drawImage(boardImage,
      screenWidth / 2 - cardWidth / 4 - cardWidth / 2,
      screenHeight / 2 - cardHeight / 2,
      Graphics.LEFT | Graphics.TOP);
    graphics.setClip(animStep, animFrames, cardWidth / 2, cardHeight);
    graphics.drawImage(boardImage,
      animStep - cardWidth / 2,
      animFrames,
      Graphics.LEFT | Graphics.TOP);
    graphics.setClip(animDelay, animSpeed, cardWidth / 2, cardHeight);
    graphics.drawImage(boardImage,
      animDelay - cardWidth / 2,
      animSpeed,
      Graphics.LEFT | Graphics.TOP);
    graphics.setClip(cursorX2, cursorY2, cardWidth / 2, cardHeight);
    graphics.drawImage(boardImage,
      cursorX2 - cardWidth / 2,
      cursorY2,
      Graphics.LEFT | Graphics.TOP);
    graphics.setClip(cursorX1, cursorY1, cardWidth / 2, cardHeight);
    graphics.drawImage(boardImage,
      cursorX1 - cardWidth / 2,
      cursorY1,
      Graphics.LEFT | Graphics.TOP);
    // slotValues[slotCount] is read only while slotCount is below 13. It is then shown on the card
    // at cursorX1.
    if (gameState.slotCount < 13) {
      graphics.setClip(cursorX1, cursorY1, cardWidth / 2, cardHeight);
      // Drawn at the clip origin, so the first frame covers the second one drawn just above.
      graphics.drawImage(boardImage,
        cursorX1,
        cursorY1,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(cursorX1 + 3 - 2, cursorY1 + 4,
        policeImage.getWidth() / 13, policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        cursorX1 - policeImage.getWidth() / 13 *
          GameState.cardRank(new Integer(gameState.slotValues[gameState.slotCount])) +
            3 - 2,
        cursorY1 -
          policeImage.getHeight() / 4 *
            GameState.suitRow(GameState.cardSuit(new Integer(gameState.slotValues[gameState.slotCount]))) +
              4, Graphics.LEFT | Graphics.TOP);
      graphics.setClip(cursorX1 + 3 - 2,
        cursorY1 + policeImage.getHeight() / 4 + policeImage.getHeight() / 4 / 4 + 4,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      graphics.drawImage(blockImage,
        cursorX1 - blockImage.getWidth() / 4 * GameState.cardSuit(new Integer(gameState.slotValues[gameState.slotCount])) + 3 -
          2,
        cursorY1 + policeImage.getHeight() / 4 + policeImage.getHeight() / 4 / 4 +
          4,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(cursorX1 + cardWidth / 2 - policeImage.getWidth() / 13 - 1,
        cursorY1 - policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 3 + cardHeight,
        policeImage.getWidth() / 13,
        policeImage.getHeight() / 4);
      graphics.drawImage(policeImage,
        cursorX1 - policeImage.getWidth() / 13 *
          GameState.cardRank(new Integer(gameState.slotValues[gameState.slotCount])) + cardWidth / 2 -
            policeImage.getWidth() / 13 - 1,
        cursorY1 - policeImage.getHeight() / 4 -
          policeImage.getHeight() / 4 / 3 -
          policeImage.getHeight() / 4 *
            (GameState.suitRow(GameState.cardSuit(new Integer(gameState.slotValues[gameState.slotCount]))) + 1) +
              cardHeight,
        Graphics.LEFT | Graphics.TOP);
      graphics.setClip(cursorX1 + cardWidth / 2 - policeImage.getWidth() / 13 - 1,
        cursorY1 - policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 4 -
          policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 3 + cardHeight,
        blockImage.getWidth() / 4,
        blockImage.getHeight() / 2);
      // As in the hand row, the lower pip takes row 1 of blockImage.
      graphics.drawImage(blockImage,
        cursorX1 - blockImage.getWidth() / 4 * GameState.cardSuit(new Integer(gameState.slotValues[gameState.slotCount])) +
          cardWidth / 2 - policeImage.getWidth() / 13 - 1,
        cursorY1 - policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 4 - blockImage.getHeight() / 2 *
          1 - policeImage.getHeight() / 4 - policeImage.getHeight() / 4 / 3 + cardHeight,
        Graphics.LEFT | Graphics.TOP);
    }
  }
}

package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Image;

/**
 * A full-screen canvas whose own thread drives the deal animation, the four-row turn sequence and
 * trick clean-up, one tick at a time.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
	public int cardWidth;
	private int boardLeft;
	public int boardOffsetY;
	private Object lock;
	private Object secondLock;
	private int cardSpacing;
    public Image blockImage;
    private int pieceSize;
    private int activeTab = 2;
    private int scrollOffset = 0;
    private int screenState = 0;
    private int centerY;
    private int logoY;
    private int logoX;
    private int centerX;
    private boolean running = true;
    public int cardHeight;
    public int screenWidth;
    public int screenHeight;
    public int cursorX;
    private int cursorY1;
    private int cursorX2;
    public int cursorY3;
    public int cursorOffset;
    private int animStep;
    private int animSpeed;
    /**
     * Per-tick step for card slides and for clearing played cards away.
     */
    private int offsetX = 35;
    /**
     * Per-tick step for every phase of the deal animation.
     */
    private int dropStep = 45;
    private int frameCounter;
    public int textScroll;
    public int menuWidth;
    public int cardScale = 1;
    public int screenSlot = 0;
    public GameState gameState;
    private int handOffset;
    public int cardCountOffset;
    private boolean canRedo;
    public String hintText = "";

    public final void run() {
        // The loop runs until running is false. gameState must be set before the thread starts:
        // only InterruptedException is caught, so any other exception ends the thread, while an
        // interruption does not stop the loop.
        while (running) // main loop
        {
            // textScroll falls by 40 on every tick, paused or not, and keeps going below zero. The
            // exact checks below fire only if the start value is reachable in steps of 40 and the
            // tick at that value runs unpaused. A start of 6000 passes 2000 after 100 ticks and 0
            // after 150.
            textScroll -= 40;
            try {
                if (!gameState.paused) {
                    if (screenState == 24) {
                        if (textScroll == 2000) {
                            activeTab++;
                        }

                        if (textScroll > 2000 && textScroll < 4000) {
                            scrollOffset += 6;
                        }

                        if (textScroll == 0) {
                            screenState = 23;
                            updateHint();
                        }
                    }

                    if (gameState.dealing) {
                        animateEntry();
                    }

                    if (!gameState.dealing) {
                        if (gameState.turnActive) {
                            gameState.busy = true;

                            if (gameState.moveStep != 4) { // one move per turn index until four moves are done

                                if (gameState.turnIndex % 4 == 0) {
                                    gameState.sliding = true;
                                } else {
                                    gameState.sliding = false;
                                }
                                if (!gameState.sliding) {

                                    if (gameState.turnIndex % 4 == 1) {
                                        slideRowOne();
                                        // placing was raised by the previous row's arrival on an
                                        // earlier tick. Row four's branch never clears it, so the
                                        // flag raised when row three arrives is the one consumed
                                        // here after row four has moved.
                                        if (gameState.placing) {
                                            if (gameState.mode != 2
                                                    && gameState.piles[1].size() < 10) {
                                                chooseCard();
                                            } else {
                                                playCard2();
                                            }
                                            gameState.placing = false;
                                        }

                                        // Arrival is tested with ==, which works only because
                                        // slideRowOne clamps posOne to logoX. turnIndex moves on
                                        // at once, so the next row's branch runs from the next
                                        // tick and consumes placing.
                                        if (gameState.posOne == logoX) {
                                            gameState.placing = true;
                                            gameState.moveStep++;
                                            // The first move of a trick records where the trick
                                            // started and its lead card.
                                            if (gameState.moveStep == 1) {
                                                gameState.turnStart = gameState.turnIndex;
                                                gameState.lastCard = gameState.rowOneCard;
                                            }
                                            gameState.turnIndex++;
                                            gameState.rowOneCards.removeElement(gameState.rowOneCard);
                                            gameState.placedOne = true;
                                           
                                        }
                                       
                                    } 

                                    else if (gameState.turnIndex % 4 == 2) {

                                        slideRowTwo();
                                        if (gameState.placing) {
                                            playCard2();
                                            gameState.placing = false;
                                        }

                                        if (gameState.posTwo == logoY) {
                                            gameState.placing = true;
                                            gameState.moveStep++;
                                            if (gameState.moveStep == 1) {
                                                gameState.turnStart = gameState.turnIndex;
                                                gameState.lastCard = gameState.rowTwoCard;
                                            }
                                            gameState.turnIndex++;
                                            gameState.rowTwoCards.removeElement(gameState.rowTwoCard);
                                            gameState.placedTwo = true;
                                            
                                        }
                                        

                                    } 

                                    else if (gameState.turnIndex % 4 == 3) {

                                        slideRowThree();
                                        if (gameState.placing) {

                                            if (gameState.mode == 0
                                                    && gameState.piles[3].size() < 10) {
                                                chooseCard();
                                            } else {
                                                playCard2();
                                            }
                                            gameState.placing = false;
                                        }

                                        if (gameState.posThree == centerX) {
                                            gameState.placing = true;
                                            gameState.moveStep++;
                                            if (gameState.moveStep == 1) {
                                                gameState.turnStart = gameState.turnIndex;
                                                gameState.lastCard = gameState.rowThreeCard;
                                            }
                                            gameState.turnIndex++;
                                            gameState.rowThreeCards.removeElement(gameState.rowThreeCard);
                                            gameState.sliding = true;
                                            gameState.placedThree = true;
                                            
                                        }
                                        
                                    }
                                }

                                else if (gameState.turnIndex % 4 == 0) {

                                    gameState.rising = true;

                                    // Row four moves only while lifting is set, and lifting is
                                    // cleared on arrival. This branch raises no placing flag.
                                    if (gameState.lifting) {
                                        slideRowFour();
                                        gameState.settled = false;

                                        if (gameState.posFour == centerY) {
                                            gameState.moveStep++;
                                            if (gameState.moveStep == 1) {
                                                gameState.turnStart = gameState.turnIndex;
                                                gameState.lastCard = gameState.rowFourCard;
                                            }
                                            gameState.turnIndex++;
                                            gameState.lifting = false;
                                            gameState.sliding = false;

                                           }
                                    }
                                }
                            }

                            // all cards finished placing
                            else {
                                // settling stays true until the cards have left the screen, so
                                // resolveTrick runs once per trick even though this branch runs on
                                // every tick while moveStep is 4.
                                if (!gameState.settling) {

                                    resolveTrick();

                                    gameState.settling = true;
                                    gameState.settled = false;
                                    gameState.frozen = false;

                                }

                                // reset placement flags
                                gameState.hovering = false;
                                gameState.placedOne = false;
                                gameState.placedTwo = false;
                                gameState.placedThree = false;

                                
                            }

                            // after a short pause, move the played cards off screen

                            if (gameState.settling) {
                                gameState.settleTicks++;

                                // A count above 20 means 21 ticks, about 840 ms at the 40 ms
                                // sleep, before the played cards start to move.
                                if (gameState.settleTicks > 20) {

                                    // turnIndex % 4 picks the edge the played cards leave by, at
                                    // offsetX per tick. The leading coordinate is clamped to
                                    // exactly -50 or the edge plus 50 so the finished checks
                                    // below, which use ==, can match.
                                    if (gameState.turnIndex % 4 == 3) {
                                        gameState.posThree += offsetX;
                                        gameState.markOne += offsetX;
                                        gameState.markTwo += offsetX;
                                        gameState.posOne += offsetX;
                                        if (gameState.posOne > screenWidth + 50) {
                                            gameState.settling = false;
                                            gameState.settleTicks = 0;
                                            gameState.moveStep = 0;
                                            gameState.posOne = screenWidth + 50;
                                            gameState.settled = true;

                                            resetPositions();
                                            // The hand ends when nothing was dealt or any of the
                                            // three counts is back to zero. Control is then
                                            // released and the hand scored.
                                            if (gameState.dealIndex == 0 || gameState.oneDone == 0
                                                    || gameState.twoDone == 0
                                                    || gameState.threeDone == 0) {
                                                gameState.busy = false;
                                                // collectReward sets stage to 2, so another end of
                                                // hand in the same stage adds no score.
                                                if (gameState.stage != 2) {
                                                    collectReward();
                                                }
                                                gameState.refreshNeeded = true;
                                            }
                                           
                                        }
                                    } else if (gameState.turnIndex % 4 == 1) {

                                        gameState.posThree -= offsetX;
                                        gameState.markOne -= offsetX;
                                        gameState.markTwo -= offsetX;
                                        gameState.posOne -= offsetX;
                                        if (gameState.posThree < -50) {
                                            gameState.posThree = -50;
                                            gameState.settling = false;
                                            gameState.settleTicks = 0;
                                            gameState.moveStep = 0;
                                            gameState.settled = true;

                                            resetPositions();
                                            if (gameState.dealIndex == 0 || gameState.oneDone == 0
                                                    || gameState.twoDone == 0
                                                    || gameState.threeDone == 0) {
                                                gameState.busy = false;
                                                if (gameState.stage != 2) {
                                                    collectReward();
                                                }
                                                gameState.refreshNeeded = true;
                                            }
                                            
                                        }
                                    } else if (gameState.turnIndex % 4 == 2) {
                                        gameState.posFour -= offsetX;
                                        gameState.posTwo -= offsetX;
                                        gameState.markFour -= offsetX;
                                        gameState.markThree -= offsetX;
                                        if (gameState.posFour < -50) {
                                            gameState.posFour = -50;
                                            gameState.settling = false;
                                            gameState.settleTicks = 0;
                                            gameState.moveStep = 0;
                                            gameState.settled = true;
                                            resetPositions();
                                            if (gameState.dealIndex == 0 || gameState.oneDone == 0
                                                    || gameState.twoDone == 0
                                                    || gameState.threeDone == 0) {
                                                gameState.busy = false;
                                                if (gameState.stage != 2) {
                                                    collectReward();
                                                }
                                                gameState.refreshNeeded = true;
                                            }
                                            
                                        }
                                    } else if (gameState.turnIndex % 4 == 0) {

                                        gameState.posFour += offsetX;
                                        gameState.posTwo += offsetX;

                                        gameState.markFour += offsetX;
                                        gameState.markThree += offsetX;
                                        if (gameState.markThree > screenHeight + 50) {
                                            gameState.markThree = screenHeight + 50;
                                            gameState.settling = false;
                                            gameState.settleTicks = 0;
                                            gameState.moveStep = 0;
                                            gameState.settled = true;

                                            resetPositions();
                                            if (gameState.dealIndex == 0 || gameState.oneDone == 0
                                                    || gameState.twoDone == 0
                                                    || gameState.threeDone == 0) {
                                                gameState.busy = false;
                                                if (gameState.stage != 2) {
                                                    collectReward();
                                                }
                                                gameState.refreshNeeded = true;
                                            }
                                            
                                        }
                                    }
                                }
                            }

                        }

                        if (gameState.turnIndex % 4 == 3) {
                            if (gameState.posOne == screenWidth + 50) {
                                gameState.finished = true;
                            }
                        } else if (gameState.turnIndex % 4 == 1) {
                            if (gameState.posThree == -50) {
                                gameState.finished = true;
                            }
                        } else if (gameState.turnIndex % 4 == 2) {
                            if (gameState.posFour == -50) {
                                gameState.finished = true;
                            }
                        } else if (gameState.turnIndex % 4 == 0) {
                            if (gameState.markThree == screenHeight + 50) {
                                gameState.finished = true;
                            }
                        }
                    }

                } 
                // serviceRepaints blocks until the pending paint is done, so each frame is drawn
                // before the sleep.
                if (canRedo) {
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
     * Scores the finished hand from entry currentSlot - 1 of the four vectors. currentSlot must be
     * at least 1 and each vector must hold that many entries.
     */
    private void collectReward() {

        gameState.stage = 2;

        cardCountOffset = gameState.currentSlot - 4;

        int[] cardsToAdd = new int[4];

        int highest2 = -1;
        boolean hasTarget = false;

        cardsToAdd[0] = ((Integer) gameState.suitA.elementAt(gameState.currentSlot - 1)).intValue();
        cardsToAdd[1] = ((Integer) gameState.suitB.elementAt(gameState.currentSlot - 1)).intValue();
        cardsToAdd[2] = ((Integer) gameState.suitC.elementAt(gameState.currentSlot - 1)).intValue();
        cardsToAdd[3] = ((Integer) gameState.suitD.elementAt(gameState.currentSlot - 1)).intValue();

        // If several entries equal 26, the last one found is used.
        for (int i = 0; i < 4; i++) {
            if (cardsToAdd[i] == 26) {
                highest2 = i;
                hasTarget = true;
            }
        }

        // one side took 26: it gets 0 and every other side gets 26 instead
        if (hasTarget == true) {
            for (int j = 0; j < 4; j++) {
                if (j != highest2) {
                    cardsToAdd[j] = 26;
                } else {
                    cardsToAdd[j] = 0;
                }
            }
            // The swapped values are written back so the stored entry matches what is added to the
            // totals. For example, [26, 0, 0, 0] becomes [0, 26, 26, 26].
            gameState.suitA.setElementAt(new Integer(cardsToAdd[0]), gameState.currentSlot - 1);
            gameState.suitB.setElementAt(new Integer(cardsToAdd[1]), gameState.currentSlot - 1);
            gameState.suitC.setElementAt(new Integer(cardsToAdd[2]), gameState.currentSlot - 1);
            gameState.suitD.setElementAt(new Integer(cardsToAdd[3]), gameState.currentSlot - 1);

        }

        gameState.scoreA += cardsToAdd[0];
        gameState.scoreB += cardsToAdd[1];
        gameState.scoreC += cardsToAdd[2];
        gameState.scoreD += cardsToAdd[3];
    }

    /**
     * Deal animation in four phases keyed by handOffset % 4. Each phase moves one value by
     * dropStep per tick and advances handOffset when it reaches its target. One full cycle deals
     * one card, and dealing ends after 13 cycles.
     */
    private void animateEntry() {
        if (handOffset % 4 == 0) {
            // Phase 0 resets the other three animated values on every tick, so each cycle starts
            // them from the centre.
            animStep = screenWidth / 2 - cardWidth / 4;
            animSpeed = screenHeight / 2 - cardHeight / 2;
            cursorX2 = screenWidth / 2 - cardWidth / 4;
            if (cursorY1 <= screenHeight - cardHeight) {
                cursorY1 += dropStep;
                // Clamped so the == test below can fire.
                if (cursorY1 > screenHeight - cardHeight) {
                    cursorY1 = screenHeight - cardHeight;
                }

                if (cursorY1 == screenHeight - cardHeight) {
                    // cardValues must have an entry at dealIndex.
                    gameState.collected.addElement(
                            new Integer(gameState.cardValues[(gameState.dealIndex)]));
                    gameState.dealIndex += 1;
                    GameState.updatePieceCounts(gameState.collected);
                    // Centres the hand. For example, screenWidth 176, cardWidth 40, cardSpacing 10
                    // and dealIndex 3 give (176 - (20 + 20)) / 2 = 68.
                    gameState.handPos = ((screenWidth)
                            - ((cardWidth / 2) + ((gameState.dealIndex - 1) * cardSpacing))) / 2;
                    handOffset += 1;
                }
            }
        } else if (handOffset % 4 == 1) {
            if (0 <= animStep) {
                animStep -= dropStep;
                if (0 > animStep) {
                    animStep = 0;
                }
                if (animStep <= 0) {
                    gameState.oneDone += 1;
                    handOffset += 1;
                }
            }
        } else if (handOffset % 4 == 2) {
            if (0 <= animSpeed) {
                animSpeed -= dropStep;
                if (0 > animSpeed) {
                    animSpeed = 0;
                }
                if (animSpeed <= 0) {
                    gameState.twoDone += 1;
                    handOffset += 1;
                }
            }
        } else if (handOffset % 4 == 3) {
            if (cursorX2 < (screenWidth - (cardWidth / 2))) {
                cursorX2 += dropStep;
                if (cursorX2 > screenWidth - (cardWidth / 2)) {
                    cursorX2 = screenWidth - (cardWidth / 2);
                }
                if (cursorX2 == screenWidth - (cardWidth / 2)) {
                    gameState.threeDone += 1;
                    handOffset += 1;
                }
            }
            // Reset on every tick of this phase so the next card's drop starts from the vertical
            // centre.
            cursorY1 = ((screenHeight) / 2 - cardHeight / 2);
            // This check repeats on each phase 3 tick after the 13th cycle. The dealing guard
            // makes advanceTurn run only once, while hintText is cleared each time.
            if (gameState.threeDone == 13) {
                if (gameState.dealing) {
                    advanceTurn();
                    gameState.dealing = false;
                    gameState.refreshNeeded = true;
                }
                hintText = "";
            }
        }
    }

    /**
     * Acts only when currentSlot is a multiple of 4, zero included, and otherwise does nothing.
     */
    private void advanceTurn() {
        if (gameState.currentSlot % 4 == 0) {
            gameState.nextState = 4;
            prepareTurn();
        }
    }

    /**
     * Rows whose placed flag is clear go back to their start positions. These are the values the
     * first-step checks in the slide methods expect.
     */
    private void resetPositions() {

        if (!gameState.placedOne) {
            gameState.markFour = (screenHeight - cardHeight) / 2;
            gameState.posOne = 0;
        }

        if (!gameState.placedTwo) {
            gameState.savedTwo = gameState.markTwo;
            gameState.posTwo = 0;
        }

        if (!gameState.placedThree) {
            gameState.savedThree = gameState.markThree;
            gameState.posThree = screenWidth - (cardWidth / 2);
        }

    }

    private void slideRowOne() {

        if (gameState.posOne <= logoX) {

            gameState.posOne += offsetX;
            // posOne equals offsetX only on the first step out of the start value 0 set by
            // resetPositions (0 + 35 = 35), so oneDone drops once per slide.
            if (gameState.posOne == offsetX) {
                gameState.oneDone -= 1;
                
            }
            if (gameState.posOne > logoX) {
                gameState.posOne = logoX;
            }

        }
    }

    private void slideRowTwo() {

        if (gameState.posTwo <= logoY) {
            // blockImage must be loaded. With screenWidth 176, cardWidth 40 and an image 64 wide
            // this gives 78 - 8 = 70.
            gameState.markTwo = ((screenWidth - (cardWidth / 2)) / 2) - blockImage.getWidth() / 4 / 2;
            gameState.posTwo += offsetX;
            // Same once-per-slide rule as row one, counted from the start value 0.
            if (gameState.posTwo == offsetX) {
                gameState.twoDone -= 1;
            }
            if (gameState.posTwo > logoY) {
                gameState.posTwo = logoY;
            }
        }

    }

    private void slideRowThree() {

        gameState.markThree = ((screenHeight - cardHeight) / 2) + blockImage.getWidth() / 4 / 2;

        if (gameState.posThree >= centerX) {
            gameState.posThree -= offsetX;
            // Matches only on the first step from the start value screenWidth - cardWidth/2 set by
            // resetPositions. With screenWidth 176 and cardWidth 40 that is 156 - 35 = 121.
            if (gameState.posThree == (screenWidth - (cardWidth / 2)) - offsetX) {
                gameState.threeDone -= 1;
            }
            if (gameState.posThree < centerX) {
                gameState.posThree = centerX;
            }
        }

    }
    private void slideRowFour() {
        if (gameState.posFour >= centerY) {
            // rising is cleared on the first tick that row four moves.
            gameState.rising = false;
            gameState.posFour -= offsetX;
            if (gameState.posFour < centerY) {
                gameState.posFour = centerY;
            }
        }

        // move markOne toward pieceSize from either side
        if (gameState.markOne <= pieceSize) {
            gameState.markOne += offsetX;
            // When markOne already equals pieceSize, it steps up and is clamped back, so it stays
            // put.
            if (gameState.markOne >= pieceSize) {
                gameState.markOne = pieceSize;
            }
        } else {
            gameState.markOne -= offsetX;
            if (gameState.markOne <= pieceSize) {
                gameState.markOne = pieceSize;
            }
        }

    }
}

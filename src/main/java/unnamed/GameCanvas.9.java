package unnamed;

import com.nokia.mid.ui.FullCanvas;

// Canvas (écran)

public final class GameCanvas extends FullCanvas implements Runnable {
    
    // Étape de recherche de carte des joueurs 1, 2 et 3
    private int cellWidth;
    private int cellHeight;
    private int boardLeft;
    private Object lock;
    
    public int cursorOffset;
    public int boardOffsetY;

    /**
     * chooseCard reads and writes this object's hands, flags and phase state. It must be set
     * before chooseCard runs.
     */
    public GameState gameState;

    
    /**
     * Picks the card choices for the player whose turn it is (playerTurn % 4 of 1, 2 or 3) by
     * scanning that player's hand one suit at a time. Suits are tried in a fixed fallback order,
     * and recordChoice is called for every card of the first suit that has any. The order depends
     * on the suit of currentCard when dealing is false, and on the active phase flag when dealing
     * is true.
     */
    private void chooseCard() {
        // Chaque étape cherche les cartes d'une autre couleur dans la main du joueur
        // courant, tant que l'étape précédente n'a rien trouvé.

        // "PRINT" de vérifications.
        System.out.println("ChoixCarte2");

        // currentCard is cast to Integer and unboxed here, before any search. A non-Integer value
        // throws ClassCastException and a null throws NullPointerException, so this debug print
        // already requires a non-null Integer.
        System.out.println("carte Courante : "+((Integer)(gameState.currentCard)).intValue());
        System.out.println("nbCartes jouee : "+gameState.cardsPlayed);
        System.out.println("playerturn%4 : "+(gameState.playerTurn%4));

        // All twelve flags are cleared on every call. Flags left true by an earlier turn would
        // otherwise make the guards below skip suits that were never searched this time. After
        // return they show which suit matched in this call.
        gameState.foundTwoP1   = false;
        gameState.foundZeroP1  = false;
        gameState.foundThreeP1 = false;
        gameState.foundOneP1   = false;
        gameState.foundTwoP2   = false;
        gameState.foundZeroP2  = false;
        gameState.foundThreeP2 = false;
        gameState.foundOneP2   = false;
        gameState.foundTwoP3   = false;
        gameState.foundZeroP3  = false;
        gameState.foundThreeP3 = false;
        gameState.foundOneP3 = false;

        // The stage counters are reset so each call starts at stage 0. cellWidth holds player 1's
        // stage, cellHeight player 2's and boardLeft player 3's, each in the range 0 to 3.
        cellWidth  = 0;
        cellHeight = 0;
        boardLeft  = 0;


            // Choix forcé
        if (!gameState.dealing) {
            
            // The fallback order for a current card of suit 2 is 2, 0, 3, 1 for all three players.
            // If cardSuit returns a value outside 0 to 3, no branch runs and nothing is recorded,
            // but checkCardEffects is still called at the end.
            if (GameState.cardSuit(gameState.currentCard) == 2) {
                // Only remainders 1, 2 and 3 have branches. A playerTurn with remainder 0, or a
                // negative playerTurn (Java's % keeps the sign), records nothing.
                if (gameState.playerTurn % 4 == 1) {

                    // Stage 0 looks for cards of the same suit as the current card.
                    if (cellWidth == 0) {
                        
                        // Every matching card in the hand is passed to recordChoice, not only the
                        // first. A hand with two suit-2 cards therefore makes two calls.
                        for (int j = 0; j < gameState.hand1.size(); j++) {
                            if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 2) {
                                recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                gameState.foundTwoP1 = true;
                            }
                        }
                        // The counter moves on only when nothing was found. A match keeps it at 0,
                        // so the later stage blocks do not run.
                        if (gameState.foundTwoP1 == false) {
                            cellWidth = 1;
                        }
                    }
                    // These are separate ifs, not else-ifs. One call can fall through all four
                    // stages in sequence until a suit matches.
                    if (cellWidth == 1) {
                        if (gameState.foundTwoP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundZeroP1 = true;
                                }
                            }
                        }

                        if (gameState.foundZeroP1 == false) {
                            cellWidth = 2;
                        }
                    }
                    // Example: the hand holds suits 3, 1, 3. Stage 0 finds no suit 2, so the
                    // counter becomes 1. Stage 1 finds no suit 0, so it becomes 2. Stage 2 records
                    // both suit-3 cards, sets foundThreeP1 and leaves the counter at 2, so stage 3
                    // is skipped.
                    if (cellWidth == 2) {
                        if (gameState.foundZeroP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundThreeP1 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP1 == false) {
                            cellWidth = 3;
                        }
                    }
                    // This is the last stage: there is no further counter step. With an empty
                    // hand, every loop runs zero times, the flags stay false, all stages are
                    // passed through and no choice is recorded.
                    if (cellWidth == 3) {
                        if (gameState.foundThreeP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 2) {

                    // This is player 2's copy of the same cascade, tracked in cellHeight and the
                    // P2 flags. It reads hand2.
                    if (cellHeight == 0) {
                        
                        for (int j = 0; j < gameState.hand2.size(); j++) {
                            if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 2) {
                                recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                gameState.foundTwoP2 = true;
                            }
                        }
                        if (gameState.foundTwoP2 == false) {
                            cellHeight = 1;
                        }
                    }
                     if (cellHeight == 1) {
                        if (gameState.foundTwoP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundZeroP2 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP2 == false) {
                            cellHeight = 2;
                        }
                    }
                    if (cellHeight == 2) {
                        if (gameState.foundZeroP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundThreeP2 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP2 == false) {
                            cellHeight = 3;
                        }
                    }
                    if (cellHeight == 3) {
                        if (gameState.foundThreeP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                // This is player 3's copy, tracked in boardLeft and the P3 flags. It reads hand3.
                // The remainder tests are mutually exclusive, so at most one player branch runs.
                if (gameState.playerTurn % 4 == 3) {

                    if (boardLeft == 0) {
                       
                        for (int j = 0; j < gameState.hand3.size(); j++) {
                            if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 2) {
                                recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                gameState.foundTwoP3 = true;
                            }
                        }
                        if (gameState.foundTwoP3 == false) {
                            boardLeft = 1;
                        }
                    }
                    if (boardLeft == 1) {
                        if (gameState.foundTwoP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundZeroP3 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP3 == false) {
                            boardLeft = 2;
                        }
                    }
                    if (boardLeft == 2) {
                        if (gameState.foundZeroP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundThreeP3 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP3 == false) {
                            boardLeft = 3;
                        }
                    }
                    if (boardLeft == 3) {
                        if (gameState.foundThreeP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }

            else if (GameState.cardSuit(gameState.currentCard) == 0) {
                // For a current card of suit 0, the order is 0, 2, 3, 1 for all three players.
                if (gameState.playerTurn % 4 == 1) {

                    // Stage 0 here matches suit 0 and sets the Zero flag, which the stage 1 guard
                    // below reads.
                    if (cellWidth == 0) {
                        for (int j = 0; j < gameState.hand1.size(); j++) {
                            if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 0) {
                                recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                gameState.foundZeroP1 = true;
                            }
                        }
                        if (gameState.foundZeroP1 == false) {
                            cellWidth = 1;
                        }
                    }
                     if (cellWidth == 1) {
                        if (gameState.foundZeroP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 2) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundTwoP1 = true;
                                }
                            }
                        }
                        if (gameState.foundTwoP1 == false) {
                            cellWidth = 2;
                        }
                    }
                    if (cellWidth == 2) {
                        if (gameState.foundTwoP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundThreeP1 = true;
                                }
                            }
                        }
                        cellWidth = 3;
                    }
                    if (cellWidth == 3) {
                        if (gameState.foundThreeP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                }
                            }
                        }
                    }
                }
                else if (gameState.playerTurn % 4 == 2) {

                    if (cellHeight == 0) {
                        for (int j = 0; j < gameState.hand2.size(); j++) {
                            if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 0) {
                                recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                gameState.foundZeroP2 = true;
                            }
                        }
                        if (gameState.foundZeroP2 == false) {
                            cellHeight = 1;
                        }
                    }
                    if (cellHeight == 1) {
                        if (gameState.foundZeroP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 2) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundTwoP2 = true;
                                }
                            }
                        }
                        cellHeight = 2;
                    }
                    if (cellHeight == 2) {
                        if (gameState.foundTwoP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundThreeP2 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP2 == false) {
                            cellHeight = 3;
                        }
                    }
                    if (cellHeight == 3) {
                        if (gameState.foundThreeP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {

                    // Player 3 follows the same 0, 2, 3, 1 order with boardLeft.
                    if (boardLeft == 0) {
                        for (int j = 0; j < gameState.hand3.size(); j++) {
                            if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 0) {
                                recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                gameState.foundZeroP3 = true;
                            }
                        }
                        if (gameState.foundZeroP3 == false) {
                            boardLeft = 1;
                        }
                    }
                    if (boardLeft == 1) {
                        if (gameState.foundZeroP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 2) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundTwoP3 = true;
                                }
                            }
                        }
                        if (gameState.foundTwoP3 == false) {
                            boardLeft = 2;
                        }
                    }
                    if (boardLeft == 2) {
                        if (gameState.foundTwoP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundThreeP3 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP3 == false) {
                            boardLeft = 3;
                        }
                    }
                    if (boardLeft == 3) {
                        if (gameState.foundThreeP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }
            else if (GameState.cardSuit(gameState.currentCard) == 1) {
                // For a current card of suit 1, the order is 1, 0, 2, 3.
                if (gameState.playerTurn % 4 == 1) {

                    if (cellWidth == 0) {
                        for (int j = 0; j < gameState.hand1.size(); j++) {
                            if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 1) {
                                recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                // In this branch the One flag is what gates stage 1.
                                gameState.foundOneP1 = true;
                            }
                        }
                        if (gameState.foundOneP1 == false) {
                            cellWidth = 1;
                        }
                    }
                    if (cellWidth == 1) {
                        if (gameState.foundOneP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundZeroP1 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP1 == false) {
                            cellWidth = 2;
                        }
                    }
                    if (cellWidth == 2) {
                        if (gameState.foundZeroP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 2) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundTwoP1 = true;
                                }
                            }
                        }
                        if (gameState.foundTwoP1 == false) {
                            cellWidth = 3;
                        }
                    }
                    // The last stage here looks for suit 3 and is gated by the suit-2 flag from
                    // the stage before it.
                    if (cellWidth == 3) {
                        if (gameState.foundTwoP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 2) {

                    if (cellHeight == 0) {
                        for (int j = 0; j < gameState.hand2.size(); j++) {
                            if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 1) {
                                recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                gameState.foundOneP2 = true;
                            }
                        }
                        if (gameState.foundOneP2 == false) {
                            cellHeight = 1;
                        }
                    }
                    if (cellHeight == 1) {
                        if (gameState.foundOneP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundZeroP2 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP2 == false) {
                            cellHeight = 2;
                        }
                    }
                    if (cellHeight == 2) {
                        if (gameState.foundZeroP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 2) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundTwoP2 = true;
                                }
                            }
                        }
                        if (gameState.foundTwoP2 == false) {
                            cellHeight = 3;
                        }
                    }
                    if (cellHeight == 3) {
                        if (gameState.foundTwoP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundThreeP2 = true;
                                }
                            }
                        }
                    }
                }

                // Player 3's suit-1 cascade uses the same 1, 0, 2, 3 order.
                if (gameState.playerTurn % 4 == 3) {

                    if (boardLeft == 0) {
                        for (int j = 0; j < gameState.hand3.size(); j++) {
                            if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 1) {
                                recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                gameState.foundOneP3 = true;
                            }
                        }
                        if (gameState.foundOneP3 == false) {
                            boardLeft = 1;
                        }
                    }
                    if (boardLeft == 1) {
                        if (gameState.foundOneP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundZeroP3 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP3 == false) {
                            boardLeft = 2;
                        }
                    }
                    if (boardLeft == 2) {
                        if (gameState.foundZeroP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 2) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundTwoP3 = true;
                                }
                            }
                        }
                        if (gameState.foundTwoP3 == false) {
                            boardLeft = 3;
                        }
                    }
                    if (boardLeft == 3) {
                        if (gameState.foundTwoP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundThreeP3 = true;
                                }
                            }
                        }
                    }
                }
            }
            else if (GameState.cardSuit(gameState.currentCard) == 3) {
                // For a current card of suit 3, the order is 3, 1, 0, 2.
                if (gameState.playerTurn % 4 == 1) {

                    if (cellWidth == 0) {
                        for (int j = 0; j < gameState.hand1.size(); j++) {
                            if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 3) {
                                recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                gameState.foundThreeP1 = true;
                            }
                        }
                        if (gameState.foundThreeP1 == false) {
                            cellWidth = 1;
                        }
                    }
                     if (cellWidth == 1) {
                        if (gameState.foundThreeP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundOneP1 = true;
                                }
                            }
                        }
                        if (gameState.foundOneP1 == false) {
                            cellWidth = 2;
                        }
                    }
                   if (cellWidth == 2) {
                        if (gameState.foundOneP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundZeroP1 = true;
                                }
                            }

                        }
                        if (gameState.foundZeroP1 == false) {
                            cellWidth = 3;
                        }
                    }

                    // The last stage for this suit looks for suit 2 and is gated by the suit-0
                    // flag.
                    if (cellWidth == 3) {
                        if (gameState.foundZeroP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 2) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundTwoP1 = true;
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 2) {

                    if (cellHeight == 0) {
                        for (int j = 0; j < gameState.hand2.size(); j++) {
                            if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 3) {
                                recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                gameState.foundThreeP2 = true;
                            }
                        }
                        if (gameState.foundThreeP2 == false) {
                            cellHeight = 1;
                        }
                    }
                      if (cellHeight == 1) {
                        if (gameState.foundThreeP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundOneP2 = true;
                                }
                            }
                        }
                        if (gameState.foundOneP2 == false) {
                            cellHeight = 2;
                        }
                    }
                     if (cellHeight == 2) {
                        if (gameState.foundOneP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundZeroP2 = true;
                                }
                            }
                        }
                         if (gameState.foundZeroP2 == false) {
                            cellHeight = 3;
                        }
                    }
                    if (cellHeight == 3) {
                        if (gameState.foundZeroP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 2) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundTwoP2 = true;
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {

                    // Player 3's suit-3 cascade uses the same 3, 1, 0, 2 order.
                    if (boardLeft == 0) {
                        for (int j = 0; j < gameState.hand3.size(); j++) {
                            if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 3) {
                                recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                gameState.foundThreeP3 = true;
                            }
                        }
                        if (gameState.foundThreeP3 == false) {
                            boardLeft = 1;
                        }
                    }
                    if (boardLeft == 1) {
                        if (gameState.foundThreeP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundOneP3 = true;
                                }
                            }
                        }
                        if (gameState.foundOneP3 == false) {
                            boardLeft = 2;
                        }
                    }
                    if (boardLeft == 2) {
                        if (gameState.foundOneP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundZeroP3 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP3 == false) {
                            boardLeft = 3;
                        }
                    }
                    if (boardLeft == 3) {
                        if (gameState.foundZeroP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 2) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundTwoP3 = true;
                                }
                            }
                        }
                    }
                }
            }
        }



      else if (gameState.leadPhase) {
            // This branch and the phase branches after it are reached only when dealing is true.
            // leadPhase is tested first, then followPhase, lastPhase and finalPhase, so only the
            // first true flag is used. cardPlayed is cleared before the search, even if no card
            // ends up recorded.
            gameState.cardPlayed = false;

      
       // In the lead phase, every player uses the order 2, 0, 3, 1, whatever the current card's
       // suit.
       if (gameState.playerTurn % 4 == 1) {

                    if (cellWidth == 0) {
                       // Stage 0 walks hand1 from the last index down to 0, so suit-2 cards reach
                       // recordChoice in reverse hand order. The later stages walk forward.
                       for(int j = gameState.hand1.size() - 1; j >= 0; j--) {
                           if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 2) {
                               recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                               gameState.foundTwoP1 = true;
                           }
                        }
                        if (gameState.foundTwoP1 == false) {
                            cellWidth = 1;
                        }
                    }
                    if (cellWidth == 1) {
                        if (gameState.foundTwoP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundZeroP1 = true;
                                }
                            }
                        }

                        if (gameState.foundZeroP1 == false) {
                            cellWidth = 2;
                        }
                    }

                    if (cellWidth == 2) {
                        if (gameState.foundZeroP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundThreeP1 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP1 == false) {
                            cellWidth = 3;
                        }
                    }

                    if (cellWidth == 3) {
                        if (gameState.foundThreeP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                }
                            }
                        }
                    }
                    
                }
                else if (gameState.playerTurn % 4 == 2) {
                    
                    if (cellHeight == 0) {
                        // Player 2's stage 0 also walks backwards through hand2.
                        for (int j = gameState.hand2.size() - 1; j >= 0; j--) {
                           if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 2) {
                               recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                               gameState.foundTwoP2 = true;
                           }
                        }
                        if (gameState.foundTwoP2 == false) {
                            cellHeight = 1;
                        }
                    }
                    if (cellHeight == 1) {
                        if (gameState.foundTwoP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundZeroP2 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP2 == false) {
                            cellHeight = 2;
                        }
                    }

                    if (cellHeight == 2) {
                        if (gameState.foundZeroP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundThreeP2 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP2 == false) {
                            cellHeight = 3;
                        }
                    }

                    if (cellHeight == 3) {
                        if (gameState.foundThreeP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {
                   
                    if (boardLeft == 0) {
                        // Player 3's stage 0 walks forward, unlike players 1 and 2 in this phase.
                        for (int j = 0; j < gameState.hand3.size(); j++) {
                           if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 2) {
                               recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                               gameState.foundTwoP3 = true;
                           }
                        }
                        if (gameState.foundTwoP3 == false) {
                            boardLeft = 1;
                        }
                    }
                     if (boardLeft == 1) {
                        if (gameState.foundTwoP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundZeroP3 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP3 == false) {
                            boardLeft = 2;
                        }
                    }
                    if (boardLeft == 2) {
                        if (gameState.foundZeroP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundThreeP3 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP3 == false) {
                            boardLeft = 3;
                        }
                    }
                    if (boardLeft == 3) {
                        if (gameState.foundThreeP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }


      else if (gameState.followPhase) {
              
       // In the follow phase, only players 2 and 3 have a branch. A turn with remainder 1 records
       // nothing here. The order is 2, 0, 3, 1.
       if (gameState.playerTurn % 4 == 2) {
                    if (cellHeight == 0) {
                        for (int j = 0; j < gameState.hand2.size(); j++) {
                            if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 2) {
                                recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                gameState.foundTwoP2 = true;
                            }
                        }
                        if (gameState.foundTwoP2 == false) {
                            cellHeight = 1;
                        }
                    }
                      if (cellHeight == 1) {
                        if (gameState.foundTwoP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundZeroP2 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP2 == false) {
                            cellHeight = 2;
                        }
                    }
                     if (cellHeight == 2) {
                        if (gameState.foundZeroP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundThreeP2 = true;
                                }
                            }
                        }
                         if (gameState.foundThreeP2 == false) {
                            cellHeight = 3;
                        }
                    }
                    if (cellHeight == 3) {
                        if (gameState.foundThreeP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {
                    
                    if (boardLeft == 0) {
                        for (int j = 0; j < gameState.hand3.size(); j++) {
                            if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 2) {
                                recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                gameState.foundTwoP3 = true;
                            }
                        }
                        if (gameState.foundTwoP3 == false) {
                            boardLeft = 1;
                        }
                    }
                         if (boardLeft == 1) {
                        if (gameState.foundTwoP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundZeroP3 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP3 == false) {
                            boardLeft = 2;
                        }
                    }
                    if (boardLeft == 2) {
                        if (gameState.foundZeroP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundThreeP3 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP3 == false) {
                            boardLeft = 3;
                        }
                    }

                    if (boardLeft == 3) {
                        if (gameState.foundThreeP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }
	  

      else if (gameState.lastPhase) {
          
        // In the last phase, only players 1 and 3 have a branch. A turn with remainder 2 records
        // nothing. The order is 2, 0, 3, 1.
        if (gameState.playerTurn % 4 == 1) {

                    if (cellWidth == 0) {
                        for (int j = 0; j < gameState.hand1.size(); j++) {
                           if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 2) {
                               recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                               gameState.foundTwoP1 = true;
                           }
                        }
                        if (gameState.foundTwoP1 == false) {
                            cellWidth = 1;
                        }
                    }
                    if (cellWidth == 1) {
                        if (gameState.foundTwoP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundZeroP1 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP1 == false) {
                            cellWidth = 2;
                        }
                    }

                    if (cellWidth == 2) {
                        if (gameState.foundZeroP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundThreeP1 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP1 == false) {
                            cellWidth = 3;
                        }
                    }

                    if (cellWidth == 3) {
                        if (gameState.foundThreeP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 3) {
                    
                    if (boardLeft == 0) {
                        for (int j = 0; j < gameState.hand3.size(); j++) {
                           if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 2) {
                               recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                               gameState.foundTwoP3 = true;
                           }
                        }
                        if (gameState.foundTwoP3 == false) {
                            boardLeft = 1;
                        }
                    }
                    if (boardLeft == 1) {
                        if (gameState.foundTwoP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundZeroP3 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP3 == false) {
                            boardLeft = 2;
                        }
                    }
                    if (boardLeft == 2) {
                        if (gameState.foundZeroP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                    gameState.foundThreeP3 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP3 == false) {
                            boardLeft = 3;
                        }
                    }
                    if (boardLeft == 3) {
                        if (gameState.foundThreeP3 == false) {
                            for (int j = 0; j < gameState.hand3.size(); j++) {
                                if (GameState.cardSuit(gameState.hand3.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand3.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }
	  

      else if (gameState.finalPhase) {
         
        // In the final phase, only players 1 and 2 have a branch. A turn with remainder 3 records
        // nothing. The order is 2, 0, 3, 1.
        if (gameState.playerTurn % 4 == 1) {

                    if (cellWidth == 0) {
                        for (int j = 0; j < gameState.hand1.size(); j++) {
                            if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 2) {
                                recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                gameState.foundTwoP1 = true;
                            }
                        }
                        if (gameState.foundTwoP1 == false) {
                            cellWidth = 1;
                        }
                    }
                    if (cellWidth == 1) {
                        if (gameState.foundTwoP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundZeroP1 = true;
                                }
                            }
                        }

                        if (gameState.foundZeroP1 == false) {
                            cellWidth = 2;
                        }
                    }
                    if (cellWidth == 2) {
                        if (gameState.foundZeroP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                    gameState.foundThreeP1 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP1 == false) {
                            cellWidth = 3;
                        }
                    }
                    if (cellWidth == 3) {
                        if (gameState.foundThreeP1 == false) {
                            for (int j = 0; j < gameState.hand1.size(); j++) {
                                if (GameState.cardSuit(gameState.hand1.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand1.elementAt(j))));
                                }
                            }
                        }
                    }
                }

                else if (gameState.playerTurn % 4 == 2) {

                    if (cellHeight == 0) {
                        for (int j = 0; j < gameState.hand2.size(); j++) {
                            if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 2) {
                                recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                gameState.foundTwoP2 = true;
                            }
                        }
                        if (gameState.foundTwoP2 == false) {
                            cellHeight = 1;
                        }
                    }
                    if (cellHeight == 1) {
                        if (gameState.foundTwoP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 0) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundZeroP2 = true;
                                }
                            }
                        }
                        if (gameState.foundZeroP2 == false) {
                            cellHeight = 2;
                        }
                    }
                    if (cellHeight == 2) {
                        if (gameState.foundZeroP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 3) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                    gameState.foundThreeP2 = true;
                                }
                            }
                        }
                        if (gameState.foundThreeP2 == false) {
                            cellHeight = 3;
                        }
                    }
                    if (cellHeight == 3) {
                        if (gameState.foundThreeP2 == false) {
                            for (int j = 0; j < gameState.hand2.size(); j++) {
                                if (GameState.cardSuit(gameState.hand2.elementAt(j)) == 1) {
                                    recordChoice(((Integer)(gameState.hand2.elementAt(j))));
                                }
                            }
                        }
                    }
                }
            }

        // This runs on every path, after any recordChoice calls, including when no branch matched
        // and nothing was recorded.
        checkCardEffects(gameState.currentCard);

    }
     
    
}

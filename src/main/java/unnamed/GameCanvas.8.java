package unnamed;

import com.nokia.mid.ui.FullCanvas;

/**
 * Full-screen Nokia canvas that also runs as a Runnable. Cards are Integer values. suitOf gives 0
 * for spades, 1 for hearts, 2 for clubs and 3 for diamonds, going by the log messages in
 * playCard2. Every per-seat card lookup there returns an Integer of -1 when no card matches.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
	
	private Object lock;
	
	public int cursorOffset;
	
	public int cardsWon;

	/**
	 * Read throughout playCard2. It must be set before that method runs, or the first access
	 * throws NullPointerException.
	 */
	public GameState gameState;
	
    /**
     * Chooses one card for the seat playerTurn%4 by a fixed decision tree and passes it to
     * playCard. The seat is always taken modulo 4, so playerTurn may count past 3. A seat that
     * leads first empties trickCards. A seat that follows reads the led suit from
     * trickCards.firstElement(), so a nonzero cardsPlayed must mean the trick holds a card;
     * Vector.firstElement throws on an empty vector. If the led suit is none of 0 to 3, the method
     * returns without playing, and trickCards is left as it was.
     */
    private void playCard2() {
        // Every branch of the tree assigns this before playCard. The only path that leaves it
        // unassigned is the return taken for an unknown led suit.
        Integer Carte=null;
        // Only seats 1 to 3 are set here from their card lists. hands[0] is read as it already
        // stands when playerTurn%4 is 0. These assignments must come before the logging loop
        // below, which indexes hands by seat.
        gameState.hands[1]=gameState.player1Cards;
        gameState.hands[2]=gameState.player2Cards;
        gameState.hands[3]=gameState.player3Cards;
        if (gameState.cardsPlayed==0) {
                System.out.println("*****************************************************************");
                System.out.println("*****************************************************************");
                System.out.println("*****************************************************************");
                System.out.println("*****************************************************************");
        }
        System.out.println("*****************************************************************");
        System.out.println("ChoixCarte");
        System.out.println("nbCartes jouee : "+gameState.cardsPlayed+" playerturn%4 : "+(gameState.playerTurn%4));
        System.out.println("cartes du joueur "+(gameState.playerTurn%4)+" : ");
        System.out.print("[");
        for (int i=0; i<gameState.hands[gameState.playerTurn%4].size();i++) {
            System.out.print(((Integer) gameState.hands[gameState.playerTurn%4].elementAt(i)).toString()+";");
        }
        System.out.println("]");
        if (gameState.cardsPlayed==0) {
                //Je suis le premier
                //1er cas: je suis le premier
                System.out.println("Je suis le premier à jouer, on efface les cartes jouées");
                // Emptied before leading, so the previous trick's cards are not in trickCards when
                // this trick's led suit and table cards are read.
                gameState.trickCards.removeAllElements();
                if (gameState.firstRound) {
                        System.out.println("c'est le premier tour, je joue le 2 de trefle");
                        // On the first trick the seat leads card 26, which the log message names
                        // as the two of clubs. The hand is not consulted here.
                        Carte=new Integer(26);
                } else {
                        System.out.println("ce n'est pas le premier tour");
                        //La dame de pique est tombée
                        if (gameState.queenOfSpadesPlayed) {
                                System.out.println("La dame de pique est tombée");
                                if (gameState.heartsPlayed) {
                                        //Les coeurs sont tombés
                                        System.out.println("Les coeurs sont tombées");
                                        System.out.println("Je joue ma plu petite carte");
                                        Carte=(gameState.lowestCard(gameState.playerTurn%4));
                                } else {
                                        //Les coeurs ne sont pas tombés
                                        System.out.println("Les coeurs ne sont pas tombées");
                                        System.out.println("je joue ma plus petite carte hors coeur");
                                        // The lowest non-heart card is assigned inside the test. A
                                        // value of -1 means the hand holds only hearts, and then
                                        // the lowest card, a heart, is led anyway. The two lead
                                        // branches below use the same fallback.
                                        if ((Carte=(gameState.lowestNonHeartCard(gameState.playerTurn%4))).intValue()==-1) {Carte=(gameState.lowestCard(gameState.playerTurn%4));}
                                }
                        } else {
                                //La dame de pique n'est pas tombée
                                System.out.println("La dame de pique n'est pas tombée");
                                // Queen still out and the seat holds a spade; -1 would mean none.
                                // A spade under the queen is led when there is one.
                                if (gameState.highestSpade(gameState.playerTurn%4).intValue()!=-1) {
                                        System.out.println("J'ai du pique");
                                        //J'ai du pique
                                        if ((Carte=gameState.highestSpadeBelowQueen(gameState.playerTurn%4)).intValue()!=-1) {
                                                // Carte already holds the spade returned by
                                                // highestSpadeBelowQueen in the test above. If only
                                                // the queen, king or ace of spades remain, the lead
                                                // falls back as in the no-spade case.
                                                System.out.println("J'ai du pique inférieur à la dame, je joue le max à pique inférieur à la dame");
                                                //J'ai du pique inférieur a la Dame, je joue le max à pique inférieur à la dame
                                        } else {
                                                System.out.println("Je n'ai pas de pique inférieur à la dame");
                                                //Je n'ai pas de pique inférieur à la dame
                                                if (gameState.heartsPlayed) {
                                                        System.out.println("Les coeurs sont tombées");
                                                        System.out.println("Je joue ma plu petite carte");
                                                        Carte=(gameState.lowestCard(gameState.playerTurn%4));
                                                } else {
                                                        //Les coeurs ne sont pas tombés
                                                        System.out.println("Les coeurs ne sont pas tombées");
                                                        System.out.println("je joue ma plus petite carte hors coeur");
                                                        if ((Carte=(gameState.lowestNonHeartCard(gameState.playerTurn%4))).intValue()==-1) {Carte=gameState.lowestCard(gameState.playerTurn%4);};
                                                }
                                        }
                                } else {
                                        // No spade at all: the lowest card is led, and it is a
                                        // heart only once hearts have fallen or when nothing else
                                        // remains.
                                        System.out.println("Je n'ai pas de pique");
                                        //Je n'ai pas de pique
                                                if (gameState.heartsPlayed) {
                                                        System.out.println("Les coeurs sont tombées");
                                                        System.out.println("Je joue ma plu petite carte");
                                                        Carte=(gameState.lowestCard(gameState.playerTurn%4));
                                                } else {
                                                        //Les coeurs ne sont pas tombés
                                                        System.out.println("Les coeurs ne sont pas tombées");
                                                        System.out.println("je joue ma plus petite carte hors coeur");
                                                        if ((Carte=(gameState.lowestNonHeartCard(gameState.playerTurn%4))).intValue()==-1) {Carte=gameState.lowestCard(gameState.playerTurn%4);};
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
                        if (gameState.queenOfSpadesPlayed) {
                                //La dame de pique est tombée
                                System.out.println("La dame de pique est tombée");
                                //On regarde si j'ai du pique, si oui, le plus grand
                                //1) J'ai du pique
                                if (gameState.highestSpade(gameState.playerTurn%4).intValue()!=-1) {
                                        //j'ai du pique
                                        System.out.println("J'ai du pique");
                                        //je regarde si j'ai du pique inférieur à la carte max sur la table
                                        Integer max=gameState.highestSpadeOnTable();
                                        Integer jpm;
                                        // jpm is assigned inside the test: it is the seat's
                                        // highest spade under the highest spade on the table. A
                                        // value of -1 means every spade this seat holds beats the
                                        // table, so any spade it plays wins unless a later seat
                                        // goes higher.
                                        if ((jpm=gameState.highestSpadeBelow(gameState.playerTurn%4,max)).intValue()==-1) {
                                                //je n'ai pas de pique inférieur au plus grand
                                                System.out.println("Je n'ai pas de pique inférieur au pique le plus grand sur la table");
                                                // cardsPlayed 3 means this seat plays fourth and
                                                // last, so every other card of the trick is already
                                                // known.
                                                if (gameState.cardsPlayed==3) {
                                                        System.out.println("Je suis dernier à parler");
                                                        // The queen has already fallen in this branch, so
                                                        // only hearts on the table make winning costly. With
                                                        // hearts, the lowest spade is played. Without them,
                                                        // the highest spade is shed, since taking the trick
                                                        // brings no hearts.
                                                        if (gameState.heartsOnTable) {
                                                                //s'il y a des coeurs je joue mon pique le plus faible
                                                                System.out.println("Il y a du cœur sur la table");
                                                                System.out.println("Je joue mon pique le plus faible");
                                                                Carte=gameState.lowestSpade(gameState.playerTurn%4);
                                                        } else {
                                                                //Il n'y a pas de coeur sur la table je joue mon pique le plus fort
                                                                System.out.println("Il ny a pas du cœur sur la table");
                                                                System.out.println("Je joue mon pique le plus fort");
                                                                Carte=gameState.highestSpade(gameState.playerTurn%4);
                                                        }
                                                } else {
                                                        //je ne suis pas dernier à parler
                                                        System.out.println("Je ne suis pas dernier à parler");
                                                        System.out.println("Je joue mon pique le plus faible");
                                                        // A later seat may still beat any spade played now,
                                                        // so the lowest one is chosen.
                                                        Carte=gameState.lowestSpade(gameState.playerTurn%4);
                                                }
                                        } else {
                                                System.out.println("J'ai des piques inférieurs au plus grand sur la table");
                                                //j'ai des pique inférieur au plus grand
                                                if ((gameState.cardsPlayed==3)&&(!gameState.queenOfSpadesOnTable())) {
                                                        System.out.println("Je suis dernier à parler");
                                                        if (gameState.heartsOnTable) {
                                                                //s'il y a des coeurs je joue mon pique le plus grand inférieur au plus grand
                                                                System.out.println("Il y a du cœur sur la table");
                                                                System.out.println("Je joue mon pique le plus fort inférieur au plus grand sur la table");
                                                                Carte=jpm;
                                                        } else {
                                                                //Il n'y a pas de coeur sur la table je joue mon pique le plus fort
                                                                System.out.println("Il ny a pas du cœur sur la table");
                                                                System.out.println("Je joue mon pique le plus fort");
                                                                Carte=gameState.highestSpade(gameState.playerTurn%4);
                                                        }
                                                } else {
                                                        System.out.println("Je ne suis pas dernier à parler");
                                                        //je ne suis pas dernier à parler je bcl
                                                        System.out.println("Je joue mon pique le plus grand inférieur au plus grand pique sur la table");
                                                        Carte=jpm;
                                                }
                                        }
                                } else {
                                        // Void in spades, so any card may be discarded. A heart is
                                        // dropped only outside the first round; otherwise the
                                        // highest card goes.
                                        System.out.println("Je n'ai pas de pique");
                                        //j'ai pas de pique il faut que je joue
                                        //1)J'ai du cœur et ce n'est pas le premier tour
                                        
                                        if (gameState.hasHeart(gameState.playerTurn%4)&&(!gameState.firstRound)) {
                                                //j'ai du cœur et ce n'est pas le premier tour: je joue mon cœur le plus grand
                                                System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                System.out.println("Je joue le plus grand cœur");
                                                Carte=gameState.highestHeart(gameState.playerTurn%4);
                                        } else {
                                                //je n'ai pas de cœur ou c'est le premier tour je joue ma plus grosse carte
                                                System.out.println("Je n'ai pas de cœur ou c'est le premier tour");
                                                System.out.println("Je joue la plus grosse carte restante,*** si égalité entre trefle et carreau alors je choisi le signe ou il me reste le moins de carte***");
                                                Carte=gameState.highestCard(gameState.playerTurn%4);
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
                                                Integer max=gameState.highestSpadeOnTable();
                                                Integer jpm;
                                                //Je n'ai pas de pique inférieur a celui la
                                                if ((jpm=gameState.highestSpadeBelow(gameState.playerTurn%4,max)).intValue()==-1) {
                                                        System.out.println("Je n'ai pas de pique inférieur au pique le plus grand sur la table");
                                                        System.out.println("Je joue mon pique le plus faible");
                                                        // je joue mon pique le plus faible
                                                        Carte=gameState.lowestSpade(gameState.playerTurn%4);
                                                } else {
                                                        System.out.println("J'ai des pique inférieur au pique le plus grand sur la table");
                                                        System.out.println("Je joue mon pique le plus grand inférieur au plus grand pique sur la table");
                                                        Carte=jpm;
                                                        //je joue mon pique le plus grand inférieur au plus grand sur la table
                                                }
                                        } else {
                                                //Je n'ai pas de pique
                                                System.out.println("Je n'ai pas de pique");
                                                //1)J'ai du cœur et ce n'est pas le premier tour
                                        
                                                if (gameState.hasHeart(gameState.playerTurn%4)&&(!gameState.firstRound)) {
                                                        //j'ai du cœur et ce n'est pas le premier tour: je joue mon cœur le plus grand
                                                        System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                        System.out.println("Je joue le plus grand cœur");
                                                        Carte=gameState.highestHeart(gameState.playerTurn%4);
                                                } else {
                                                        //je n'ai pas de cœur ou c'est le premier tour je joue ma plus grosse carte
                                                        System.out.println("Je n'ai pas de cœur ou c'est le premier tour");
                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité entre trefle et carreau alors je choisi le signe ou il me reste le moins de carte***");
                                                        Carte=gameState.highestCard(gameState.playerTurn%4);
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
                                                        Carte=new Integer(10);
                                                } else {
                                                
                                                        // Playing last lets the seat see whether hearts are
                                                        // on the table before choosing how high to go.
                                                        if (gameState.cardsPlayed==3) {
                                                                System.out.println("Je suis dernier à parler");
                                                                //s'il y a des coeurs je joue mon pique le plus grand inférieur au plus grand
                                                                if  (gameState.heartsOnTable) {
                                                                        System.out.println("Il y a du cœur sur la table");
                                                                        //je regarde si j'ai du pique inférieur à la carte max sur la table
                                                                        Integer max=gameState.highestSpadeOnTable();
                                                                        Integer jpm;
                                                                        // No spade under the table's highest means the seat
                                                                        // wins the trick. It plays its strongest spade other
                                                                        // than the queen instead of giving the queen to
                                                                        // itself.
                                                                        if ((jpm=gameState.highestSpadeBelow(gameState.playerTurn%4,max)).intValue()==-1) {
                                                                                //je n'ai pas de pique inférieur au max je joue mon plus fort pique
                                                                                //différent de la dame
                                                                                Integer pf;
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
                                                                                        Carte=new Integer(10);
                                                                                } else {
                                                                                        System.out.println("J'ai d'autres piques que la dame");
                                                                                        // pf is set from highestSpade inside the test. When
                                                                                        // that spade is the queen, the next spade under it
                                                                                        // replaces it. That lookup cannot return -1 here:
                                                                                        // the highest spade is 10 and the lowest is not 10,
                                                                                        // so the lowest is under 10 and the seat holds a
                                                                                        // spade below the queen.
                                                                                        if ((pf=gameState.highestSpade(gameState.playerTurn%4)).intValue()==10) {
                                                                                                //la dame est le plus fort je joue le deuxieme plus fort
                                                                                                pf=gameState.highestSpadeBelowQueen(gameState.playerTurn%4);
                                                                                        }
                                                                                        System.out.println("Je joue mon pique le plus fort différent de la dame");
                                                                                        Carte=pf;
                                                                                }
                                                                        } else {
                                                                                System.out.println("J'ai des piques inférieur");
                                                                                System.out.println("Je joue mon pique le plus grand inférieur au plus grand pique sur la table");
                                                                                Carte=jpm;        
                                                                        }
                                                                } else {
                                                                        // With no heart and no queen on the table and the
                                                                        // seat playing last, it wins with its highest spade
                                                                        // other than the queen.
                                                                        System.out.println("Il n'y a pas de cœur sur la table");
                                                                        //je regarde si j'ai que la dame à pique
                                                                        Integer pf;
                                                                        Integer highest=gameState.highestSpade(gameState.playerTurn%4);
                                                                        Integer lowest=gameState.lowestSpade(gameState.playerTurn%4);
                                                                        // Same only-the-queen test as in the hearts-on-table
                                                                        // branch above.
                                                                        if ((highest.intValue()==lowest.intValue())&&(lowest.intValue()==10)) {
                                                                                //je n'ai que la dame
                                                                                System.out.println("Je n'ai que la dame à pique");
                                                                                System.out.println("Je la joue");
                                                                                Carte=new Integer(10);
                                                                        } else {
                                                                                System.out.println("J'ai d'autres piques que la dame");
                                                                                if ((pf=gameState.highestSpade(gameState.playerTurn%4)).intValue()==10) {
                                                                                        //la dame est le plus fort je joue le deuxieme plus fort
                                                                                        pf=gameState.highestSpadeBelowQueen(gameState.playerTurn%4);
                                                                                }
                                                                                System.out.println("Je joue mon pique le plus fort différent de la dame");
                                                                                Carte=pf;
                                                                        }
                                                                }
                                                        } else {
                                                                // Not last, so the outcome is still open. The seat
                                                                // plays its highest spade under the queen when it
                                                                // holds one.
                                                                System.out.println("Je ne suis pas dernier à parler");
                                                                //je ne peux pas la caler
                                                                Integer jpm;
                                                                if ((jpm=gameState.highestSpadeBelowQueen(gameState.playerTurn%4)).intValue()!=-1) {
                                                                        System.out.println("J'ai des piques inférieurs à la dame");
                                                                        //j'ai des piques inférieurs à la dame je joue mon pique le plus grand inférieur a la dame
                                                                        System.out.println("Je joue le plus grand pique inférieur à la dame");
                                                                        Carte=jpm;
                                                                } else {
                                                                        System.out.println("Je n'ai pas de pique inférieurs à la dame");
                                                                        //je n'ai pas de pique inférieur à la dame
                                                                        if (gameState.hasAceOrKingOfSpades(gameState.playerTurn%4)) {
                                                                                //J'ai l'as ou le roi à pique, je joue mon pique le plus fort
                                                                                System.out.println("J'ai d'autres piques que la dame (donc A ou K)");
                                                                                System.out.println("Je le joue");
                                                                                Carte=gameState.highestSpade(gameState.playerTurn%4);
                                                                        } else {
                                                                                //je n'ai que la dame je l'envoie direct
                                                                                System.out.println("Je n'ai d'autres piques que la dame");
                                                                                System.out.println("Je joue la dame");
                                                                                Carte=new Integer(10);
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
                                                if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstRound)) {
                                                        System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                        System.out.println("Je joue le plus grand cœur");
                                                        Carte=gameState.highestHeart(gameState.playerTurn%4);
                                                } else {
                                                        System.out.println("Je n'ai pas de cœur ou c'est le premier tour");
                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité entre trefle et carreau alors je choisi le signe ou il me reste le moins de carte***");
                                                        //je n'ai pas du pique du cœur je joue ma carte la plus forte
                                                        Carte=gameState.highestCard(gameState.playerTurn%4);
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
                                        Integer max=gameState.highestHeartOnTable();
                                        Integer jpm;
                                        //J'ai du coeur inférieur à celui la
                                        if ((jpm=gameState.highestHeartBelow(gameState.playerTurn%4,max)).intValue()!=-1) {
                                                //j'ai du coeur inférieur au plus grand
                                                System.out.println("J'ai des cœur inférieur au cœur le plus grand sur la table");
                                                //je bcl mais il faut que je joue mon coeur le plus grand
                                                System.out.println("Je joue mon cœur le plus grand restant inférieur au plus grand sur la table");
                                                Carte=jpm;
                                        } else {
                                                System.out.println("Je n'ai pas de cœur inférieur au cœur le plus grand sur la table");
                                                //je n'ai pas de coeur inférieur au coeur le plus grand sur la table
                                                if (gameState.cardsPlayed==3) {
                                                        System.out.println("Je suis dernier à parler");
                                                        //Je bcl car je vais l'avoir
                                                        System.out.println("Je joue mon cœur le plus grand");
                                                        Carte=gameState.highestHeart(gameState.playerTurn%4);
                                                } else {
                                                        //Je ne suis pas dernier à parler je joue mon plus petit cœur
                                                        System.out.println("Je ne suis pas dernier à parler");
                                                        System.out.println("Je joue mon cœur le plus petit");
                                                        Carte=gameState.lowestHeart(gameState.playerTurn%4);
                                                }
                                        }
                                } else {
                                        System.out.println("Je n'ai pas de coeur");
                                        //je n'ai pas de coeur je me défausse
                                        //1)j'ai la dame à pique
                                        if (gameState.hasQueenOfSpades(gameState.playerTurn%4)) {
                                                System.out.println("J'ai la dame de pique");
                                                System.out.println("Je la joue");
                                                Carte=new Integer(10);
                                        } else {
                                                System.out.println("Je n'ai pas la dame de pique");
                                                //je n'ai pas la dame à pique
                                                //2)Elle est tombée
                                                if (gameState.queenOfSpadesPlayed) {
                                                        //elle est tombée
                                                        System.out.println("Elle est déjà tombée");
                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");
                                                        Carte=gameState.highestCard(gameState.playerTurn%4);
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
                                                                Carte=gameState.highestSpade(gameState.playerTurn%4);
                                                        } else {
                                                                //je n'ai pas l'as ou le roi à pique je joue ma plus grosse carte
                                                                System.out.println("J'ai ni l'As ni le Roi de pique");
                                                                System.out.println("Je joue la plus grosse carte restante, si égalité alors je choisi le signe ou il me reste le moins de carte");
                                                                Carte=gameState.highestCard(gameState.playerTurn%4);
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
                                                Integer max=gameState.highestDiamondOnTable();
                                                Integer jpm;
                                                //J'ai du carreau inférieur à celui la
                                                if ((jpm=gameState.highestDiamondBelow(gameState.playerTurn%4,max)).intValue()!=-1) {
                                                        //j'ai du carreau inférieur au plus grand
                                                        System.out.println("J'ai des carreaux inférieur au carreau le plus grand sur la table");
                                                        // Playing last with a diamond under the table's
                                                        // highest: if hearts or the queen are on the table,
                                                        // the seat stays under with jpm. Otherwise it takes
                                                        // the trick with its highest diamond.
                                                        if (gameState.cardsPlayed==3) {
                                                                System.out.println("Je suis dernier à parler");
                                                                if  ((gameState.heartsOnTable)||(gameState.queenOfSpadesOnTable())) {
                                                                        System.out.println("Il y a du pique ou du coeur sur la table");
                                                                        System.out.println("Je joue mon carreau le plus grand restant inférieur au plus grand sur la table");
                                                                        Carte=jpm;
                                                                } else {
                                                                        System.out.println("Il n'y a pas de carte à point sur la table");
                                                                        System.out.println("Je joue mon carreau le plus fort");
                                                                        Carte=gameState.highestDiamond(gameState.playerTurn%4);
                                                                }
                                                        } else {
                                                                System.out.println("Je ne suis dernier à parler");
                                                                //je ne suis pas dernier je me colle sur le plus grand
                                                                System.out.println("Je joue mon carreau le plus grand restant inférieur au plus grand sur la table");
                                                                Carte=jpm;
                                                        }
                                                } else {
                                                        System.out.println("Je n'ai pas de carreau inférieur au carreau le plus grand sur la table");
                                                        //je n'ai pas de carreau inférieur au plus grand
                                                        if (gameState.cardsPlayed==3) {
                                                                System.out.println("Je suis dernier à parler");
                                                                //je suis le dernier bcl
                                                                System.out.println("Je joue mon carreau le plus grand");
                                                                Carte=gameState.highestDiamond(gameState.playerTurn%4);
                                                        } else {
                                                                //je ne suis pas dernier je me délivre (je casse à droite)
                                                                System.out.println("Je ne suis pas dernier à parler");
                                                                System.out.println("Je joue mon carreau le plus petit");
                                                                Carte=gameState.lowestDiamond(gameState.playerTurn%4);      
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
                                                        Carte=new Integer(10);
                                                } else {
                                                        //je n'ai pas la dame de pique
                                                        System.out.println("Je n'ai pas la dame de pique");
                                                        //2) elle est tombée
                                                        if (gameState.queenOfSpadesPlayed) {
                                                                //elle est tombée
                                                                System.out.println("La dame est déjà tombée");
                                                                //je regarde si j'ai des coeurs, si oui le plus grand
                                                                if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstRound)) {
                                                                        System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                                        System.out.println("Je joue mon plus gros cœur");
                                                                        Carte=gameState.highestHeart(gameState.playerTurn%4);
                                                                        
                                                                } else {
                                                                        System.out.println("Je n'ai pas de coeur ou c'est le premier tour");
                                                                        //je n'ai pas de coeur je joue ma plus grosse carte
                                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");
                                                                        Carte=gameState.highestCard(gameState.playerTurn%4);
                                                                }
                                                                
                                                        } else {
                                                                System.out.println("La dame n'est pas tombée");
                                                                //elle n'est pas tombée
                                                                //3) J'ai l'as ou le roi de pique
                                                                if (gameState.hasAceOrKingOfSpades(gameState.playerTurn%4)) {
                                                                        //j'ai l'as ou le roi je la joue
                                                                        System.out.println("J'ai l'As ou le Roi de pique");
                                                                        System.out.println("Je le joue");
                                                                        Carte=gameState.highestSpade(gameState.playerTurn%4);
                                                                } else {
                                                                        //je n'ai pas l'as ou le roi de pique je vais regarder si j'ai des coeurs
                                                                        System.out.println("Je n'ai ni l'un ni l'autre");
                                                                        if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstRound)) {
                                                                                System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                                                System.out.println("Je joue mon plus gros cœur");
                                                                                Carte=gameState.highestHeart(gameState.playerTurn%4);
                                                                                
                                                                        } else {
                                                                                System.out.println("Je n'ai pas de cœur");
                                                                                //je n'ai pas de coeur je joue ma plus grosse carte
                                                                                System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");                                                                      
                                                                                Carte=gameState.highestCard(gameState.playerTurn%4);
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
                                                Integer max=gameState.highestClubOnTable();
                                                // Clubs (suit 2) follow the same rules as diamonds.
                                                // A seat playing last stays under only when hearts
                                                // or the queen are on the table. With no club under
                                                // the table's highest, the highest club goes when
                                                // last and the lowest club otherwise.
                                                Integer jpm;
                                                //J'ai du trefle inférieur à celui la
                                                if ((jpm=gameState.highestClubBelow(gameState.playerTurn%4,max)).intValue()!=-1) {
                                                        //j'ai du trefle inférieur au plus grand
                                                        System.out.println("J'ai des Trefle inférieur au Trefle le plus grand sur la table");
                                                        if (gameState.cardsPlayed==3) {
                                                                //je suis dernier à parler
                                                                System.out.println("Je suis dernier à parler");
                                                                if  ((gameState.heartsOnTable)||(gameState.queenOfSpadesOnTable())) {
                                                                        System.out.println("Il y a du pique ou du coeur sur la table");
                                                                        System.out.println("Je joue mon Trefle le plus grand restant inférieur au plus grand sur la table");
                                                                        Carte=jpm;
                                                                } else {
                                                                        System.out.println("Il n'y a pas de carte à point sur la table");
                                                                        System.out.println("Je joue mon Trefle le plus fort");
                                                                        Carte=gameState.highestClub(gameState.playerTurn%4);
                                                                }
                                                        } else {
                                                                //je ne suis pas dernier à parler je bcl
                                                                System.out.println("Je ne suis dernier à parler");
                                                                System.out.println("Je joue mon Trefle le plus grand restant inférieur au plus grand sur la table");
                                                                Carte=jpm;
                                                        }
                                                } else {
                                                        System.out.println("Je n'ai pas de Trefle inférieur au Trefle le plus grand sur la table");
                                                        //je n'ai pas de trefle inférieur au plus grand
                                                        if (gameState.cardsPlayed==3) {
                                                                //je suis le dernier je bcl
                                                                System.out.println("Je suis dernier à parler");
                                                                System.out.println("Je joue mon Trefle le plus grand");
                                                                Carte=gameState.highestClub(gameState.playerTurn%4);
                                                        } else {
                                                                //je ne suis pas dernier je me délivre (je casse à droite)
                                                                System.out.println("Je ne suis pas dernier à parler");
                                                                System.out.println("Je joue mon Trefle le plus petit");
                                                                Carte=gameState.lowestClub(gameState.playerTurn%4);      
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
                                                        Carte=new Integer(10);
                                                } else {
                                                        //je n'ai pas la dame à pique
                                                        //2)Elle est tombée
                                                        System.out.println("Je n'ai pas la dame de pique");
                                                        if (gameState.queenOfSpadesPlayed) {
                                                                //elle est tombée
                                                                System.out.println("La dame est déjà tombée");
                                                                //je regarde si j'ai des coeurs, si oui le plus grand
                                                                if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstRound)) {
                                                                        System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                                        System.out.println("Je joue mon plus gros cœur");
                                                                        Carte=gameState.highestHeart(gameState.playerTurn%4);
                                                                        
                                                                } else {
                                                                        System.out.println("Je n'ai pas de coeur ou c'est le premier tour");
                                                                        //je n'ai pas de coeur je joue ma plus grosse carte
                                                                        System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");
                                                                        Carte=gameState.highestCard(gameState.playerTurn%4);
                                                                }
                                                                
                                                        } else {
                                                                System.out.println("La dame n'est pas tombée");
                                                                //elle n'est pas tombée
                                                                //3) J'ai l'as ou le roi de pique
                                                                if (gameState.hasAceOrKingOfSpades(gameState.playerTurn%4)) {
                                                                        //j'ai l'as ou le roi je la joue
                                                                        System.out.println("J'ai l'As ou le Roi de pique");
                                                                        System.out.println("Je le joue");
                                                                        Carte=gameState.highestSpade(gameState.playerTurn%4);
                                                                } else {
                                                                        //je n'ai pas l'as ou le roi de pique je vais regarder si j'ai des coeurs
                                                                        System.out.println("Je n'ai ni l'un ni l'autre");
                                                                        if ((gameState.hasHeart(gameState.playerTurn%4))&&(!gameState.firstRound)) {
                                                                                System.out.println("J'ai du cœur et ce n'est pas le premier tour");
                                                                                System.out.println("Je joue mon plus gros cœur");
                                                                                Carte=gameState.highestHeart(gameState.playerTurn%4);
                                                                                
                                                                        } else {
                                                                                System.out.println("Je n'ai pas de cœur");
                                                                                System.out.println("Je joue la plus grosse carte restante,*** si égalité alors je choisi le signe ou il me reste le moins de carte***");
                                                                                //je n'ai pas de coeur je joue ma plus grosse carte
                                                                                Carte=gameState.highestCard(gameState.playerTurn%4);        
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
		// Reached only after a branch has set Carte; the unknown-suit path returns before this.
		// Playing the chosen card is left entirely to playCard.
		playCard(Carte);
	}

}

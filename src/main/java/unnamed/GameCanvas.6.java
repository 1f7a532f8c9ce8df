package unnamed;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas holding menu cursors, layout and player 1's card rules. Seats are 0 for the
 * human and 1 to 3 for the bots; after a trick the winner is stored as 4 to 7.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    private int arrowLeftX;
    private int winnerIndex;
    private int arrowRightX;
    private int arrowY;
    private int boardLeft;
    private int lowestScore;
    private int playState;
    private int boardCenterX;
    private int menuChoice;
    private Object boardState;
    private Object lock;
    private Object incomingCard2;
    private Object fontImage;
    private int trickCard4X;
    private int trickCard4Y;
    private int trickCard3X;
    private int trickCard3Y;
    private int trickCard1X;
    private int trickCard1Y;
    private int trickCard2Y;
    private int trickCard2X;
    private int yesNoArrowRightX;
    private int yesNoArrowLeftX;
    private int listArrowRightX;
    private int listArrowLeftX;
    private int cardSpacing;
    public int cursorColumn;
    public int cursorLeft;
    public int buttonY;
    public int confirmChoice;
    public int menuX;
    public int frameCount;
    public int confirmBaseY;
    public int optionY;
    private int listBaseY;
    private int spacingUnit = 1;
    private int menuOffsetY;
    private int toggleArrowRightX;
    private int yesNoCursorY;
    private int yesNoBaseY;
    private int listItemCount;
    private StringTable textTable;
    private int screenState;
    public int screenWidth;
    public int screenHeight;
    private int listIndex = 0;
    private int toggleIndex = 0;
    private int listCursorY;
    private int lineHeight;
    private int toggleArrowLeftX;
    private int choiceCursorY;
    private int choiceBaseY;
    private int listCount;
    public Image arrowImage;
    public Image arrowImageInv;
    public int textLineCount;
    public int visibleLineCount;
    public int scrollLine = 1;
    public int scoreScroll;
    public int cardWidth;
    public int cardHeight;
    /**
     * Holds each seat's card if it is in the led suit, or -1 for any other suit.
     */
    public int[] trickValues = new int[4];
    public int previousScore = 0;
    public int highestValue;
    /**
     * Holds 4 to 7, meaning seats 0 to 3.
     */
    public int trickWinner;
    public GameState gameState;

    private void startNewGame() {
        System.out.println("Charger nouvelle partie");
        gameState.resetForNewGame();
        playState = 0;
        // All four trick cards start at the same centre point. Cards are laid out cardWidth / 2
        // wide, so cardWidth / 4 is half a card.
        trickCard1X = screenWidth / 2 - cardWidth / 4;
        trickCard1Y = screenHeight / 2 - cardHeight / 2;
        trickCard2X = screenWidth / 2 - cardWidth / 4;
        trickCard2Y = screenHeight / 2 - cardHeight / 2;
        trickCard3X = screenWidth / 2 - cardWidth / 4;
        trickCard3Y = screenHeight / 2 - cardHeight / 2;
        trickCard4X = screenWidth / 2 - cardWidth / 4;
        trickCard4Y = screenHeight / 2 - cardHeight / 2;
        // handStartX reads the hand size left by resetForNewGame. With width 176, card width 40,
        // spacing 10 and 13 cards, the span is 20 + 12 * 10 = 140 and the hand starts at x = 18.
        gameState.handStartX = (screenWidth - (cardWidth / 2 + (gameState.handSize - 1) * cardSpacing)) / 2;
        gameState.gameEnded = false;
        gameState.handStartX = (screenWidth - (cardWidth / 2 + (gameState.handSize - 1) * cardSpacing)) / 2;
    }

    // Keys: 56 or DOWN moves down, 50 or UP moves up, 53 or FIRE selects
    private void handleMainMenuKey(int keyCode, int gameAction) {
        // menuChoice wraps between 0 and 1. The arrows sit a quarter arrow width from each side of
        // the centred label. The area below the top fifth is split into five rows, with choice 0
        // on row 3 and choice 1 on row 4.
        if (keyCode != 56 && gameAction != 6) {
            if (keyCode != 50 && gameAction != 1) {
                if (keyCode == 53 || gameAction == 8) {
                    // Scores are reset before both a new game and continuing.
                    resetScores();
                    if (menuChoice == 0) {
                        startNewGame();
                        return;
                    }
                    continueGame();
                }
            } else {
                menuChoice--;
                if (menuChoice < 0) {
                    menuChoice = 1;
                }
                if (menuChoice == 0) {
                    arrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[81])) / 2 - arrowImageInv.getWidth() / 2 - arrowImageInv.getWidth() / 4;
                    arrowRightX = (screenWidth - TextMetrics.stringWidth(textTable.entries[81])) / 2 + TextMetrics.stringWidth(textTable.entries[81]) + arrowImageInv.getWidth() / 4;
                    // For height 208 and arrow width 16, the body is 208 - 41 - 39 = 128 and a row
                    // is 25, so arrowY = 41 + 75 + (25 - 8) / 2 = 124. Choice 1 gives 149.
                    arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 3
                            + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - arrowImageInv.getWidth() / 2) / 2;
                    return;
                }
                if (menuChoice == 1) {
                    arrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[82])) / 2 - arrowImageInv.getWidth() / 2 - arrowImageInv.getWidth() / 4;
                    arrowRightX = (screenWidth - TextMetrics.stringWidth(textTable.entries[82])) / 2 + TextMetrics.stringWidth(textTable.entries[82]) + arrowImageInv.getWidth() / 4;
                    arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 4
                            + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - arrowImageInv.getWidth() / 2) / 2;
                    return;
                }
            }
        } else {
            menuChoice++;
            if (menuChoice > 1) {
                menuChoice = 0;
            }
            if (menuChoice == 0) {
                arrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[81])) / 2 - arrowImageInv.getWidth() / 2 - arrowImageInv.getWidth() / 4;
                arrowRightX = (screenWidth - TextMetrics.stringWidth(textTable.entries[81])) / 2 + TextMetrics.stringWidth(textTable.entries[81]) + arrowImageInv.getWidth() / 4;
                arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 3 + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - arrowImageInv.getWidth() / 2) / 2;
                return;
            }
            if (menuChoice == 1) {
                arrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[82])) / 2 - arrowImageInv.getWidth() / 2 - arrowImageInv.getWidth() / 4;
                arrowRightX = (screenWidth - TextMetrics.stringWidth(textTable.entries[82])) / 2 + TextMetrics.stringWidth(textTable.entries[82]) + arrowImageInv.getWidth() / 4;
                arrowY = screenHeight / 5 + (screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 * 4 + ((screenHeight - screenHeight / 5 - (screenHeight / 5 - 2)) / 5 - arrowImageInv.getWidth() / 2) / 2;
                return;
            }
        }
    }

    private void resetScores() {
        // Score histories are indexed by roundNumber - 1, so round 1 writes index 0.
        gameState.roundNumber = 1;
        scoreScroll = 0;
        gameState.player1Score = 0;
        gameState.player2Score = 0;
        gameState.player3Score = 0;
        gameState.player4Score = 0;
    }

    private void startRound() {
        gameState.passCard1 = -1;
        gameState.passCard2 = -1;
        gameState.passCard3 = -1;
        gameState.selectedCard = 6;
        // findOpeningPlayer is skipped while humanHasOpeningCard is set.
        if (!gameState.humanHasOpeningCard) {
            findOpeningPlayer();
        }
        gameState.messageId = 1;
        gameState.showMessage = true;
        gameState.dealCount++;
    }

    private void playSelectedCard() {
        if (gameState.cardsOnTable == 0) {
            System.out.println("*****************************************************************");
            System.out.println("*****************************************************************");
            System.out.println("*****************************************************************");
            System.out.println("*****************************************************************");
        }
        System.out.println("*****************************************************************");
        // This reads player1Card before it is replaced from the hand below, so it prints the
        // previously played card. Unboxing it needs a non-null value.
        System.out.println(new StringBuffer().append("Le joueur 1 joue sa carte : ")
                .append(((Integer) gameState.player1Card).intValue()).toString());
        System.out.println("*****************************************************************");
        // selectedCard indexes player1Hand, so it must stay below the hand size. A value of -1
        // blocks any play.
        if (gameState.handSize >= 0 && gameState.selectedCard >= 0) {
            gameState.player1Card = gameState.player1Hand.elementAt(gameState.selectedCard);
            // isFollowAllowed is always evaluated first and may set message 4 even when a later
            // term lets the play through. With an empty table it returns false unless the human
            // holds the opening card, so leading depends on the turn test.
            if (isFollowAllowed() || gameState.humanHasOpeningCard || gameState.turn % 4 == 0 && gameState.cardsOnTable == 0) {
                if (gameState.cardsOnTable == 0) {
                    gameState.trickCards.removeAllElements();
                    // A refused lead is always a heart with message 5 already set, so the check
                    // below also fails and nothing is played.
                    if (isLeadAllowed()) {
                        moveCardToTable();
                        return;
                    }
                    if (GameState.suitOf(gameState.player1Card) != 1) {
                        moveCardToTable();
                        return;
                    }
                } else {
                    // Only plays after the first trick reach the heartsBroken update below.
                    if (gameState.firstTrick) {
                        // No hearts on the first trick
                        if (GameState.suitOf(gameState.player1Card) == 1) {
                            gameState.messageId = 7;
                            gameState.showMessage = true;
                            return;
                        }
                        moveCardToTable();
                        return;
                    }
                    moveCardToTable();
                    if (GameState.suitOf(gameState.player1Card) == 1) {
                        gameState.heartsBroken = true;
                    }
                }
            }
        }
    }

    private void moveCardToTable() {
        gameState.trickCards.addElement(gameState.player1Card);
        // Coordinates are taken before the card leaves the hand, because removeElementAt and the
        // handSize decrement below shift the indexes this position depends on.
        gameState.player1CardX = gameState.handStartX + cardSpacing * gameState.selectedCard;
        gameState.player1CardY = screenHeight - cardHeight + 1;
        // Bots whose card is not yet placed get start points on the left, top and right edges.
        if (!gameState.player2CardPlaced) {
            gameState.player2CardY = (screenHeight - cardHeight) / 2;
            gameState.player2CardX = 0;
        }
        if (!gameState.player3CardPlaced) {
            gameState.player3CardX = gameState.player3CardStartX;
            gameState.player3CardY = 0;
        }
        if (!gameState.player4CardPlaced) {
            gameState.player4CardY = gameState.player4CardStartY;
            gameState.player4CardX = screenWidth - cardWidth / 2;
        }
        if (GameState.suitOf(gameState.player1Card) == 1) {
            gameState.heartOnTable = true;
        }
        if (((Integer) gameState.player1Card).intValue() == 10 && !gameState.queenOfSpadesFallen) {
            gameState.queenOfSpadesFallen = true;
        }
        gameState.player1Hand.removeElementAt(gameState.selectedCard);
        gameState.cardPlayed = true;
        // Keeps the selection in range after removal. For example, playing index 4 of five cards
        // leaves four, and selection wraps to 0.
        if (gameState.selectedCard >= gameState.player1Hand.size()) {
            gameState.selectedCard = 0;
        }
        gameState.handSize--;
        // Recentres the shorter hand. With width 176, card width 40 and spacing 10, twelve cards
        // span 20 + 11 * 10 = 130, so handStartX = 23.
        gameState.handStartX = (screenWidth - (cardWidth / 2 + (gameState.handSize - 1) * cardSpacing)) / 2;
    }

    // A heart may be led only once hearts are broken or when the hand holds nothing else
    private boolean isLeadAllowed() {
        // An empty hand counts as all hearts, so any lead is allowed.
        int i = 0;
        int onlyHearts = 1;
        for (int index = 0; index < gameState.player1Hand.size(); index++) {
            if (GameState.suitOf(gameState.player1Hand.elementAt(index)) != 1) {
                onlyHearts = 0;
            }
        }
        boolean allowed;
        if (onlyHearts != 0) {
            allowed = true;
        } else if (gameState.heartsBroken) {
            allowed = true;
        } else if (GameState.suitOf(gameState.player1Card) == 1) {
            allowed = false;
            gameState.messageId = 5;
            gameState.showMessage = true;
        } else {
            allowed = true;
        }
        return allowed;
    }

    // The led suit must be followed when the hand holds it
    private boolean isFollowAllowed() {
        int hasLeadSuit = 0;
        boolean allowed = false;
        if (gameState.cardsOnTable > 0) {
            // With the table empty, allowed stays false, and only humanHasOpeningCard can make the
            // result true.
            int leadSuit = GameState.suitOf(gameState.leadCard);
            for (int index = 0; index < gameState.player1Hand.size(); index++) {
                if (GameState.suitOf(gameState.player1Hand.elementAt(index)) == leadSuit) {
                    hasLeadSuit = 1;
                }
            }
            if (hasLeadSuit != 0) {
                if (leadSuit == GameState.suitOf(gameState.player1Card)) {
                    allowed = true;
                } else {
                    gameState.messageId = 4;
                    gameState.showMessage = true;
                    allowed = false;
                }
            } else {
                // A player void in the led suit may discard anything. A heart lead marks hearts
                // broken whatever card is played.
                if (GameState.suitOf(gameState.leadCard) == 1) {
                    gameState.heartsBroken = true;
                }
                allowed = true;
            }
        }
        // Holding the opening card bypasses every check above.
        if (!gameState.humanHasOpeningCard) {
            return allowed;
        }
        return true;
    }

    private void updateFallenCards(Object card) {
        System.out.println("*****************");
        System.out.println(new StringBuffer().append("Tester carte : ").append(((Integer) card).intValue()).toString());
        System.out.println("*****************");
        // The three bot heart flags are consumed here. Any set flag marks hearts on the table and
        // broken, and all three are cleared on every call.
        if (gameState.player2PlayedHeart || gameState.player3PlayedHeart || gameState.player4PlayedHeart) {
            gameState.heartOnTable = true;
            System.out.println(new StringBuffer().append("Coeur sur la table = ").append(gameState.heartOnTable).toString());
            if (!gameState.heartsBroken) {
                gameState.heartsBroken = true;
                System.out.println(new StringBuffer().append("DameDePiqueMidlet.instance.pref.coeurTombee = ")
                        .append(gameState.heartsBroken).toString());
            }
        }
        gameState.player2PlayedHeart = false;
        gameState.player3PlayedHeart = false;
        gameState.player4PlayedHeart = false;
        // Card 10 is the queen of spades
        if ((gameState.player2Played || gameState.player3Played || gameState.player4Played) && (((Integer) card).intValue() == 10 || ((Integer) gameState.player2Card).intValue() == 10
                || ((Integer) gameState.player3Card).intValue() == 10 || ((Integer) gameState.player4Card).intValue() == 10) && !gameState.queenOfSpadesFallen) {
            // Reached only when some bot has played. Short-circuit evaluation means the bot cards
            // are unboxed only then, while card is unboxed on every call.
            gameState.queenOfSpadesFallen = true;
            System.out.println(new StringBuffer().append("DameDePiqueMidlet.instance.pref.dameDePiqueTombee = ")
                    .append(gameState.queenOfSpadesFallen).toString());
        }
    }

    // The player holding card 26 opens the first trick
    private void findOpeningPlayer() {
        // The human opens unless a bot hand holds card 26. The opening bot plays that card at once
        // and it becomes the lead card.
        gameState.openingPlayer = 0;
        gameState.humanHasOpeningCard = true;
        for (int i = 0; i < gameState.player2Hand.size(); i++) {
            if (((Integer) gameState.player2Hand.elementAt(i)).intValue() == 26) {
                gameState.player2Opens = true;
                playBotCard((Integer) gameState.player2Hand.elementAt(i));
                gameState.leadCard = gameState.player2Card;
                gameState.openingPlayer = 1;
                gameState.humanHasOpeningCard = false;
            }
        }
        for (int i = 0; i < gameState.player3Hand.size(); i++) {
            if (((Integer) gameState.player3Hand.elementAt(i)).intValue() == 26) {
                gameState.player3Opens = true;
                playBotCard((Integer) gameState.player3Hand.elementAt(i));
                gameState.leadCard = gameState.player3Card;
                gameState.openingPlayer = 2;
                gameState.humanHasOpeningCard = false;
            }
        }
        for (int i = 0; i < gameState.player4Hand.size(); i++) {
            if (((Integer) gameState.player4Hand.elementAt(i)).intValue() == 26) {
                gameState.player4Opens = true;
                gameState.openingPlayer = 3;
                gameState.humanHasOpeningCard = false;
                playBotCard((Integer) gameState.player4Hand.elementAt(i));
                gameState.leadCard = gameState.player4Card;
            }
        }
        // Opening turns are 0 to 3, unlike trick winners, which are 4 to 7.
        gameState.turn = gameState.openingPlayer;
    }

    // The lowest total score wins the game; equal lowest scores are a tie
    private void decideGameWinner() {
        // Tie data is reset each call, so tieCount indexes tiedPlayers from zero.
        gameState.tie = false;
        gameState.tieCount = 0;
        int[] scores;
        (scores = new int[4])[0] = gameState.player1Score;
        scores[1] = gameState.player2Score;
        scores[2] = gameState.player3Score;
        scores[3] = gameState.player4Score;
        int lowestPlayer = 0;
        int tied = 0;
        // lowestPlayer is the first seat with the minimum, because later equal scores fail the
        // strict test.
        lowestScore = scores[0];
        for (int player = 1; player < 4; player++) {
            if (scores[player] < lowestScore) {
                lowestScore = scores[player];
                lowestPlayer = player;
            }
        }
        for (int player = 0; player < 4; player++) {
            // Any other seat at the lowest score marks a tie.
            if (player != lowestPlayer && scores[player] <= lowestScore) {
                tied = 1;
            }
        }
        if (tied != 0) {
            int[] marked = new int[4];
            for (int player = 0; player < 4; player++) {
                marked[player] = -1;
            }
            for (int player = 0; player < 4; player++) {
                for (int other = 0; other < 4; other++) {
                    // marked[other] becomes other on its first match, so each seat enters
                    // tiedPlayers at most once. tiedPlayers needs room for four.
                    if (player != other && other != marked[other] && scores[player] == scores[other]) {
                        marked[other] = other;
                        gameState.tiedPlayers[gameState.tieCount] = other;
                        gameState.tieCount++;
                        gameState.tie = true;
                    }
                }
            }
            for (int index = 0; index < gameState.tieCount; index++) {
                System.out.println(new StringBuffer().append(gameState.tiedPlayers[index]).append(" ").toString());
            }
            System.out.println("sont ex-aequo");
        } else {
            int best = scores[0];
            winnerIndex = 0;
            for (int player = 0; player < 4; player++) {
                if (scores[player] < best) {
                    best = scores[player];
                    winnerIndex = player;
                }
            }
            System.out.println(new StringBuffer().append("Joueur ").append(winnerIndex).append(" gagne !!!").toString());
            gameState.winCounts[winnerIndex]++;
            // gamesPlayed rises before the division, so it is never zero there, and ties are not
            // counted. Percentages truncate, so 1 win in 3 games gives 33.
            gameState.gamesPlayed++;
            for (int player = 0; player < 4; player++) {
                gameState.winPercentages[player] = gameState.winCounts[player] * 100 / gameState.gamesPlayed;
            }
        }
        // messageId 6 is set for both a tie and a single winner.
        gameState.messageId = 6;
    }

    // Finds the highest card of the led suit; trick winners are numbered 4 to 7
    private void scoreTrick() {
        System.out.println("Qui gagne le tour ?");
        previousScore = 0;
        trickValues[0] = -1;
        trickValues[1] = -1;
        trickValues[2] = -1;
        trickValues[3] = -1;
        if (GameState.suitOf(gameState.leadCard) == GameState.suitOf(gameState.player1Card)) {
            trickValues[0] = (Integer) gameState.player1Card;
        }
        if (GameState.suitOf(gameState.leadCard) == GameState.suitOf(gameState.player2Card)) {
            trickValues[1] = (Integer) gameState.player2Card;
        }
        if (GameState.suitOf(gameState.leadCard) == GameState.suitOf(gameState.player3Card)) {
            trickValues[2] = (Integer) gameState.player3Card;
        }
        if (GameState.suitOf(gameState.leadCard) == GameState.suitOf(gameState.player4Card)) {
            trickValues[3] = (Integer) gameState.player4Card;
        }
        highestValue = trickValues[0];
        // Cards off the led suit were set to -1 above, so they can never beat the lead. On equal
        // values the lower seat keeps the trick because the test is strictly greater. The winner
        // is stored as seat + 4, so seat 2 wins as 6.
        trickWinner = 4;
        for (int i = 1; i < 4; i++) {
            if (trickValues[i] > highestValue) {
                highestValue = trickValues[i];
                trickWinner = i + 4;
            }
        }
        // turn holds 4 to 7 after a trick and 0 to 3 when opening, so the turn % 4 == 0 test in
        // playSelectedCard picks the human in both cases.
        gameState.turn = trickWinner;
        // Counts hearts among all four cards, whatever suit was led.
        gameState.trickHearts = 0;
        if (GameState.suitOf(gameState.player1Card) == 1) {
            gameState.trickHearts++;
        }
        if (GameState.suitOf(gameState.player2Card) == 1) {
            gameState.trickHearts++;
        }
        if (GameState.suitOf(gameState.player3Card) == 1) {
            gameState.trickHearts++;
        }
        if (GameState.suitOf(gameState.player4Card) == 1) {
            gameState.trickHearts++;
        }
        if (GameState.suitOf(gameState.player1Card) == 1 || GameState.suitOf(gameState.player2Card) == 1 || GameState.suitOf(gameState.player3Card) == 1 || GameState.suitOf(gameState.player4Card) == 1) {
            if (gameState.turn == 4) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    // insertElementAt shifts earlier entries up, so index roundNumber - 1 always
                    // holds the newest running total for the round. On the first trick a 0 is
                    // inserted first so that index exists.
                    gameState.player1ScoreHistory.insertElementAt(new Integer(previousScore), gameState.roundNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player1ScoreHistory.elementAt(gameState.roundNumber - 1);
                }
                // Worked example: in round 1 the winner takes 2 hearts on the first trick and the
                // history becomes [2, 0]. A later trick with 1 heart reads 2 and inserts 3, giving
                // [3, 2, 0].
                gameState.player1ScoreHistory.insertElementAt(new Integer(gameState.trickHearts + previousScore), gameState.roundNumber - 1);
            } else if (gameState.turn == 5) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player2ScoreHistory.insertElementAt(new Integer(previousScore), gameState.roundNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player2ScoreHistory.elementAt(gameState.roundNumber - 1);
                }
                gameState.player2ScoreHistory.insertElementAt(new Integer(gameState.trickHearts + previousScore), gameState.roundNumber - 1);
            } else if (gameState.turn == 6) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player3ScoreHistory.insertElementAt(new Integer(previousScore), gameState.roundNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player3ScoreHistory.elementAt(gameState.roundNumber - 1);
                }
                gameState.player3ScoreHistory.insertElementAt(new Integer(gameState.trickHearts + previousScore), gameState.roundNumber - 1);
            } else if (gameState.turn == 7) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player4ScoreHistory.insertElementAt(new Integer(previousScore), gameState.roundNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player4ScoreHistory.elementAt(gameState.roundNumber - 1);
                }
                gameState.player4ScoreHistory.insertElementAt(new Integer(gameState.trickHearts + previousScore), gameState.roundNumber - 1);
            }
        }
        // The queen of spades is worth 13 points
        if (((Integer) gameState.player1Card).intValue() == 10 || ((Integer) gameState.player2Card).intValue() == 10
                || ((Integer) gameState.player3Card).intValue() == 10 || ((Integer) gameState.player4Card).intValue() == 10) {
            // Outside the first trick this reads the total the hearts step just wrote, so 2 hearts
            // plus the queen add 15 to the running total.
            if (gameState.turn == 4) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player1ScoreHistory.insertElementAt(new Integer(previousScore), gameState.roundNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player1ScoreHistory.elementAt(gameState.roundNumber - 1);
                }
                gameState.player1ScoreHistory.insertElementAt(new Integer(13 + previousScore), gameState.roundNumber - 1);
                return;
            }
            if (gameState.turn == 5) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player2ScoreHistory.insertElementAt(new Integer(previousScore), gameState.roundNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player2ScoreHistory.elementAt(gameState.roundNumber - 1);
                }
                gameState.player2ScoreHistory.insertElementAt(new Integer(13 + previousScore), gameState.roundNumber - 1);
                return;
            }
            if (gameState.turn == 6) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player3ScoreHistory.insertElementAt(new Integer(previousScore), gameState.roundNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player3ScoreHistory.elementAt(gameState.roundNumber - 1);
                }
                gameState.player3ScoreHistory.insertElementAt(new Integer(13 + previousScore), gameState.roundNumber - 1);
                return;
            }
            if (gameState.turn == 7) {
                if (gameState.firstTrick) {
                    previousScore = 0;
                    gameState.player4ScoreHistory.insertElementAt(new Integer(previousScore), gameState.roundNumber - 1);
                } else {
                    previousScore = (Integer) gameState.player4ScoreHistory.elementAt(gameState.roundNumber - 1);
                }
                gameState.player4ScoreHistory.insertElementAt(new Integer(13 + previousScore), gameState.roundNumber - 1);
            }
        }
    }

    private void handleListMenuKey(int keyCode, int gameAction) {
        listCount = listItemCount;
        if (keyCode != 56 && gameAction != 6) {
            if (keyCode != 50 && gameAction != 1) {
                if (keyCode == 53 || gameAction == 8) {
                    selectListItem();
                }
                return;
            }
            listCursorY -= lineHeight;
            listIndex--;
            if (listIndex < 0) {
                // Wrapping upward puts the cursor on row 2, which lines up with listIndex only
                // when listCount is 3.
                listCursorY = listBaseY + lineHeight * 2 + menuOffsetY;
                listIndex = listCount - 1;
            }
            // Labels start at text entry 10. With width 176, label width 60 and lineHeight 12, the
            // right arrow x is 236 / 2 + 12 = 130 and the left arrow x is 58 - 16 = 42.
            listArrowRightX = (screenWidth + TextMetrics.stringWidth(textTable.entries[10 + listIndex])) / 2 + lineHeight;
            listArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[10 + listIndex])) / 2 - lineHeight * 4 / 3;
            return;
        }
        listIndex++;
        listCursorY += lineHeight;
        if (listIndex == listCount) {
            listCursorY = listBaseY + lineHeight * 0 + menuOffsetY;
            listIndex = 0;
        }
        listArrowRightX = (screenWidth + TextMetrics.stringWidth(textTable.entries[10 + listIndex])) / 2 + lineHeight;
        listArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[10 + listIndex])) / 2 - lineHeight * 4 / 3;
    }

    private void handleConfirmKey(int keyCode, int gameAction) {
        // Up and down both swap the cursor between the base row (choice 1) and the row above
        // (choice 2).
        if (keyCode != 56 && gameAction != 6) {
            if (keyCode != 50 && gameAction != 1) {
                if (keyCode == 53 || gameAction == 8) {
                    if (confirmChoice == 1) {
                        screenState = 2;
                        return;
                    }
                    if (confirmChoice == 2) {
                        screenState = 1;
                        // Choice 2 moves to screen 1 with the cursor on the upper of two rows,
                        // matching confirmChoice 2.
                        choiceCursorY = confirmBaseY + lineHeight * 2 + menuOffsetY;
                        choiceBaseY = confirmBaseY + lineHeight * 3 + menuOffsetY;
                    }
                }
                return;
            }
            if (choiceCursorY == choiceBaseY) {
                choiceCursorY = choiceBaseY - lineHeight;
                confirmChoice = 2;
                return;
            }
            choiceCursorY = choiceBaseY;
            confirmChoice = 1;
            return;
        }
        if (choiceCursorY == choiceBaseY) {
            choiceCursorY = choiceBaseY - lineHeight;
            confirmChoice = 2;
            return;
        }
        choiceCursorY = choiceBaseY;
        confirmChoice = 1;
    }

    private void handleTextScrollKey(int keyCode, int gameAction) {
        if (gameAction != 1 && keyCode != 50) {
            // scrollLine is 1-based and stops at textLineCount - visibleLineCount + 1. With 20
            // lines and 8 visible it stops at 13, showing lines 13 to 20.
            if ((gameAction == 6 || keyCode == 56) && scrollLine <= textLineCount - visibleLineCount) {
                scrollLine++;
            }
        } else if (scrollLine > 1) {
            scrollLine--;
            return;
        }
    }

    private void handleScoreScrollKey(int keyCode, int gameAction) {
        if (gameAction != 1 && keyCode != 50) {
            // For roundNumber 10, down stops at scoreScroll 6.
            if ((gameAction == 6 || keyCode == 56) && gameState.roundNumber - scoreScroll != 4) {
                scoreScroll++;
            }
        } else if (scoreScroll > 0) {
            scoreScroll--;
            return;
        }
    }

    private void handleToggleKey(int keyCode, int gameAction) {
        if (keyCode != 56 && gameAction != 6) {
            if (keyCode != 50 && gameAction != 1) {
                if (keyCode == 53 || gameAction == 8) {
                    applyToggle();
                }
                return;
            }
            // The upper row is toggleIndex 2 and the base row is 1. Labels come from text entry 15
            // + toggleIndex.
            if (choiceCursorY == choiceBaseY) {
                choiceCursorY = choiceBaseY - lineHeight;
                toggleIndex = 2;
                toggleArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[toggleIndex + 15])) / 2 - lineHeight * 4 / 3;
                // The left arrow sits lineHeight * 4 / 3 left of the label, so this puts the right
                // arrow at the label's right edge plus the arrow height and five spacing units.
                toggleArrowRightX = toggleArrowLeftX + TextMetrics.stringWidth(textTable.entries[toggleIndex + 15]) + lineHeight * 4 / 3 + arrowImage.getHeight() + spacingUnit * 5;
                return;
            }
            choiceCursorY = choiceBaseY;
            toggleIndex = 1;
            toggleArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[toggleIndex + 15])) / 2 - lineHeight * 4 / 3;
            toggleArrowRightX = toggleArrowLeftX + TextMetrics.stringWidth(textTable.entries[toggleIndex + 15]) + lineHeight * 4 / 3 + arrowImage.getHeight() + spacingUnit * 5;
            return;
        }
        if (choiceCursorY == choiceBaseY) {
            choiceCursorY = choiceBaseY - lineHeight;
            toggleIndex = 2;
            toggleArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[toggleIndex + 15])) / 2 - lineHeight * 4 / 3;
            toggleArrowRightX = toggleArrowLeftX + TextMetrics.stringWidth(textTable.entries[toggleIndex + 15]) + lineHeight * 4 / 3 + arrowImage.getHeight() + spacingUnit * 5;
            return;
        }
        choiceCursorY = choiceBaseY;
        toggleIndex = 1;
        toggleArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[toggleIndex + 15])) / 2 - lineHeight * 4 / 3;
        toggleArrowRightX = toggleArrowLeftX + TextMetrics.stringWidth(textTable.entries[toggleIndex + 15]) + lineHeight * 4 / 3 + arrowImage.getHeight() + spacingUnit * 5;
    }

    private void handleYesNoKey(int keyCode, int gameAction) {
        if (keyCode != 56 && gameAction != 6) {
            if (keyCode != 50 && gameAction != 1) {
                if (keyCode == 53 || gameAction == 8) {
                    // FIRE goes by cursor row, not toggleIndex. The base row (entry 19) leads to
                    // screen 9 and the upper row to 23.
                    if (yesNoBaseY == yesNoCursorY) {
                        screenState = 9;
                        return;
                    }
                    screenState = 23;
                }
                return;
            }
            if (yesNoCursorY == yesNoBaseY) {
                yesNoCursorY = yesNoBaseY - lineHeight;
                // This shares toggleIndex with the toggle menu, but here the upper row is 1, the
                // reverse of handleToggleKey.
                toggleIndex = 1;
                yesNoArrowRightX = (screenWidth + TextMetrics.stringWidth(textTable.entries[18])) / 2 + lineHeight;
                yesNoArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[18])) / 2 - lineHeight * 4 / 3;
                return;
            }
            yesNoCursorY = yesNoBaseY;
            toggleIndex = 2;
            yesNoArrowRightX = (screenWidth + TextMetrics.stringWidth(textTable.entries[19])) / 2 + lineHeight;
            yesNoArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[19])) / 2 - lineHeight * 4 / 3;
            return;
        }
        if (yesNoCursorY == yesNoBaseY) {
            yesNoCursorY = yesNoBaseY - lineHeight;
            toggleIndex = 1;
            yesNoArrowRightX = (screenWidth + TextMetrics.stringWidth(textTable.entries[18])) / 2 + lineHeight;
            yesNoArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[18])) / 2 - lineHeight * 4 / 3;
            return;
        }
        yesNoCursorY = yesNoBaseY;
        toggleIndex = 2;
        yesNoArrowRightX = (screenWidth + TextMetrics.stringWidth(textTable.entries[19])) / 2 + lineHeight;
        yesNoArrowLeftX = (screenWidth - TextMetrics.stringWidth(textTable.entries[19])) / 2 - lineHeight * 4 / 3;
    }
}

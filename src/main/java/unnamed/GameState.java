/*
 * Holds everything one game needs in public fields that other classes read and write, plus the
 * settings and win statistics. A game starts with beginGame, and each hand starts with dealCards,
 * called either directly or through startNextHand, which first advances the hand number and the
 * pass seat. dealCards shuffles, fills the three bot hands, leaves the player's thirteen cards in
 * dealtCards, resets the per-hand flags and raises dealing. The query methods read hands[seat] or
 * trickCards and return a card Integer, or -1 when nothing matches.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

/**
 * The state of the game and of its settings, shared by the MIDlet and the canvas. A card is an
 * Integer 0..51 = suit * 13 + rank; suits 0 spades, 1 hearts, 2 clubs, 3 diamonds; rank 0 is the
 * two and 12 the ace. Seat 0 is the player, seats 1..3 the bots (left, top, right).
 */
public class GameState {
  // Hands
  public Vector player1Hand = new Vector();
  public Vector player2Hand = new Vector();
  public Vector player3Hand = new Vector();
  public Vector player4Hand = new Vector();
  /**
   * The array holds the same four Vector objects as the named fields, so a change through hands[0]
   * is a change to player1Hand. Assigning a new Vector to a named field would break that link.
   */
  public Vector[] hands = {player1Hand, player2Hand, player3Hand, player4Hand};
  /**
   * The player's thirteen cards from the last deal; dealCards puts them here and not in
   * player1Hand.
   */
  public int[] dealtCards = new int[13];
  public int handSize;
  public int handStartX;
  public int leftHandSize;
  public int topHandSize;
  public int rightHandSize;
  public int cursorIndex;

  // Passing
  public int firstPickIndex = -1;
  public int secondPickIndex = -1;
  public int thirdPickIndex = -1;
  public int firstMarkedIndex = -1;
  public int secondMarkedIndex = -1;
  public int thirdMarkedIndex = -1;
  public int passCount;
  public int handNumber = 1;
  /**
   * The seat the player trades three cards with. beginGame sets 1 and startNextHand cycles it
   * through 3, 2, 0 and 1; the tests pass cards only when it is not 0.
   */
  public int passTarget = 1;
  public Vector cardsToPass = new Vector();
  public boolean firstPicked;
  public boolean secondPicked;
  public boolean thirdPicked;

  // Tricks
  public int playerTurn;
  public int cardsOnTable;
  /**
   * Played-card and lead fields start as -1, the same no-card value the bot queries return.
   */
  public Object leadCard = new Integer(-1);
  public int openingPlayer;
  public int turnStart;
  public Object player1Card = new Integer(-1);
  public Object player2Card = new Integer(-1);
  public Object player3Card = new Integer(-1);
  public Object player4Card = new Integer(-1);
  public int player1CardX;
  public int player1CardY;
  public int player2CardX;
  public int player2CardY;
  public int player3CardX;
  public int player3CardY;
  public int player4CardX;
  public int player4CardY;
  public int player3CardStartX;
  public int player4CardStartY;
  public boolean player2CardPlaced;
  public boolean player3CardPlaced;
  public boolean player4CardPlaced;
  public boolean firstTrick = true;
  public boolean humanHasOpeningCard;
  public boolean openingCardPlayed;
  public boolean player2Opens;
  public boolean player3Opens;
  public boolean player4Opens;
  public boolean heartsBroken;
  public boolean queenOfSpadesFallen;
  public boolean heartOnTable;
  public Vector trickCards = new Vector();
  public boolean player2Played;
  public boolean player3Played;
  public boolean player4Played;
  public boolean player2PlayedHeart;
  public boolean player3PlayedHeart;
  public boolean player4PlayedHeart;
  public int trickHearts;
  public int dealCount;

  // Scores
  public int player1Score;
  public int player2Score;
  public int player3Score;
  public int player4Score;
  public Vector player1ScoreHistory = new Vector();
  public Vector player2ScoreHistory = new Vector();
  public Vector player3ScoreHistory = new Vector();
  public Vector player4ScoreHistory = new Vector();
  public boolean tie;
  public int tieCount;
  public int[] tiedPlayers = new int[4];

  // Settings and statistics
  public int scoreLimitIndex;
  public int difficulty;
  public int language;
  public String[] playerNames = {"JOE", "ANN", "BOB", "EVA", "MAX"};
  public char[] nameLetters = {'J', 'O', 'E'};
  public int selectedIndex;
  public int[] winCounts = new int[5];
  public int gamesPlayed;
  public int[] winPercentages = new int[5];

  // Messages and screens
  public int messageId;
  public boolean dialogOpen;
  public boolean dialogClosed;
  public boolean handOver;
  public boolean pauseMenuOpen;
  public boolean gameSuspended;
  public boolean saveRequested;
  public boolean pendingReset;
  public boolean panelVisible;
  public int gamesLeft;
  public int trickCount;
  public int canvasHeight;
  public int menuBottom;

  // Play and animation flags
  public boolean cardPlayed;
  public boolean playingTricks;
  public boolean dealing;
  public boolean canSelect;
  public boolean isLocked;
  public boolean busy;
  public boolean humanToPlay;
  public boolean botMustChoose = true;
  public boolean rising;
  public boolean settling;
  public int settleTicks;
  public boolean settled;
  public boolean frozen;
  public boolean hovering;
  public boolean finished;

  // Scratch values of the painting and of the simple bot
  public int cardLiftY;
  public int markerX;
  public int markerY;
  public int firstMarkerX;
  public int firstMarkerY;
  public int secondMarkerX;
  public int secondMarkerY;
  public int thirdMarkerX;
  public int thirdMarkerY;
  public boolean player2SpadeFound;
  public boolean player3SpadeFound;
  public boolean player4SpadeFound;
  public boolean player2HeartFound;
  public boolean player3HeartFound;
  public boolean player4HeartFound;
  public boolean player2ClubFound;
  public boolean player3ClubFound;
  public boolean player4ClubFound;
  public boolean player2DiamondFound;
  public boolean player3DiamondFound;
  public boolean player4DiamondFound;

  private final Random random = new Random();

  /**
   * For example, card 36 is 36 / 13 = 2, clubs, and 36 % 13 = 10, a queen. Cards 10, 23, 36 and 49
   * are the four queens, and 26 is the two of clubs.
   */
  public static int suitOf(Object card) {
    return ((Integer) card).intValue() / 13;
  }

  public static int rankOf(Object card) {
    return ((Integer) card).intValue() % 13;
  }

  /** Row of the rank-glyph sheet: black suits use row 0, red suits row 2. */
  public static int suitRow(int suit) {
    // Spades (0) and clubs (2) give row 0; hearts (1) and diamonds (3) give row 2.
    return (suit % 2) * 2;
  }

  /** Sorts a hand of Integer cards in place, ascending. */
  public static void sortCards(Vector hand) {
    // Insertion sort by card value. Cards group by suit in the order spades, hearts, clubs,
    // diamonds and rise by rank within a suit. A Vector with zero or one card is left as it is.
    for (int i = 1; i < hand.size(); i++) {
      Object card = hand.elementAt(i);
      int j = i - 1;
      while (j >= 0 && value(hand.elementAt(j)) > value(card)) {
        hand.setElementAt(hand.elementAt(j), j + 1);
        j--;
      }
      hand.setElementAt(card, j + 1);
    }
  }

  private static int value(Object card) {
    return ((Integer) card).intValue();
  }

  /** Shuffles and deals one hand and puts every per-hand value in its start state. */
  public void dealCards() {
    int[] deck = new int[52];
    for (int i = 0; i < 52; i++) {
      deck[i] = i;
    }
    // Fisher-Yates shuffle: j is drawn from 0..i, so with a uniform nextInt every order of the 52
    // cards is equally likely.
    for (int i = 51; i > 0; i--) {
      int j = random.nextInt(i + 1);
      int swap = deck[i];
      deck[i] = deck[j];
      deck[j] = swap;
    }
    // hands[0] is emptied as well, so player1Hand is empty after the deal and the player's cards
    // are only in dealtCards.
    for (int seat = 0; seat < 4; seat++) {
      hands[seat].removeAllElements();
    }
    // Seat s takes deck[s*13 .. s*13+12]; for example, seat 2 gets deck[26..38]. deck[0..12]
    // become dealtCards in shuffled order, while only the bot hands are sorted below.
    for (int i = 0; i < 13; i++) {
      dealtCards[i] = deck[i];
      for (int seat = 1; seat < 4; seat++) {
        hands[seat].addElement(new Integer(deck[seat * 13 + i]));
      }
    }
    for (int seat = 1; seat < 4; seat++) {
      sortCards(hands[seat]);
    }
    handSize = 0;
    leftHandSize = 0;
    topHandSize = 0;
    rightHandSize = 0;
    heartsBroken = false;
    queenOfSpadesFallen = false;
    heartOnTable = false;
    firstTrick = true;
    humanHasOpeningCard = false;
    openingCardPlayed = false;
    player2Opens = false;
    player3Opens = false;
    player4Opens = false;
    passCount = 0;
    firstPickIndex = -1;
    secondPickIndex = -1;
    thirdPickIndex = -1;
    firstMarkedIndex = -1;
    secondMarkedIndex = -1;
    thirdMarkedIndex = -1;
    firstPicked = false;
    secondPicked = false;
    thirdPicked = false;
    cardPlayed = false;
    cardsOnTable = 0;
    trickCards.removeAllElements();
    playingTricks = false;
    messageId = 0;
    dialogOpen = false;
    settling = false;
    settleTicks = 0;
    // All four histories get the same zero Integer inserted at handNumber - 1, for example index 0
    // in hand 1. insertElementAt throws ArrayIndexOutOfBoundsException if a history holds fewer
    // than handNumber - 1 entries.
    Integer zero = new Integer(0);
    player1ScoreHistory.insertElementAt(zero, handNumber - 1);
    player2ScoreHistory.insertElementAt(zero, handNumber - 1);
    player3ScoreHistory.insertElementAt(zero, handNumber - 1);
    player4ScoreHistory.insertElementAt(zero, handNumber - 1);
    dealing = true;
  }

  /** Resets a new game before its first deal. */
  public void beginGame() {
    // After this, dealCards inserts at index handNumber - 1 = 0 into the histories emptied below,
    // which is valid on empty Vectors.
    handNumber = 1;
    player1Score = 0;
    player2Score = 0;
    player3Score = 0;
    player4Score = 0;
    player1ScoreHistory.removeAllElements();
    player2ScoreHistory.removeAllElements();
    player3ScoreHistory.removeAllElements();
    player4ScoreHistory.removeAllElements();
    tie = false;
    tieCount = 0;
    passTarget = 1;
    handOver = false;
    gameSuspended = false;
  }

  /** Deals the next hand; the seat the player passes to follows the hand number. */
  public void startNextHand() {
    handNumber++;
    // Indexed by handNumber % 4. Hand 2 trades with seat 3, hand 3 with seat 2, hand 4 with seat 0
    // and hand 5 with seat 1, repeating every four hands after hand 1's seat 1 from beginGame.
    int[] targets = {0, 1, 3, 2};
    passTarget = targets[handNumber % 4];
    dealCards();
    handOver = false;
  }

  /**
   * The pass partner gives three cards: the queen, ace and king of spades first, then its
   * highest hearts, then its highest cards.
   */
  public void chooseCardsToPass() {
    // Works on hands[passTarget], so with passTarget 0 it takes from player1Hand. Each chosen card
    // is removed from the hand, so every later highest query sees the reduced hand.
    Vector hand = hands[passTarget];
    cardsToPass.removeAllElements();
    // Values 10, 12 and 11 are the queen, ace and king of spades, tried in that order.
    int[] spades = {10, 12, 11};
    for (int i = 0; i < spades.length; i++) {
      if (containsCard(hand, spades[i])) {
        passCard(hand, new Integer(spades[i]));
      }
    }
    // Each passCard removes the heart just chosen, so the next highestHeart call returns the next
    // one down. The loop ends at three cards or when no heart is left.
    while (cardsToPass.size() < 3 && hasHeart(passTarget)) {
      passCard(hand, highestHeart(passTarget));
    }
    // Fills the remaining places by highest rank, using highestCard's suit tie-break.
    while (cardsToPass.size() < 3) {
      passCard(hand, highestCard(passTarget));
    }
  }

  private void passCard(Vector hand, Integer card) {
    // When this guard blocks a fourth card, that card also stays in the hand.
    if (cardsToPass.size() < 3) {
      cardsToPass.addElement(card);
      hand.removeElement(card);
    }
  }

  /** Statistics back to zero. */
  public void resetStatistics() {
    for (int i = 0; i < winCounts.length; i++) {
      winCounts[i] = 0;
      winPercentages[i] = 0;
    }
    gamesPlayed = 0;
  }

  /** The game is left as it stands; New game then offers to resume it. */
  public void suspendGame() {
    gameSuspended = true;
  }

  /** Resumes the game that was left. */
  public void resumeGame() {
    gameSuspended = false;
  }

  // Bot queries: seat is 0..3; a card that is not found is new Integer(-1).

  public Integer lowestCard(int seat) {
    // Lowest rank over every suit; between equal ranks, the card met first in the hand wins.
    return lowest(hands[seat], -1);
  }

  public Integer lowestNonHeartCard(int seat) {
    Vector hand = hands[seat];
    Integer best = new Integer(-1);
    for (int i = 0; i < hand.size(); i++) {
      Object card = hand.elementAt(i);
      // Ranks are compared across the three other suits, so a two of diamonds beats a three of
      // spades; ties keep the earlier card.
      if (suitOf(card) != 1 && (best.intValue() < 0 || rankOf(card) < rankOf(best))) {
        best = (Integer) card;
      }
    }
    return best;
  }

  /** Card of the highest rank; between equal ranks, the suit with the fewest cards in hand. */
  public Integer highestCard(int seat) {
    Vector hand = hands[seat];
    Integer best = new Integer(-1);
    for (int i = 0; i < hand.size(); i++) {
      Object card = hand.elementAt(i);
      // Example: a hand holds the ace of clubs (38) and the ace of diamonds (51), with two clubs
      // and four diamonds. The ace of clubs is returned, because clubs has fewer cards. With equal
      // counts, the card met first stays.
      if (best.intValue() < 0 || rankOf(card) > rankOf(best)
          || (rankOf(card) == rankOf(best) && suitCount(hand, suitOf(card)) < suitCount(hand, suitOf(best)))) {
        best = (Integer) card;
      }
    }
    return best;
  }

  public Integer highestSpade(int seat) {
    // A max of 52 is above every card value, so no card of the suit is excluded.
    return highest(hands[seat], 0, 52);
  }

  public Integer lowestSpade(int seat) {
    return lowest(hands[seat], 0);
  }

  public Integer highestSpadeBelowQueen(int seat) {
    // max 10 is the queen's value, so only spades 0..9, the two up to the jack, qualify.
    return highest(hands[seat], 0, 10);
  }

  public Integer highestSpadeBelow(int seat, Integer max) {
    // max is exclusive and compared by card value, not rank. A max from a higher suit, such as any
    // heart (13..25), lets every spade through.
    return highest(hands[seat], 0, max.intValue());
  }

  public Integer highestSpadeOnTable() {
    return highest(trickCards, 0, 52);
  }

  public boolean hasQueenOfSpades(int seat) {
    return containsCard(hands[seat], 10);
  }

  public boolean hasAceOrKingOfSpades(int seat) {
    return containsCard(hands[seat], 11) || containsCard(hands[seat], 12);
  }

  public boolean queenOfSpadesOnTable() {
    return containsCard(trickCards, 10);
  }

  public boolean hasHeart(int seat) {
    return suitCount(hands[seat], 1) > 0;
  }

  public Integer highestHeart(int seat) {
    return highest(hands[seat], 1, 52);
  }

  public Integer lowestHeart(int seat) {
    return lowest(hands[seat], 1);
  }

  public Integer highestHeartOnTable() {
    return highest(trickCards, 1, 52);
  }

  public Integer highestHeartBelow(int seat, Integer max) {
    return highest(hands[seat], 1, max.intValue());
  }

  public Integer highestDiamond(int seat) {
    return highest(hands[seat], 3, 52);
  }

  public Integer lowestDiamond(int seat) {
    return lowest(hands[seat], 3);
  }

  public Integer highestDiamondOnTable() {
    return highest(trickCards, 3, 52);
  }

  public Integer highestDiamondBelow(int seat, Integer max) {
    return highest(hands[seat], 3, max.intValue());
  }

  public Integer highestClub(int seat) {
    return highest(hands[seat], 2, 52);
  }

  public Integer lowestClub(int seat) {
    return lowest(hands[seat], 2);
  }

  public Integer highestClubOnTable() {
    return highest(trickCards, 2, 52);
  }

  public Integer highestClubBelow(int seat, Integer max) {
    return highest(hands[seat], 2, max.intValue());
  }

  /** Highest card of the suit whose value is below max; -1 when none. */
  private static Integer highest(Vector cards, int suit, int max) {
    int best = -1;
    for (int i = 0; i < cards.size(); i++) {
      int card = value(cards.elementAt(i));
      // Within one suit a larger value is a higher rank, so this keeps the highest rank below max.
      // For example, hearts with max 23 (queen of hearts) give at most 22, the jack.
      if (card / 13 == suit && card < max && card > best) {
        best = card;
      }
    }
    return new Integer(best);
  }

  /** Card of the lowest rank in the suit (-1 = any suit); -1 when none. */
  private static Integer lowest(Vector cards, int suit) {
    // With suit -1 every card competes; equal ranks keep the first card met in the Vector.
    Integer best = new Integer(-1);
    for (int i = 0; i < cards.size(); i++) {
      Object card = cards.elementAt(i);
      if ((suit < 0 || suitOf(card) == suit) && (best.intValue() < 0 || rankOf(card) < rankOf(best))) {
        best = (Integer) card;
      }
    }
    return best;
  }

  private static int suitCount(Vector cards, int suit) {
    int count = 0;
    for (int i = 0; i < cards.size(); i++) {
      if (suitOf(cards.elementAt(i)) == suit) {
        count++;
      }
    }
    return count;
  }

  private static boolean containsCard(Vector cards, int card) {
    // Vector.contains uses Integer.equals, so a fresh Integer with the same value matches.
    return cards.contains(new Integer(card));
  }
}

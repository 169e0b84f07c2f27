/*
 * Holds a game's pieces on an AWT Canvas and builds the starting position and the move list from
 * two text records. readGame calls the subclass factories: createPiece for each piece entry, where
 * the new GamePiece adds itself to pieces, and createMove for each route, whose cells it appends
 * before adding the move to the Sequence's list. pieceOn finds a piece by scanning pieces in
 * creation order, and paint draws them in that order.
 */
package MelvaTor.Games.common;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class GameBoard extends Canvas
{ protected Sequence   theSequence;
  public    Vector     pieces = new Vector(); // every GamePiece made on this board

  public GameBoard(Sequence aSequence, GamePlayer aPlayer)
  { theSequence = aSequence;
  }

  public abstract Image     getPlayerImage(int player);
  public abstract Rectangle getPieceBox(Point where);     // pixels of a cell
  protected abstract GamePiece createPiece(Point where, int player, int kind);
  protected abstract GameMove  createMove();

  /**
   * Pieces: "x,y,player,kind" entries. Moves: routes of "x,y" cells joined by '-'.
   */
  public void readGame(String piecesRecord, String movesRecord)
  { for (StringTokenizer st = new StringTokenizer(piecesRecord == null ? "" : piecesRecord); st.hasMoreTokens(); )
     { int[] v = numbers(st.nextToken());
       // v[0] and v[1] are the cell, v[2] the owner and v[3] the kind; an entry with fewer than
       // four numbers throws ArrayIndexOutOfBoundsException.
       createPiece(new Point(v[0], v[1]), v[2], v[3]);
     }
    // Whitespace separates moves; a null or empty record gives none.
    for (StringTokenizer st = new StringTokenizer(movesRecord == null ? "" : movesRecord); st.hasMoreTokens(); )
     { GameMove move = createMove();
       // "2,2-3,2-4,2" gives the route (2,2), (3,2), (4,2); "0,0" gives a one-cell route.
       for (String cell : st.nextToken().split("-"))
        { int[] v = numbers(cell);
          move.addElement(new Point(v[0], v[1]));
        }
       theSequence.moves.addElement(move);
     }
  }

  /**
   * "6,4" gives {6, 4}; a part that is not a number throws NumberFormatException.
   */
  static int[] numbers(String entry)
  { return Arrays.stream(entry.split(",")).mapToInt(Integer::parseInt).toArray();
  }

  public GamePiece pieceOn(Point where) // null if the cell is empty
  { for (int i=0; i<pieces.size(); i++)
     { GamePiece pce = (GamePiece)pieces.elementAt(i);
       // Point.equals compares x and y, so any Point with the cell's coordinates matches.
       if (pce.coordPos.equals(where))
        return pce;
     }
    return null;
  }

  public GamePiece pieceOn(Point where, boolean special) // all pieces are normal ones here
  { return pieceOn(where);
  }

  public void repaint(Rectangle r)
  { repaint(r.x, r.y, r.width, r.height);
  }

  public void paint(Graphics g)
  { for (int i=0; i<pieces.size(); i++)
     ((GamePiece)pieces.elementAt(i)).draw(g);
  }

} // GameBoard

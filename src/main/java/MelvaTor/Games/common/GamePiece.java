/*
 * Keeps a piece's cell, owner and kind and draws it: the board maps the cell to a pixel box and
 * supplies the owner's image. A new piece registers itself in its board's pieces.
 */
package MelvaTor.Games.common;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class GamePiece
{ public GameBoard theBoard;
  public Point     coordPos;  // cell on the board
  public Point     newPos;    // cell to jump to
  public int       player;    // owner
  public int       kind;

  public GamePiece(GameBoard aBoard, Point where, int ownership)
  { this(aBoard, where, ownership, 0);
  }

  public GamePiece(GameBoard aBoard, Point where, int ownership, int aKind)
  { theBoard = aBoard;
    // Both positions are copies, so prepareNewPosition moving newPos leaves coordPos and the
    // caller's Point as they were.
    coordPos = new Point(where);
    newPos   = new Point(where);
    player   = ownership;
    kind     = aKind;
    theBoard.pieces.addElement(this); // the board knows its pieces
  }

  public Rectangle getPieceBox() // pixels
  { return theBoard.getPieceBox(coordPos);
  }

  public void prepareNewPosition(Point where)
  { newPos.move(where.x, where.y);
  }

  public void draw(Graphics g)
  { Rectangle box = getPieceBox();
    g.drawImage(theBoard.getPlayerImage(player), box.x, box.y, theBoard);
  }

} // GamePiece

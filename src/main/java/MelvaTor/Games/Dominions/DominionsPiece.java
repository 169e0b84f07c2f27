package MelvaTor.Games.Dominions;

import MelvaTor.Games.common.GamePiece;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class DominionsPiece extends GamePiece
{

  /**
   * Directions in which this piece has a part. Only the four-argument constructor sets this and
   * freeBits; otherwise both stay null.
   */
  public DominionsPieceBits pceBits;
  /**
   * A copy of pceBits, so clearing freedoms never alters pceBits.
   */
  public DominionsPieceBits freeBits;
  public int                group = -1; // for this piece; -1 is invalid

  public DominionsPiece(DominionsBoard boardObj, Point where, int ownership)
  { super(boardObj, where, ownership);
  }

  public DominionsPiece(DominionsBoard boardObj, Point where, int ownership, int aPceBits)
  {
    super(boardObj, where, ownership, aPceBits);

    pceBits  = new DominionsPieceBits(aPceBits);
    freeBits = (DominionsPieceBits)pceBits.clone();
  }

  /**
   * Run after coordPos holds the new position, because neighbours are found relative to it. For
   * each neighbouring cell with a piece, the freedoms pointing between the two are cleared, e.g.
   * this piece's NORTH and the neighbour's SOUTH.
   */
  public void adjustFreeBits()
  { DominionsPiece tmpPce;
    for (int i=0; i<DominionsPieceBits.NROFDIRECTIONS; i++)
     { tmpPce = (DominionsPiece)theBoard.pieceOn(new Point(coordPos.x + DominionsBoard.relativeNeighbour[i].x, coordPos.y + DominionsBoard.relativeNeighbour[i].y));
       if (tmpPce != null) // grouping + freedom correction
        { freeBits.clear(i);                                           // we are joining the group with this neighbouring piece
          tmpPce.freeBits.clear(DominionsPieceBits.oppositeBit(i));    // do the same for the neighbouring piece
        }
     }
  }

  public void draw(Graphics g)
  {
    super.draw(g);
    DominionsBoard board = (DominionsBoard)theBoard;
    if (DominionsBoard.UsePieceParts)
     { int cornerSquareLookup[] = {1, 3, 5, 0, 2, 4};
       Rectangle pieceBox = getPieceBox();
       for (int i=0; i<DominionsPieceBits.NROFDIRECTIONS; i++)
        { if (DominionsPieceBits.get(cornerSquareLookup[i], kind))
           { g.drawImage( board.getPiecePartImage(player, cornerSquareLookup[i]), pieceBox.x, pieceBox.y, theBoard );
           }
        }
     }
  }

  // same as in GamePiece, but now calls adjustFreeBits
  public boolean jump()
  { return jump(true);
  }

  /**
   * Always returns false. Freedoms and the repaint are only touched when the position actually
   * changes.
   */
  public synchronized boolean jump(boolean doRepaint)
  {
    boolean     result = false;

    if (!coordPos.equals(newPos)) // piece must be moving
     { Rectangle boundingRect = new Rectangle();                 // no need to clear
       for (int i=0; i<DominionsPieceBits.NROFDIRECTIONS; i++)   // freedoms come back where it leaves
        { DominionsPiece tmpPce = (DominionsPiece)theBoard.pieceOn(new Point(coordPos.x + DominionsBoard.relativeNeighbour[i].x, coordPos.y + DominionsBoard.relativeNeighbour[i].y));
          if (tmpPce != null && tmpPce.pceBits.get(DominionsPieceBits.oppositeBit(i)))
           tmpPce.freeBits.set(DominionsPieceBits.oppositeBit(i));
        }
       freeBits = (DominionsPieceBits)pceBits.clone();
       boundingRect.add(getPieceBox());                          // old position
       coordPos.move(newPos.x, newPos.y);
       boundingRect.add(getPieceBox());                          // new position

       adjustFreeBits();                                         // corrected for merging

       if (doRepaint)                                            // now repaint bits we touched (or were near)
        theBoard.repaint(boundingRect);
     }

    return result;
  }

  /**
   * Mirror of jump plus adjustFreeBits. Freedoms are restored before coordPos moves, because
   * neighbours are looked up around the position being left, and adjusted where the piece lands.
   */
  public synchronized void jumpBack(boolean doRepaint)
  { if (!coordPos.equals(newPos)) // piece must CORRECTLY be moving
     { Rectangle boundingRect = new Rectangle();                 // no need to clear
       DominionsPiece tmpPce;

       for (int i=0; i<DominionsPieceBits.NROFDIRECTIONS; i++)   // we restore these to full freedom
        { tmpPce = (DominionsPiece)theBoard.pieceOn(new Point(coordPos.x + DominionsBoard.relativeNeighbour[i].x, coordPos.y + DominionsBoard.relativeNeighbour[i].y));
          if (tmpPce != null) // grouping + freedom correction
           { if (pceBits.get(i))
              freeBits.set(i);                                            // restore freedom for this piece within group
             if (tmpPce.pceBits.get(DominionsPieceBits.oppositeBit(i)))  // only where the neighbour has a part
              tmpPce.freeBits.set(DominionsPieceBits.oppositeBit(i));    // do the same for the neighbouring piece
           }
        }

       boundingRect.add(getPieceBox());                          // old position
       coordPos.move(newPos.x, newPos.y);
       boundingRect.add(getPieceBox());                          // new position
       adjustFreeBits();                                         // blocked again where it lands
       if (doRepaint)                                            // now repaint bits we touched (or were near)
        theBoard.repaint(boundingRect);
     }
  }

} // DominionsPiece

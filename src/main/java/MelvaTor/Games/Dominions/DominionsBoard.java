package MelvaTor.Games.Dominions;

import MelvaTor.Games.common.GameBoard;
import MelvaTor.Games.common.GameMove;
import MelvaTor.Games.common.GamePiece;
import MelvaTor.Games.common.Sequence;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Vector;

public class DominionsBoard extends GameBoard
{ /**
   * Cell offsets of a flat-topped hex grid in axial coordinates, in the direction order of
   * DominionsPieceBits: x runs to the south-east, y to the south.
   */
  public static final Point relativeNeighbour[] = { new Point(0,-1), new Point(1,-1), new Point(1,0), new Point(0,1), new Point(-1,1), new Point(-1,0) };
  public static boolean     UsePieceParts       = true;
  static final int          RADIUS              = 24; // pixels from a cell's centre to its corners
  static final Color        colours[]           = { new Color(230, 190, 40), new Color(40, 80, 200) };

  Image playerImages[] = new Image[2];
  Image partImages[][] = new Image[2][DominionsPieceBits.NROFDIRECTIONS];

  public DominionsBoard(Sequence aSequence, DominionsPlayer aPlayer)
  { super(aSequence, aPlayer);
    setBackground(Color.white);
    boolean use3D = !"No".equals(aPlayer.getParameter("Use3DPieces"));
    for (int p=0; p<2; p++)
     { Graphics2D g = newImage(playerImages, p);
       if (use3D) // lit from the upper left
        g.setPaint(new GradientPaint(RADIUS/2, RADIUS/2, colours[p].brighter(), RADIUS*3/2, RADIUS*3/2, colours[p].darker()));
       else
        g.setColor(colours[p]);
       g.fillOval(RADIUS*2/5, RADIUS*2/5, RADIUS*6/5, RADIUS*6/5);
       for (int i=0; i<DominionsPieceBits.NROFDIRECTIONS; i++)
        { g = newImage(partImages[p], i);
          g.setColor(colours[p].darker());
          g.setStroke(new BasicStroke(RADIUS/4f));
          g.rotate(Math.PI/3 * i, RADIUS, RADIUS); // direction i lies i sixths of a turn clockwise from north
          g.drawLine(RADIUS, RADIUS*3/5, RADIUS, RADIUS/5);
        }
     }
  }

  static Graphics2D newImage(Image images[], int index) // a clear image the size of a piece box
  { BufferedImage image = new BufferedImage(2*RADIUS, 2*RADIUS, BufferedImage.TYPE_INT_ARGB);
    images[index] = image;
    Graphics2D g = image.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    return g;
  }

  public Image getPlayerImage(int player)
  { return playerImages[player];
  }

  public Image getPiecePartImage(int player, int part)
  { return partImages[player][part];
  }

  static Point centre(Point where) // of a cell, in pixels
  { return new Point(RADIUS*5/4 + RADIUS*3/2*where.x, (int)(RADIUS*5/4 + RADIUS*Math.sqrt(3)*(where.y + where.x/2.0)));
  }

  public Rectangle getPieceBox(Point where)
  { Point c = centre(where);
    return new Rectangle(c.x - RADIUS, c.y - RADIUS, 2*RADIUS, 2*RADIUS);
  }

  protected GamePiece createPiece(Point where, int player, int kind)
  { return new DominionsPiece(this, where, player, kind);
  }

  protected GameMove createMove()
  { return new DominionsMove(this);
  }

  public void readGame(String piecesRecord, String movesRecord)
  { super.readGame(piecesRecord, movesRecord);
    for (int i=0; i<pieces.size(); i++) // once all stand, each piece's freedoms where it stands
     ((DominionsPiece)pieces.elementAt(i)).adjustFreeBits();
  }

  public void paint(Graphics g)
  { g.setColor(Color.lightGray);
    for (int x=0; centre(new Point(x, 0)).x < getWidth(); x++)
     for (int y=-x/2; centre(new Point(x, y)).y < getHeight(); y++)
      { Point    c    = centre(new Point(x, y));
        Polygon  cell = new Polygon();
        for (int k=0; k<6; k++)
         cell.addPoint(c.x + (int)Math.round(RADIUS*Math.cos(Math.PI/3*k)), c.y + (int)Math.round(RADIUS*Math.sin(Math.PI/3*k)));
        g.drawPolygon(cell);
      }
    super.paint(g);
  }

  /**
   * Labels in group each of the player's groups (pieces linked where a part of one points at the
   * other) that has no free part left, and sets -1 elsewhere. Says whether it labelled any.
   */
  public boolean tagDeadGroups(int player)
  { Vector walked = new Vector();
    int    label  = 0;
    for (int i=0; i<pieces.size(); i++)
     ((DominionsPiece)pieces.elementAt(i)).group = -1;
    for (int i=0; i<pieces.size(); i++)
     { DominionsPiece pce = (DominionsPiece)pieces.elementAt(i);
       if (pce.player != player || walked.contains(pce))
        continue;
       int     first = walked.size();
       boolean alive = false;
       walked.addElement(pce);
       for (int g=first; g<walked.size(); g++) // the group grows while it is walked
        { DominionsPiece member = (DominionsPiece)walked.elementAt(g);
          alive |= member.freeBits.bitCount() > 0;
          for (int d=0; d<DominionsPieceBits.NROFDIRECTIONS; d++)
           { DominionsPiece next = (DominionsPiece)pieceOn(new Point(member.coordPos.x + relativeNeighbour[d].x, member.coordPos.y + relativeNeighbour[d].y));
             if (next != null && next.player == player && !walked.contains(next)
                 && (member.pceBits.get(d) || next.pceBits.get(DominionsPieceBits.oppositeBit(d))))
              walked.addElement(next);
           }
        }
       for (int g=first; !alive && g<walked.size(); g++)
        ((DominionsPiece)walked.elementAt(g)).group = label;
       label += alive ? 0 : 1;
     }
    return label > 0;
  }

  public void switchTagged(Vector captured, boolean animate) // to the other player
  { for (int i=0; i<pieces.size(); i++)
     if (((DominionsPiece)pieces.elementAt(i)).group != -1)
      { captured.addElement(pieces.elementAt(i));
        turnOver((GamePiece)pieces.elementAt(i), animate);
      }
  }

  public void restorePieces(Vector captured, boolean animate) // back to their owners
  { for (int i=0; i<captured.size(); i++)
     turnOver((GamePiece)captured.elementAt(i), animate);
  }

  void turnOver(GamePiece pce, boolean animate)
  { pce.player = 1 - pce.player;
    if (animate)
     repaint(pce.getPieceBox());
  }

  public int getPieceCount(int player)
  { int count = 0;
    for (int i=0; i<pieces.size(); i++)
     count += ((GamePiece)pieces.elementAt(i)).player == player ? 1 : 0;
    return count;
  }

} // DominionsBoard

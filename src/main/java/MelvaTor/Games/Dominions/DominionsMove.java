package MelvaTor.Games.Dominions;

import MelvaTor.Games.common.GameMove;
import MelvaTor.Games.common.Sequence;

import java.awt.Point;

public class DominionsMove extends GameMove
{ public DominionsMove(DominionsBoard aBoard)
  { super(aBoard);
  }

  protected void goForward()
  {
    // Fewer than two points on the route means a pass; nothing moves.
    switch (size())
    { case 0: // normally not possible
      case 1:
        // pass
        if (animate)
          Sequence.sleep(getInBetweenBasics());
        break;

      default: // move
        // determine link to moved piece
        DominionsPiece pce = (DominionsPiece)theGameBoard.pieceOn( (Point)firstElement(), false ); // normal piece

        if (pce != null) // sanity check
         { for (int i=1; i<size(); i++) // for every subsequent element (place on route)
            { pce.prepareNewPosition( (Point)elementAt(i) );
              pce.jump(animate);

              // tag and switch dead groups, starting with the other player
              int playerToDo = 1 - pce.player;
              // Two rounds check the opponent first and then the mover. With players 0 and 1,
              // (x+1)%2 turns 1 into 0 and 0 into 1.
              for (int doTimes=0; doTimes<2; doTimes++)
               { if (((DominionsBoard)theGameBoard).tagDeadGroups(playerToDo))
                  { if (animate)
                      Sequence.sleep(getInBetweenBasics());
                    ((DominionsBoard)theGameBoard).switchTagged(capturedPieces, animate);
                  }  
                 playerToDo = (playerToDo+1) % 2; // switch to the other player
               }
              if (animate)
                Sequence.sleep(getInBetweenBasics());
            }
         }
        break;
    }
  }

  /**
   * Undoes all hops at once. The piece now stands on the last route point and goes straight back
   * to the first.
   */
  protected void goBack()
  {
    switch (size())
    { case 0: // normally not possible
      case 1:
        // do nothing
        break;

      default:
        // get the piece to move
        DominionsPiece pce = (DominionsPiece)theGameBoard.pieceOn( (Point)lastElement() );

        if (pce != null) // sanity
         { ((DominionsBoard)theGameBoard).restorePieces(capturedPieces, animate);
           pce.prepareNewPosition( (Point)firstElement() );
           pce.jumpBack(animate);
           // Emptied so that replaying goForward collects captures anew.
           capturedPieces.removeAllElements();
         }
        break;
    }
  }

} // DominionsMove

package MelvaTor.Games.common;

import java.util.Vector;

public abstract class GameMove extends Vector // its route: the Points of the cells it passes
{ protected GameBoard theGameBoard;
  public    boolean   animate        = false;
  public    Vector    capturedPieces = new Vector(); // filled by the board

  public GameMove(GameBoard aBoard)
  { theGameBoard = aBoard;
  }

  public int getInBetweenBasics() // pause in ms between animation steps
  { return 300;
  }

  protected abstract void goForward();
  protected abstract void goBack();

} // GameMove

package MelvaTor.Games.common;

import java.util.Vector;

public class Sequence
{ public Vector moves   = new Vector(); // the game's, in order
  public int    current = 0;            // how many are played

  /**
   * Plays or takes back move by move up to moveNo, animated only for a single step.
   */
  public synchronized void gotoMove(int moveNo)
  { moveNo = Math.max(0, Math.min(moveNo, moves.size()));
    boolean animate = Math.abs(moveNo - current) == 1;
    while (current < moveNo)
     { GameMove move = (GameMove)moves.elementAt(current++);
       move.animate = animate;
       move.goForward();
     }
    while (current > moveNo)
     { GameMove move = (GameMove)moves.elementAt(--current);
       move.animate = animate;
       move.goBack();
     }
  }

  public static void sleep(int ms)
  { try
     { Thread.sleep(ms);
     }
    catch (InterruptedException e)
     {
     }
  }

} // Sequence

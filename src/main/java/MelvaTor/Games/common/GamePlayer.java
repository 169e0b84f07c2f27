/*
 * Replays a recorded game in an applet. init builds the Sequence and the subclass's board, reads
 * the "Pieces" and "Moves" parameters into them, and lays out the board beside four stepping
 * buttons and a move counter. Each button press works out a target move number and runs setMove on
 * a new thread; setMove has the Sequence play or take back moves, relabels the counter and
 * repaints the board.
 */
package MelvaTor.Games.common;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.stream.Stream;

public abstract class GamePlayer extends Applet implements ActionListener
{ public    GameBoard theBoard;
  public    Sequence  theSequence;
  protected Font      labelFont = new Font("Dialog", Font.BOLD, 14);
  protected Label     moveLabel;

  public abstract String     getAppletSubInfo();
  public abstract String[][] getParameterSubInfo();
  protected abstract GameBoard createGameBoard(Sequence aSequence);

  public String getAppletInfo()
  { return getAppletSubInfo() + "player: steps through a recorded game";
  }

  public String[][] getParameterInfo()
  { String[][] own = { { "Pieces", "string", "x,y,player,kind entries; bit i of kind is a part in direction i" },
                       { "Moves",  "string", "routes of x,y cells joined by '-'; a single cell is a pass" } };
    // The shared Pieces and Moves rows come first, then the subclass's rows.
    return Stream.concat(Arrays.stream(own), Arrays.stream(getParameterSubInfo())).toArray(String[][]::new);
  }

  public void init()
  { theSequence = new Sequence();
    theBoard    = createGameBoard(theSequence);
    theBoard.readGame(getParameter("Pieces"), getParameter("Moves"));

    Panel controls = new Panel();
    String[] names = { "|<", "<", ">", ">|" }; // first, previous, next, last
    for (int i=0; i<names.length; i++)
     { Button button = new Button(names[i]);
       button.addActionListener(this);
       controls.add(button);
     }
    // Starts with "n / n" so that the label's preferred size fits the widest counter text before
    // layout.
    moveLabel = new Label(theSequence.moves.size() + " / " + theSequence.moves.size()); // widest text
    moveLabel.setFont(labelFont);
    controls.add(moveLabel);

    Panel side = new Panel(new GridLayout(0, 1)); // lays out hidden panels too, so they can be shown later
    side.add(makeFlipSwitchPanel());
    side.add(controls);
    side.add(makeExtraPanel());
    setLayout(new BorderLayout());
    add("Center", theBoard);
    add("East", side);
    // Shows the starting position, labelled "0 / n".
    setMove(0);
  }

  protected Panel makeFlipSwitchPanel()
  { return new Panel();
  }

  protected Panel makeExtraPanel()
  { return new Panel();
  }

  public void setMove(int moveNo)
  { theSequence.gotoMove(moveNo);
    moveLabel.setText(theSequence.current + " / " + theSequence.moves.size());
    theBoard.repaint();
  }

  /**
   * Steps off the AWT event thread, so that the pauses of a single step show it hop by hop.
   */
  public void actionPerformed(ActionEvent e)
  { String command = e.getActionCommand();
    int    now     = theSequence.current;
    // The target can be -1 or past the end; Sequence.gotoMove clamps it to 0..size. Any command
    // other than the first three means the last move.
    int    moveNo  = command.equals("|<") ? 0 : command.equals("<") ? now-1 : command.equals(">") ? now+1 : theSequence.moves.size();
    // Two quick presses start two threads; gotoMove is synchronized on the Sequence, so their
    // moves run one after the other.
    new Thread(() -> setMove(moveNo)).start();
  }

} // GamePlayer

/*
 * Sets up the Dominions player: it gives applet and parameter info, creates a DominionsBoard, puts
 * an empty panel where the flip switch would be, and builds a balance panel showing which player
 * holds more pieces and by how many. makeExtraPanel must run before setMove, because setMove
 * updates the button, label and panel it creates.
 */
package MelvaTor.Games.Dominions;

import MelvaTor.Games.common.GameBoard;
import MelvaTor.Games.common.GamePlayer;
import MelvaTor.Games.common.Sequence;
import MelvaTor.awt.ImageButton;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class DominionsPlayer extends GamePlayer
{

  public    static class COMClassObject
  {
  } // COMClassObject

  public String getAppletSubInfo ()
  { return "Dominions ";
  }

  public String[][] getParameterSubInfo()
  { return new String[][]
    { { "Use3DPieces", "string", "'Yes' (default) or 'No'; use 3D or simple pieces" }
    };
  }

  protected GameBoard createGameBoard(Sequence aSequence)
  { return new DominionsBoard(aSequence, this);
  }

  protected Panel makeFlipSwitchPanel() // empty panel instead of the flip switch
  {
   Panel result = new Panel();
   // Left-aligned with a 100-pixel vertical gap, so the empty panel still has height from its
   // gaps.
   result.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 100));
   return result;
  }

  Panel      balancePanel   = null;
  ImageButton  balanceImage = null;
  Label      balanceCntField= null;
  Image      equalImage = null; // balanceImage does not provide access to image
  protected Panel makeExtraPanel()
  { Font            myFont = new Font(labelFont.getName(), Font.PLAIN, 12);
    // The button sits alone on the first row, then the count label and the "ahead" label share the
    // second row.
    balancePanel = new Panel();

    GridBagLayout         layout = new GridBagLayout();
    GridBagConstraints gridbag = new GridBagConstraints();

    gridbag.insets = new Insets(2, 4, 2, 4);
    balancePanel.setLayout(layout);

    balanceImage = new ImageButton(theBoard.getPlayerImage(0), true);
    gridbag.gridwidth  = GridBagConstraints.REMAINDER; // last in row
    gridbag.gridheight = GridBagConstraints.RELATIVE;
    layout.setConstraints(balanceImage, gridbag);
    balancePanel.add(balanceImage);
    // Off-screen image the size of the button, shown while both players hold equal numbers of
    // pieces.
    equalImage = createImage(balanceImage.getWidth(), balanceImage.getHeight());
    balanceImage.setImage(equalImage);

    balanceCntField = new Label("0  ", Label.RIGHT);
    balanceCntField.setFont (myFont);
    gridbag.gridwidth  = GridBagConstraints.RELATIVE; // next-to-last in row
    gridbag.gridheight = GridBagConstraints.REMAINDER;
    layout.setConstraints(balanceCntField, gridbag);
    balancePanel.add(balanceCntField);

    Label rightLabel = new Label("ahead  ", Label.LEFT);
    rightLabel.setFont (myFont);
    gridbag.gridwidth  = GridBagConstraints.REMAINDER; // last in row
    gridbag.gridheight = GridBagConstraints.REMAINDER;
    layout.setConstraints(rightLabel, gridbag);
    balancePanel.add(rightLabel);

    return balancePanel;
  }

  public void setMove(int moveNo)
  { int[] pieceCnt = new int[2];
    // The counts are read after super.setMove, so they match the board at the chosen move.
    super.setMove(moveNo);
    for (int i=0; i<pieceCnt.length; i++)
     { pieceCnt[i] = ((DominionsBoard)theBoard).getPieceCount(i);
     }
    // A positive balance means player 0 leads: counts 12 and 9 give 3, so player 0's image shows
    // with "3  ". Counts 9 and 12 show player 1's image with "3  ", and equal counts show
    // equalImage.
    int bal = pieceCnt[0]-pieceCnt[1];
    balanceImage.setImage(bal > 0 ? theBoard.getPlayerImage(0)  : (bal < 0 ? theBoard.getPlayerImage(1) : equalImage));
    balanceCntField.setText(String.valueOf(Math.abs(bal))+"  ");
    balancePanel.validate();
    // An even balance hides the panel and any lead shows it; visibility is only switched when it
    // changes.
    if (bal == 0)
     { if (balancePanel.isVisible())
        balancePanel.hide();
     }
    else
     { if (! balancePanel.isVisible())
        balancePanel.show();
     }
  }

} // DominionsPlayer

/*
 * Tests the Dominions player end to end. Each test starts a real player in an AppletFrame, given
 * its Pieces and Moves parameters inline, steps through moves and checks pieces, owners, freedoms,
 * captures and the balance display. position flattens every piece's cell, owner and free
 * directions into one string so that whole positions can be compared. press drives the buttons,
 * whose work runs on another thread, and waits for it to finish.
 */
package MelvaTor.Games.Dominions;

import MelvaTor.Games.common.GameMove;
import MelvaTor.awt.AppletFrame;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.Properties;
import org.junit.Test;
import static org.junit.Assert.*;

public class DominionsPlayerTest
{ // dominions.html: gold takes one, blue two, gold one, then blue passes
  static final String PIECES = "2,2,0,9 6,4,0,12 6,5,0,1 4,7,0,17 4,3,1,1 8,4,1,33 3,6,1,2 1,4,1,35";
  /**
   * Four moves: three routes and the single-cell pass 0,0.
   */
  static final String MOVES  = "2,2-3,2-4,2 8,4-7,4 4,7-4,6-4,5 0,0";

  /**
   * Names are lower-cased to match AppletFrame's lookup; the frame opens a window, so these tests
   * need a display.
   */
  static DominionsPlayer start(String pieces, String moves, String... more) // more: name, value
  { Properties params = new Properties();
    params.put("pieces", pieces);
    params.put("moves", moves);
    for (int i=0; i<more.length; i+=2)
     params.put(more[i].toLowerCase(), more[i+1]);
    DominionsPlayer player = new DominionsPlayer();
    new AppletFrame(player, 600, 460, params, null);
    return player;
  }

  static DominionsPiece on(DominionsPlayer player, int x, int y)
  { return (DominionsPiece)player.theBoard.pieceOn(new Point(x, y));
  }

  static String position(DominionsPlayer player) // each piece's cell, owner and freedoms
  { String result = "";
    for (Object o : player.theBoard.pieces)
     { DominionsPiece pce = (DominionsPiece)o;
       // Pieces are listed in creation order, so two players built from the same records list
       // theirs alike.
       result += pce.coordPos + " " + pce.player + pce.freeBits.myBits;
     }
    return result;
  }

  static void press(DominionsPlayer player, String button, int moveNo) throws Exception
  { player.actionPerformed(new ActionEvent(player, 0, button));
    // The button works on its own thread, so poll until current reaches the target.
    while (player.theSequence.current != moveNo)
     Thread.sleep(20);
    // gotoMove bumps current before each goForward or goBack, so current can reach moveNo while
    // the last move is still running; taking the Sequence's lock waits until gotoMove returns.
    synchronized (player.theSequence) { } // until the move is done
  }

  @Test public void startPlacesPiecesWithTheirFreedoms()
  { DominionsPlayer player = start(PIECES, MOVES);
    // Kind 12 is bits 2 and 3: parts pointing east (1,0) and south (0,1).
    assertEquals(12, on(player, 6, 4).kind);
    assertEquals("{2}", on(player, 6, 4).freeBits.myBits.toString()); // south is blocked by 6,5
    // Its only part, bit 0, points north at 6,4, which is occupied.
    assertEquals("{}", on(player, 6, 5).freeBits.myBits.toString());
    assertEquals(1, on(player, 4, 3).player);
    assertFalse(player.balancePanel.isVisible());
  }

  @Test public void stepForwardSwitchesTheOpponentsThenTheMoversDeadGroup()
  { // 0,0 points at the mover's first cell, 2,2 at its last
    // 0,1 points east; 3,1 points west and 2,2 points north, both at 2,1; 0,0 points south.
    DominionsPlayer player = start("0,1,0,4 3,1,1,32 0,0,1,8 2,2,1,1", "0,1-1,1-2,1");
    DominionsPiece mover = on(player, 0, 1), other = on(player, 3, 1), below = on(player, 2, 2);
    player.setMove(1);
    assertSame(mover, on(player, 2, 1));
    // other and below are captured first, then mover, other and below together; each batch is in
    // creation order, as switchTagged adds them, and 0,0 is never captured.
    assertEquals(Arrays.asList(other, below, mover, other, below), ((GameMove)player.theSequence.moves.elementAt(0)).capturedPieces);
    assertEquals(1, mover.player);
  }

  @Test public void passMovesNothing()
  { DominionsPlayer player = start(PIECES, MOVES);
    player.setMove(3);
    String before = position(player);
    // Move 4 is the single cell 0,0: a pass that still advances current.
    player.setMove(4);
    assertEquals(before, position(player));
    assertEquals(4, player.theSequence.current);
  }

  @Test public void stepBackRestoresPiecesOwnersAndFreedoms()
  { // the mover's north is taken at both ends, at the last by a piece not pointing back; 2,0 points at the last
    DominionsPlayer player = start("0,1,0,13 0,0,1,1 1,0,1,2 2,1,1,32 2,0,1,16", "0,1-1,1");
    String before = position(player);
    player.setMove(1);
    String after = position(player);
    // The move captures 2,1, which turns gold.
    assertEquals(0, on(player, 2, 1).player);
    player.setMove(0);
    // Taking the move back must give the owners and freedoms from the start back again.
    assertEquals(before, position(player));
    player.setMove(1);
    assertEquals(after, position(player));
  }

  @Test public void lastAndFirstMatchSteppingOneByOne() throws Exception
  { DominionsPlayer stepped = start(PIECES, MOVES), jumped = start(PIECES, MOVES);
    for (int i=1; i<=4; i++)
     stepped.setMove(i);
    // ">|" asks for moves.size(), 4, in a single gotoMove, so nothing is animated.
    press(jumped, ">|", 4);
    assertEquals(position(stepped), position(jumped));
    for (int i=3; i>=0; i--)
     stepped.setMove(i);
    press(jumped, "|<", 0);
    assertEquals(position(stepped), position(jumped));
  }

  @Test public void balanceShowsTheLeaderAndTheLead()
  { DominionsPlayer player = start(PIECES, MOVES);
    player.setMove(2);
    assertTrue(player.balancePanel.isVisible());
    assertSame(player.theBoard.getPlayerImage(1), player.balanceImage.image);
    // Four pieces each at first; gold takes one (5 to 3), then blue takes two (3 to 5), so blue
    // leads by 2.
    assertEquals("2", player.balanceCntField.getText().trim());
  }

  @Test public void infoNamesThePlayerAndItsParameters()
  { DominionsPlayer player = new DominionsPlayer();
    assertTrue(player.getAppletInfo().startsWith("Dominions "));
    String names = "";
    for (String[] row : player.getParameterInfo())
     names += row[0] + " ";
    // The subclass adds only Use3DPieces, after the shared rows.
    assertEquals("Pieces Moves Use3DPieces ", names);
  }

  @Test public void flatPiecesLookOther()
  { BufferedImage shaded = (BufferedImage)start("", "").theBoard.getPlayerImage(0), flat = (BufferedImage)start("", "", "Use3DPieces", "No").theBoard.getPlayerImage(0);
    // Pixel (24, 24) is the box centre, inside the disc in both images.
    assertNotEquals(shaded.getRGB(24, 24), flat.getRGB(24, 24));
  }

  @Test public void beanSetsTheMove() throws Exception
  { DominionsPlayer player = start(PIECES, MOVES);
    for (PropertyDescriptor property : Introspector.getBeanInfo(DominionsPlayer.class).getPropertyDescriptors())
     if (property.getName().equals("move"))
      { assertNull(property.getReadMethod());
        // The setter runs setMove(2) on this thread, with no polling needed.
        property.getWriteMethod().invoke(player, 2);
      }
    assertEquals(2, player.theSequence.current);
  }

  @Test public void moveFromAnEmptyCellChangesNothing()
  { DominionsPlayer player = start(PIECES, "5,5-5,6");
    String before = position(player);
    player.setMove(1);
    assertEquals(before, position(player));
  }

  @Test public void directionBits()
  { for (int i=0; i<DominionsPieceBits.NROFDIRECTIONS; i++)
     { Point there = DominionsBoard.relativeNeighbour[i];
       // Each direction's offset is the negation of its opposite's, as with 0 (0,-1) and 3 (0,1).
       assertEquals(new Point(-there.x, -there.y), DominionsBoard.relativeNeighbour[DominionsPieceBits.oppositeBit(i)]);
     }
    // 41 is 101001 in binary: bits 0, 3 and 5.
    assertEquals(3, DominionsPieceBits.bitCount(41));
    // A negative value counts as no bits.
    assertEquals(0, DominionsPieceBits.bitCount(-5));
    // 5 is binary 101: bits 0 and 2.
    assertEquals("{0, 2}", new DominionsPieceBits(5).myBits.toString());
    assertEquals(0, new DominionsPieceBits(-1).bitCount());
  }

  @Test public void groupsLinkThroughPartsAndLiveByAnyFreePart()
  { // two gold pieces side by side, blocked north by blue; no part links them, then one does
    DominionsPlayer apart = start("0,1,0,1 1,1,0,1 0,0,1,1 1,0,1,1", "");
    // Each gold piece's only part points north at a blue piece, and neither points at the other,
    // so there are two dead groups.
    assertTrue(((DominionsBoard)apart.theBoard).tagDeadGroups(0));
    // Separate groups get separate labels, 0 and 1.
    assertNotEquals(on(apart, 0, 1).group, on(apart, 1, 1).group);
    // 0,1's kind 5 adds an east part (bit 2) pointing at 1,1; 1,1's kind 9 adds a south part (bit
    // 3) toward the empty 1,2.
    DominionsPlayer linked = start("0,1,0,5 1,1,0,9 0,0,1,1 1,0,1,1", "");
    // The link joins both pieces into one group, and the free south part keeps it alive, so
    // nothing is labelled.
    assertFalse(((DominionsBoard)linked.theBoard).tagDeadGroups(0));
    assertEquals(-1, on(linked, 0, 1).group);
  }

} // DominionsPlayerTest

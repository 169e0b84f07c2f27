/*
 * Stores which of six directions a piece has, as a BitSet indexed NORTH to NORTHWEST and built
 * from an int mask. Static helpers count mask bits, test a mask bit and give the opposite
 * direction.
 */
package MelvaTor.Games.Dominions;

import java.util.BitSet;

// Direction bits of a piece, with static helpers: get/oppositeBit etc.
public class DominionsPieceBits implements Cloneable
{ public  static final int  BITCOUNT       = bitCount(63);
  public  static final int  NROFDIRECTIONS = BITCOUNT;
  public  static final int  NORTH          =  0;
  public  static final int  NORTHEAST      =  1;
  public  static final int  SOUTHEAST      =  2;
  public  static final int  SOUTH          =  3;
  public  static final int  SOUTHWEST      =  4;
  public  static final int  NORTHWEST      =  5;

  protected BitSet myBits;

  public DominionsPieceBits() // default: all clear
  { this(0); // shortcut to special constructor
  }

  public DominionsPieceBits(int integerBits)
  { myBits = new BitSet(NROFDIRECTIONS); // clean
    // Reads the mask low bit first: 5 (binary 101) sets NORTH and SOUTHEAST, and bits from
    // position 6 upward are ignored.
    for (int i=0, carry=integerBits; i<NROFDIRECTIONS; i++, carry/=2)
     if (carry%2 == 1)
      set(i);
  }

  public Object clone()
  { try
     { DominionsPieceBits result = (DominionsPieceBits)super.clone();
       // The BitSet is cloned too, so a copy such as freeBits can change without touching its
       // source.
       result.myBits = (BitSet)myBits.clone();
       return result;
     }
    catch (CloneNotSupportedException e)
     { throw new InternalError(e.toString());
     }
  }

  public void set(int which)
  { myBits.set(which);
  }

  public void clear(int which)
  { myBits.clear(which);
  }

  public boolean get(int which)
  { return myBits.get(which);
  }

  public int bitCount()
  { int result = 0;
    for (int i=NROFDIRECTIONS-1; i >= 0; i--)
     { result += (myBits.get(i) ? 1 : 0);
     }
    return result;
  }

  public static int oppositeBit(int dir)
  { return (dir + BITCOUNT/2) % BITCOUNT;
  }

  public static int bitCount(int integerBits) // number of set bits
  { int count;
    // Counts set bits by repeated halving; zero or a negative input gives 0.
    for (count=0;integerBits>0;count+=integerBits%2,integerBits/=2);
    return count;
  }

  public static boolean get(int which, int integerBits)
  { return (integerBits & (1 << which)) != 0;
  }

} // DominionsPieceBits

package MelvaTor.Games.common;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The property that GamePlayer adds: move, write-only, the move the player shows.
 */
public class GamePlayerBeanInfo extends SimpleBeanInfo
{ public PropertyDescriptor[] getPropertyDescriptors()
  { try
     { return new PropertyDescriptor[] { new PropertyDescriptor("move", GamePlayer.class, null, "setMove") };
     }
    catch (IntrospectionException e)
     { throw new InternalError(e.toString());
     }
  }

} // GamePlayerBeanInfo

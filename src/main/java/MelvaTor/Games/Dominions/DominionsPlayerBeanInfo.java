/*
 * Bean description for DominionsPlayer, adding nothing to GamePlayerBeanInfo.
 */
package MelvaTor.Games.Dominions;

import MelvaTor.Games.common.GamePlayerBeanInfo;

public class DominionsPlayerBeanInfo extends GamePlayerBeanInfo
{
} // DominionsPlayerBeanInfo

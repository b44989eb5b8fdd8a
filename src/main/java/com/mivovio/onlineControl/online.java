/*
 * The tests expect either static flag, when true, to stop the QY banner.
 */
package com.mivovio.onlineControl;

/**
 * Online switches; both are off unless the game sets them.
 */
public class online {
    public static boolean isCloseArea = false;
    public static boolean isCloseTime = false;

    public enum typeOfZDJ {
        Mi_ChaPing, Mi_Banner
    }
}

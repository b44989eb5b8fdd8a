/*
 * Writes each event string at error level under the tag TDManager, where the tests read the events
 * back.
 */
package com.mivovio.onlineControl;

import android.util.Log;

/**
 * Analytics events; no analytics service is linked, so each event goes to the log.
 */
public class TDManager {
    public static void addEvent(String event) {
        Log.e("TDManager", event);
    }
}

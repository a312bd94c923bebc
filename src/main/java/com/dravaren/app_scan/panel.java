/*
 * Same shape: a static current-instance slot and a process-globals hook that initializes nothing.
 */
package com.dravaren.app_scan;

public class panel {
    public static panel mostCurrent;

    public static String _process_globals() throws Exception {
        return "";
    }
}

/*
 * Declares a static current-instance slot and a process-globals hook that initializes nothing.
 */
package com.dravaren.app_scan;

public class mypay {
    public static mypay mostCurrent;

    public static String _process_globals() throws Exception {
        return "";
    }
}

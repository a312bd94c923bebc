/*
 * Holds a single static method that returns an empty string.
 */
package com.dravaren.app_scan;

public class xuiviewsutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}

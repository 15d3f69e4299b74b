/*
 * Holds one public, non-final Boolean flag that starts out true.
 */
package com.melrimex.steamcard.baidu;

public class Channel {
    public static Boolean LEHUI = true;
}

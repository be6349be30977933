package com.renmelor.dbu.utilities;

/**
 * Fixed-width padding for the parameters of the DBU programs.
 */
public class DbuStringUtil {

    /** Pads on the right with padChar up to len; a null string counts as "". */
    public static String padRight(String string, char padChar, int len) {
        StringBuilder sb = new StringBuilder(string == null ? "" : string);
        while (sb.length() < len)
            sb.append(padChar);
        return sb.toString();
    }

    /** Pads on the left with padChar up to len; a null string counts as "". */
    public static String padLeft(String string, char padChar, int len) {
        StringBuilder sb = new StringBuilder(string == null ? "" : string);
        while (sb.length() < len)
            sb.insert(0, padChar);
        return sb.toString();
    }
}

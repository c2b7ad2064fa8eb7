/*
 * convertTag returns the message unchanged and does no conversion.
 */
package com.alrira.utils;

public class EmojiUtils {
    public static String convertTag ( String message )
    {
        return message;

    }
}

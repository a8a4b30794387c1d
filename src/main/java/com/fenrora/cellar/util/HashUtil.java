/*
 * Hashes bytes with MD5 and renders the 16-byte digest as hex text.
 */
package com.fenrora.cellar.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    /**
     * The MD5 digest as lowercase hex, 32 characters.
     */
    public static String hexDigest(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so byte -1 prints "ff" rather than
                // "ffffffff"; %02x pads 10 to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Static helpers for byte arrays: big-endian conversion between arrays and integers, hex and
 * Base64 text, region comparison, concatenation, and reading a fixed-point number out of a bit
 * field. bytesToLong and longToBytes both put the most significant byte first, so they invert each
 * other for values that fit the chosen length. bytesToInt and the byte[] form of bitRangeValue go
 * through bytesToLong, and toHex builds on byteToHexChars and HEX_DIGITS, which hexToBytes
 * reverses.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class ByteUtils {
    public static double bitRangeValue(int endBitIndex, int startBitIndex, long bytes) {
        // Shift binds tighter than &, so this drops the startBitIndex low bits and keeps the next
        // endBitIndex bits as the integer part.
        long masked = bytes >> startBitIndex & (int)(Math.pow(2.0D, endBitIndex) - 1.0D);
        // The low startBitIndex bits become the fraction: for bytes 11 (binary 1011), start 2 and
        // end 2, masked is 2, this part is 3/4, and the result is 2.75.
        double normalizedPart = (bytes & (int)(Math.pow(2.0D, startBitIndex) - 1.0D)) / Math.pow(2.0D, startBitIndex);
        return masked + normalizedPart;
    }

    public static double bitRangeValue(int endBitIndex, int startBitIndex, byte[] bytes) {
        return bitRangeValue(endBitIndex, startBitIndex, bytesToLong(bytes));
    }

    public static int base64EncodedLength(int numUnencodedBytes) {
        // Four characters per started group of three input bytes, padding included: 4 bytes give
        // 6/3*4 = 8, and 0 gives 0.
        return (numUnencodedBytes + 2) / 3 * 4;
    }

    public static int bytesToInt(byte[] bytes) {
        if (bytes.length > 4) {
            throw new IllegalArgumentException("Byte value exceeds length of int!");
        } else {
            // Four bytes with the top bit set wrap to a negative int: FF FF FF FF becomes -1.
            return (int)bytesToLong(bytes);
        }
    }

    public static boolean regionEquals(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        // A range running past either array's end yields false instead of an index exception; a
        // zero length within bounds yields true.
        if (a.length >= aOffset + length && b.length >= bOffset + length) {
            for(int octet = 0; octet < length; ++octet) {
                byte aByte = a[aOffset + octet];
                byte bByte = b[bOffset + octet];
                if (aByte != bByte) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public static byte[] longToBytes(long value, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; ++i) {
            // Keeps only the low length bytes, most significant first: 0x0102 with length 3 gives
            // 00 01 02.
            result[length - i - 1] = (byte)(value >> i * 8 & 255L);
        }
        return result;
    }

    public static byte[] hexToBytes(String hexString) {
        if(hexString.length() %2 != 0)
            throw new IllegalArgumentException("Input string must contain an even number of characters");

        final int len = hexString.length();
        final byte[] data = new byte[len / 2];

        // The len>0 guard lets the empty string through, since the pattern needs at least one
        // character; it yields an empty array.
        if (len>0 && !hexString.matches("^[0-9a-fA-F]+$"))
            throw new IllegalArgumentException("Input string can only contain hex characters");

        for (int i = 0; i < len; i += 2) {
            // High nibble shifted up plus low nibble: "1F" gives (1<<4)+15 = 31.
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i+1), 16));
        }
        return data;
    }

    public static byte[] concat(byte[]... bytesArray){
        int n = 0;
        for (int i = 0; i < bytesArray.length; ++i) {
            n += bytesArray[i].length;
        }
        byte[] combined = new byte[n];

        int start = 0;
        for (int i = 0; i < bytesArray.length; ++i) {
            byte[] b = bytesArray[i];
            System.arraycopy(b, 0, combined, start, b.length);
            start += b.length;
        }
        return combined;
    }

    /** Returns a character array of the given byte, in hexadecimal */
    public static char[] byteToHexChars(byte byteValue) {
        // Going through the unsigned value keeps negative bytes in range: (byte)-1 becomes 255 and
        // maps to 'F','F'.
        int unsignedValue = unsignedValue(byteValue);
        return new char[]{HEX_DIGITS[unsignedValue >>> 4], HEX_DIGITS[unsignedValue & 0xF]};
    }

    /** An array with all hexadecimal digits */
    protected static final char[] HEX_DIGITS;
    static {
        HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    }

    /**
     * Represents an unsigned byte value as an int from 0 to 255.
     * */
    public static int unsignedValue(byte byteValue) {
        return byteValue & 0xFF;
    }

    public static long bytesToLong(byte[] bytes) {
        if (bytes.length > 8) {
            throw new IllegalArgumentException("Byte value exceeds length of long!");
        } else {
            long result = 0L;
            for(int i = 0; i < bytes.length; ++i) {
                // The last element is the least significant byte, so {0x01,0x00} gives 256;
                // masking with 255 stops sign extension, and an empty array gives 0.
                long unsignedByte = bytes[bytes.length - i - 1] & 255;
                result += unsignedByte << i * 8;
            }
            return result;
        }
    }

    /**
     * Decodes a Base64 encoded string by storing it in a temporary preferences node
     * and reading it back as a byte array.
     *
     * @param base64String A Base64-encoded string
     * @return Decoded Base64-encoded string as a buffer of bytes
     */
    public static byte[] decodeBase64(String base64String) {
        Preferences prefs = Preferences.userRoot().node("ByteUtils dummy prefs");
        prefs.put("key", base64String);
        // Preferences.getByteArray decodes the stored value as Base64 and falls back to the empty
        // default when it is not valid Base64.
        byte[] result = prefs.getByteArray("key", new byte[]{});
        prefs.remove("key");
        try {
            prefs.clear();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Encode a buffer of bytes as Base64.
    public static String encodeBase64(byte[] data) {
        return Base64Variants.getMimeNoLinefeeds().encode(data);
    }

    public static String toHex(byte[] arr) {
        char[] retVal = new char[arr.length * 2];
        for(int bytePos = 0; bytePos < arr.length; ++bytePos) {
            char[] pair = byteToHexChars(arr[bytePos]);
            // Two uppercase characters per byte: {0x0A, (byte)0xFF} gives "0AFF".
            retVal[bytePos * 2] = pair[0];
            retVal[bytePos * 2 + 1] = pair[1];
        }
        return new String(retVal);
    }
}

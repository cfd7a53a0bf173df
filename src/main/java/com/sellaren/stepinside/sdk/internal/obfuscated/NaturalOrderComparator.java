/*
 * Orders strings so that runs of digits compare by numeric value, while spaces and zeros are
 * skipped. compare walks both strings with separate indexes and skips spaces and zeros at each
 * step. Any pair of digit runs goes to compareNumbers; otherwise single characters are compared by
 * their UTF-16 values. charAtOrNul turns a read past the end into '\0', and both methods treat
 * that as the end mark.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Comparator;

/**
 * Compares the string forms of two objects so that embedded numbers are ordered by value.
 */
public class NaturalOrderComparator implements Comparator {
    // Returns the character at the index, or '\0' past the end of the string.
    static char charAtOrNul(String str, int i) {
        // A real '\0' inside the string reads the same as the end.
        if (i >= str.length()) {
            return (char) 0;
        }
        return str.charAt(i);
    }

    // Compares two runs of digits: the longer run wins, otherwise the first differing digit decides.
    int compareNumbers(String string1, String string2) {
        char char1;
        char char2;
        int index1 = 0;
        int index2 = 0;
        int tempVal = 0;
        // Example: for "123" vs "45", at index 2 the '3' faces the end mark, so the first run is
        // longer and 1 is returned even though 1 < 4. For "12" vs "13" both runs end together, and
        // the -1 saved from '2' < '3' decides.
        while (true) {
            char1 = charAtOrNul(string1, index1);
            char2 = charAtOrNul(string2, index2);
            if (!Character.isDigit(char1) && !Character.isDigit(char2)) {
                return tempVal;
            }
            if (!Character.isDigit(char1)) {
                return -1;
            }
            if (!Character.isDigit(char2)) {
                return 1;
            }
            if (char1 == 0 && char2 == 0) {
                return tempVal;
            }
            // Only the first differing digit is kept; later digits cannot override it.
            if (tempVal == 0) {
                if (char1 < char2) {
                    tempVal = -1;
                } else if (char1 > char2) {
                    tempVal = 1;
                }
            }
            index1++;
            index2++;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        char char2;
        char char1;
        // toString is called on each argument, so a null argument throws NullPointerException.
        String str1 = o1.toString();
        String str2 = o2.toString();
        int index1 = 0;
        int index2 = 0;
        // count1 and count2 are reset at every step, so only the zeros skipped just before both
        // strings end break a tie. Spaces are skipped at every step as well, so "a b" and "ab"
        // compare equal.
        while (true) {
            int count1 = 0;
            char1 = charAtOrNul(str1, index1);
            char2 = charAtOrNul(str2, index2);
            // Skip spaces and leading zeros, counting the zeros as a tie breaker.
            while (true) {
                if (!Character.isSpaceChar(char1) && char1 != '0') {
                    break;
                }
                if (char1 == '0') {
                    count1++;
                } else {
                    count1 = 0;
                }
                index1++;
                char1 = charAtOrNul(str1, index1);
            }
            int count2 = 0;
            while (Character.isSpaceChar(char2) || char2 == '0') {
                if (char2 == '0') {
                    count2++;
                } else {
                    count2 = 0;
                }
                index2++;
                char2 = charAtOrNul(str2, index2);
            }
            // When the numeric runs are equal, the code falls through, compares the current digit
            // itself, and then steps on one character.
            if (Character.isDigit(char1) && Character.isDigit(char2)) {
                String rest1 = str1.substring(index1);
                String rest2 = str2.substring(index2);
                int result = compareNumbers(rest1, rest2);
                if (result != 0) {
                    return result;
                }
            }
            if (char1 == 0 && char2 == 0) {
                // Example: "a00" vs "a0" both reach the end after skipping zeros, giving 2 - 1 =
                // 1.
                return count1 - count2;
            }
            // This is a plain code-unit comparison, so it is case sensitive: 'B' sorts before 'a'.
            if (char1 < char2) {
                return -1;
            }
            if (char1 > char2) {
                return 1;
            }
            index1++;
            index2++;
        }
    }
}

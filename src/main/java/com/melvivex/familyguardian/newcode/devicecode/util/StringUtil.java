/*
 * Replaces each backslash-u escape with four hex digits by the character it encodes and copies all
 * other characters unchanged; null input returns null.
 */
package com.melvivex.familyguardian.newcode.devicecode.util;

public class StringUtil {

    public static String unicodeToUTF_8(String unicodeStr) {

        if (unicodeStr == null) return null;

        StringBuilder utf8 = new StringBuilder();
        for (int i = 0; i < unicodeStr.length(); ) {
            char ch = unicodeStr.charAt(i);
            int end = i + 6;//判断该字符是否为Unicode字符
            // A non-hex escape copies only the backslash and resumes at the 'u'.
            if (end <= unicodeStr.length() && ch == '\\' && unicodeStr.charAt(i + 1) == 'u') {
                String hex = unicodeStr.substring(i + 2, end);
                try {
                    utf8.append((char) Integer.parseInt(hex, 16));
                    i = end;
                } catch (NumberFormatException e) {
                    e.fillInStackTrace();
                    utf8.append(ch);
                    i++;
                }
            } else {
                utf8.append(unicodeStr.charAt(i));
                i++;
            }
        }
        return utf8.toString();
    }

}

package com.melvivex.familyguardian.newcode.util;

public class StringUtil {
    /**
     * unicode 转字符串
     */
    public static String unicodeToUTF_8(String unicode) {
        if (unicode == null) {
            return null;
        }

        StringBuilder buffer = new StringBuilder();
        int len = unicode.length();

        for (int i=0; i<len; i++) {
            char tempChar = unicode.charAt(i);

            // An escape is six characters, a backslash, 'u' and four hex digits, so index points
            // just past it.
            int index = i + "\\u6253".length();
            // index - 1 < len makes sure all six characters exist before charAt(i + 1) and
            // substring run.
            if ((index-1) < len && (tempChar=='\\') && (unicode.charAt(i + 1)=='u')) {
                String symbol = unicode.substring(i+2, index);
                try {
                    buffer.append((char) Integer.parseInt(symbol, 16));
                }catch (NumberFormatException e){
                    e.fillInStackTrace();
                }
                // Skips the whole escape even when its hex part failed to parse, so such a
                // sequence is dropped from the output.
                i += "\\u6253".length()-1;
            } else {
                buffer.append(unicode.charAt(i));
            }
        }
        return buffer.toString();
    }
}

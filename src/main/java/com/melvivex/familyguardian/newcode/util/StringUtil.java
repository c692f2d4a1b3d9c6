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

            // The sample escape's length is 6, so index is one past the last hex digit.
            int index = i + "\\u6253".length();
            // (index-1) < len guarantees all six characters of the escape exist before the second
            // character is checked.
            if ((index-1) < len && (tempChar=='\\') && (unicode.charAt(i + 1)=='u')) {
                String symbol = unicode.substring(i+2, index);
                try {
                    buffer.append((char) Integer.parseInt(symbol, 16));
                }catch (NumberFormatException e){
                    buffer.append("\\u").append(symbol);
                }
                // Skips the whole escape; one whose hex part fails to parse is copied through
                // unchanged.
                i += "\\u6253".length()-1;
            } else {
                buffer.append(unicode.charAt(i));
            }
        }
        return buffer.toString();
    }
}

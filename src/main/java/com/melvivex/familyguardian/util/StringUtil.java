package com.melvivex.familyguardian.util;

public class StringUtil {
    public static String unicodeToUTF_8(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (i+6 <= s.length()&&c == '\\' && s.charAt(i + 1) == 'u') {
                i+=2;
                String hex = s.substring(i,i+4);
                i+=4;
                try {
                    sb.append((char) Integer.parseInt(hex, 16));
                } catch (NumberFormatException ex) {
                    sb.append("\\u").append(hex);
                }
            } else {
                sb.append(s.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }
}

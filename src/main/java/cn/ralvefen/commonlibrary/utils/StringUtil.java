package cn.ralvefen.commonlibrary.utils;

public class StringUtil {

    /**
     * Replaces backslash-u escapes of four hex digits (as in JSON from the server) with their
     * characters, so logs show readable text. Other text is kept as it is.
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // i + 5 < length checks that all six characters of the escape exist. A backslash
            // without a full escape after it is copied unchanged.
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2, i + 6)) {
                // Four hex digits always fit a char. For example, the escape for 0041 becomes "A".
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String text, int start, int end) {
        for (int i = start; i < end; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}

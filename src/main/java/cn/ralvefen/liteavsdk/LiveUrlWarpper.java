package cn.ralvefen.liteavsdk;

/**
 * Prepares the stream urls that the play and push items are given.
 */
public class LiveUrlWarpper {

    /**
     * @param url stream url as it came from the server, possibly null or padded with blanks
     * @return the url without surrounding blanks, or "" when there is none (callers skip an empty
     * result)
     */
    public static String wrapUrl(String url) {
        // Example: " abc " gives "abc". A blank-only url also gives "".
        return url == null ? "" : url.trim();
    }
}

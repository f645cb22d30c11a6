package cn.ralvefen.commonlibrary.http.exception;

/**
 * Turns an error code and the raw message into the text shown to the user.
 */
public interface ErrorTranslator {
    /**
     * Returning null keeps the raw message; see ErrorMsgException.getMessage.
     */
    String translate(int code, String msg);
}

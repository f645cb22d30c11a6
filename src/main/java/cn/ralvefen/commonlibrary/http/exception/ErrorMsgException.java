package cn.ralvefen.commonlibrary.http.exception;

/**
 * Error carried through callbacks and Rx onError: a code plus a message. With a translator set,
 * getMessage returns the translated text (a null translation falls back to the raw message).
 */
public class ErrorMsgException extends Exception {
    private final int mCode;
    private ErrorTranslator mTranslator;

    /**
     * The argument order differs from the three-argument constructor: message first here, code
     * first there.
     */
    public ErrorMsgException(String msg, int code) {
        super(msg);
        mCode = code;
    }

    public ErrorMsgException(int code, String msg, Throwable cause) {
        super(msg, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public void setTranslator(ErrorTranslator translator) {
        mTranslator = translator;
    }

    @Override
    public String getMessage() {
        String msg = super.getMessage();
        if (mTranslator != null) {
            // The translator always gets the raw message from super, never an earlier translation.
            String translated = mTranslator.translate(mCode, msg);
            if (translated != null) {
                return translated;
            }
        }
        return msg;
    }
}

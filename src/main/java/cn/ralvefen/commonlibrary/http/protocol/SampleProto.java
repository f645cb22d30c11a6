/*
 * Minimal concrete HttpProtocol, kept as a lazily created singleton. Its default translator
 * returns null for every code and its token-error hook does nothing.
 */
package cn.ralvefen.commonlibrary.http.protocol;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.exception.ErrorTranslator;

public class SampleProto extends HttpProtocol{
    private SampleProto(){}

    @Override
    protected ErrorTranslator getDefaultErrorTranslator() {
        return new ErrorTranslator() {
            @Override
            public String translate(int code, String msg) {
                return null;
            }
        };
    }

    @Override
    protected void onTokenError(ErrorMsgException e) {}

    /**
     * The holder class is initialized only on the first get() call, and JVM class initialization
     * makes sure a single instance is created.
     */
    private static class InstanceHolder {
        private static final SampleProto sProtocol = new SampleProto();
    }

    public static SampleProto get() {
        return InstanceHolder.sProtocol;
    }

}

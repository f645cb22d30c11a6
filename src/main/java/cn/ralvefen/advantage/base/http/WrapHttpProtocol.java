/*
 * Supplies app defaults to the shared HttpProtocol base: errors are translated by a
 * DefaultErrorTranslator bound to the application context, and a token error sends the user back
 * to login with a fixed message.
 */
package cn.ralvefen.advantage.base.http;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.App;
import cn.ralvefen.advantage.utils.helper.LoginHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.exception.ErrorTranslator;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

public class WrapHttpProtocol extends HttpProtocol {

    @Override
    protected ErrorTranslator getDefaultErrorTranslator() {
        return new DefaultErrorTranslator(App.getInstance());
    }

    @Override
    protected void onTokenError(ErrorMsgException e) {
        LoginHelper.goLoginAgain(App.getInstance(), R.string.token_error_login);
    }
}

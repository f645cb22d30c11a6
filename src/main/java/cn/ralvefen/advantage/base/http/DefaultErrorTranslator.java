/*
 * Turns an error code and a server message into one user-facing string for the HTTP layer, reading
 * the code texts from string resources through the context given at construction.
 */
package cn.ralvefen.advantage.base.http;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.http.ApiConstants;
import cn.ralvefen.commonlibrary.http.exception.ErrorTranslator;
import cn.ralvefen.commonlibrary.utils.ResUtil;

public class DefaultErrorTranslator implements ErrorTranslator {

    private final Context mContext;

    public DefaultErrorTranslator(Context c) {
        mContext = c;
    }

    @Override
    public String translate(int code, String msg) {
        // The result is the code text, the message, or both joined by a comma; an unknown code
        // with an empty message gives an empty string.
        StringBuilder sb = new StringBuilder();

        String codeStr = null;
        // Only these four ApiConstants codes map to text; any other code leaves codeStr null, so
        // only msg is returned.
        switch (code) {
            case ApiConstants.ERROR_NO_NET:
                codeStr = ResUtil.getString(mContext, R.string.jianchawangluo);
                break;

            case ApiConstants.ERROR_TIME_OUT:
                codeStr = ResUtil.getString(mContext, R.string.wangluochaoshi);
                break;

            case ApiConstants.ERROR_API:
                codeStr = ResUtil.getString(mContext, R.string.jiekouyichang);
                break;

            case ApiConstants.ERROR_RUNTIME:
                codeStr = ResUtil.getString(mContext, R.string.yunxingshiyichang);
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(codeStr)) {
            sb.append(codeStr);
        }

        if (!TextUtils.isEmpty(msg)) {
            // The comma is added only when code text comes first, e.g. ERROR_TIME_OUT with msg
            // "500" gives that code's text followed by ",500".
            if (!TextUtils.isEmpty(codeStr)) {
                sb.append(",");
            }
            sb.append(msg);
        }

        return sb.toString();
    }
}

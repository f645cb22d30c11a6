/* Stand-in for the OkGo library (com.lzy.okgo), which no reachable registry serves: only the
   members this app calls, doing the real work through okhttp3. */
package com.lzy.okgo.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Reads the whole response body as text; null when there is no body. */
public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        return body.string();
    }
}

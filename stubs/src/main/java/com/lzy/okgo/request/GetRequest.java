/* Stand-in for the OkGo library (com.lzy.okgo), which no reachable registry serves: only the
   members this app calls, doing the real work through okhttp3. */
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/** GET: the text params are appended to the url's query. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                urlBuilder.addQueryParameter(e.getKey(), value);
            }
        }
        return newBuilder().url(urlBuilder.build()).get().build();
    }
}

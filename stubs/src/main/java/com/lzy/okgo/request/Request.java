/* Stand-in for the OkGo library (com.lzy.okgo), which no reachable registry serves: only the
   members this app calls, doing the real work through okhttp3. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A request being built: url, headers and params; then run synchronously with execute() or
 * asynchronously with execute(Callback) through OkGo's current OkHttpClient.
 */
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    /** Adds the given headers; null adds nothing. */
    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    /** Adds the given params; null adds nothing. */
    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Builds the okhttp request for url, headers and params. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) builder.tag(tag);
        return builder;
    }

    private Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Runs the request on the calling thread; the caller closes the response. */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Runs the request on okhttp's threads and converts the body there with the callback; the
     * result (an HTTP error status counts as a failure) and onFinish are delivered on the main
     * thread.
     */
    public void execute(final Callback<T> callback) {
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, com.lzy.okgo.model.Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    IOException e = new IOException("HTTP " + response.code() + " " + response.request().url());
                    deliver(callback, com.lzy.okgo.model.Response.<T>error(e));
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(callback, com.lzy.okgo.model.Response.success(body));
                } catch (Throwable t) {
                    response.close();
                    deliver(callback, com.lzy.okgo.model.Response.<T>error(t));
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final com.lzy.okgo.model.Response<T> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}

/*
 * Abstract base for JSON APIs called over HTTP POST through OkGo. rxPost wraps a blocking request
 * in an Observable, reads the body's "code" and "msg" fields, and maps code 1 to a Gson bean of
 * the whole body; any other code, and every failure, becomes an ErrorMsgException. Each error
 * carries an ErrorTranslator, either the one the caller passes or the subclass default. Errors
 * with code 101 or 700 also call the subclass hook onTokenError. post subscribes on the io
 * scheduler and hands results to a Callback on the Android main thread.
 */
package cn.ralvefen.commonlibrary.http.protocol;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.ralvefen.commonlibrary.http.ApiConstants;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.exception.ErrorTranslator;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.StringUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class HttpProtocol {
    public static final SimpleDateFormat API_DATE = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Shared Gson instance that writes null fields explicitly when serializing.
     */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final StringConvert CONVERT = new StringConvert();

    private static final boolean LOG_REQUEST = true;
    private static final boolean LOG_RESPONSE = true;

    private ErrorTranslator mErrorTranslator;

    public interface Callback<T> {
        void onSuccess(T t);

        void onFailed(int code, ErrorMsgException e);
    }

    /**
     * Called from the HttpProtocol constructor, before subclass fields are initialized, so
     * implementations must not rely on them.
     */
    protected abstract ErrorTranslator getDefaultErrorTranslator();

    protected abstract void onTokenError(ErrorMsgException e);

    public HttpProtocol() {
        mErrorTranslator = getDefaultErrorTranslator();
    }

    private Response syncPost(final String url, HttpHeaders headers, HttpParams params) throws IOException {
        return OkGo.<String>post(url)
                .headers(headers)
                .params(params)
                .execute();
    }

    /**
     * Reads the body into a String through StringConvert and then closes the response.
     */
    private String syncPostText(final String url, HttpHeaders headers, HttpParams params) throws Throwable {
        Response response = syncPost(url, headers, params);
        String text = CONVERT.convertResponse(response);
        response.close();
        return text;
    }

    private <T> T syncPostBean(final String url, HttpHeaders headers, HttpParams params, Class<T> clz) throws Throwable {
        String text = syncPostText(url, headers, params);
        return GSON.fromJson(text, clz);
    }

    protected <T> Observable<T> rxPost(final String url, final HttpHeaders headers, @Nullable final HttpParams params, final Class<T> clz,
                                       final ErrorTranslator errorTranslator) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<T> e) throws Exception {
                ErrorMsgException ex = null;
                // Holds null when params are null or have no "api_name" entry, and the logs then
                // show api=null.
                String api = getApiName(headers,params);
                logRequest(url, api, params);
                // Stays false until "code" and "msg" have both been read, so a body that fails
                // JSON parsing, or lacks either field, is logged once as the exception text in the
                // catch block.
                boolean hasLog = false;
                try {
                    String text = syncPostText(url, headers, params);
                    JSONObject jsonObject = new JSONObject(text);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    hasLog = true;
                    logResponse(url, api, text);
                    // With a body such as {"code":1,"msg":"ok",...} the whole text becomes a clz
                    // bean. A body with code 5 and an empty msg yields the message
                    // "api=<name>,code=5" with code 5.
                    if (code == 1) {
                        T bean = GSON.fromJson(text, clz);
                        e.onNext(bean);
                        e.onComplete();
                        return;
                    } else {
                        if (TextUtils.isEmpty(msg)) {
                            ex = new ErrorMsgException("api=" + api + ",code=" + code, code);
                        } else {
                            ex = new ErrorMsgException(msg, code);
                        }
                    }
                } catch (Throwable t) {
                    if(!hasLog) logResponse(url, api, t.toString());
                    // UnknownHostException is tested before IOException because it is a subclass.
                    // Other I/O failures map to ERROR_TIME_OUT, and parse errors map to ERROR_API
                    // with the api name and the exception message.
                    if (t instanceof UnknownHostException) {
                        ex = new ErrorMsgException(ApiConstants.ERROR_NO_NET, "", t);
                    } else if (t instanceof IOException) {
                        ex = new ErrorMsgException(ApiConstants.ERROR_TIME_OUT, "", t);
                    } else {
                        ex = new ErrorMsgException(ApiConstants.ERROR_API, "api=" + api + "," + t.getMessage(), t);
                    }
                }
                // A translator passed by the caller overrides the subclass default.
                ex.setTranslator(errorTranslator == null ? mErrorTranslator : errorTranslator);
                // A disposed emitter gets onComplete instead, so the error is not sent once nobody
                // is subscribed.
                if (!e.isDisposed()) e.onError(ex);
                else e.onComplete();
            }
        }).compose(this.<T>onTokenError(clz));
    }

    protected <T> Observable<T> rxPost(final String url, @Nullable final HttpParams params, final Class<T> clz,
                                       final ErrorTranslator errorTranslator) {
        return rxPost(url, null, params, clz, errorTranslator);
    }

    protected <T> Observable<T> rxPost(final String url, @Nullable final HttpParams params, final Class<T> clz) {
        return rxPost(url, params, clz, null);
    }

    /**
     * doOnError only adds a side effect; the error still reaches the subscriber. In post the hook
     * runs on the io thread, because this transformer is applied before observeOn.
     */
    private <T> ObservableTransformer<T, T> onTokenError(final Class<T> clz){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@io.reactivex.annotations.NonNull Observable<T> upstream) {
                return upstream.doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ErrorMsgException){
                            ErrorMsgException errorMsgException = (ErrorMsgException) throwable;
                            if (errorMsgException.getCode() == 101 || errorMsgException.getCode() == 700){
                                LogPlus.e("token错误");
                                onTokenError(errorMsgException);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Each failure reaching onError must be an ErrorMsgException for the cast below to succeed.
     * Exceptions thrown by the callback are printed and swallowed, so they do not turn a success
     * into an error.
     */
    protected <T> void post(final String url, @Nullable final HttpParams params, final Class<T> clz,
                            @android.support.annotation.NonNull final Callback<T> callback, final ErrorTranslator errorTranslator) {
        rxPost(url, params, clz, errorTranslator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull T t) {
                        try {
                            callback.onSuccess(t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        ErrorMsgException errorMsgException = (ErrorMsgException) e;
                        try {
                            callback.onFailed(errorMsgException.getCode(), errorMsgException);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    protected <T> void post(final String url, @Nullable final HttpParams params, final Class<T> clz,
                            @android.support.annotation.NonNull final Callback<T> callback) {
        post(url, params, clz, callback, null);
    }

    /**
     * Returns the first "api_name" URL parameter. A null params or a missing key throws inside the
     * try block and results in null.
     */
    protected String getApiName(HttpHeaders headers,@Nullable HttpParams params) {
        String api = null;
        try {
            api = params.urlParamsMap.get("api_name").get(0);
        } catch (Exception e) {
        }
        return api;
    }

    /**
     * Both log methods are gated by constant flags and write through LogPlus at info level.
     */
    private void logResponse(String url, String api, String response) {
        if (LOG_RESPONSE) {
            String logMsg = "【RESPONSE】url=" + url +
                    "\n【RESPONSE】api=" + api +
                    "\n【RESPONSE】response=" + StringUtil.decode(response);
            LogPlus.i(logMsg);
        }
    }

    private void logRequest(String url, String api, HttpParams params) {
        if (LOG_REQUEST) {
            String logMsg = "【REQUEST】url=" + url +
                    "\n【REQUEST】api=" + api +
                    "\n【REQUEST】request=" + StringUtil.decode(String.valueOf(params));
            LogPlus.i(logMsg);
        }
    }
}

/* Stand-in for the OkGo library (com.lzy.okgo), which no reachable registry serves: only the
   members this app calls, doing the real work through okhttp3. */
package com.lzy.okgo.convert;

import okhttp3.Response;

/** Turns an okhttp response into a value. */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}

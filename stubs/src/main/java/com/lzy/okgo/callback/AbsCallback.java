/* Stand-in for the OkGo library (com.lzy.okgo), which no reachable registry serves: only the
   members this app calls, doing the real work through okhttp3. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Callback with empty error and finish handlers. */
public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}

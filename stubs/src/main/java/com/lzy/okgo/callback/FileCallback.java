/* Stand-in for the OkGo library (com.lzy.okgo), which no reachable registry serves: only the
   members this app calls, doing the real work through okhttp3. */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.FileConvert;

import java.io.File;

import okhttp3.Response;

/** Downloads the response body into destFileDir/destFileName. */
public abstract class FileCallback extends AbsCallback<File> {
    private final FileConvert mConvert;

    public FileCallback(String destFileDir, String destFileName) {
        mConvert = new FileConvert(destFileDir, destFileName);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = mConvert.convertResponse(response);
        response.close();
        return file;
    }
}

// Stand-in for OkGo (com.lzy.okgo): callback base with empty defaults.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    /**
     * Logs the status code too; OkGo only prints the exception's stack trace.
     */
    @Override
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed: " + response.code(), response.getException());
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}

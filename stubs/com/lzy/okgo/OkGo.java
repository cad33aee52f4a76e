// Stand-in for OkGo (com.lzy.okgo): entry point; the requests hand on to OkHttp.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();
    /** Responses kept for the cache modes, by cache key; init() starts a new app with an empty cache. */
    private final Map<String, Object> cache = new HashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        synchronized (cache) {
            cache.clear();
        }
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Map<String, Object> getCache() {
        return cache;
    }

    /** Cancels the requests sent with this tag: their callbacks are no longer called. */
    public void cancelTag(Object tag) {
        Request.cancel(tag);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}

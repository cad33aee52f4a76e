// Stand-in for OkGo (com.lzy.okgo): request builder base; execute() hands the call to OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    /** System property: a base such as http://127.0.0.1:8080 that every request goes to, path and query kept. */
    public static final String HOST_PROPERTY = "okgo.host";

    /** The calls sent whose outcome has not yet reached their callback. */
    private static final Set<Call> UNDELIVERED = ConcurrentHashMap.newKeySet();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    /** The call sent; once it is cancelled, nothing more reaches the callback. */
    private Call call;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * isReplace is ignored, so each key holds one value and a later value for it always replaces
     * the earlier one; in OkGo, isReplace false adds the value beside the earlier ones under the
     * same key.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The URL with okgo.host applied; null if it does not parse. */
    protected HttpUrl target() {
        HttpUrl parsed = HttpUrl.parse(url);
        String host = System.getProperty(HOST_PROPERTY);
        HttpUrl base = host == null || parsed == null ? null : HttpUrl.parse(host);
        if (base == null) {
            return parsed;
        }
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** Cancels the calls sent with this tag, answered or not, whose outcome has not reached their callback. */
    public static void cancel(Object tag) {
        for (Call sent : UNDELIVERED) {
            // A null tag throws a NullPointerException here; OkGo's cancelTag returns without
            // cancelling anything when the tag is null.
            if (tag.equals(sent.request().tag())) {
                sent.cancel();
            }
        }
    }

    protected abstract okhttp3.Request build(HttpUrl target, okhttp3.Request.Builder builder);

    public void execute(final Callback<T> callback) {
        // onStart runs at once on the thread that calls execute, before execute returns; OkGo
        // posts it to the main thread.
        callback.onStart(this);
        HttpUrl target = target();
        if (target == null) {
            fail(callback, new Response<T>(null, -1, new IOException("bad url " + url)), null);
            return;
        }
        final String key = cacheKey != null ? cacheKey : url + params;
        final Object cached;
        synchronized (OkGo.getInstance().getCache()) {
            cached = cacheMode == CacheMode.NO_CACHE ? null : OkGo.getInstance().getCache().get(key);
        }
        if (cached != null && cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
            deliver(callback, true, new Response<>((T) cached, 200, null));
            return;
        }
        okhttp3.Request request = build(target, new okhttp3.Request.Builder().tag(tag));
        call = OkGo.getInstance().getOkHttpClient().newCall(request);
        UNDELIVERED.add(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, new Response<T>(null, -1, e), cached);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                try {
                    if (code == 404 || code >= 500) {
                        // Here a StringCallback gets the error page's text as the body of a 404 or
                        // 5xx answer; in OkGo the body of such an error response is null.
                        T body = callback instanceof StringCallback ? callback.convertResponse(raw) : null;
                        fail(callback, new Response<>(body, code, new IOException("HTTP " + code)), cached);
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    if (cacheMode != CacheMode.NO_CACHE) {
                        synchronized (OkGo.getInstance().getCache()) {
                            OkGo.getInstance().getCache().put(key, body);
                        }
                    }
                    deliver(callback, false, new Response<>(body, code, null));
                } catch (Throwable e) {
                    fail(callback, new Response<T>(null, code, e), cached);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void fail(Callback<T> callback, Response<T> error, Object cached) {
        if (cached != null && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            deliver(callback, true, new Response<>((T) cached, 200, null));
            return;
        }
        post(callback, new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    private void deliver(final Callback<T> callback, final boolean fromCache, final Response<T> response) {
        post(callback, new Runnable() {
            @Override
            public void run() {
                if (fromCache) {
                    callback.onCacheSuccess(response);
                } else {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /** Runs the outcome and then onFinish on the main thread, unless the call has been cancelled by then. */
    private void post(final Callback<?> callback, final Runnable outcome) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call != null) {
                    UNDELIVERED.remove(call);
                    if (call.isCanceled()) {
                        return;
                    }
                }
                try {
                    outcome.run();
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}

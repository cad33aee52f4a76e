// Stand-in for OkGo (com.lzy.okgo): GET; the params go into the query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build(HttpUrl target, okhttp3.Request.Builder builder) {
        HttpUrl.Builder withParams = target.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            withParams.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.url(withParams.build()).get().build();
    }
}

package com.ichaos.dm.networklib;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.exception.UnauthorizedException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Stand-in for the unserved com.ichaos.dm networklib: the app's one HTTP engine, on OkHttp 4 and
 * RxJava 1. request() returns an Observable that, when subscribed, sends the request with the
 * engine's headers (GET: query parameters; POST: the JSON object as JSON body, or the query
 * parameters as a form body when there is no JSON), hands the reply body to the request's parser
 * and emits what it returns. An HTTP error status ends it with onError (401: UnauthorizedException).
 */
public class NetworkEngine {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static volatile NetworkEngine instance;

    private final NetworkHeader header = new NetworkHeader();
    private volatile OkHttpClient client = new OkHttpClient();

    private NetworkEngine() {
    }

    public static NetworkEngine getInstance() {
        if (instance == null) {
            synchronized (NetworkEngine.class) {
                if (instance == null) {
                    instance = new NetworkEngine();
                }
            }
        }
        return instance;
    }

    /** Sets the headers every request carries (replacing any set before). */
    public void init(Map<String, String> headers) {
        header.replaceAll(headers);
    }

    /** Puts the given headers over the current ones; headers not named keep their value. */
    public void refreshHeader(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            header.addHeader(e.getKey(), e.getValue());
        }
    }

    public NetworkHeader getHeader() {
        return header;
    }

    /**
     * Adds an OkHttp interceptor to the client every later request goes through; one of the same
     * class added before (by an earlier start of the application in this process) is replaced.
     */
    public synchronized void addInterceptor(Interceptor interceptor) {
        OkHttpClient.Builder builder = client.newBuilder();
        builder.interceptors().removeIf(i -> i.getClass() == interceptor.getClass());
        client = builder.addInterceptor(interceptor).build();
    }

    public Observable request(final NetworkRequest request) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return execute(request);
            }
        });
    }

    private Object execute(NetworkRequest request) throws Exception {
        HttpUrl parsed = request.getUrl() == null ? null : HttpUrl.parse(request.getUrl());
        if (parsed == null) {
            throw new IOException("Bad URL: " + request.getUrl());
        }
        HttpUrl.Builder url = parsed.newBuilder();
        Map<String, String> params = request.getQuery().getMap();
        Request.Builder builder = new Request.Builder();

        if (request.getMethod() == NetworkRequest.Method.POST) {
            RequestBody body;
            if (request.getJSONObj() != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
                body = RequestBody.create(request.getJSONObj().toString(), JSON);
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                body = form.build();
            }
            builder.post(body);
        } else {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.get();
        }
        builder.url(url.build());
        for (Map.Entry<String, String> e : header.getHeaderMap().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.header(e.getKey(), e.getValue());
            }
        }

        try (Response response = client.newCall(builder.build()).execute()) {
            if (response.code() == 401) {
                throw new UnauthorizedException("HTTP 401 " + response.message() + " " + request.getUrl());
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " " + request.getUrl());
            }
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            IBaseParser parser = request.getParser();
            return parser == null ? text : parser.parse(text);
        }
    }
}

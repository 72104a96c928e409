package com.ichaos.dm.networklib.core;

import org.json.JSONObject;

/**
 * Stand-in for the unserved com.ichaos.dm networklib: one HTTP request as the app describes it
 * (URL, GET or POST, query parameters, an optional JSON body, and the parser for the reply body).
 * NetworkEngine.request runs it.
 */
public class NetworkRequest {

    public enum Method { GET, POST }

    private final String url;
    private final Method method;
    private final IBaseParser parser;
    private final JSONObject jsonObj;
    private final ParamsKV query;

    private NetworkRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.parser = builder.parser;
        this.jsonObj = builder.jsonObj;
        this.query = builder.query;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public IBaseParser getParser() {
        return parser;
    }

    public JSONObject getJSONObj() {
        return jsonObj;
    }

    public ParamsKV getQuery() {
        return query;
    }

    public static class Builder {
        private String url;
        private Method method = Method.GET;
        private IBaseParser parser;
        private JSONObject jsonObj;
        private ParamsKV query = new ParamsKV();

        public Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(Method method) {
            this.method = method;
            return this;
        }

        public Builder setParser(IBaseParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder setJSONObj(JSONObject jsonObj) {
            this.jsonObj = jsonObj;
            return this;
        }

        public Builder addQuery(String key, String value) {
            query.addParam(key, value);
            return this;
        }

        /** Adds every parameter of kv to the ones already set. */
        public Builder addQuery(ParamsKV kv) {
            if (kv != null) {
                query.getMap().putAll(kv.getMap());
            }
            return this;
        }

        /** Replaces the parameters set so far with those of kv. */
        public Builder setQuery(ParamsKV kv) {
            query = new ParamsKV();
            return addQuery(kv);
        }

        public NetworkRequest build() {
            return new NetworkRequest(this);
        }
    }
}

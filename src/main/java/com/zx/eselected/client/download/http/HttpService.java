/*
 * Retrofit interface with one streaming GET that downloads raw bytes from a full URL. It sends a
 * RANGE header so callers can ask for part of a file.
 */
package com.zx.eselected.client.download.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {
    @Streaming
    @Headers("Content-type:application/octet-stream")
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url);
}

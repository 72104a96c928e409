/*
 * Retrofit interface that sends one multipart file part as a POST to the order-design upload path
 * and parses the reply into MarketOrderDesignPicFileRespVo.
 */
package com.zx.eselected.client.chat.net;

import com.zx.eselected.client.chat.vo.MarketOrderDesignPicFileRespVo;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DesignApi {
    @Multipart
    @POST("/client/market/designer/orderDesign/upload")
    Call<MarketOrderDesignPicFileRespVo> uploadDesignPic(@Part MultipartBody.Part file);
}

package com.zx.eselected.client.chat;

import com.zx.eselected.client.chat.page.model.EffectDataResp;
import com.zx.eselected.client.chat.vo.ConfirmEffectReqVO;
import com.zx.eselected.client.chat.vo.ConfirmQuotationReq;
import com.zx.eselected.client.chat.vo.MarketOrderCadsSubmitReqVO;
import com.zx.eselected.client.chat.vo.MarketOrderDesignPicFileRespVo;
import com.zx.eselected.client.chat.vo.MarketOrderQuotationSubmitReqVO;
import com.zx.eselected.client.chat.vo.QuotationShowResp;
import com.zx.eselected.client.chat.vo.UploadRenderingsReq;
import com.zx.eselected.client.chat.vo.ValuationShowResp;
import com.zx.eselected.client.common.network.NResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 聊天页面的所有接口
 */

public interface ApiService {
    /**
     * 市场订单：设计方上传CAD文件
     */
    @POST("client/market/designer/orderDesign/upload/cads")
    Call<ResponseBody> submitCads(
            @HeaderMap Map<String, String> headers,
            @Body MarketOrderCadsSubmitReqVO designInfo);

    /**
     * 市场订单：上传效果图
     */
    @POST("client/market/designer/orderDesign/upload/renderings")
    Call<ResponseBody> uploadRenderings(@HeaderMap Map<String, String> headers, @Body UploadRenderingsReq request);

    /**
     * 市场订单：上传设计图
     */
    @Multipart
    @POST("client/market/designer/orderDesign/upload")
    Call<MarketOrderDesignPicFileRespVo>
    uploadDesignPic(
            @HeaderMap Map<String, String> headers,
            @Part MultipartBody.Part file,
            @Part("status") RequestBody statue);


    /**
     * 查看效果图
     */
    @GET("client/market/mine/designCommunication/member/renderings")
    Call<EffectDataResp>
    getEffectData(@HeaderMap Map<String, String> headers,
                  @Query("designOrderId") String designOrderId);

    /**
     * 确认效果图
     */
    @PUT("client/market/mine/designCommunication/member/confirm")
    Call<ResponseBody>
    confirmEffect(@HeaderMap Map<String, String> headers,
                  @Body ConfirmEffectReqVO reqVO);


    /**
     * 效果图重新设计
     */
    @POST("client/market/designer/orderDesign/effect/redesign")
    Call<ResponseBody>
    redesignEffect(@HeaderMap Map<String, String> headers,
                   @Body Map<String, String> infos);


    /**
     * 提交报价评估单
     */
    @POST("client/market/designer/orderDesign/add/products")
    Call<ResponseBody> submitQuotation(@HeaderMap Map<String, String> headers,
                                       @Body MarketOrderQuotationSubmitReqVO reqVO);


    /**
     * 提交估值单
     */
    @POST("client/market/designer/orderDesign/add/appraisal")
    Call<ResponseBody> submitValuation(@HeaderMap Map<String, String> headers,
                                       @Body MarketOrderQuotationSubmitReqVO reqVO);


    /**
     * 需求方获取报价单信息
     */
    @GET("client/market/mine/designCommunication/member/quotation")
    Call<NResult<QuotationShowResp>> getQuotationShow(
            @HeaderMap Map<String, String> headers,
            @Query("customizationOrderId") String orderId);


    /**
     * 需求方获取估值单信息
     */
    @GET("client/market/mine/designCommunication/member/appraisal")
    Call<NResult<ValuationShowResp>> getValuationShow(
            @HeaderMap Map<String, String> headers,
            @Query("customizationOrderId") String orderId);


    /**
     * 获取市场订单详情
     */
    @GET("client/market/designer/communication/detail")
    Call<DesignCommunicateBean> getDesignCommunicateDetail(@Query("communicationId") String communicationId);


    /**
     * 需求方，确认报价
     */
    @POST("client/market/mine/designCommunication/member/confirmQuotation")
    Call<ResponseBody> confirmQuotation(@HeaderMap Map<String, String> headers,
                                        @Body ConfirmQuotationReq confirmQuotationReq);

}

/*
 * Bridges two JavaScript API actions from mPaaS H5 pages to native code. onPrepare registers
 * payOrder and router with the event filter, and handleEvent dispatches each to its handler.
 * payOrder answers the page at once with a code, then starts a WeChat or Alipay payment. That
 * payment's outcome arrives later and is pushed to the topmost H5 page as a payResultCallback
 * event whose payStatus is success or fail. router hands the page's path to RouterMediator.
 */
package com.zx.eselected.client.web.plugins;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.sdk.app.PayTask;
import com.zx.eselected.client.pay.alipay.AlipayOrderStrHelper;
import com.zx.eselected.client.pay.entity.PayResult;
import com.zx.eselected.client.pay.wechat.WechartUtils;
import com.zx.eselected.wxapi.WXPayEntryActivity;

import java.util.Map;

public class JJCJsApiPlugin extends H5SimplePlugin {

    private static final String TAG = "com.zx.eselected.client.web.plugins.JJCJsApiPlugin";

    private static final String RESULT_CODE = "code";
    private static final String RESULT_MSG = "msg";

    public static final String ACTION_PAY_ORDER = "payOrder";//支付
    public static final String ACTION_ROUTER = "router";//路由

    /**
     * 设置想要代理的事件集合
     * 如果不添加入此过滤器，则就算在handleEvent（）方法里面action也会被过滤掉
     * @param filter 事件过滤器
     */
    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(ACTION_PAY_ORDER);
        filter.addAction(ACTION_ROUTER);
    }

    /**
     * 处理js api
     */
    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        String actionType = event.getAction();
        // Actions match without regard to case; any other action returns false.
        if (ACTION_PAY_ORDER.equalsIgnoreCase(actionType)){
            return payOrder(event, context);
        }else if (ACTION_ROUTER.equalsIgnoreCase(actionType)){
            return router(event,context);
        }
        return false;
    }

    /**
     * 支付
     */
    private boolean payOrder(H5Event event,H5BridgeContext context){
        JSONObject result = new JSONObject();

        JSONObject jsonParam = event.getParam();
        // payType picks the channel and is also compared without case; a missing or unknown value
        // yields code -1.
        String payType = jsonParam.getString("payType");
        if ("wxpay".equalsIgnoreCase(payType)){
            // Code "0" only means the request was accepted; the payment outcome reaches the page
            // later through payResultCallback.
            result.put(RESULT_CODE, "0");
            payOrderWithWechatPay(context,jsonParam);
        }else if ("alipay".equalsIgnoreCase(payType)){
            result.put(RESULT_CODE, "0");
            payOrderWithAlipay(context,jsonParam);
        } else {
            result.put(RESULT_CODE, "-1");//args error
            result.put(RESULT_MSG, "payType error");
        }
        // The bridge result is sent before any payment finishes, in both channels and in the error
        // case.
        context.sendBridgeResult(result);
        return true;
    }

    private void payOrderWithWechatPay(H5BridgeContext context,JSONObject params){
        WechartUtils mWeChatPayUtil = WechartUtils.getInstance(context.getActivity(),"YOUR_WECHAT_APP_ID");
        // The result callback is registered before pay starts, so it is in place when the WeChat
        // result returns. Both outcomes map to payResultCallback.
        WXPayEntryActivity.registAuthBack(new WXPayEntryActivity.Back() {
            @Override
            public void onFiled(String errorMsg) {
                payResultCallback(false);
            }

            @Override
            public void onSuccess(String code,String state) {
                payResultCallback(true);
            }
        });
        // Arguments are passed in WechartUtils.pay's order, with null as the fourth argument.
        mWeChatPayUtil.pay(context.getActivity(),
                params.getString("appId"),params.getString("partnerId"),null,
                params.getString("prepayId"),params.getString("nonceStr"),
                params.getString("timestamp"),params.getString("sign"));
    }

    private void payOrderWithAlipay(H5BridgeContext context,JSONObject params){
        // Builds the order string as key=value pairs joined by "&", in a fixed key order, from the
        // page's parameters. Each pair goes through buildKeyValue with true as its third argument.
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append(AlipayOrderStrHelper.buildKeyValue("app_id", params.getString("app_id"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("biz_content", params.getString("biz_content"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("charset", params.getString("charset"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("format", params.getString("format"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("method", params.getString("method"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("sign_type", params.getString("sign_type"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("timestamp", params.getString("timestamp"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("version", params.getString("version"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("alipay_root_cert_sn", params.getString("alipay_root_cert_sn"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("app_cert_sn", params.getString("app_cert_sn"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("notify_url", params.getString("notify_url"), true))
                .append("&").append(AlipayOrderStrHelper.buildKeyValue("sign", params.getString("sign"), true));

        // This Runnable runs on a new thread, so payResultCallback is reached from that thread
        // rather than the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(context.getActivity());
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo.toString(), true);
            Log.i("支付宝SDK返回：==",result.toString());
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            boolean success = TextUtils.equals(resultInfo, "9000");
            payResultCallback(success);
        };
        // 支付接口在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Turns the outcome into a JSON object {payStatus: success or fail} and pushes it to the page.
     */
    private void payResultCallback(boolean isSuccess){
        JSONObject result = new JSONObject();
        if (isSuccess) {
            result.put("payStatus", "success");
        }else{
            result.put("payStatus", "fail");
        }
        nativeCallH5("payResultCallback", result);
    }

    private void nativeCallH5(String actionType,JSONObject params){
        // Looks up the H5Service on each call and targets whichever H5 page is on top at that
        // moment. If no page is on top, the result is dropped.
        H5Service h5Service = (H5Service)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(H5Service.class.getName());
        H5Page h5Page = h5Service.getTopH5Page();
        if (h5Page != null) {
            h5Page.getBridge().sendDataWarpToWeb(actionType, params, null);
        }
    }
    /**
     * 页面路由
     */
    private boolean router(H5Event event,H5BridgeContext context){
        JSONObject jsonParam = event.getParam();
        // Only the "path" field is read. Paths other than "home" and "factoryHome" do nothing in
        // RouterMediator, yet the call still returns true.
        String pageUrl = jsonParam.getString("path");
        RouterMediator.router(pageUrl,context.getActivity());
        return true;
    }

}

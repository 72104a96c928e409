/*
 * Handles the result of a WeChat Pay request. The activity passes its launching intent to
 * WechartUtils with itself as the event handler, forwards a pay response to the statically
 * registered Back, and then finishes. Callers register a Back before paying and clear it with
 * unregistAuthBack; if none is registered, the response is dropped.
 */
package com.zx.eselected.client.pay.wechat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechartUtils.getInstance(this, APP_ID).handleIntent(this, this);
    }

    /**
     * Static, so only one listener is held at a time; a later registration replaces the earlier
     * one.
     */
    public static Back authBack;

    public static void registAuthBack(Back back) {
        authBack = back;
    }

    public static void unregistAuthBack() {
        authBack = null;
    }

    public interface Back {
        void onSuccess(String code, String state);

        void onFiled(String meg);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("-----1", "baseReq=" + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses reach Back. errCode 0 counts as success and is passed as "0" together
        // with the prepay id; any other code sends errStr to onFiled.
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            if(authBack != null){
                PayResp response = ((PayResp) baseResp);
                if(response.errCode == 0){
                    authBack.onSuccess(String.valueOf(response.errCode),response.prepayId);
                }else{
                    authBack.onFiled(baseResp.errStr);
                }
            }
        }
        // The activity finishes after every response, whatever its type.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WechartUtils.getInstance(this, APP_ID).unregisterApp(this);
    }

}

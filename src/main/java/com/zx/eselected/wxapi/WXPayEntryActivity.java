/*
 * Receives WeChat payment results: onCreate passes the launching intent to the WechartUtils
 * helper, which dispatches back to onReq or onResp here. onResp reports a pay response to the
 * static callback set by registAuthBack, then closes the activity, so the callback must be
 * registered before payment starts.
 */
package com.zx.eselected.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zx.eselected.client.pay.wechat.WechartUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	public final static String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Static, so one callback is shared by every instance and stays set until unregistAuthBack
	 * clears it.
	 */
	public static Back authBack;
	
	public interface Back{
		void onSuccess(String errCode, String prepayId);
		void onFiled(String errStr);
	}
	
	public WXPayEntryActivity(){
		super();
	}

	/** Registers the callback that receives the payment result. */
	public static void registAuthBack(Back back) {
		authBack = back;
	}

	/** Clears the registered payment callback. */
	public static void unregistAuthBack() {
		authBack = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WechartUtils.getInstance(this, APP_ID).handleIntent(this, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.e("-----1", "baseReq=" + baseReq);
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (authBack != null) {
				PayResp payResp = (PayResp) resp;
				// Only error code 0 counts as success; any other code reports errStr through
				// onFiled.
				if (payResp.errCode == 0) {
					authBack.onSuccess(String.valueOf(payResp.errCode), payResp.prepayId);
				}else{
					authBack.onFiled(resp.errStr);
				}
			}
		}
		// Runs for every response type, even with no callback registered.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WechartUtils.getInstance(this, APP_ID).unregisterApp(this);
	}

}

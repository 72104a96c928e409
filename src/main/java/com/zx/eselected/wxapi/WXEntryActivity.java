/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent both pass the launching intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. Only a successful login
 * reply is kept, in shared preferences, and the activity then closes itself.
 */
package com.zx.eselected.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login/share callback. A successful SendAuth reply leaves its code in
 * user_preferences -> wx_auth_code, which WXAuthActivity.onResume reads.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/** Same app id WXAuthActivity registers with. */
	public final static String APP_ID = "YOUR_WX_APP_ID";

	private IWXAPI wxApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent, and the reused instance handles that
		// intent as onCreate would.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.e("-----1", "baseReq=" + baseReq);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Share replies, cancelled or denied logins and every other result store nothing.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			SharedPreferences sharedPreferences = getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// The type check above makes this cast hold; each successful login overwrites the
			// previous code.
			editor.putString("wx_auth_code", ((SendAuth.Resp) resp).code);
			// commit writes synchronously, so the code is stored before finish runs.
			editor.commit();
		}
		// Finishes after every reply, stored or not, so this screen never stays open.
		finish();
	}
}

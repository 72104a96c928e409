/*
 * Shows a phone number in a confirmation dialog and, on confirm, opens the system dialer with it
 * filled in. An empty or null number only shows a toast.
 */
package com.zx.eselected.client.toools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zx.eselected.client.common.TipDialog;

/**
 * 联系电话
 */
public class PhoneUtil {

    /**
     * 弹框显示号码，确认后打开拨号页面（不直接拨出）
     */
    public static void showcontactDialogs(final Activity activity, final String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.ShowToast(activity, "暂无联系电话");
            return;
        }
        new TipDialog(activity).setConfirmText("呼叫").show("联系电话", phone, new TipDialog.OnActionListener() {
            @Override
            public void onCancle() {

            }

            @Override
            public void onConfirm() {
                // ACTION_DIAL only fills in the dialer, so the user still places the call and no
                // call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        });
    }
}

/**
 * Stand-in for the unserved Tencent TUIKit library (TUIChat): TUIKit's one-to-one chat screen,
 * opened from the conversation list. Extra "chatInfo": the C2CChatInfo of the peer.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;

public class TUIC2CChatActivity extends BaseLightActivity {

    public static void start(Context context, C2CChatInfo chatInfo) {
        Intent intent = new Intent(context, TUIC2CChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C2CChatInfo chatInfo = (C2CChatInfo) getIntent().getSerializableExtra("chatInfo");
        if (chatInfo == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, TUIC2CChatFragment.newInstance(chatInfo))
                    .commitNow();
        }
    }
}

package com.zx.eselected.acceptance.newim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 在线沟通
 * Opened from the order details of the engineers and the designer: their conversation list
 * (TUIKit), from which a chat is opened.
 */
public class NewChatActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chat);
        initTitleBack();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.conversation_container, TUIConversationFragment.newInstance())
                    .commit();
        }
    }
}

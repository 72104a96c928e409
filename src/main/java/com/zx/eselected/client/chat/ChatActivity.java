/*
 * Opens a one-to-one chat screen and fills it with a single chat fragment. On a fresh start it
 * builds the chat info from the imID and name extras, copies the other extras into the fragment's
 * arguments and adds the fragment. After recreation the fragment manager already holds the
 * fragment, so only a new presenter is attached and nothing is added twice.
 */
package com.zx.eselected.client.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 聊天页面
 * Hosts C2CChatFragment for the chat with one user (imID). The extras are handed to the fragment:
 * name (title), userId (designer / member id for the design-communication card), cartIDs,
 * designerId, memberId, intent_money and orderId.
 */
public class ChatActivity extends BaseActivity {

    public static void start(Context context, String name, String userId, String imId) {
        // The shorter form passes a null cart id list.
        start(context, name, userId, imId, null);
    }

    public static void start(Context context, String name, String userId, String imId, String cartIDs) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("userId", userId);
        intent.putExtra("imID", imId);
        intent.putExtra("cartIDs", cartIDs);
        // start never puts designerId, memberId, intent_money or orderId, so through this route
        // onCreate reads them as 0, 0, 0.0 and null.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.chat_container);
        // A restored fragment is given a new presenter, and the early return keeps a second
        // fragment from being added to the same container.
        if (restored instanceof C2CChatFragment) {
            ((C2CChatFragment) restored).setPresenter(new C2CChatPresenter());
            return;
        }

        Intent intent = getIntent();
        C2CChatInfo chatInfo = new C2CChatInfo();
        chatInfo.setId(intent.getStringExtra("imID"));
        chatInfo.setChatName(intent.getStringExtra("name"));

        C2CChatFragment fragment = C2CChatFragment.newInstance(true);
        // Relies on newInstance having already set an arguments Bundle; otherwise the put calls
        // below fail.
        Bundle bundle = fragment.getArguments();
        bundle.putSerializable("chatInfo", chatInfo);
        bundle.putString("userid", intent.getStringExtra("userId"));
        bundle.putString("imid", intent.getStringExtra("imID"));
        bundle.putString("cartIDs", intent.getStringExtra("cartIDs"));
        bundle.putLong("designerId", intent.getLongExtra("designerId", 0));
        bundle.putLong("memberId", intent.getLongExtra("memberId", 0));
        bundle.putDouble("intent_money", intent.getDoubleExtra("intent_money", 0));
        bundle.putString("orderId", intent.getStringExtra("orderId"));
        fragment.setPresenter(new C2CChatPresenter());

        getSupportFragmentManager().beginTransaction()
                .add(R.id.chat_container, fragment)
                .commit();
    }
}

/**
 * Stand-in for the unserved Tencent TUIKit library (TUIConversation): the logged-in user's
 * conversation list (name, last message, unread count, newest first), refreshed on resume and
 * when a message arrives. A tap opens the chat (onConversationClick; TUIKit's chat screen here).
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the IM conversations in code-built rows, each with a default avatar, name, last-message
 * text, time and an unread badge that is hidden at zero. The whole list is reloaded on every
 * resume and, because the message listener is added in onResume and removed in onPause, on each
 * new message while the fragment is resumed. The empty-list text is shown only when the reload
 * finds no conversations.
 */
public class TUIConversationFragment extends Fragment {
    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private TextView emptyView;
    private RecyclerView listView;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            refresh();
        }
    };

    public static TUIConversationFragment newInstance() {
        return new TUIConversationFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIConfig.setAppContext(inflater.getContext());
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂无会话");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 48, 0, 48);
        root.addView(emptyView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        V2TIMManager.getInstance().addAdvancedMsgListener(msgListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        V2TIMManager.getInstance().removeAdvancedMsgListener(msgListener);
    }

    /** Reloads the conversations from IM. */
    public void refresh() {
        conversations.clear();
        conversations.addAll(V2TIMManager.getInstance().getConversationList());
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public RecyclerView getConversationListView() {
        return listView;
    }

    /** Opens the chat with the conversation's peer. */
    protected void onConversationClick(V2TIMConversation conversation) {
        // Every tap opens a one-to-one chat keyed by the conversation's user ID, even for a group
        // conversation, whereas TUIKit opens the group chat for a group conversation.
        C2CChatInfo chatInfo = new C2CChatInfo();
        chatInfo.setId(conversation.getUserID());
        chatInfo.setChatName(conversation.getShowName());
        TUIC2CChatActivity.start(requireActivity(), chatInfo);
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder h, int position) {
            V2TIMConversation c = conversations.get(position);
            h.name.setText(c.getShowName());
            h.last.setText(TUIChatService.getDisplayString(c.getLastMessage()));
            h.time.setText(c.getLastMessage() == null ? ""
                    : DateFormat.format("MM-dd HH:mm", c.getLastMessage().getTimestamp() * 1000));
            h.unread.setText(String.valueOf(c.getUnreadCount()));
            h.unread.setVisibility(c.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            int avatar = TUIConfig.getDefaultAvatarImage();
            if (avatar != 0) {
                h.avatar.setImageResource(avatar);
            }
            h.itemView.setOnClickListener(v -> onConversationClick(c));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView avatar;
            final TextView name;
            final TextView last;
            final TextView time;
            final TextView unread;

            Holder(ViewGroup parent) {
                super(new LinearLayout(parent.getContext()));
                float d = parent.getContext().getResources().getDisplayMetrics().density;
                int pad = (int) (12 * d);
                LinearLayout row = (LinearLayout) itemView;
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                row.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                avatar = new ImageView(parent.getContext());
                row.addView(avatar, new LinearLayout.LayoutParams((int) (44 * d), (int) (44 * d)));
                LinearLayout texts = new LinearLayout(parent.getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setPadding(pad, 0, pad, 0);
                name = new TextView(parent.getContext());
                name.setTextColor(Color.BLACK);
                name.setTextSize(16);
                last = new TextView(parent.getContext());
                last.setTextColor(Color.GRAY);
                last.setSingleLine(true);
                texts.addView(name);
                texts.addView(last);
                row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                LinearLayout side = new LinearLayout(parent.getContext());
                side.setOrientation(LinearLayout.VERTICAL);
                side.setGravity(Gravity.END);
                time = new TextView(parent.getContext());
                time.setTextSize(12);
                time.setTextColor(Color.GRAY);
                unread = new TextView(parent.getContext());
                unread.setTextColor(Color.WHITE);
                unread.setBackgroundColor(Color.RED);
                unread.setPadding(pad / 2, 0, pad / 2, 0);
                side.addView(time);
                side.addView(unread);
                row.addView(side);
            }
        }
    }
}

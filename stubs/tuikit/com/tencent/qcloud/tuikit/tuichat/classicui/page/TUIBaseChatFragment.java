/**
 * Stand-in for the unserved Tencent TUIKit library (TUIChat): the base of the chat screens'
 * fragments. It builds the ChatView (baseView); subclasses wire their presenter and chat info in
 * initView and hand out both through getPresenter/getChatInfo.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

public class TUIBaseChatFragment extends Fragment {
    protected View baseView;
    protected ChatView chatView;
    protected TitleBarLayout titleBar;
    /** The chat background's thumbnail, when one was chosen (none in this stand-in). */
    protected String mChatBackgroundThumbnailUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIConfig.setAppContext(inflater.getContext());
        chatView = new ChatView(inflater.getContext());
        chatView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar = chatView.getTitleBar();
        baseView = chatView;
        return baseView;
    }

    protected void initView() {
        titleBar = chatView.getTitleBar();
    }

    public ChatPresenter getPresenter() {
        return null;
    }

    public ChatInfo getChatInfo() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}

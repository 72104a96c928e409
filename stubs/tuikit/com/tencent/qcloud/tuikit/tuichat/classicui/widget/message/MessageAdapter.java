/**
 * Stand-in for the unserved Tencent TUIKit library (TUIChat): the chat list's adapter. Each
 * message's row is built by the holder registered for its bean (TUIChatService), else the plain
 * row.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageContentHolder> {
    private final List<TUIMessageBean> data = new ArrayList<>();

    public void setData(List<TUIMessageBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addMessage(TUIMessageBean bean) {
        data.add(bean);
        notifyItemInserted(data.size() - 1);
    }

    public List<TUIMessageBean> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        return TUIChatService.getViewType(data.get(position));
    }

    @NonNull
    @Override
    public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = MessageContentHolder.createItemView(parent.getContext());
        Class<? extends MessageContentHolder> holderClass = TUIChatService.getHolderClass(viewType);
        if (holderClass != null) {
            try {
                return holderClass.getConstructor(View.class).newInstance(item);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        return new TextMessageHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) {
        holder.layoutViews(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

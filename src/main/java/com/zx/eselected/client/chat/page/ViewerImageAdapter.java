/*
 * Shows a list of image addresses as thumbnails loaded with Glide, and opens them in
 * PhotoPreviewActivity when one is tapped. Addresses that do not start with "http" are treated as
 * relative paths and get a fixed file host prefixed, both for the thumbnail load and for the list
 * handed to the preview. The adapter keeps the list it was given, so changes to that list show up
 * once the RecyclerView is notified.
 */
package com.zx.eselected.client.chat.page;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zx.eselected.R;
import com.zx.eselected.client.toools.photoselect.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 效果图适配器
 */
public class ViewerImageAdapter extends RecyclerView.Adapter<ViewerImageAdapter.ViewHolder> {

    private final List<String> urls;
    private final Context context;

    public ViewerImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_viewer_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = urls.get(position);

        // The prefix check also lets "https" addresses through unchanged; for example, "img/1.jpg"
        // becomes the host prefix followed by "img/1.jpg".
        String fullUrl = url;
        if (!url.startsWith("http")) {
            fullUrl = "http://files-public.example/" + url;
        }

        Glide.with(context)
                .load(fullUrl)
                .placeholder(R.drawable.shangchuang)
                .error(R.drawable.shanchu)
                .into(holder.ivPic);

        // 添加点击事件 - 跳转到PhotoPreviewActivity
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PhotoPreviewActivity.class);
            // The whole list is rebuilt on every tap from the current contents of urls, and each
            // entry is normalised the same way as the thumbnail address.
            ArrayList<String> urlList = new ArrayList<>();
            // 将所有图片URL转换为完整URL
            for (String item : urls) {
                String processedUrl = item;
                if (!item.startsWith("http")) {
                    processedUrl = "http://files-public.example/" + item;
                }
                urlList.add(processedUrl);
            }
            intent.putStringArrayListExtra("extra_photos", urlList);
            // 标记为只读模式
            intent.putExtra("extra_read_only", true);
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws an exception.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return urls == null ? 0 : urls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}

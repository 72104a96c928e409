/*
 * Shows the picked images as cells, plus one trailing "add" cell while the list holds fewer than
 * nine images. A tap on the add cell, or on an image's delete button, is reported to the caller
 * through Listener. The adapter reads the caller's list reference directly and never changes it,
 * so the caller must edit the list and notify the adapter itself. Each image cell loads its Uri
 * with Glide and shows a progress bar only while that item is uploading.
 */
package com.zx.eselected.client.chat;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zx.eselected.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onAdd();
        void onDelete(int pos);
    }

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD   = 1;

    private final List<ImageItem> list;
    private final Listener        listener;
    private final int             maxCount = 9;

    public ImageAdapter(List<ImageItem> list, Listener listener) {
        this.list     = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the add cell until the cap is reached: 3 images give 4
        // cells, and 9 images give exactly 9 cells with no add cell.
        return list.size() < maxCount ? list.size() + 1 : list.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last image can be the add cell, and only below the cap;
        // with 9 images that position does not exist.
        if (position==list.size() && list.size()<maxCount) return TYPE_ADD;
        return TYPE_IMAGE;
    }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        if (viewType==TYPE_ADD) {
            View v = inf.inflate(R.layout.item_add_image, parent, false);
            return new AddVH(v);
        } else {
            View v = inf.inflate(R.layout.item_image, parent, false);
            return new ImageVH(v);
        }
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // The type is derived again from the position, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        if (getItemViewType(pos)==TYPE_ADD) {
            ((AddVH) holder).bind(listener);
        } else {
            ((ImageVH)holder).bind(list.get(pos), listener, pos);
        }
    }

    /* ---------- 图片格 ---------- */
    static class ImageVH extends RecyclerView.ViewHolder {
        ImageView img; ProgressBar pb; ImageButton del;
        ImageVH(@NonNull View v) {
            super(v);
            img = v.findViewById(R.id.iv_pic);
            pb  = v.findViewById(R.id.pb_upload);
            del = v.findViewById(R.id.btn_del);
        }
        void bind(ImageItem item, Listener l, int pos) {
            Context context = itemView.getContext();
            // A null uri skips loading, so no Glide request is made for that cell.
            if (item.uri!=null) {
                Glide.with(context).load(item.uri).into(img);
            }

            // Only UPLOADING shows the bar and its progress; DONE, FAIL and WAITING all hide it.
            switch (item.state) {
                case UPLOADING:
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(item.progress);
                    break;
                case DONE:
                    pb.setVisibility(View.GONE);
                    break;
                case FAIL:
                    pb.setVisibility(View.GONE);
                    break;
                default:
                    pb.setVisibility(View.GONE);
            }

            // onDelete receives the position captured when this cell was last bound, not one
            // looked up at click time.
            del.setOnClickListener(v -> l.onDelete(pos));
        }
    }

    /* ---------- “+”格 ---------- */
    static class AddVH extends RecyclerView.ViewHolder {
        AddVH(@NonNull View v) { super(v); }
        /**
         * The whole add cell is the click target, and it reports no position.
         */
        void bind(Listener l) { itemView.setOnClickListener(v->l.onAdd()); }
    }
}

/*
 * Binds a list of factory image rows to cards that show the image, its creation time and a delete
 * button. setData and setmData both replace the list by reference and redraw every row. The delete
 * button reports the row's position and id to the registered OnItemClickListener, leaving the
 * deletion itself to the caller. thisPosition and currentPosition are only stored and returned and
 * do not affect binding.
 */
package com.zx.eselected.factory.publish.adapte;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.factory.publish.entity.ReturnFactoryImagePageBen;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *发布
 * 作品 item
 */
public class PublishImagesListAdapter extends RecyclerView.Adapter<PublishImagesListAdapter.ViewHolder> {
    private PublishImagesListAdapter.OnItemClickListener onRecyclerViewItemClickListener;
    private Context mcontext;

    private int thisPosition = 0;
    /**
     * Public, and replaced by reference rather than copied, so a caller's later edits to the
     * passed list appear on the next bind.
     */
    public List<ReturnFactoryImagePageBen.RowsBean> mData = new ArrayList<>();
    int currentPosition = 0;

    public PublishImagesListAdapter(Context context) {
        this.mcontext = context;
    }

    public void setData(List<ReturnFactoryImagePageBen.RowsBean> value) {
        mData = value;
        notifyDataSetChanged();
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(PublishImagesListAdapter.OnItemClickListener onItemClickListener) {
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_post_an_image, parent, false);
        // 返回对应的 ViewHolder
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReturnFactoryImagePageBen.RowsBean info = mData.get(position);
        RequestOptions requestOptionsPrincipal = new RequestOptions()
                .placeholder(R.drawable.occupy_position);
        // Glide is tied to the context passed to the constructor, and asBitmap decodes the image
        // as a single still bitmap.
        Glide.with(mcontext).asBitmap().load(info.getUrl()).apply(requestOptionsPrincipal).into(holder.iv_pic);
        holder.tv_released.setText(info.getCreateTime());
        // A listener must be registered before a delete button is pressed; the click passes the
        // bind-time position and the row's id.
        holder.btn_delete.setOnClickListener(view -> {
            onRecyclerViewItemClickListener.onClick(position, info.getId());
        });
        Log.d("上传的图片：", info.getUrl());
    }


    public void setPosition(int position) {
        this.currentPosition = position;
    }


    @Override
    public int getItemCount() {
        // A null list, which setData accepts, counts as empty, so RecyclerView binds no rows.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }

    public void setmData(List<ReturnFactoryImagePageBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic = null;
        public TextView tv_released = null;
        public ImageView btn_delete = null;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic= itemView.findViewById(R.id.iv_pic);
            tv_released = itemView.findViewById(R.id.tv_released);
            btn_delete = itemView.findViewById(R.id.btn_delete);
        }
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position at bind time, and id is the row's id from the image
         * page.
         */
        void onClick(int position, Long id);
    }
}

/*
 * Shows a list of images as RecyclerView rows, loading each ImageEntity's URL into a rounded image
 * view with Glide, with a file placeholder while the load runs. The list comes from the
 * two-argument constructor or from setmData; both keep the caller's list reference, and setmData
 * also redraws every row. setThisPosition stores an index and rebinds all rows, and
 * getthisPosition returns it.
 */
package com.zx.eselected.designer.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.designer.home.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

public class PicturesDisplayingAdapter extends RecyclerView.Adapter<PicturesDisplayingAdapter.ViewHolder> {
    private Context mcontext;
    private List<ImageEntity> list = new ArrayList<ImageEntity>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    private int thisPosition = 0;
    private int mPosition = 0;
    private LayoutInflater layoutInflater;
    /**
     * Leaves the list as the empty one created with the field, so nothing shows until setmData is
     * called.
     */
    public PicturesDisplayingAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Only this constructor fills layoutInflater.
     */
    public PicturesDisplayingAdapter(Context context, List<ImageEntity> data) {
        this.mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = data;
    }
    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Every row is rebound after the index changes, not only the old and new positions.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, String data);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        return (list != null && !list.isEmpty()) ? list.size() : 0;
    }

    /**
     * Keeps the given reference rather than a copy, and redraws all rows.
     */
    public void setmData(List<ImageEntity> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Inflates against the parent (not attached), so the layout params on the item layout's root
     * are applied to the row.
     */
    @Override
    public PicturesDisplayingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化自定义的布局文件,返回viewHolder实例
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_pictures_displaying, parent, false);
        PicturesDisplayingAdapter.ViewHolder viewHolder = new PicturesDisplayingAdapter.ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv_pic;
        //与布局文件中的元素绑定,方式为findViewById()
        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
        }
    }

    @Override
    public void onBindViewHolder(final PicturesDisplayingAdapter.ViewHolder holder, final int position) {
        final ImageEntity data = list.get(position);
        // Glide is tied to the constructor's context. Loading into the same view replaces any
        // earlier request for it, so a recycled row does not end up with the previous row's
        // picture.
        Glide.with(mcontext).load(data.getUrlString()).placeholder(R.drawable.file_img).into(holder.iv_pic);
    }
}

/*
 * Shows plan images as RecyclerView rows, one per PlaneBen, loading each plan URL into a rounded
 * image view with Glide. The list is set through the two-argument constructor or setmData; both
 * keep the caller's list object, and setmData also redraws all rows. setThisPosition stores an
 * index and rebinds every row, and getthisPosition reads it back.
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
import com.zx.eselected.designer.home.entity.PlaneBen;

import java.util.ArrayList;
import java.util.List;

public class PlanViewFilesAdapter extends RecyclerView.Adapter<PlanViewFilesAdapter.ViewHolder> {
    private Context mcontext;
    private List<PlaneBen> list = new ArrayList<PlaneBen>();
    private PicturesDisplayingAdapter picturesDisplayingAdapter = null;
    private OnItemClickListener onRecyclerViewItemClickListener;
    private int thisPosition = 0;
    private int mPosition = 0;
    private LayoutInflater layoutInflater;

    /**
     * Starts from the empty list made with the field, so no rows appear until setmData supplies
     * one.
     */
    public PlanViewFilesAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Only this constructor fills layoutInflater.
     */
    public PlanViewFilesAdapter(Context context, List<PlaneBen> data) {
        this.mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = data;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        // The notify call rebinds all rows after the index changes.
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, String data);
    }

    public void setOnRecyclerViewItemClickListener(PlanViewFilesAdapter.OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so binding is never asked for an item.
        return (list != null && !list.isEmpty()) ? list.size() : 0;
    }

    /**
     * Stores the caller's list reference and redraws every row.
     */
    public void setmData(List<PlaneBen> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public PlanViewFilesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, so the root's layout params of
        // item_imagess apply to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imagess, parent, false);
        PlanViewFilesAdapter.ViewHolder viewHolder = new PlanViewFilesAdapter.ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView imageView;

        //与布局文件中的元素绑定,方式为findViewById()
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }

    @Override
    public void onBindViewHolder(final PlanViewFilesAdapter.ViewHolder holder, final int position) {
        final PlaneBen data = list.get(position);
        // No placeholder is set, so the view stays without a picture until Glide delivers this
        // row's plan image; Glide drops any earlier request on the same view first.
        Glide.with(mcontext).load(data.getPlane_url()).into(holder.imageView);
    }
}

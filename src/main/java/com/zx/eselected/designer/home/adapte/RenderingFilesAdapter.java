/*
 * Shows rendering images as RecyclerView rows, one per RenderingBen, loading each rendering URL
 * into a rounded image view with Glide and reporting a tap on a row to a registered
 * OnItemClickListener. The list comes from the two-argument constructor or setmData; both keep the
 * caller's list object, and setmData also redraws all rows. setThisPosition stores an index and
 * rebinds every row, and getthisPosition returns it.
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
import com.zx.eselected.designer.home.entity.RenderingBen;

import java.util.ArrayList;
import java.util.List;

public class RenderingFilesAdapter extends RecyclerView.Adapter<RenderingFilesAdapter.ViewHolder> {
    private Context mcontext;
    private List<RenderingBen> list = new ArrayList<RenderingBen>();
    private PicturesDisplayingAdapter picturesDisplayingAdapter = null;
    private OnItemClickListener onRecyclerViewItemClickListener;
    private int thisPosition = 0;
    private int mPosition = 0;
    private LayoutInflater layoutInflater;

    /**
     * The list stays the empty one made with the field until setmData supplies rows.
     */
    public RenderingFilesAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Only this constructor fills layoutInflater.
     */
    public RenderingFilesAdapter(Context context, List<RenderingBen> data) {
        this.mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = data;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        // Every row is rebound after the index changes.
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, String data);
    }

    public void setOnRecyclerViewItemClickListener(RenderingFilesAdapter.OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        return (list != null && !list.isEmpty()) ? list.size() : 0;
    }

    public void setmData(List<RenderingBen> data) {
        // Keeps the caller's reference, so later edits to that list show only after another notify
        // call.
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public RenderingFilesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, so the root's layout params of
        // item_imgs apply to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imgs, parent, false);
        RenderingFilesAdapter.ViewHolder viewHolder = new RenderingFilesAdapter.ViewHolder(view);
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
    public void onBindViewHolder(final RenderingFilesAdapter.ViewHolder holder, final int position) {
        final RenderingBen data = list.get(position);
        // Glide cancels any earlier request on this view before loading, so a recycled row does
        // not keep the previous row's image.
        Glide.with(mcontext).load(data.getRendering_url()).into(holder.imageView);
        // A tap hands the row's rendering URL to the listener, which downloads it.
        holder.itemView.setOnClickListener(v -> {
            // The listener field is read when the tap happens, so one registered after binding
            // still gets it; the position passed on is the one captured when the row was bound.
            if (onRecyclerViewItemClickListener != null) {
                onRecyclerViewItemClickListener.onClick(position, data.getRendering_url());
            }
        });
    }
}

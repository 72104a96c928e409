/*
 * Shows designer search results as rows with an avatar, a nickname and a works-and-years line, and
 * reports taps as the row position plus the designer id. The adapter holds the list given to
 * setData or setmData itself, not a copy. appendData grows that list in place without notifying,
 * so the caller must follow it with notifyDataSetChanged, as the search fragment does. The click
 * listener must be set before any row is tapped.
 */
package com.zx.eselected.client.search.details.fragment.design;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;

import java.util.ArrayList;
import java.util.List;

public class DesignerSearchListAdapter extends RecyclerView.Adapter<DesignerSearchListAdapter.ViewHolder> {


    /**
     * Starts empty so counting and binding work before data arrives; setData or setmData may later
     * put null here, which getItemCount reports as 0 rows.
     */
    public List<ReturnDesignerListBen.RowsBean> mData = new ArrayList<>();

    private Context mcontext;
    private OnItemClickListener onRecyclerViewItemClickListener;

    int currentPosition = 0;


    public DesignerSearchListAdapter(Context context) {
        mcontext = context;
    }

    /**
     * 设置回调监听
     */
    public void setOnRecyclerViewItemClickListener(DesignerSearchListAdapter.OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }


    public void setData(List<ReturnDesignerListBen.RowsBean> value) {
        this.mData = value;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place and does not notify the view; because the list is shared with
     * whoever passed it in, their list is emptied too.
     */
    public void clear() {
        this.mData.clear();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // getItemCount bounds the position, so each bound position indexes an existing row.
        final ReturnDesignerListBen.RowsBean rb = mData.get(position);

        Glide.with(mcontext)
                .load(rb.getAvatar())
                .into(holder.iv_pic);

        holder.tv_name.setText(rb.getNickname());

        // The work count and years are joined straight into one label, so 12 works and 3 years
        // give "12件作品3年".
        holder.tv_introduce.setText(rb.getArtworkCount() + "件作品" + rb.getWorkYears() + "年");


        // The position and row captured here come from this bind; a rebind replaces the listener
        // with fresh values.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onRecyclerViewItemClickListener.onClick(position, rb.getId());

            }
        });
    }

    public void setPosition(int postion) {
        currentPosition = postion;
    }


    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic;
        public TextView tv_name;
        public TextView tv_introduce;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
        }
    }

    public interface OnItemClickListener {
        /**
         * rb carries the designer id taken from the row, not the row itself.
         */
        public void onClick(int position, Long rb);
    }


    public void appendData(List<ReturnDesignerListBen.RowsBean> rows) {
        if (rows == null) {
            return;
        }
        // Covers a null list left by setData(null), so appending always has a list to add to.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(rows);
    }

    public void setmData(List<ReturnDesignerListBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
}

/*
 * Binds collected design-work rows into item_collection_works_list cards for a RecyclerView. Each
 * bind loads the cover with Glide, fills in the score, style and price range, and picks the
 * favorite icon from the collect status. It also makes the card open DesignerWorkDetailActivity
 * for that row's id. Rows arrive through setData or setmData, which refresh the list, or through
 * appendData, which does not.
 */
package com.zx.eselected.client.mine.collect.adapte;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品集适配器
 */
public class CollectionWorksListCollectAdapter extends RecyclerView.Adapter<CollectionWorksListCollectAdapter.ViewHolder> {
    private int thisPosition = 0;
    private boolean isExpend = false;
    private OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Package-visible and empty at first. setData and setmData store the caller's list reference
     * rather than copying it.
     */
    List<ReturnDesignerCollectionListBen.RowsBean> mData = new ArrayList<>();
    private Context mcontext;
    int currentPosition = 0;


    public CollectionWorksListCollectAdapter(Context context) {
        this.mcontext = context;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public void setData(List<ReturnDesignerCollectionListBen.RowsBean> value) {
        this.mData = value;
        notifyDataSetChanged();
    }

    /**
     * There is no notify here, so appended rows stay hidden until the caller refreshes the
     * adapter. The list must not have been set to null, since addAll is called on it directly.
     */
    public void appendData(List<ReturnDesignerCollectionListBen.RowsBean> rows) {
        mData.addAll(rows);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setThisPosition(int position) {
        thisPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_works_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ReturnDesignerCollectionListBen.RowsBean rb = mData.get(position);

            // The cover is loaded as a bitmap, so an animated cover shows only one frame.
            Glide.with(mcontext).asBitmap().load(rb.getMediaCover()).into(holder.iv_pic);
        // String concatenation turns a null score or style into the text null.
        holder.tv_score.setText(""+rb.getScore());
        holder.tv_style.setText(""+rb.getStyle());
        // Shown as min——max; for example, 100 and 300 become 100——300.
        holder.tv_price.setText(rb.getMinPrice()+"——"+rb.getMaxPrice());
        holder.bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast means the adapter must be built with an Activity context. The id is
                // read from the captured row when the card is clicked.
                DesignerWorkDetailActivity.start((Activity) mcontext, rb.getId());
            }
        });
        // The status is unboxed in the comparisons, so it must be non-null. A value of 1 shows the
        // yishoucxiao icon and 2 shows heixin; any other value keeps whatever icon the recycled
        // holder last had.
        Integer collectStatus= rb.getCollectStatus();
        if (collectStatus==1){
            holder.btn_favorite_status.setImageResource(R.mipmap.yishoucxiao);
        }else   if (collectStatus==2){
            holder.btn_favorite_status.setImageResource(R.mipmap.heixin);
        }
}

    public void setPosition(int position) {
        currentPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }

    public void setmData(List<ReturnDesignerCollectionListBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout bg;
    public RoundedImageView iv_pic = null;
    public TextView tv_score = null;
    public TextView tv_style = null;
    public TextView tv_price = null;
    public TextView tv_type = null;
    public ImageView btn_favorite_status=null;

    /**
     * bg is the card area that onBindViewHolder wires to the detail screen.
     */
    public ViewHolder(View v) {
        super(v);
        tv_score = (TextView) v.findViewById(R.id.tv_score);
        iv_pic = (RoundedImageView) v.findViewById(R.id.iv_pic);
        tv_style = (TextView) v.findViewById(R.id.tv_style);
        tv_type = (TextView) v.findViewById(R.id.tv_type);
        tv_price = (TextView) v.findViewById(R.id.tv_price);
        btn_favorite_status=v.findViewById(R.id.btn_favorite_status);
        bg=v.findViewById(R.id.bg);
    }
}

    //建立一个接口
    public interface OnItemClickListener {
        /**
         * Callback shape that takes a row position and a Long id.
         */
        void onClick(int position, Long id);
    }
}

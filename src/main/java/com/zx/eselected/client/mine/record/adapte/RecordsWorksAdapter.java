/*
 * Binds work rows: the cover image loaded with Glide, a marker for media type 2, the style and
 * space type, and a tap that opens DesignerWorkDetailActivity for the work. The list comes from
 * the constructor or setmData and grows with appendData. Neither of these notifies the
 * RecyclerView, so callers must do that. getItemCount treats a null list as empty.
 */
package com.zx.eselected.client.mine.record.adapte;

import android.app.Activity;
import android.content.Context;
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
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailActivity;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;

import java.util.ArrayList;
import java.util.List;

public class RecordsWorksAdapter extends RecyclerView.Adapter<RecordsWorksAdapter.ViewHolder>{

    private Context mcontext;
    private LayoutInflater layoutInflater;

    /**
     * Shared with the caller: setmData and the two-argument constructor keep the given list
     * reference.
     */
    private List<ReturnRecordsWorksBen.RowsBean> list = new ArrayList<>();

    private int thisPosition = 0;
    private int mPosition=0;
    public int getthisPosition(){
        return thisPosition;
    }

    /**
     * Stores the index and forces a full rebind.
     */
    public void setThisPosition(int mPosition){
        this.thisPosition = mPosition;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public interface OnItemClickListener{
        void onClick(int position, String state);
    }
    /**
     * This constructor leaves layoutInflater unset. Rows are inflated with LayoutInflater.from
     * (mcontext) either way.
     */
    public RecordsWorksAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }



    @Override
    public int getItemCount() {
        if (list==null||list.isEmpty()) {
            return 0;
        }else {
            return list.size();
        }
    }

    /**
     * No notify here; call notifyDataSetChanged after replacing the list.
     */
    public void setmData(List<ReturnRecordsWorksBen.RowsBean> mData) {
        this.list =mData;
    }

    /**
     * Mutates the current list in place and requires it to be non-null.
     */
    public void appendData(List<ReturnRecordsWorksBen.RowsBean> rows) {
        list.addAll(rows);
    }

    public RecordsWorksAdapter(Context mcontext, List<ReturnRecordsWorksBen.RowsBean> mData) {
        this.mcontext = mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list =mData;
    }




    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView attaches it and the root's
        // layout params apply.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_record_work,parent,false);
        return new ViewHolder(view);
    }





    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ReturnRecordsWorksBen.RowsBean rb = list.get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.occupy_position);
        // Glide loads the media cover as a bitmap, with the placeholder shown until it arrives.
        Glide.with(mcontext).asBitmap().load(rb.getMediaCover())
                .apply(options)
                .into(holder.iv_pic);//作品图片
        // mediaType 1 hides the marker and 2 shows spbiaoji; other values leave the marker as the
        // recycled row had it.
        if (rb.getMediaType()==1){//类别
            holder.type_img.setVisibility(View.GONE);
        }else if (rb.getMediaType()==2) {
            holder.type_img.setVisibility(View.VISIBLE);
            holder.type_img.setImageResource(R.mipmap.spbiaoji);
        }
        holder.tv_style.setText(rb.getStyle());//风格
        holder.tv_type.setText(rb.getType());//空间
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//跳转作品详情页
                // mcontext is cast to Activity, so the adapter must be built with an Activity
                // context or the tap throws ClassCastException.
                DesignerWorkDetailActivity.start((Activity)mcontext,rb.getId());
            }
        });


    }
    /**
     * Looks up the row views once per inflated item, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic;//作品图片
        public TextView tv_style,tv_type;//风格、空间

        public ImageView collection_status_img;// 收藏状态
        public ImageView type_img;// 标记图片

        public ViewHolder(View itemView) {
            super(itemView);

            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            collection_status_img = itemView.findViewById(R.id.collection_status_img);
            tv_style=itemView.findViewById(R.id.tv_style);
            tv_type=itemView.findViewById(R.id.tv_type);
            type_img=itemView.findViewById(R.id.type_img);

        }
    }
}

/*
 * Shows notice rows in a RecyclerView: each row has a label chosen by the notice type, the title
 * and the creation time. A tap opens ArticleDetailsActivity with that row's id. setmData replaces
 * the rows and redraws them; appendData adds rows to the current list.
 */
package com.zx.eselected.client.mine.publicity.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.mine.article.ArticleDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 公告适配器
 * */
public class PublicityAdapter extends RecyclerView.Adapter<PublicityAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context mcontext;
    /**
     * Starts as an empty list; setmData swaps in the caller's own list, and getItemCount counts a
     * null list as empty.
     */
    private List<ReturnClientPlatformNoticePageBen.RowsBean> list = new ArrayList<>();

    private int thisPosition = 0;
    private int mPosition = 0;

    public PublicityAdapter(Context context) {

        mcontext = context;
    }


    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Stores the position, then redraws every row with notifyDataSetChanged.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list == null || list.isEmpty())
            return 0;

        return list.size();
    }

    public void setmData(List<ReturnClientPlatformNoticePageBen.RowsBean> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }
    /*
     * 添加数据
     * */
    public void appendData(List<ReturnClientPlatformNoticePageBen.RowsBean> data){
        // Unlike setmData, this sends no change notification, so the new rows show only after the
        // adapter is notified.
        this.list.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the parent as root (not attached), the layout_ attributes on the item's root view
        // are applied.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_publicty, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ReturnClientPlatformNoticePageBen.RowsBean rb = list.get(position);
        // Types 1 and 2 choose the label. For any other type the label is not set, so a recycled
        // row keeps the text it last showed.
        if(rb.getType()==1){
            holder.tv_title.setText("平台通知");
        }
        else if(rb.getType()==2){
            holder.tv_title.setText("平台公告");
        }
        holder.tv_introduce.setText(rb.getTitle());
        holder.tv_time.setText(rb.getCreateTime());

        // A new listener is attached on each bind and captures this row's item, so the tap opens
        // the id bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleDetailsActivity.start(mcontext,rb.getId());
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_introduce, tv_time;


        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every later bind.
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_introduce = itemView.findViewById(R.id.tv_introduce);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }

}

/*
 * Shows the history of a complaint in a ListView as a timeline, one row per process entry, each
 * with a time, content text and a voucher image. The first entry is the top row: its upper line is
 * hidden and it shows a status badge. Every later entry shows the line, uses grey text and hides
 * the badge. Rows are cached through the view tag, and the view type keeps the two row styles in
 * separate recycling pools.
 */
package com.zx.eselected.client.complaints.adapte;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.complaints.entity.ReturnComplaintDetailsBen;

import java.util.List;

public class TraceListAdapter extends BaseAdapter {


    private Context context;
    private List<ReturnComplaintDetailsBen.DataBean.ProcessListBean> traceList;
    /**
     * TYPE_TOP belongs only to position 0. TYPE_NORMAL covers every later position.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;

    public TraceListAdapter(Context context, List<ReturnComplaintDetailsBen.DataBean.ProcessListBean> traceList) {
        this.context = context;
        this.traceList = traceList;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, so the ListView never calls getView, and the null from
        // getItem is never used there.
        return traceList != null ? traceList.size() : 0;
    }

    @Override
    public ReturnComplaintDetailsBen.DataBean.ProcessListBean getItem(int position) {

        if (traceList != null) {
            return traceList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getItemViewType(int id) {
        // With three entries the types are 0, 1 and 1, so only the first entry gets the top-row
        // style.
        if (id == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_NORMAL;
        }

    }

    @Override
    public int getViewTypeCount() {
        // With two types declared, the ListView hands getView only convertViews of the same type.
        // So the top row never receives a view that was turned grey as a normal row.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReturnComplaintDetailsBen.DataBean.ProcessListBean item = getItem(position);
        Integer state = item.getState();
        Log.d("投诉状态：", "" + state);
        ViewHolder holder = null;
        // A recycled view already holds its ViewHolder in its tag, so the findViewById calls run
        // only when a new row is inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trace, parent, false);
            holder.tv_accept_time = convertView.findViewById(R.id.tv_accept_time);
            holder.tv_accept_station = convertView.findViewById(R.id.tv_accept_station);
            holder.tv_resolution_status = convertView.findViewById(R.id.tv_resolution_status);
            holder.tv_top_line = convertView.findViewById(R.id.tv_top_line);
            holder.img = convertView.findViewById(R.id.img);
            holder.tv_dot = convertView.findViewById(R.id.tv_dot);
            holder.views=convertView.findViewById(R.id.views);
            convertView.setTag(holder);
        }
        holder.tv_accept_time.setText(item.getCreateTime());
        holder.tv_accept_station.setText(item.getContent());

        // Each bind starts a new Glide load into img. Glide replaces the earlier request on that
        // view, so a recycled row does not end up with the old voucher.
        Glide.with(context).load(item.getVoucher()).into(holder.img);

        if (getItemViewType(position) == TYPE_TOP) {
            holder.tv_top_line.setVisibility(View.INVISIBLE);
            holder.tv_resolution_status.setBackgroundResource(R.drawable.circle_resolved_shape);
            holder.tv_resolution_status.setVisibility(View.VISIBLE);
            holder.tv_dot.setBackgroundResource(R.mipmap.start_lanse);
            // States 1, 2 and 3 each set their own badge text. Any other value leaves the text as
            // it was in the layout or a previous bind.
            if (state==1){
                holder.tv_resolution_status.setText("待处理");
            }else if (state==2){
                holder.tv_resolution_status.setText("处理中");
            }else if (state==3){
                holder.tv_resolution_status.setText("处理完成");
            }
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            holder.tv_top_line.setVisibility(View.VISIBLE);
            // Only normal rows set grey text. The top row keeps the layout's colours, which holds
            // because of the per-type recycling set up in getViewTypeCount.
            holder.tv_accept_time.setTextColor(0xff999999);
            holder.tv_accept_station.setTextColor(0xff999999);
            holder.tv_dot.setBackgroundResource(R.mipmap.start_lanse);
            holder.tv_resolution_status.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_accept_time;
        public TextView tv_accept_station;
        public TextView tv_resolution_status;
        public TextView tv_top_line;
        public RoundedImageView img;
        public TextView tv_dot;
        public TextView views;

    }
}

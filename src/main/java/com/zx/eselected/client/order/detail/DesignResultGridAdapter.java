/*
 * Shows an order's design drawings as image cells in a grid. The host passes a list to setData,
 * getView loads each entry's file URL into its cell with Glide, and a tap hands that entry to the
 * single OnItemOptListener. Cell height is derived once from the screen width read in the
 * constructor.
 */
package com.zx.eselected.client.order.detail;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 成品展示图片适配器
 *
 */
public class DesignResultGridAdapter extends BaseAdapter {

    /**
     * Starts empty so the adapter works before setData; setData may replace it with null, which
     * getCount reports as zero items.
     */
    protected List<OrderDetailBean.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> mList = new ArrayList<>();
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Screen width in pixels, read only in the constructor, so a later rotation does not change
     * cell heights.
     */
    private int mScreenWidth = 0;
    private OnItemOptListener mOnItemOptListener = null;

    public DesignResultGridAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        mContext = context.getBaseContext();
        WindowManager wm = context.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not call notifyDataSetChanged, so the
     * grid shows new data only after the caller triggers a refresh.
     */
    public void setData(List<OrderDetailBean.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> list) {
        mList = list;
    }

    public List<OrderDetailBean.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DesignResultItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_detail_design_result_grid_img_item, null);
            // Inflating with a null parent drops the layout's root params, so the height is set
            // here: screen width minus 48 dp, divided by three, e.g. 1080 px wide with 48 dp at
            // 144 px gives (1080 - 144) / 3 = 312 px.
            convertView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (mScreenWidth - UnitUtils.dp2px(mContext, 48)) / 3));
            holder = new DesignResultItemViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (DesignResultItemViewHolder) convertView.getTag();
        }
        final OrderDetailBean.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean imgItem = mList.get(position);
        Glide.with(mContext).load(imgItem.getFileUrl()).
                transition(DrawableTransitionOptions.withCrossFade(400)).into(holder.img);
        // Re-attached on every bind so a recycled cell reports its current item; the listener
        // field is read at click time, so setting it after display still works.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemOptListener != null) {
                    mOnItemOptListener.onClick(imgItem);
                }
            }
        });
        return convertView;
    }

    public void setOnItemOptListener(OnItemOptListener listener) {
        this.mOnItemOptListener = listener;
    }

    public interface OnItemOptListener {
        void onClick(OrderDetailBean.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean item);   // 图片查看

    }

}

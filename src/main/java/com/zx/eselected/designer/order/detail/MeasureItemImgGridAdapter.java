/*
 * Shows measurement photos as a grid of thumbnails, loading each cell's ImageView with Glide from
 * the item's fileUrl and passing a tapped item to an optional OnItemOptListener. The constructor
 * reads the screen width once, and getView uses it to set every cell's height to a third of that
 * width less 48dp. setData swaps in the caller's list by reference and does not refresh the grid,
 * so the caller must notify the adapter afterwards.
 */
package com.zx.eselected.designer.order.detail;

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

public class MeasureItemImgGridAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean> mList = new ArrayList<DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean>();
    /**
     * Read once in the constructor and never updated, so cell heights keep the width the screen
     * had when the adapter was built.
     */
    private int mScreenWidth = 0;
    private OnItemOptListener mOnItemOptListener = null;

    public MeasureItemImgGridAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
        mContext = activity.getBaseContext();
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        mScreenWidth = metric.widthPixels;
    }
    public void setData(List<DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean> data) {
        // A null list is accepted: getCount then reports 0, so getView and getItem are never asked
        // for a row.
        mList = data;
    }
    public List<DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeasureItemImgViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the root's XML layout params, which is why fresh
            // params are set on the view right after.
            convertView = mInflater.inflate(R.layout.designer_order_detail_measure_item_grid_img_item, null);
            // three images per row, square cells
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (mScreenWidth - UnitUtils.dp2px(mContext, 48.0F)) / 3);
            // Example: a 1080px-wide screen at density 3 gives 48dp = 144px, so each cell is (1080
            // - 144) / 3 = 312px tall, with integer division dropping any remainder.
            convertView.setLayoutParams(param);
            holder = new MeasureItemImgViewHolder();
            holder.img = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        }
        else {
            // A recycled cell already holds its ImageView in the tag, so no view lookup is
            // repeated.
            holder = (MeasureItemImgViewHolder) convertView.getTag();
        }

        DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean item = (DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean)getItem(position);
        String imgUrl = item.fileUrl;

        // Runs on every bind, so a recycled cell gets the current row's image with a 400ms
        // cross-fade.
        Glide.with(mContext)
            .load(imgUrl)
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .into(holder.img);

        final DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean imgItem = item;
        // Set again on every bind so a recycled cell reports the item now shown in it; the
        // listener field is read at click time, so setting it after binding still takes effect.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemOptListener != null) {
                    mOnItemOptListener.onClick(imgItem);
                }
            }
        });

        return convertView;
    }

    public interface OnItemOptListener {
        void onClick(DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean item);
    }
    public void setOnItemOptListener(OnItemOptListener l) {
        mOnItemOptListener = l;
    }
}

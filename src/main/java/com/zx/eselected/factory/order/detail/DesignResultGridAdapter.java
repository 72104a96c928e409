/*
 * Fills a grid of square image cells from a list of design drawing beans, loads each fileUrl with
 * Glide and reports taps to one optional listener. The constructor reads the screen width once,
 * and getView uses it to size each newly inflated cell. Recycled cells are reused through the view
 * holder kept in each view's tag. Callers attach the listener, then call setData followed by
 * notifyDataSetChanged, because setData itself does not refresh the grid.
 */
package com.zx.eselected.factory.order.detail;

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

public class DesignResultGridAdapter extends BaseAdapter
{
    /**
     * Receives the drawing bean behind the tapped cell, and the caller reads fileUrl from it.
     */
    public interface OnItemOptListener
    {
        void onClick(FactoryOrderDetailBean.DataBean.DesignInfoBean.ResultListBean.DesignDrawingBean imgUrl);

    }

    protected Context mContext;
    /**
     * Starts empty. setData replaces it by reference and may set it to null, which getCount
     * reports as zero rows.
     */
    protected List<FactoryOrderDetailBean.DataBean.DesignInfoBean.ResultListBean.DesignDrawingBean> mList = new ArrayList<>();
    protected LayoutInflater mInflater;
    /**
     * Full display width in pixels, set only in the constructor and never re-read afterwards.
     */
    private int mScreenWidth = 0;
    private OnItemOptListener mOnItemOptListener = null;

    public DesignResultGridAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
        mContext = activity.getBaseContext();
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics metrics = new  DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
    }

    public void setData(List<FactoryOrderDetailBean.DataBean.DesignInfoBean.ResultListBean.DesignDrawingBean> data)
    {
        this.mList = data;
    }

    public List<FactoryOrderDetailBean.DataBean.DesignInfoBean.ResultListBean.DesignDrawingBean> getData()
    {
        return mList;
    }

    @Override
    public int getCount()
    {
        // A null list gives zero rows, so the grid does not ask getView or getItem for any
        // position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DesignResultItemViewHolder holder = null;

        // A null convertView means no recycled cell is available. Otherwise the holder stored in
        // the tag is reused, which skips findViewById.
        if (convertView == null)
        {
            // Inflated with no parent, so the layout root's own params are dropped and the height
            // set below applies instead. For example, on a 1080 px wide screen where dp2px turns
            // 48 dp into 144 px, cells are (1080 - 144) / 3 = 312 px high, and integer division
            // drops any remainder.
            convertView = mInflater.inflate(R.layout.factory_order_detail_design_result_grid_img_item, null);
            // three square cells per row, minus the horizontal margins
            convertView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (mScreenWidth - UnitUtils.dp2px(mContext, 24 * 2))/3));

            holder = new DesignResultItemViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DesignResultItemViewHolder) convertView.getTag();
        }
        // Bound on every call, recycled or not. Glide's into() replaces any load still pending on
        // that ImageView, so a reused cell does not keep the previous row's image. The cross-fade
        // lasts 400 ms.
        final FactoryOrderDetailBean.DataBean.DesignInfoBean.ResultListBean.DesignDrawingBean imgItem = mList.get(position);
        Glide.with(mContext)
                .load(imgItem.fileUrl)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .into(holder.img);

        // The listener is replaced on each bind so a tap reports the drawing at this position, not
        // the one a recycled cell showed before. With no listener set, taps do nothing.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemOptListener != null) {
                    mOnItemOptListener.onClick(imgItem);
                }
            }
        });
        return convertView;
    }

    /**
     * Can be set before or after the grid is shown, because the click handler reads this field at
     * tap time.
     */
    public void setOnItemOptListener(OnItemOptListener onItemOptListener) {
        mOnItemOptListener = onItemOptListener;
    }
}

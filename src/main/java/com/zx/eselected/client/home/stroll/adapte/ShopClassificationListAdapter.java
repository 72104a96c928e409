/*
 * Adapter for a two-column list of factory rows. setData or setmData replaces the row list and
 * redraws everything. onCreateViewHolder inflates one item layout per holder, and onBindViewHolder
 * fills that holder from the row at its position. Binding loads the cover image through Glide and
 * writes the name, score and distance. It also chooses the online marker and the VR or default
 * badge, and sets a click that opens the factory detail screen with the row id as a string.
 */
package com.zx.eselected.client.home.stroll.adapte;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.home.stroll.detail.FactoryHomepageDetailsActivity;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;

/**
 * 逛逛界面商家列表
 */
public class ShopClassificationListAdapter extends RecyclerView.Adapter<ShopClassificationListAdapter.ViewHolder> {
    private static final int GET_IMG = 1001;// 异步线程
    /**
     * Holds the caller's list itself, not a copy, so rows the caller adds to that list later
     * appear once notifyDataSetChanged runs.
     */
    List<ReturnFactoryPagingListBen.RowsBean> mData = new ArrayList<>(); // 商家集合列表
    private Context mcontext; // 当前activity上下文
    private Handler handler; // 异步线程
    int currentPosition = 0; //当前选择的位置

    public ShopClassificationListAdapter(Context context) {
        mcontext = context;
    }

    /**
     * 设置显示的数据
     */
    public void setData(List<ReturnFactoryPagingListBen.RowsBean> value) {
        // The full redraw rebinds every visible holder, which is what replaces the markers and
        // badges left from the row a recycled holder showed before.
        mData = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 创建rrecyclerview重复的view
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_classification_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReturnFactoryPagingListBen.RowsBean rowsBean = mData.get(position);

        RequestOptions options = new RequestOptions().placeholder(R.drawable.occupy_position);
        // The placeholder drawable shows until the bitmap arrives; loading into a recycled iv_pic
        // replaces the Glide request made earlier for that view's previous row.
        Glide.with(mcontext).asBitmap().load(rowsBean.getCover()).apply(options).into(holder.iv_pic);
        holder.factory_name.setText(rowsBean.getName()); // 工厂名
        // A null score shows an empty text; any other value is turned into its string form by
        // concatenation, so a score of 4.5 shows "4.5".
        holder.star_rating.setText(rowsBean.getScore() == null ? "" : rowsBean.getScore() + ""); // 星评
        holder.position_size.setText(rowsBean.getDistance() + ""); // 距离
        // An online value of 1 hides both the marker and the online text, and 2 shows both. Any
        // other value changes neither view, so the holder keeps whatever visibility its previous
        // row set.
        if (rowsBean.getOnline() == 1){
            holder.online_marking.setVisibility(View.GONE);
            holder.presence.setVisibility(View.GONE);
        }else if (rowsBean.getOnline() == 2){
            holder.presence.setText("在线"); // 是否在线
            holder.online_marking.setVisibility(View.VISIBLE);
            holder.presence.setVisibility(View.VISIBLE);
        }
        // The badge is replaced on every bind, either the VR image or the default one, so no badge
        // carries over from a recycled row.
        if (rowsBean.isHasVR()){
            // 是否支持VR
            Drawable drawable = ContextCompat.getDrawable(mcontext, R.mipmap.vr);
            holder.logotype.setImageDrawable(drawable);
        }else {
            Drawable drawable = ContextCompat.getDrawable(mcontext, R.mipmap.spbiaoji);
            holder.logotype.setImageDrawable(drawable);
        }

        // The id is logged on each bind, and the same id, prefixed with an empty string, is the
        // argument the click passes to the detail screen.
        Log.d("获取到工厂id:",rowsBean.getId().toString());
        // 点击进入工厂详情
        holder.itemView.setOnClickListener(view -> FactoryHomepageDetailsActivity.start(mcontext,String.valueOf("" + rowsBean.getId())));
    }

    public void setPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * 指定项目的整个数据的大小
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list, which setData(null) would leave, counts as no rows instead of failing.
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Has the same effect as setData.
     */
    public void setmData(List<ReturnFactoryPagingListBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * 填充到适配器中item控件_ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root_view = null; // 工厂item点击 点击
        public RoundedImageView iv_pic = null; // 工厂缩略图片
        public TextView factory_name = null; // 工厂名称
        public TextView star_rating = null; // 星评
        public TextView position_size = null; // 距离
        public ImageView online_marking = null; // 是否在线
        public TextView presence = null; // 是否在线文字
        public ImageView logotype = null; // 标记类型

        public ViewHolder(View itemView) {
            super(itemView);

            root_view = (LinearLayout) itemView.findViewById(R.id.root_view);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            factory_name = (TextView) itemView.findViewById(R.id.factory_name);
            star_rating = (TextView) itemView.findViewById(R.id.star_rating);
            position_size = (TextView) itemView.findViewById(R.id.position_size);
            online_marking = (ImageView) itemView.findViewById(R.id.online_marking);
            presence = (TextView) itemView.findViewById(R.id.presence);
            logotype = (ImageView) itemView.findViewById(R.id.logotype);
        }
    }
}

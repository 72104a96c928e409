/*
 * Shows the switchable roles from the role-list reply as a single-selection RecyclerView list,
 * each row holding the role name, an icon picked by role type and a background that marks the
 * selected row. The selected index lives in thisPosition, where -1 means no row is selected. A row
 * tap redraws the old and new selected rows, then reports the position, the role type and the id
 * of the role's first item to the registered OnItemClickListener. triggerFirstItemClick reports
 * the first row the same way but leaves the selection as it is, and setmData swaps in a new list
 * and redraws every row.
 */
package com.zx.eselected.client.mine.handoff.adapte;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.mine.handoff.entity.ReturnSwitchableRoleListBen;

import java.util.ArrayList;
import java.util.List;

public class ListAvailableIdentitiesAdapter extends RecyclerView.Adapter<ListAvailableIdentitiesAdapter.ViewHolder> {

    /**
     * Starts empty, but the constructors and setmData may replace it with null, which getItemCount
     * counts as zero rows.
     */
    private List<ReturnSwitchableRoleListBen.DataBean> list = new ArrayList<>();
    private Context mcontext;
    /**
     * Index into list of the highlighted row; -1 until a row is tapped or setThisPosition is
     * called.
     */
    private int thisPosition = -1;
    private LayoutInflater layoutInflater;

    public ListAvailableIdentitiesAdapter(Context mcontext) {
        this.mcontext = mcontext;

    }

    public ListAvailableIdentitiesAdapter(Context mcontext, List<ReturnSwitchableRoleListBen.DataBean> mData) {
        this.mcontext = mcontext;
        // Only this constructor fills layoutInflater; onCreateViewHolder inflates from mcontext,
        // so rows can be built whichever constructor was used.
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }
    // 接口用于处理子项点击事件

    public interface OnItemClickListener {
        /**
         * type is the bean's role type and id is the id of the bean's first item.
         */
        void onClick(int position, Integer type, Long id);
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;

    }

    @Override
    public int getItemCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        }

        return list.size();
    }

    public void setmData(List<ReturnSwitchableRoleListBen.DataBean> mData) {
        this.list = mData;
        // Rebinds every row, but thisPosition keeps its index, so the highlight falls on whichever
        // bean now sits at that index.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_identity, parent, false);

        ViewHolder myViewHolder = new ViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ReturnSwitchableRoleListBen.DataBean bean = list.get(position);

        holder.tv_name.setText(bean.getName());
        int type = bean.getType();

        Drawable drawableByType = getDrawableByType(type);
        // An unmapped type leaves the image the recycled holder already showed.
        if (drawableByType != null) {
            holder.identity_img.setImageDrawable(drawableByType);
        }

        // Both branches set a background, because a recycled holder would otherwise keep the
        // previous row's highlight.
        if (position == getthisPosition()) {
            holder.ly_identity_bg.setBackgroundResource(R.drawable.ddentity_selection_rounded_yes);
        } else {
            holder.ly_identity_bg.setBackgroundResource(R.drawable.ddentity_selection_rounded_no);
        }


        // position is captured at bind time. For example, with row 0 selected, tapping row 2
        // notifies row 0, sets thisPosition to 2 and notifies row 2, so row 0 rebinds with the no
        // background and row 2 with the yes background.
        holder.ly_identity_bg.setOnClickListener(v -> {
            if (thisPosition != -1) {
                notifyItemChanged(thisPosition); // 更新上一个选项的背景
            }
            setThisPosition(position); // 更新当前选项的位置
            notifyItemChanged(position); // 更新当前选项的背景

            // The highlight still moves to a role with no items, but the listener is not told.
            if (bean.getItems() == null || bean.getItems().isEmpty()) {
                return;
            }

            Long id = bean.getItems().get(0).getId();
            onRecyclerViewItemClickListener.onClick(position, type, id);
        });


    }

    /**
     * Maps each of the six known type codes to its own mipmap; any other code returns null.
     */
    private Drawable getDrawableByType(int type) {
        int resId;
        switch (type) {
            case 24:
                resId = R.mipmap.anzhuangshi;
                break;
            case 20:
                resId = R.mipmap.yonghu;
                break;
            case 21:
                resId = R.mipmap.liangchishi;
                break;
            case 23:
                resId = R.mipmap.changshang;
                break;
            case 22:
                resId = R.mipmap.shejishi;
                break;
            case 25:
                resId = R.mipmap.yanshoushi;
                break;
            default:
                return null; // 不支持的角色类型
        }
        return ContextCompat.getDrawable(mcontext, resId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public ImageView identity_img;
        public RelativeLayout ly_identity_bg;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            identity_img = (ImageView) itemView.findViewById(R.id.identity_img);
            ly_identity_bg = (RelativeLayout) itemView.findViewById(R.id.ly_identity_bg);


        }
    }

    /**
     * Returns the same field as getthisPosition.
     */
    public int getThisPosition() {
        return thisPosition;
    }

    public boolean isItemSelected(int position) {
        return position == getThisPosition();
    }

    /**
     * Reports row 0 as if tapped, without moving the highlight; nothing happens if no listener is
     * set, the list is empty, or the first bean has no items.
     */
    public void triggerFirstItemClick() {
        if (onRecyclerViewItemClickListener != null && list != null && !list.isEmpty()) {
            ReturnSwitchableRoleListBen.DataBean firstBean = list.get(0); // 获取第一个元素
            if (firstBean != null && firstBean.getItems() != null && !firstBean.getItems().isEmpty()) {
                onRecyclerViewItemClickListener.onClick(0, firstBean.getType(), firstBean.getItems().get(0).getId());
            }
        }
    }
}

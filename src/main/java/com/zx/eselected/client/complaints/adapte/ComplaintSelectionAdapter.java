/*
 * Shows a selectable list of menu entries, each with a title, a background and an icon. One
 * position at a time can be highlighted. setThisPosition chooses it and redraws every row so the
 * old highlight goes away. Each icon is found by hashing the row's title and looking that hash up
 * in a fixed table. A tap passes the row's position and title to the registered listener, which is
 * attached at bind time.
 */
package com.zx.eselected.client.complaints.adapte;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.home.stroll.entity.StrollingMenu;

import java.util.ArrayList;
import java.util.List;

public class ComplaintSelectionAdapter extends RecyclerView.Adapter<ComplaintSelectionAdapter.ViewHolder> {
    private Context mcontext;
    private List<StrollingMenu> list;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onRecyclerViewItemClickListener;
    private SparseArray<Integer> titleToImageMapping;
    /**
     * -1 means no row is highlighted. Any value outside 0 to size-1 has the same effect, because
     * no bound position can equal it.
     */
    private int thisPosition=-1;
    public ComplaintSelectionAdapter(Context context, List<StrollingMenu> mData) {
        mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        list = mData == null ? new ArrayList<>() : mData;

        // keys are hash codes of menu titles
        titleToImageMapping = new SparseArray<>();
        // onBindViewHolder looks up these keys with title.hashCode(), so two titles with the same
        // hash would get the same icon.
        titleToImageMapping.put(1135515999, R.mipmap.lcxz);
        titleToImageMapping.put(1100912311, R.mipmap.sjxz);
        titleToImageMapping.put(913391420, R.mipmap.scxz);
        titleToImageMapping.put(732558128, R.mipmap.azxz);
        titleToImageMapping.put(1204368766, R.mipmap.ysxzss);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    /**
     * Rebinding every row is needed because both the old and the new highlighted rows change
     * style.
     */
    public void setThisPosition(int position){
        this.thisPosition=position;
        notifyDataSetChanged();
    }
    public int getThisPosition(){
        return thisPosition;
    }

    /**
     * A null list becomes an empty list, so getItemCount and onBindViewHolder never see null.
     */
    public void setData(List<StrollingMenu> mData) {
        list = mData == null ? new ArrayList<>() : mData;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_complaint_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StrollingMenu menu = list.get(position);
        holder.tv_measuring.setText(menu.getTitle());
        // Both branches set the text colour, the background and the bold flag, so a recycled
        // holder never keeps the style of the row it showed before.
        if (position == getThisPosition()) {
            holder.tv_measuring.setTextColor(Color.parseColor("#333333"));
            holder.select_background.setBackgroundResource(R.drawable.scale_homepage_classification_three);
            holder.tv_measuring.getPaint().setFakeBoldText(true);
        } else {
            holder.tv_measuring.setTextColor(Color.parseColor("#999999"));
            holder.select_background.setBackgroundResource(R.drawable.scale_homepage_classification_two);
            holder.tv_measuring.getPaint().setFakeBoldText(false);
        }
        if (onRecyclerViewItemClickListener != null) {
            // The position and title are captured when the row is bound. A listener registered
            // after binding reaches a row only once that row is bound again.
            holder.select_background.setOnClickListener(v -> onRecyclerViewItemClickListener.onClick(position, menu.getTitle()));
        }

        //设置图片
        String title = menu.getTitle();
        // Only titles whose hash is one of the five keys get an icon. For any other title, get
        // returns null and the else branch runs.
        Integer imageResId = titleToImageMapping.get(title.hashCode());
        // Without a mapping the image is cleared, so a recycled holder does not keep its previous
        // icon.
        if (imageResId != null) {
            holder.measuring_img.setImageResource(imageResId);
        } else {
            holder.measuring_img.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // This cannot be null, because the constructor and setData both replace null with an empty
        // list.
        return list.size();
    }

    public interface OnItemClickListener {
        void onClick(int position, String title);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout select_background;
        ImageView measuring_img;
        TextView tv_measuring;
        public ViewHolder(View itemView) {
            super(itemView);
            select_background = itemView.findViewById(R.id.select_background);
            measuring_img = itemView.findViewById(R.id.measuring_img);
            tv_measuring = itemView.findViewById(R.id.tv_measuring);
        }

    }
}

/*
 * Shows a list of StrollingMenu titles as selectable chips in a RecyclerView, with one row index
 * drawn as selected. The caller supplies the list through the constructor or setmData, moves the
 * highlight with setThisPosition, and gets taps through OnItemClickListener as the row index and
 * its title. Both setters call notifyDataSetChanged, so every row is rebound and restyled.
 */
package com.zx.eselected.client.apply.adapte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.home.stroll.entity.StrollingMenu;

import java.util.ArrayList;
import java.util.List;

public class MaterialSelectionAdapter extends RecyclerView.Adapter<MaterialSelectionAdapter.ViewHolder> {
    private OnItemClickListener onRecyclerViewItemClickListener;
    private List<StrollingMenu> list = new ArrayList<>();
    List<String> mData = new ArrayList<>();
    private Context mcontext;
    private LayoutInflater layoutInflater;
    /**
     * Index of the highlighted row. It starts at 0, so the first item shows as selected until it
     * is changed, and an index outside the list highlights no row.
     */
    private int thisPosition = 0;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        // Rebinding every row clears the old highlight as well as drawing the new one. For
        // example, moving from 0 to 4 turns row 0 grey and row 4 yellow.
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }
    private int mPosition = 0;

    public MaterialSelectionAdapter(Context context) {
        mcontext = context;
    }

    /**
     * 自定义构造函数
     *
     * @param context
     * @param list
     */
    public MaterialSelectionAdapter(Context context, List<StrollingMenu> list) {
        mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos, String strinfo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Keeps the caller's list object itself, so later edits to it appear only after the next
     * refresh.
     */
    public void setmData(List<StrollingMenu> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_factory_process_classification, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StrollingMenu strollingMenu = list.get(position);

        holder.title.setText(strollingMenu.getTitle());
        // Both branches set the color, background and bold flag, because a recycled holder would
        // otherwise keep the previous row's style.
        if (position==getthisPosition()){
            holder.title.setTextColor(Color.parseColor("#ff333333"));
            holder.title.setBackgroundResource(R.drawable.rounded_yellow);
            holder.title.getPaint().setFakeBoldText(true);
        }else {
            holder.title.setBackgroundResource(R.drawable.rounded_with_border_grey);
            holder.title.setTextColor(Color.parseColor("#666666"));
            holder.title.getPaint().setFakeBoldText(false);
        }
        // The handler reports the position captured at bind time. Rows bound while no listener is
        // set get no click handler.
        if (onRecyclerViewItemClickListener != null) {
            holder.title.setOnClickListener(view -> onRecyclerViewItemClickListener.onClick(position, strollingMenu.getTitle()));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title = null;

        public ViewHolder(View convertView) {
            super(convertView);
            title = convertView.findViewById(R.id.title);
        }
    }



}

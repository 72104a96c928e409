/*
 * Shows a list of StrollingMenu titles as chips, with exactly one position (thisPosition) drawn in
 * the selected style: dark text, yellow rounded background and bold. Every other row gets grey
 * text and a grey bordered background. Callers move the selection with setThisPosition, which
 * rebinds every row, and receive taps through OnItemClickListener as the position plus the title.
 * Rows come from the two-argument constructor or from setmData.
 */
package com.zx.eselected.client.home.stroll.detail.adapte;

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

public class DetailsFactoryProcessAdapter extends RecyclerView.Adapter<DetailsFactoryProcessAdapter.ViewHolder> {
    private Context mcontext;
    private List<StrollingMenu> list = new ArrayList<>();
    private LayoutInflater layoutInflater;
    List<String> mData = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; a value outside 0
     * to count minus 1 leaves no row highlighted.
     */
    private int thisPosition = 0;
    private int mPosition = 0;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(final int position) {
        thisPosition = position;
        notifyDataSetChanged();
    }

    /**
     * With this constructor the list stays the empty ArrayList, so the adapter shows 0 rows until
     * setmData is called.
     */
    public DetailsFactoryProcessAdapter(final Context context) {
        mcontext = context;
    }

    public DetailsFactoryProcessAdapter(final Context context, final List<StrollingMenu> data) {
        mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        list = data;
    }

    public void setOnRecyclerViewItemClickListener(final OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, String index);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as 0 rows, so setmData(null) empties the view
        // instead of failing.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    public void setmData(final List<StrollingMenu> ss) {
        list = ss;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mcontext).inflate(R.layout.item_factory_process_classification, parent, false);
        return new DetailsFactoryProcessAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StrollingMenu menu = list.get(position);

        holder.title.setText(menu.getTitle());

        // Both branches set colour, background and boldness, because a recycled holder still
        // carries the previous row's styling.
        if (position == getthisPosition()) {
            holder.title.setTextColor(Color.parseColor("#ff333333"));
            holder.title.setBackgroundResource(R.drawable.rounded_yellow);
            holder.title.getPaint().setFakeBoldText(true);
        } else {
            holder.title.setBackgroundResource(R.drawable.rounded_with_border_grey);
            holder.title.setTextColor(Color.parseColor("#666666"));
            holder.title.getPaint().setFakeBoldText(false);
        }
        // The listener is read at bind time, so rows bound before
        // setOnRecyclerViewItemClickListener get no click handler until they are bound again.
        if (onRecyclerViewItemClickListener != null) {
            holder.title.setOnClickListener(view -> {
                onRecyclerViewItemClickListener.onClick(position, menu.getTitle());
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }

        public TextView title = null;
    }

}

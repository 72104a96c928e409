/*
 * Renders a list of StrollingMenu titles as single-choice chips, highlighting the item whose index
 * equals thisPosition. thisPosition starts at 0, so the first item is highlighted until changed. A
 * click hands its position and title to the registered listener. The highlight moves only when
 * someone then calls setThisPosition, which redraws the list so both the old and the new selection
 * are restyled.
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

public class CustomSelectionAdapter extends RecyclerView.Adapter<CustomSelectionAdapter.ViewHolder> {

    private List<StrollingMenu> list = new ArrayList<>();
    List<String> mData = new ArrayList<>();
    /**
     * Highlighted row. Anything outside the list's range, for example -1, means no chip is
     * highlighted.
     */
    private int thisPosition = 0;
    private int mPosition = 0;
    private Context mcontext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onRecyclerViewItemClickListener;


    public CustomSelectionAdapter(Context context) {
        mcontext = context;
    }

    /**
     * Sets up a LayoutInflater that the other constructor skips. Views are inflated with
     * LayoutInflater.from(mcontext), so both constructors work.
     */
    public CustomSelectionAdapter(Context context, List<StrollingMenu> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * A full redraw is used so that both the previously highlighted row and the new one are
     * rebound.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onClick(int position, String title);
    }

    public void setOnRecyclerViewItemClickListener(CustomSelectionAdapter.OnItemClickListener onItemClickListener) {
        onRecyclerViewItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With a null or empty list the grid shows nothing instead of failing.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * Takes the caller's list as is and redraws. The selected index survives the swap and is not
     * clamped to the new size.
     */
    public void setmData(List<StrollingMenu> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public CustomSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed (not attached), so the item root's own layout_ attributes are
        // applied.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_factory_process_classification, parent, false);
        return new CustomSelectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomSelectionAdapter.ViewHolder holder, final int position) {
        // Setting all three styles in both branches undoes what a recycled holder brought from its
        // last row. Example: three items with thisPosition 1 give a yellow, bold middle chip
        // between two grey ones.
        final StrollingMenu strollingMenu = list.get(position);
        holder.title.setText(strollingMenu.getTitle());

        if (position == thisPosition) {
            holder.title.setTextColor(Color.parseColor("#ff333333"));
            holder.title.setBackgroundResource(R.drawable.rounded_yellow);
            holder.title.getPaint().setFakeBoldText(true);
        } else {
            holder.title.setBackgroundResource(R.drawable.rounded_with_border_grey);
            holder.title.setTextColor(Color.parseColor("#666666"));
            holder.title.getPaint().setFakeBoldText(false);
        }
        // Clicks are only wired when a listener was registered before binding. The lambda's
        // position stays valid because every change redraws all rows.
        if (onRecyclerViewItemClickListener != null) {
            holder.title.setOnClickListener(v -> {
                onRecyclerViewItemClickListener.onClick(position, strollingMenu.getTitle());
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title = null;
        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout must provide a TextView with id title for binding to write into.
            title = (TextView) itemView.findViewById(R.id.title);

        }
    }
}

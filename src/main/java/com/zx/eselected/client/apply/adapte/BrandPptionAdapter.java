/*
 * Adapter behind the activity's brand grid: it shows StrollingMenu titles as chips and highlights
 * only the one at thisPosition. thisPosition starts at 0, so the first brand is highlighted at
 * first. Taps are reported to the listener with position and title. The activity's listener passes
 * that position back to setThisPosition, which redraws every chip so the highlight moves.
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

public class BrandPptionAdapter extends RecyclerView.Adapter<BrandPptionAdapter.ViewHolder> {

    private List<StrollingMenu> list = new ArrayList<>();
    List<String> mData = new ArrayList<>();
    /**
     * Index of the highlighted chip. An out-of-range value such as -1 highlights none.
     */
    private int thisPosition = 0;
    private int mPosition = 0;
    private Context mcontext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onRecyclerViewItemClickListener;


    public BrandPptionAdapter(Context context) {
        mcontext = context;
    }

    /**
     * Only this constructor fills layoutInflater. The one-argument form leaves it null, which is
     * harmless because item views come from LayoutInflater.from(mcontext).
     */
    public BrandPptionAdapter(Context context, List<StrollingMenu> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * notifyDataSetChanged is needed because the old and the new highlighted chips both have to be
     * rebound.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onClick(int position, String title);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
        onRecyclerViewItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the grid stays empty instead of failing.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * Keeps the passed list itself, not a copy, and redraws. The highlight index is not reset when
     * the list changes.
     */
    public void setmData(List<StrollingMenu> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public BrandPptionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so the item root's layout_ attributes are
        // applied.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_factory_process_classification, parent, false);
        return new BrandPptionAdapter.ViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(final BrandPptionAdapter.ViewHolder holder, final int position) {
        // The else branch resets every style property because holders are reused. Without it a
        // chip recycled from the selected row would stay yellow and bold. With five brands and
        // thisPosition 0, only the first chip gets the yellow background.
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
        // Clicks are only wired when a listener exists at bind time. The lambda keeps the bound
        // position, which full redraws keep in step with the list.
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
            // Every bind writes to this view, so the item layout needs a TextView with id title.
            title = (TextView) itemView.findViewById(R.id.title);

        }
    }
}

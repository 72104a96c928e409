/*
 * Adapter behind the activity's colour grid: StrollingMenu titles rendered as chips, with exactly
 * the chip at thisPosition drawn as selected. thisPosition starts at 0, so the first colour shows
 * as chosen before any tap. A tap sends its position and title to the listener. The activity
 * responds by calling setThisPosition, which triggers a full redraw so that the styling follows
 * the new index.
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

public class ColorSelectionAdapter extends RecyclerView.Adapter<ColorSelectionAdapter.ViewHolder> {

    private List<StrollingMenu> list = new ArrayList<>();
    List<String> mData = new ArrayList<>();
    /**
     * Selected index. Values outside the list's range, such as -1, leave every chip grey.
     */
    private int thisPosition = 0;
    private int mPosition = 0;
    private Context mcontext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onRecyclerViewItemClickListener;


    public ColorSelectionAdapter(Context context) {
        mcontext = context;
    }

    /**
     * Also creates a LayoutInflater, which the one-argument constructor does not. Item inflation
     * works either way, since it uses LayoutInflater.from(mcontext).
     */
    public ColorSelectionAdapter(Context context, List<StrollingMenu> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Redraws all rows, since the chip losing the highlight needs rebinding as much as the one
     * gaining it.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onClick(int position, String title);
    }

    public void setOnRecyclerViewItemClickListener(ColorSelectionAdapter.OnItemClickListener onItemClickListener) {
        onRecyclerViewItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list rather than throwing.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * The list reference is kept as given, and thisPosition is left unchanged across data swaps.
     */
    public void setmData(List<StrollingMenu> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public ColorSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so layout parameters on the item root are
        // kept.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_factory_process_classification, parent, false);
        return new ColorSelectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ColorSelectionAdapter.ViewHolder holder, final int position) {
        // Each branch writes all three style properties because recycled holders carry over their
        // previous look. Worked case: four colours with thisPosition 3 give one bold #ff333333
        // chip on rounded_yellow at the end and three #666666 chips with grey borders.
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
        // The listener is read at bind time, so one registered after the first bind needs a redraw
        // to take effect. The position in the lambda comes from that bind.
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
            // Bound rows always write to this view, so the item layout must contain a TextView
            // with id title.
            title = (TextView) itemView.findViewById(R.id.title);

        }
    }
}

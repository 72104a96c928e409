/*
 * Shows StrollingMenu titles as a grid of single-selection text chips. thisPosition holds the
 * highlighted index, and onBindViewHolder styles each row by comparing its position with it. The
 * index starts at 0, so the first item is highlighted before any tap. A tap only reports its
 * position and title to the registered listener; the highlight moves only when a caller passes an
 * index to setThisPosition, which redraws every row.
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

public class AgeSelectorAdapter extends RecyclerView.Adapter<AgeSelectorAdapter.ViewHolder> {

    private List<StrollingMenu> list = new ArrayList<>();
    List<String> mData = new ArrayList<>();
    /**
     * Highlighted index. Any value outside 0 to size minus 1, such as -1, leaves every chip in the
     * grey style.
     */
    private int thisPosition = 0;
    private int mPosition = 0;
    private Context mcontext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onRecyclerViewItemClickListener;


    public AgeSelectorAdapter(Context context) {
        mcontext = context;
    }

    /**
     * Only this constructor prepares a LayoutInflater. onCreateViewHolder uses LayoutInflater.from
     * and does not need it.
     */
    public AgeSelectorAdapter(Context context, List<StrollingMenu> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Redraws the whole list because both the old and the new highlighted rows need rebinding.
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
        // A null list from setmData or the two-argument constructor counts as empty instead of
        // failing.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * Stores the caller's list itself and redraws. thisPosition is kept, so after a shorter list
     * is swapped in the highlight may point past its end.
     */
    public void setmData(List<StrollingMenu> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_factory_process_classification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both branches set background, text colour and boldness, because a recycled holder keeps
        // whatever its last bind left. Example: with thisPosition 2, row 2 is bold #ff333333 on
        // rounded_yellow and rows 0, 1 and 3 are #666666 on the grey border.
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
        // The listener is read at bind time, so one registered after rows were bound only takes
        // effect on the next redraw. The captured position stays current because every data or
        // selection change rebinds all rows.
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
            // The item layout must hold a TextView with id title, since every bind writes to it.
            title = (TextView) itemView.findViewById(R.id.title);

        }
    }
}

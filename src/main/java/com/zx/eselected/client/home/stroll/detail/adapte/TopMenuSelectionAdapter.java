/*
 * Shows a row of StrollingMenu titles with one highlighted entry, chosen by thisPosition, which
 * starts at 0. The highlighted title gets dark text, a rounded white background and fake bold, and
 * every other title gets white text on a transparent background. setThisPosition moves the
 * highlight and redraws all rows. A tap on a title reports its position and title to the listener
 * set through setOnRecyclerViewItemClickListener. That listener must be set before rows bind,
 * because the click handler is only attached while it is non-null.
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

public class TopMenuSelectionAdapter extends RecyclerView.Adapter<TopMenuSelectionAdapter.ViewHolder>{
    /**
     * 数据源
     */
    private List<StrollingMenu> list = new ArrayList<>();
    List<String> mData = new ArrayList<>();
    /**
     * Index of the highlighted row. Nothing checks its range, so a value outside 0..size-1 leaves
     * every row unhighlighted.
     */
    private int thisPosition = 0;
    private int mPosition = 0;
    private LayoutInflater layoutInflater;
    private Context mcontext;
    private TopMenuSelectionAdapter.OnItemClickListener onRecyclerViewItemClickListener;

    /**
     * Leaves the list as an empty ArrayList, so the adapter shows zero rows until setmData is
     * called. onCreateViewHolder builds its own inflater from mcontext, so this constructor works
     * without the layoutInflater field.
     */
    public TopMenuSelectionAdapter(Context context) {
        mcontext = context;
    }

    /**
     * @param context 传入context
     */
    public TopMenuSelectionAdapter(Context context, List<StrollingMenu> mData){
        mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        list = mData;
    }

    public  int getthisPosition(){
        return this.thisPosition;
    }
    /**
     * A full notifyDataSetChanged rebinds both the old and the new highlighted row, so both change
     * style.
     */
    public  void setThisPosition(int value){
        this.thisPosition = value;
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public TopMenuSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // With the parent given (not attached) the root layout params from the XML are kept as the
        // row's params.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_top_menu_selection,parent,false);
        TopMenuSelectionAdapter.ViewHolder viewHolder = new TopMenuSelectionAdapter.ViewHolder(view);
        return  viewHolder;
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0 rows, so a null list passed to setmData never reaches
        // list.get in onBindViewHolder.
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces the list by reference and rebinds every row. The highlight index is kept, so it may
     * now point at a different title.
     */
    public void setmData(List<StrollingMenu> value){
        list = value;
        notifyDataSetChanged();
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(final TopMenuSelectionAdapter.ViewHolder holder, final int position) {
        final StrollingMenu bean = list.get(position);

        holder.title.setText(bean.getTitle());
        // Both branches set all three properties. A recycled view keeps the colour, background and
        // bold from its previous position, so setting them only for the selected row would leave
        // stale highlighting.
        if (position==getthisPosition()) {
            holder.title.setTextColor(Color.parseColor("#ff333333"));
            holder.title.setBackgroundResource(R.drawable.rounded_white);
            holder.title.getPaint().setFakeBoldText(true);
        }else{
            holder.title.setTextColor(Color.parseColor("#ffffff"));
            holder.title.setBackgroundResource(R.drawable.rounded_transparentbacakge);
            holder.title.getPaint().setFakeBoldText(false);
        }
        // The listener is read at bind time. If it is set after rows are already bound, taps on
        // those rows do nothing until the rows are rebound, for example by setThisPosition.
        if (onRecyclerViewItemClickListener != null) {

            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // Reports the position captured when this row was bound, together with the
                        // title of that bean.
                        onRecyclerViewItemClickListener.onClick(position,bean.getTitle());

                }
            });
        }
    }


    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView title = null;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, String title);
    }

    public void setOnRecyclerViewItemClickListener(TopMenuSelectionAdapter.OnItemClickListener onItemClickListener) {
        onRecyclerViewItemClickListener = onItemClickListener;
    }
}

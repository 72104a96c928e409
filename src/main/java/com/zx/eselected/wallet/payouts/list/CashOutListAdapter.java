/*
 * Binds withdrawal rows to item_cashout views in a RecyclerView. setmData swaps the row list,
 * clear empties it and appendData extends it. Only the first two notify the view, so the caller
 * must call notifyDataSetChanged after an append. Each row's status picks its title, state label,
 * colours and badge background, and the amount and creation time are shown as text.
 */
package com.zx.eselected.wallet.payouts.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现管理列表适配器
 * */
public class CashOutListAdapter  extends RecyclerView.Adapter<CashOutListAdapter.ViewHolder> {
    /**
     * Starts empty so that clear, appendData and getItemCount work before any data arrives.
     * setmData swaps in the caller's list, and clear and appendData then change that list in
     * place.
     */
    private List<CashOutListBen.RowsBean> list = new ArrayList<>();
    private Context mcontext;
    private LayoutInflater layoutInflater;
    /**
     * A selected position that setThisPosition stores before redrawing every row. onBindViewHolder
     * does not read it.
     */
    private int thisPosition = 0;
    private int mPosition = 0;
    private  OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Leaves layoutInflater unset; rows are inflated through LayoutInflater.from(mcontext) instead.
     */
    public CashOutListAdapter(Context context) {
        this.mcontext = context;
    }
    /**
     * Keeps the caller's list object rather than a copy, so later clear or appendData calls change
     * that same list.
     */
    public CashOutListAdapter(Context context , List<CashOutListBen.RowsBean> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }
    public int getthisPosition(){
        return thisPosition;
    }
    public void setThisPosition( int position ){
        this.thisPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Empties whatever list is current, including one passed in through setmData or the second
     * constructor.
     */
    public void clear(){
        list.clear();
        // 更新适配器
        notifyDataSetChanged();
    }
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * A null list counts as zero rows, for example after setmData(null).
     */
    @Override
    public int getItemCount() {
        // 返回数据总数
        return list == null || list.isEmpty() ? 0 : list.size();
    }
    public void setmData(List<CashOutListBen.RowsBean> mData) {
        this.list = mData;
        // 更新适配器
        notifyDataSetChanged();
    }
    /**
     * Does not notify, so the caller must redraw, as onAppendList in the list screen does.
     */
    public void appendData( List<CashOutListBen.RowsBean>  data ) {
        list.addAll(data);
    }
    /**
     * Inflated against viewGroup (not attached), so the layout params on the item root are applied
     * against the RecyclerView.
     */
    @Override
    public ViewHolder  onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 绑定布局
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_cashout, viewGroup, false);
        return new ViewHolder(view);
    }
    /**
     * Statuses 1 and 2 look the same and are both labelled as in progress. Status 3 is success,
     * and status 4 is failure with its own title and a dark amount colour. Any other status sets
     * no title, label or colours, so a recycled holder keeps what its previous row set.
     */
    @Override //数据的绑定
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // 赋值
        CashOutListBen.RowsBean rowsBean = list.get(position);
        int status = rowsBean.getStatus();
        if(status == 1){  //待处理
            viewHolder.tv_title.setText("金额提现");
            viewHolder.tv_state.setText("提现中");
            viewHolder.tv_state.setTextColor(Color.parseColor("#19C095"));
            viewHolder.tv_amount.setTextColor(Color.parseColor("#FE4828"));
            viewHolder.tv_state.setBackgroundResource(R.drawable.border_shape_three);
        }else if(status == 2){ //处理中
            viewHolder.tv_title.setText("金额提现");
            viewHolder.tv_state.setText("提现中");
            viewHolder.tv_state.setTextColor(Color.parseColor("#19C095"));
            viewHolder.tv_state.setBackgroundResource(R.drawable.border_shape_three);
            viewHolder.tv_amount.setTextColor(Color.parseColor("#FE4828"));
        }else if(status == 3){ //提现成功
            viewHolder.tv_title.setText("金额提现");
            viewHolder.tv_state.setText("成功");
            viewHolder.tv_state.setTextColor(Color.parseColor("#93A2B9"));
            viewHolder.tv_amount.setTextColor(Color.parseColor("#FE4828"));
            viewHolder.tv_state.setBackgroundResource(R.drawable.border_shape_two);
        }else if(status == 4){ //提现失败
            viewHolder.tv_title.setText("金额提现退回");
            viewHolder.tv_state.setText("失败");
            viewHolder.tv_state.setTextColor(Color.parseColor("#E55A41"));
            viewHolder.tv_amount.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_state.setBackgroundResource(R.drawable.border_shape_one);
        }
        // The amount becomes text by concatenation, with no formatting.
        viewHolder.tv_amount.setText( rowsBean.getAmount()+"");
        viewHolder.tv_time.setText(rowsBean.getCreateTime());
    }
    public interface OnItemClickListener {
        void onClick(int position ,  String value );
    }
    /**
     * Looks up the four text views once per inflated row, so binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title,tv_state, tv_time,tv_amount;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);

        }
    }
}

/*
 * Binds a list of strings to item_budget_records rows for BudgetRecordsActivity, which creates it
 * with the one-argument constructor and then passes data through setmData. The row count follows
 * the list size. setThisPosition and setmData both force a full rebind through
 * notifyDataSetChanged.
 */
package com.zx.eselected.client.quotation.budget.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  "我的预算单"界面
 *  预算记录列表界面推荐列表的计算指定资费选项列表项
 */
public class BudgetRecordsAdapter extends RecyclerView.Adapter<BudgetRecordsAdapter.ViewHolder> {
    private Context mcontext;
    private LayoutInflater layoutInflater;
    private List<String> list = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    private int thisPosition = 0;
    private int mPosition = 0;
    /**
     * The list starts as an empty ArrayList, so RecyclerView sees no rows until setmData runs.
     */
    public BudgetRecordsAdapter(Context context) {
        mcontext = context;
    }
    public BudgetRecordsAdapter(Context context, List<String> list) {
        mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public int getthisPosition(){
        return this.thisPosition;
    }
    //设置选中的索引值
    public void setThisPosition(int position){
        this.thisPosition = position;
        //刷新数据
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(BudgetRecordsAdapter.OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnItemClickListener{
        //点击事件
        void onClick(int position, String name);
    }

    // 获取数量
    public int getItemCount() {
        // Null and empty lists both report 0.
        return (list != null && !list.isEmpty()) ? list.size() : 0;
    }

    // 重新设置数据
    public void setmData(List<String> list) {
        // Replacing the reference and notifying makes RecyclerView ask for the new count and
        // rebind.
        this.list = list;
        notifyDataSetChanged();
    }



    @NonNull
    public BudgetRecordsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from mcontext with attachToRoot false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_budget_records, parent, false);
        BudgetRecordsAdapter.ViewHolder holder = new BudgetRecordsAdapter.ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull BudgetRecordsAdapter.ViewHolder holder, int position) {
        // Positions here stay below getItemCount, so get never goes past the end of the list.
        String title = list.get(position);



    }


    // ViewHolder控件
    public class ViewHolder extends RecyclerView.ViewHolder{


        public ViewHolder(@NonNull View itemView) {
            // No child views are looked up; the row shows its layout as inflated.
            super(itemView);

        }

    }

}

/*
 * Shows one row per inspection group, with the group's name, a switch that appears only when the
 * group is enabled, and a nested single-column list of the group's items. The caller supplies or
 * replaces the group list through the constructor or setmData. Each bind builds a fresh
 * FillOutTheListAdapter for that row's items. Because that nested adapter is new on every bind,
 * the per-item yes/no choices and photo adapters it keeps start empty whenever a row is bound
 * again.
 */
package com.zx.eselected.acceptance.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;

import java.util.ArrayList;
import java.util.List;

public class AcceptanceDataListAdapter extends RecyclerView.Adapter<AcceptanceDataListAdapter.ViewHolder> {


    private List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean> list = new ArrayList<>();
    private Context mcontext = null;
    private LayoutInflater layoutInflater;

    private int thisPosition = 0;
    private int mPosition = 0;

    public int getthisPosition() {
        return thisPosition;
    }


    /**
     * Stores the index and then forces a full rebind of every row.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;;
        notifyDataSetChanged();
    }

    /**
     * This constructor leaves layoutInflater unset. Rows still inflate because onCreateViewHolder
     * builds its own inflater from mcontext.
     */
    public AcceptanceDataListAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show only after a
     * notify call.
     */
    public AcceptanceDataListAdapter(Context mcontext, List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean> list) {
        this.mcontext = mcontext;
        layoutInflater = LayoutInflater.from(mcontext);
        this.list = list;
    }


    // 声明自定义的监听接口
    public interface OnItemClickListener {
        void onClick(int position, String name);
    }

    // 声明自定义的接口变量
    private OnItemClickListener onRecyclerViewItemClickListener;

    // 自定义的设置Listener方法
    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setmData(null) empties the view instead of throwing.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;

    }

    public void setmData(List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        view = LayoutInflater.from(mcontext).inflate(R.layout.item_acceptance_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The group must be non-null. getItemList may return null, which the nested adapter's
        // count check turns into zero rows.
        ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean bean = list.get(position);

        List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean> itemListBeans = bean.getItemList();


        String name = bean.getName();

        holder.tv_name.setText(name);


        // GONE frees the switch's space instead of leaving a blank gap in the row.
        if(bean.isEnabled()){

            holder.swipe.setVisibility(View.VISIBLE);

        }else {
            holder.swipe.setVisibility(View.GONE);
        }



        FillOutTheListAdapter adapter = new FillOutTheListAdapter(mcontext);
        // A one-column grid lays the items out as a plain vertical list inside this row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mcontext, 1);
        holder.rv_list.setLayoutManager(linearLayoutManager);
        // 复用的ViewHolder只添加一次间距
        if (holder.rv_list.getItemDecorationCount() == 0) {
            holder.rv_list.addItemDecoration(new MarginSettings(12));
        }
        holder.rv_list.setAdapter(adapter);


        adapter.setmData(itemListBeans);

        adapter.notifyDataSetChanged();

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
       public RecyclerView rv_list;
        public SwitchButton swipe;




        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            rv_list = itemView.findViewById(R.id.rv_list);
            swipe = itemView.findViewById(R.id.swipe);

        }
    }
}

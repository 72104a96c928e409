/*
 * Renders the checklist items of one inspection group. Each item has a name, a yes/no radio pair,
 * and a four-column photo grid that is visible only while yes is chosen. The chosen answer and
 * each item's SelectionAcceptancePhotosAdapter live in identity maps keyed by the item object.
 * Those entries are kept for as long as this adapter instance lives. A bind first restores the row
 * from those maps, falling back to layout defaults captured in the ViewHolder, and only then
 * attaches the listeners that record new choices.
 */
package com.zx.eselected.acceptance.home.adapte;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class FillOutTheListAdapter extends RecyclerView.Adapter<FillOutTheListAdapter.ViewHolder> {


    private List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean> list = new ArrayList<>();
    private Context mcontext = null;
    private LayoutInflater layoutInflater;

    private int thisPosition = 0;
    private int mPosition = 0;

    // 每个条目的选择(是/否),按条目对象保存
    private final Map<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean, Boolean> choices = new IdentityHashMap<>();
    // 每个条目的照片适配器,按条目对象保存
    private final Map<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean, SelectionAcceptancePhotosAdapter> photoAdapters = new IdentityHashMap<>();

    public int getthisPosition() {
        return thisPosition;
    }


    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        ;
        notifyDataSetChanged();
    }

    public FillOutTheListAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * Stores the caller's list itself. With the one-argument constructor the list stays empty
     * until setmData is called.
     */
    public FillOutTheListAdapter(Context mcontext, List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean> list) {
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
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;

    }

    /**
     * Replacing the list leaves choices and photoAdapters untouched. Because they are keyed by
     * object identity, new item objects start fresh even if they are equal to old ones, and
     * entries for the old objects stay in the maps.
     */
    public void setmData(List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflates from mcontext, so either constructor works even though only one of them sets
        // layoutInflater.
        view = LayoutInflater.from(mcontext).inflate(R.layout.item_fill_outthe_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean bean = list.get(position);

        holder.tv_name.setText(bean.getName());

        // Listeners are removed before setChecked runs. Otherwise restoring state would fire a
        // listener from an earlier bind and record this row's state against the previous item.
        holder.rb_yes.setOnCheckedChangeListener(null);
        holder.rb_no.setOnCheckedChangeListener(null);
        Boolean choice = choices.get(bean);
        // With no recorded choice, the row takes the radio and grid states read from the freshly
        // inflated layout, so a recycled row never shows the last item's answer. E.g. a recorded
        // false unchecks yes, checks no and hides the grid.
        holder.rb_yes.setChecked(choice != null ? choice : holder.defaultYes);
        holder.rb_no.setChecked(choice != null ? !choice : holder.defaultNo);
        holder.rv_add_image.setVisibility(choice != null ? (choice ? View.VISIBLE : View.GONE) : holder.defaultImageVisibility);

        holder.rb_yes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecked events are ignored. Only turning a button on records an answer and sets
            // the grid's visibility.
            if(isChecked){ //是
                Log.d("上传照片"," " + "处理选中“是”的情况");
                choices.put(bean, true);

                holder.rv_add_image.setVisibility(View.VISIBLE);
            }

        });

        holder.rb_no.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){ //否
                Log.d("上传照片"," "+ " 处理选中“否”的情况");
                choices.put(bean, false);
                holder.rv_add_image.setVisibility(View.GONE);
            }

        });

        // Each item keeps its own photo adapter, so the grid's contents survive when a row is
        // rebound.
        SelectionAcceptancePhotosAdapter adapter = photoAdapters.get(bean);
        if (adapter == null) {
            adapter = new SelectionAcceptancePhotosAdapter(mcontext);
            photoAdapters.put(bean, adapter);
        }
        // Uses four columns. The layout manager is new on each bind, while the adapter is reused
        // from photoAdapters.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mcontext, 4);
        holder.rv_add_image.setLayoutManager(linearLayoutManager);
        // 复用的ViewHolder只添加一次间距
        if (holder.rv_add_image.getItemDecorationCount() == 0) {
            holder.rv_add_image.addItemDecoration(new MarginSettings(12));
        }
        holder.rv_add_image.setAdapter(adapter);

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public RadioButton rb_yes;
        public RadioButton rb_no;
        public RecyclerView rv_add_image;
        final boolean defaultYes;
        final boolean defaultNo;
        final int defaultImageVisibility;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            rb_yes = itemView.findViewById(R.id.rb_yes);
            rb_no = itemView.findViewById(R.id.rb_no);
            rv_add_image = itemView.findViewById(R.id.rv_add_image);
            // Read right after inflation, before any bind, so these hold the XML's initial states.
            // A row with no recorded choice returns to them.
            defaultYes = rb_yes.isChecked();
            defaultNo = rb_no.isChecked();
            defaultImageVisibility = rv_add_image.getVisibility();


        }
    }
}

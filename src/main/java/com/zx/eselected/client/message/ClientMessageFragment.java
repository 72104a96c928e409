/*
 * Displays a list of generated text items on a message screen. The user can move an item to the
 * top, delete it, clear all items, or pull to refresh or load more. onCreateView inflates the
 * layout and wires up the list, the clear button and the refresh layout. Every handler then edits
 * the shared dataList field, hands it to the adapter when the list is replaced, and calls
 * notifyDataSetChanged so the list redraws from it.
 */
package com.zx.eselected.client.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.message.adapte.MessageAdapter;
import com.zx.eselected.client.message.adapte.WholeHouseCustomizeMenuRecyclerView;
import com.zx.eselected.client.message.view.OnItemActionListener;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.LinkedList;

public class ClientMessageFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";

    private WholeHouseCustomizeMenuRecyclerView rv_list = null;
    private LinkedList<String> dataList = null;
    private LinearLayout btn_clean = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private TextView message_placeholder = null;
    private TextView messages_number = null;
    private MessageAdapter adapter = null;
    /**
     * Stores param1 in the arguments Bundle under ARG_PARAM1, so the value survives when the
     * system recreates the fragment.
     */
    public static ClientMessageFragment newInstance(String param1) {
        ClientMessageFragment fragment = new ClientMessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_message, container, false);
        CategoryList(view);
        CleanMessage(view);
        flushed(view);
        // The placeholder and counter views are looked up after the listeners are attached. This
        // works because only those listeners read them, and they run after onCreateView returns.
        message_placeholder = view.findViewById(R.id.message_placeholder);
        messages_number = view.findViewById(R.id.messages_number);

        return view;
    }

    private void CategoryList(View view){
        rv_list = view.findViewById(R.id.rv_list);
        // 模拟的数据列表
        dataList = generateFakeDataList(10);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(getContext());
        // The spacing dimension, converted to pixels, is passed to SpacesItemDecoration to space
        // the rows.
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(spacing);
        rv_list.addItemDecoration(itemDecoration);
        adapter.setmData(dataList);
        rv_list.setAdapter(adapter);
        // The handlers read the dataList field rather than a captured list, so after a refresh
        // they act on the newly generated list.
        rv_list.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void OnItemTop(int position) {
                // Moves the item to the front. For example, with [数据1, 数据2, 数据3] and position 2,
                // remove(int) drops 数据3 and addFirst gives [数据3, 数据1, 数据2].
                String item = dataList.get(position);
                dataList.remove(position);
                dataList.addFirst(item);
                adapter.notifyDataSetChanged();

            }
            @Override
            public void OnItemDelete(int position) {
                // The int position selects LinkedList.remove(int), which removes by index rather
                // than by value.
                dataList.remove(position);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void OnItemClick(int position) {
            }

        });
    }
    private void CleanMessage(View view){
        btn_clean = view.findViewById(R.id.btn_clean);
        btn_clean.setOnClickListener(view1 -> {
            dataList.clear();
            messages_number.setText("消息");
            ToastUtils.ShowToast(getContext(), "清理成功");
            // The list was just cleared, so this check always takes the else branch and shows the
            // placeholder.
            if (dataList.size() > 0){
                message_placeholder.setVisibility(View.GONE);
            }else {
                message_placeholder.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        });
    }
    private void flushed(View view){
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Ends the refresh animation after a 2000 ms delay, while the list is replaced
            // immediately.
            pull_to_refresh_layout.finishRefresh(2000);
            dataList = generateFakeDataList(20); //模拟替换前 20条数据
            // generateFakeDataList(20) always returns 20 items, so the placeholder is hidden and
            // the new list is given to the adapter.
            if (dataList.size() > 0) {
                message_placeholder.setVisibility(View.GONE);
                adapter.setmData(dataList);
            }else {
                message_placeholder.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();

        });
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // Load more behaves like refresh: it replaces the whole list with 20 new items instead
            // of appending to it.
            pull_to_refresh_layout.finishLoadMore(2000);
            dataList = generateFakeDataList(20); //模拟替换前 20条数据
            if (dataList.size() > 0) {
                message_placeholder.setVisibility(View.GONE);
                adapter.setmData(dataList);
            }else {
                message_placeholder.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    // 模拟生成数据列表的方法
    private LinkedList<String> generateFakeDataList(int size) {
        // Builds labels numbered from 1; for example, size 3 gives 数据1, 数据2, 数据3. A size of 0 or
        // less gives an empty list.
        LinkedList<String> dataList = new LinkedList<>();
        for (int i = 0; i < size; i++) {
            dataList.add("数据" + (i + 1));
        }
        return dataList;
    }

}

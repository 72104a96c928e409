/*
 * Shows a single-column list of twenty generated placeholder strings. onCreateView finds the
 * RecyclerView, and CategoryList gives it an adapter, a layout manager and item spacing, then
 * passes the data to the adapter.
 */
package com.zx.eselected.client.found.attention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.found.attention.adapte.AttentionAdapter;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseFragment{
    private static final String ARG_PARAM1 = "param1";

    private RecyclerView rv_list = null;
    private AttentionAdapter worksAdapter = null;
    private List<String> dataList = null;
    private GridLayoutManager gridLayoutManager = null;

    public static AttentionFragment newInstance(String param1) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attention, container, false);
        rv_list = view.findViewById(R.id.rv_list);
        CategoryList();
        return view;
    }

    private void CategoryList(){
        // Builds twenty entries, with labels numbered 1 to 20 after a fixed prefix.
        dataList = generateFakeDataList(20);

        worksAdapter = new AttentionAdapter(getActivity());
        rv_list.setAdapter(worksAdapter);

        // A span count of 1 makes the grid lay out as a plain vertical list.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);

        // The spacing comes from UnitUtils.dp2px with 8.0F for the current activity.
        SpacesItemDecoration decoration=new SpacesItemDecoration(UnitUtils.dp2px(getActivity(),8.0F));
        rv_list.addItemDecoration(decoration);

        // setmData calls notifyDataSetChanged, so the data can arrive after setAdapter and the
        // list still redraws.
        worksAdapter.setmData(dataList);

    }

    /**
     * Returns a new list with count entries. A count of 0 or less gives an empty list.
     */
    private static List<String> generateFakeDataList(int count) {
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            dataList.add("数据" + (i + 1));
        }
        return dataList;
    }

}

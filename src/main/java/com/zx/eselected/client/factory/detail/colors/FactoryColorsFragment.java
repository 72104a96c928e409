/*
 * Shows a grid of sample items inside a scrollable container. onCreateView inflates the layout,
 * attaches a new DecorListAdapter to the GridView and fills it with 20 generated labels. It sets
 * equal spacing and padding from a single dimension resource. newInstance packs a factory id and
 * uid into the arguments in the same way as the business fragment.
 */
package com.zx.eselected.client.factory.detail.colors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;

import java.util.ArrayList;
import java.util.List;

public class FactoryColorsFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private long mFactoryId = 0;
    private long mUID = 0;

    private DecorListAdapter decorListAdapter = null;

    public FactoryColorsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param factoryId Factory Id.
     * @param uid uid.
     * @return A new instance of fragment FactoryColorsFragment.
     */
    public static FactoryColorsFragment newInstance(long factoryId, long uid) {
        FactoryColorsFragment fragment = new FactoryColorsFragment();
        Bundle args = new Bundle();
        args.putLong("factoryId", factoryId);
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_factory_colors, container, false);
        GridView gv_list = view.findViewById(R.id.gv_list);
        DecorListAdapter adapter = new DecorListAdapter(getContext());
        gv_list.setAdapter(adapter);

        // The i + 1 offset makes the labels run from "Item 1" to "Item 20".
        List<String> items = new ArrayList<>();
        for (int i=0; i<20; i++){
            items.add("Item " + (i + 1));
        }

        // getDimension returns pixels as a float and the cast drops the fraction, so 10.5 becomes
        // 10. One value sets both the gaps and the padding.
        int pandding = (int) getResources().getDimension(R.dimen.gvspacing);
        gv_list.setHorizontalSpacing(pandding);
        gv_list.setVerticalSpacing(pandding);
        gv_list.setPadding(pandding,pandding,pandding,pandding);
        // Lets grid content scroll through the padding area instead of being clipped at its edge.
        gv_list.setClipToPadding(false);

        adapter.setData(items);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View getScrollableView() {
        // Exposes no scrollable view to ScrollableHelper.
        return null;
    }
}

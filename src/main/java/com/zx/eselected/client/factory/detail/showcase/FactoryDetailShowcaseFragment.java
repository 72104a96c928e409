/*
 * Shows a factory's showroom entries as a one-column list inside a pull-to-refresh layout.
 * onCreateView wires a FactoryShowroomListAdapter and spacing to the RecyclerView, sets refresh
 * and load-more listeners that move currentPage, and fills the adapter with twenty generated
 * labels.
 */
package com.zx.eselected.client.factory.detail.showcase;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.factory.detail.showcase.adapte.FactoryShowroomListAdapter;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

// 展厅列表
public class FactoryDetailShowcaseFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    /**
     * Page counter: starts at 1, is reset to 1 on refresh and goes up by one on each load-more.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private long mFactoryId = 0;

    private TextView iv_empty = null;//无数据
    private SmartRefreshLayout pull_to_refresh_layout;
    private RecyclerView rv_list;

    private FactoryShowroomListAdapter factoryShowroomListAdapter = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores factoryId and uid in the argument Bundle under "factoryId" and "uid", so they stay
     * attached when the system re-creates the fragment.
     */
    public static FactoryDetailShowcaseFragment newInstance(long factoryId, long uid) {
        FactoryDetailShowcaseFragment fragment = new FactoryDetailShowcaseFragment();
        Bundle args = new Bundle();
        args.putLong("factoryId", factoryId);
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_detail_showcase, container, false);

        rv_list = view.findViewById(R.id.rv_list);
        iv_empty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);

        //实例化适配器
        factoryShowroomListAdapter = new FactoryShowroomListAdapter(getContext());
        //RecyclerView布局管理
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        // A span count of 1 puts one item in each row, so the grid acts as a vertical list.
        rv_list.setLayoutManager(gridLayoutManager);
        //RecyclerView添加数据装饰器
        //添加间距
        int space = getResources().getDimensionPixelSize(R.dimen.px16);
        // getDimensionPixelSize turns the px16 dimension into whole pixels before the decoration
        // gets it.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), space);
        rv_list.addItemDecoration(spaceItemDecoration);

        rv_list.setAdapter(factoryShowroomListAdapter);

        // Refresh goes back to page 1 and closes the spinner 3000 ms later through a Handler post;
        // the list itself is not reloaded here.
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            // 模拟刷新加载
            new Handler().postDelayed(() -> pull_to_refresh_layout.finishRefresh(), 3000);
        });
        // Load-more only advances currentPage and leaves the list contents as they are.
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
        });

        iv_empty.setVisibility(View.GONE);
        //设置数据
        List<String> list = new ArrayList<>();
        // Builds "Item 1" to "Item 20", so the adapter reports twenty rows.
        for (int i = 0; i < 20; i++) {
            list.add("Item " + (i + 1));
        }
        factoryShowroomListAdapter.setData(list);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gives the ScrollableHelper container no scrollable view.
     */
    @Override
    public View getScrollableView() {
        return null;
    }
}

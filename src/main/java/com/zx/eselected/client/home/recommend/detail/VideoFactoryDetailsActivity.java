/*
 * Shows a detail screen with a back button, a two-column grid of category tabs, and a two-column
 * grid list with spacing between cells. onCreate sets the layout first and then wires each part,
 * since every helper looks up its views in that layout. The category entries are built locally by
 * CategoryMenuData, and tapping one marks it as the selected position in its adapter. start opens
 * the screen without extras.
 */
package com.zx.eselected.client.home.recommend.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.home.recommend.detail.adapte.VideoDwtailClassificationAdapter;
import com.zx.eselected.client.home.recommend.detail.adapte.VideoListAdapter;
import com.zx.eselected.client.home.recommend.detail.entity.VideoDwtailClassificationBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoFactoryDetailsActivity extends BaseActivity {

    private RecyclerView rv_list = null;
    private List<String> dataList = null;
    private RecyclerView rv_classification = null;
    private ImageView btn_return = null;

    /**
     * 分类
     */
    private VideoDwtailClassificationAdapter videoDwtailClassificationAdapter = null;
    /**
     * 网格
     */
    private GridLayoutManager gridLayoutManager = null;


    /**
     * 列表
     */
    private VideoListAdapter videoListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the helpers below, because they find their views in this layout and
        // would get null views without it.
        setContentView(R.layout.activity_video_factory_details);

        GoBack();
        //分类
        CategoryMenu();
        //列表
        CategoryList();
    }

    private void GoBack() {
        //返回
        btn_return = (ImageView) findViewById(R.id.btn_return);
        // The back arrow just finishes this activity, returning to whichever screen started it.
        btn_return.setOnClickListener(v -> {
                finish();
        });
    }

    private void CategoryMenu() {

        rv_classification =(RecyclerView) findViewById(R.id.rv_classification);
        // Two columns place the two category entries side by side in a single row.
        gridLayoutManager = new GridLayoutManager(this,2);
        rv_classification.setLayoutManager(gridLayoutManager);
        videoDwtailClassificationAdapter = new VideoDwtailClassificationAdapter(this);
        rv_classification.setAdapter(videoDwtailClassificationAdapter);
        videoDwtailClassificationAdapter.setmData(CategoryMenuData());


        // Records the tapped index as selected and redraws the tabs; the text argument is not used
        // here.
        videoDwtailClassificationAdapter.setOnRecyclerViewItemClickListener((position, text) -> {
            videoDwtailClassificationAdapter.setThisPosition(position);
            videoDwtailClassificationAdapter.notifyDataSetChanged();
        });
    }


    /**
     * Builds the two fixed tabs. The first has title 视频 and number 66; the second has title 作品 and
     * no number set.
     */
    public static List<VideoDwtailClassificationBen> CategoryMenuData() {
        List<VideoDwtailClassificationBen> list = new ArrayList<>();
        VideoDwtailClassificationBen videoDwtailClassificationBen1 = new VideoDwtailClassificationBen();
        videoDwtailClassificationBen1.setTitle("视频");
        videoDwtailClassificationBen1.setNumbers(66);
        list.add(videoDwtailClassificationBen1);


        VideoDwtailClassificationBen videoDwtailClassificationBen2 = new VideoDwtailClassificationBen();
        videoDwtailClassificationBen2.setTitle("作品");
        list.add(videoDwtailClassificationBen2);

        return list;
    }


    private void CategoryList() {
        rv_list =(RecyclerView) findViewById(R.id.rv_list);
        dataList = generateFakeDataList(30); // 生成30个模拟数据项
        videoListAdapter = new VideoListAdapter(this);
        rv_list.setAdapter(videoListAdapter);
        // A new GridLayoutManager is needed because a LayoutManager can be attached to only one
        // RecyclerView. After this the field points to this list's manager, not the category
        // grid's.
        gridLayoutManager = new GridLayoutManager(this,2);
        rv_list.setLayoutManager(gridLayoutManager);
        // Adds spacing between grid cells, using UnitUtils.dp2px applied to 8.0.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(UnitUtils.dp2px(this , 8.0F));
        rv_list.addItemDecoration(spacesItemDecoration);


    }


    /**
     * Makes count labels numbered from 1: a count of 3 gives 数据1, 数据2 and 数据3, and a count of 0 or
     * less gives an empty list.
     */
    private static List<String> generateFakeDataList(int count) {
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            dataList.add("数据" + (i + 1));
        }
        return dataList;
    }

    /**
     * Opens the screen with a bare intent. No id or other extra is passed, so the screen looks the
     * same for every caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VideoFactoryDetailsActivity.class);
        context.startActivity(intent);
    }

}

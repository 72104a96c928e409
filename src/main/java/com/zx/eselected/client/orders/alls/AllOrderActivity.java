/*
 * Shows orders in five tabs, each a ViewPager2 page holding an OrderListFragment built with a list
 * of order status strings. onCreate builds those lists from Constants.CustomizedOrdersOrderStatus,
 * then finds the views, then creates the pages, and only then selects the tab named by the
 * "status" extra. That order matters because the fragments read the lists and changeTab reads
 * tabTexts. Swiping is disabled, so pages change only through tab clicks or the starting
 * selection, and a page callback keeps the highlighted tab text in step with the visible page.
 */
package com.zx.eselected.client.orders.alls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zx.eselected.R;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.order.list.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity {
    /**
     * Values for the "status" extra; each one equals the index of the tab and page it opens.
     */
    public static final int STATUS_ALL = 0;
    public static final int WAIT_PAY = 1;
    public static final int STATUS_GOING = 2;
    public static final int STATUS_EVALUTE = 3;
    public static final int STATUS_COMPLETE = 4;

    private ImageView btn_return=null;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final int[] tabIds = {R.id.ll_home, R.id.ll_wait_pay, R.id.ll_customized, R.id.ll_message, R.id.ll_mine};
    private final int[] textIds = {R.id.tv_home, R.id.tv_wait_pay, R.id.tv_customized, R.id.tv_message, R.id.tv_mine};
    private ViewPager2 viewPager2 = null;
    private ImageView[] tabIcons = null;
    private TextView[] tabTexts = null;
    private ImageView imCurrent = null;
    private TextView tvCurrent = null;
    private int mCurStatus = 0;

    private List<String> mGoingStatusList = new ArrayList<>();
    private List<String> mWaitPayStatusList = new ArrayList<>();
    private List<String> mWaitEvaluateStatusList = new ArrayList<>();
    private List<String> mCompleteStatusList = new ArrayList<>();

    /**
     * Opens this screen with the tab for status preselected; a value outside 0 to 4 selects no tab
     * in onCreate.
     */
    public static void start(Activity context, int status){
        Intent intent = new Intent(context, AllOrderActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        // A missing extra falls back to STATUS_ALL, the first tab.
        mCurStatus = getIntent().getIntExtra("status", STATUS_ALL);

        mWaitPayStatusList = new ArrayList<>();
        // Each status name is turned into its code by Constants.CustomizedOrdersOrderStatus and
        // stored as a string, the form the fragments receive.
        mWaitPayStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待支付定金")));
        mWaitPayStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待支付")));

        mGoingStatusList = new ArrayList<>();
        // The in-progress tab groups nine stages into one filter list.
        mGoingStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("量尺中")));
        mGoingStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("设计中")));
        mGoingStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("工厂报价中")));
        mGoingStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("审核中")));
        mGoingStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待确认")));
        mGoingStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("生产中")));
        mGoingStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("运输中")));
        mGoingStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("安装中")));
        mGoingStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("验收中")));

        mWaitEvaluateStatusList = new ArrayList<>();
        mWaitEvaluateStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待评价")));

        mCompleteStatusList = new ArrayList<>();
        mCompleteStatusList.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("已完成")));

        initializeViews();
        initViewPager();

        // Status values map one to one onto tab indices 0 to 4; any other value matches no branch
        // and leaves both the pager and the highlighted tab untouched here.
        if (mCurStatus == STATUS_ALL){
            changeTab(0);
            viewPager2.setCurrentItem(0, true);
        }else if (mCurStatus == WAIT_PAY){
            changeTab(1);
            viewPager2.setCurrentItem(1, true);
        }else if (mCurStatus == STATUS_GOING){
            changeTab(2);
            viewPager2.setCurrentItem(2, true);
        }else if (mCurStatus == STATUS_EVALUTE){
            changeTab(3);
            viewPager2.setCurrentItem(3, true);
        }else if (mCurStatus == STATUS_COMPLETE){
            changeTab(4);
            viewPager2.setCurrentItem(4, true);
        }

    }

    private void initializeViews(){
        btn_return=findViewById(R.id.btn_return);
        btn_return.setOnClickListener((v)->finish());
        viewPager2 = findViewById(R.id.viewPager2);
        //带selected和文字的tab
        LinearLayout[] tabs = new LinearLayout[5];
        tabIcons = new ImageView[5];
        tabTexts = new TextView[5];
        for(int i = 0; i < 5; i++){
            tabs[i] = findViewById(tabIds[i]);
            tabTexts[i] = findViewById(textIds[i]);
            // A copy of i is needed because the lambda may only capture an effectively final
            // variable.
            int finalI = i;
            // Clicks jump straight to the page without animation; the page callback then updates
            // the highlight.
            tabs[i].setOnClickListener(view ->
                    viewPager2.setCurrentItem(finalI, false));
        }
    }
    private void initViewPager(){
        // The first tab gets an empty status list, and pages 1 to 4 get the lists built in
        // onCreate, in the same order as the tabs.
        fragmentList.add(OrderListFragment.newInstance(new ArrayList<>()));
        fragmentList.add(OrderListFragment.newInstance(mWaitPayStatusList));
        fragmentList.add(OrderListFragment.newInstance(mGoingStatusList));
        fragmentList.add(OrderListFragment.newInstance(mWaitEvaluateStatusList));
        fragmentList.add(OrderListFragment.newInstance(mCompleteStatusList));
        viewPager2.setAdapter(new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));
        // With swiping turned off, only tab clicks and the initial selection move between pages.
        viewPager2.setUserInputEnabled(false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // onPageScrolled fires repeatedly during a move and reports the first visible
                // page, so the highlight follows the page as it settles.
                changeTab(position);
            }
        });
    }

    /**
     * Moves the selected state from the previously highlighted tab text to the one at position; on
     * the first call tvCurrent is null, so only the new text is selected.
     */
    private void changeTab(int position){

        if(null != tvCurrent)
            tvCurrent.setSelected(false);

        tvCurrent = tabTexts[position];

        tvCurrent.setSelected(true);
    }
}

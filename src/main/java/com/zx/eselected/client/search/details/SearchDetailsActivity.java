/*
 * Shows search results in four tabs (factories, products, designers and works), each a fragment
 * built from the launch intent's search_content and paged by ViewPager2. Tab labels and pages are
 * kept in step: tapping a label scrolls the pager, and each page change moves the selected state
 * to the matching label. The search button sends the edited text to the fragment at the pager's
 * current index. A touch down outside the focused text field hides the soft keyboard.
 */
package com.zx.eselected.client.search.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zx.eselected.R;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.search.details.fragment.design.SearchDesignerFragment;
import com.zx.eselected.client.search.details.fragment.factory.SearchFactoryFragment;
import com.zx.eselected.client.search.details.fragment.product.SearchProductFragment;
import com.zx.eselected.client.search.details.fragment.works.WorkSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailsActivity extends BaseActivity implements View.OnClickListener {

    private String searchContent;
    private String searchType;
    private ImageView btnReturn = null;
    private EditText searchInput = null;

    private TextView btnSearch = null;
    private ViewPager2 viewPager2 = null;

    private TextView tvCurrent = null;
    private TextView[] tabTexts = null;


    /**
     * Label view ids in the same order as the fragments added in initViewPager, so index i here
     * matches page i there.
     */
    public final int[] textIds = new int[]{
            R.id.btn_factorys,
            R.id.btn_serch_products,
            R.id.btn_architect,
            R.id.btn_works
    };


    public final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search_details);
        setInitializeView();
    }

    /**
     * Needs viewPager2 and tabTexts set first, since the page callback calls changeTab; clearing
     * the list first keeps a repeat call from adding a second set of fragments.
     */
    private void initViewPager() {
        // 清空可能存在的旧 Fragment
        fragmentList.clear();

        // 动态创建 Fragment
        Fragment factoryFragment = SearchFactoryFragment.newInstance(searchContent);
        Fragment productFragment = SearchProductFragment.newInstance(searchContent);
        Fragment designerFragment = SearchDesignerFragment.newInstance(searchContent);
        Fragment workFragment = WorkSearchFragment.newInstance(searchContent);

        // 添加到 fragmentList
        fragmentList.add(factoryFragment);
        fragmentList.add(productFragment);
        fragmentList.add(designerFragment);
        fragmentList.add(workFragment);

        // 设置 ViewPager2 的适配器
        viewPager2.setOffscreenPageLimit(-1);
        // The page count, here 4, replaces the default set on the previous line, so ViewPager2
        // keeps up to four pages on each side of the current one, which covers every page.
        viewPager2.setOffscreenPageLimit(fragmentList.size());
        // The adapter receives the activity's fragment manager and lifecycle together with the
        // four-item list.
        viewPager2.setAdapter(new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));

        // Swipes and setCurrentItem calls both report here, keeping the highlighted label on the
        // visible page.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeTab(position);
            }
        });
    }

    private void setInitializeView() {
        // search_type is absent when launched through start(Context, String), leaving it null.
        searchType = getIntent().getStringExtra("search_type");
        searchContent = getIntent().getStringExtra("search_content");
        btnReturn = findViewById(R.id.btn_return);
        searchInput = findViewById(R.id.search_input);
        btnSearch = findViewById(R.id.btn_search);
        viewPager2 = findViewById(R.id.viewPager2);
        btnReturn.setOnClickListener(this);
        // 设置搜索框内容
        searchInput.setText(searchContent);

        // 初始化 TabTexts
        tabTexts = new TextView[4];
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i] = findViewById(textIds[i]);
            // Copied into an effectively final local because the lambda cannot capture the
            // changing loop counter.
            int finalI = i;
            // Tapping label i animates the pager to page i, and the page callback then updates the
            // selection.
            tabTexts[i].setOnClickListener(v -> viewPager2.setCurrentItem(finalI, true));
        }

        // 初始化 ViewPager2
        initViewPager();

        // 选中第一个 Tab，不执行跳转
        changeTab(0); // 默认选中第一个Tab

        // 搜索按钮逻辑
        btnSearch.setOnClickListener(v -> {
            // Reads the current text and sends it to the fragment that the fragment manager lists
            // at the pager's current index; the instanceof chain calls that type's
            // updateSearchData, and any other type only logs an error.
            String newSearchContent = searchInput.getText().toString(); // 获取最新输入框内容

            // 打印当前的 currentItem 和 Fragment 数量
            Log.d("SearchDetailsActivity", "当前项目: " + viewPager2.getCurrentItem());
            Log.d("SearchDetailsActivity", "Fragments size: " + getSupportFragmentManager().getFragments().size());

            // 获取当前显示的 Fragment
            Fragment currentFragment = getSupportFragmentManager().getFragments().get(viewPager2.getCurrentItem());

            // 检查当前 Fragment 是否为 null
            if (currentFragment != null) {
                Log.d("SearchDetailsActivity", "当前片段: " + currentFragment.getClass().getSimpleName());
            } else {
                Log.e("SearchDetailsActivity", "当前 Fragment 为 null");
            }

            // 调用 Fragment 的刷新方法
            if (currentFragment instanceof SearchFactoryFragment) {
                ((SearchFactoryFragment) currentFragment).updateSearchData(newSearchContent);
            } else if (currentFragment instanceof SearchProductFragment) {
                ((SearchProductFragment) currentFragment).updateSearchData(newSearchContent);
            } else if (currentFragment instanceof SearchDesignerFragment) {
                ((SearchDesignerFragment) currentFragment).updateSearchData(newSearchContent);
            } else if (currentFragment instanceof WorkSearchFragment) {
                ((WorkSearchFragment) currentFragment).updateSearchData(newSearchContent);
            } else {
                Log.e("SearchDetailsActivity", "Unsupported Fragment type");
            }
        });
    }

    /**
     * Clears the selected state of the previous label, if any, then selects the label at position,
     * which must be 0 to 3.
     */
    private void changeTab(int position) {
        if (tvCurrent != null) {
            tvCurrent.setSelected(false);
        }
        tvCurrent = tabTexts[position];
        tvCurrent.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            finish();
        }
    }

    /**
     * Passes both the type and the text as extras; the other start variant sets only
     * search_content.
     */
    public static void start(Context context, String searchType, String searchContent) {
        Intent intent = new Intent(context, SearchDetailsActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_content", searchContent);
        context.startActivity(intent);
    }

    public static void start(Context context, String searchContent) {
        Intent intent = new Intent(context, SearchDetailsActivity.class);
        intent.putExtra("search_content", searchContent);
        context.startActivity(intent);
    }

    // 点击空白处隐藏键盘
    public static void hideKeyboard(MotionEvent event, View view, Activity activity) {
        // Hides the soft keyboard only when the focused view is an EditText and the touch lies
        // outside its rectangle in the window; any exception is printed and swallowed.
        try {
            if (view != null && view instanceof EditText) {
                int[] location = {0, 0};
                view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                // Example: a field at left 40, top 100, 600 wide and 80 high spans 40 to 640
                // across and 100 to 180 down, so a touch at (700, 150) hides the keyboard and a
                // touch at (300, 150) does not.
                int left = location[0], top = location[1], right = left + view.getWidth(), bootom = top + view.getHeight();
                if (event.getX() < left || event.getX() > right || event.getY() < top || event.getY() > bootom) {
                    // 点击的位置不在EditText的区域内，隐藏键盘
                    InputMethodManager imm =
                            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    IBinder token = view.getWindowToken();
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on a finger down, before any view handles the event; super is still called
        // so the touch reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            hideKeyboard(ev, currentFocus, this);
        }
        return super.dispatchTouchEvent(ev);
    }
}

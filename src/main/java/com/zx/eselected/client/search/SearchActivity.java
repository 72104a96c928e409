/*
 * Runs the search entry screen: it loads stored history through SearchPresenter, shows it as
 * tappable chips, and starts SearchResultActivity for either a typed key or a tapped chip. Both
 * paths first ask the presenter to record the key in history. They then pick the result screen's
 * start variant by whether a seller id came in the launch intent, and finish this screen. The
 * presenter is created last in onCreate and released in onDestroy.
 */
package com.zx.eselected.client.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.search.result.SearchResultActivity;
import com.zx.eselected.views.switchline.SwitchLineView;

import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchView {

    private HistorySearchAdapter mSearchHistoryAdapter = null;
    private LinearLayout mSearchHistoryLabel = null;
    private SwitchLineView mHistoryView;
    private TextView mSearchBtn = null;
    private EditText mSearchInput = null;
    private SearchPresenter mPresenter = null;
    private TextView mClearHistoryBtn = null;
    private String mSellerId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Intent intent = getIntent();
        // Null when launched through start(Context); both search paths use it to choose which
        // SearchResultActivity.start variant to call.
        mSellerId = intent.getStringExtra("sellerId");
        initTitleBack();
        mSearchHistoryAdapter = new HistorySearchAdapter(this);
        mSearchHistoryLabel = findViewById(R.id.search_history_label);
        mHistoryView = findViewById(R.id.history_search_listview);
        mHistoryView.setAdapter(mSearchHistoryAdapter);
        mClearHistoryBtn = findViewById(R.id.clear_history_btn);
        mClearHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clearHistory();
            }
        });
        mSearchInput = findViewById(R.id.search_input);
        mSearchBtn = findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = mSearchInput.getText().toString();
                // An empty box shows a tip and stops here, so no history entry or result screen is
                // created for it.
                if (TextUtils.isEmpty(key)) {
                    showErrTip("请输入您想找的内容");
                    return;
                }
                // The current wall-clock time becomes the entry's time, which the history uses to
                // order entries newest first and to pick which one to evict.
                SearchHistoryBean.HistoryItem item = new SearchHistoryBean.HistoryItem(key,
                        System.currentTimeMillis());
                mPresenter.addSearchHistory(item);
                if (StringUtils.isEmpty(mSellerId)) {
                    SearchResultActivity.start(SearchActivity.this, key);
                } else {
                    SearchResultActivity.start(SearchActivity.this, key, mSellerId);
                }
                // Finishing removes this screen, so going back from the results does not return to
                // it.
                SearchActivity.this.finish();
            }
        });

        mHistoryView.setOnItemClickListener(new SwitchLineView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped item itself, with its stored time, rather than a new item
                // stamped with the current time.
                mPresenter.addSearchHistory(mSearchHistoryAdapter.getData().get(position));
                if (StringUtils.isEmpty(mSellerId)) {
                    SearchResultActivity.start(SearchActivity.this, mSearchHistoryAdapter.getData().get(position).key);
                } else {
                    SearchResultActivity.start(SearchActivity.this, mSearchHistoryAdapter.getData().get(position).key, mSellerId);
                }
                SearchActivity.this.finish();
            }
        });

        // The click listeners above only run after onCreate returns, so they see the presenter
        // assigned here; history is requested once per screen creation.
        mPresenter = new SearchPresenter(this, this);
        mPresenter.getSearchHistory();
    }

    @Override
    public void onNoHistory() {
        mSearchHistoryLabel.setVisibility(View.GONE);
        mClearHistoryBtn.setVisibility(View.GONE);
        mHistoryView.setVisibility(View.GONE);
    }

    @Override
    public void onShowHistory(List<SearchHistoryBean.HistoryItem> historyList) {
        mClearHistoryBtn.setVisibility(View.VISIBLE);
        mHistoryView.setVisibility(View.VISIBLE);
        // The list is handed over by reference, and notifyDataSetChanged makes the switch-line
        // view redraw its chips from it.
        mSearchHistoryAdapter.setData(historyList);
        mSearchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClearHistory() {
        mSearchHistoryLabel.setVisibility(View.GONE);
        mClearHistoryBtn.setVisibility(View.GONE);
        mHistoryView.setVisibility(View.GONE);
    }

    @Override
    public void onAddHistorySuccess() {

    }

    /**
     * Opens the search with no sellerId extra, which routes searches to the one-argument result
     * start.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String sellerId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("sellerId", sellerId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the screen is gone; onCreate assigns it
        // before any user action can happen.
        mPresenter.onDestroy();
    }
}

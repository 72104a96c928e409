/*
 * Shows saved search terms as a wrapping row of chips and starts a search from either typed or
 * tapped text. onCreate opens a Room database named HistoryDB, builds the flexbox list and fills
 * it from queryAll. The search button inserts non-empty input, reloads the list through
 * refreshList and then opens SearchDetailsActivity with the search_type extra that start put in
 * the intent. Tapping a chip goes straight to the details screen without saving anything, and the
 * clear button wipes the table and reloads it. The database is opened in onCreate and closed in
 * onDestroy, and every query runs synchronously on the main thread.
 */
package com.zx.eselected.client.search.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zx.eselected.R;
import com.zx.eselected.client.db.MyDatabase;
import com.zx.eselected.client.db.entity.SearchHistory;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.search.details.SearchDetailsActivity;
import com.zx.eselected.client.search.history.adapte.SearchHistoryAdapter;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 搜索历史界面
 * */
public class SearchForRecordsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView btn_return, clear_history_btn;//返回按钮、删除历史按钮
    private SearchHistoryAdapter searchHistoryAdapter;
    private RecyclerView rv_list;//搜索历史推荐列表
    private List<SearchHistory> mList = new ArrayList<>();
    private TextView btn_search;//搜索按钮
    private EditText search_input;//搜索内容
    /**
     * Built in initDB, which runs early in onCreate so the database exists before queryAll fills
     * the list further down.
     */
    private MyDatabase db;
    /**
     * Search category read from the search_type extra and passed unchanged to every
     * SearchDetailsActivity launch; it is null if the activity was started without that extra.
     */
    private String searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_for_records);
        searchType = getIntent().getStringExtra("search_type");
        this.initDB();
        // 状态栏使用深色图标
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        btn_return = findViewById(R.id.btn_return);
        clear_history_btn = findViewById(R.id.clear_history_btn);
        search_input = findViewById(R.id.search_input);
        btn_search = findViewById(R.id.btn_search);
        rv_list = findViewById(R.id.list);

        btn_return.setOnClickListener(this);
        clear_history_btn.setOnClickListener(this);

        searchHistoryAdapter = new SearchHistoryAdapter(this);
        FlexboxLayoutManager mFlexbox = new FlexboxLayoutManager(this);
        mFlexbox.setFlexDirection(FlexDirection.ROW); // 方向
        mFlexbox.setJustifyContent(JustifyContent.FLEX_START);
        rv_list.setLayoutManager(mFlexbox);
        SpaceItemDecoration itemDecoration=new SpaceItemDecoration(16);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(searchHistoryAdapter);

        List<SearchHistory> list = queryAll();//查询数据库获得历史数据
        searchHistoryAdapter.setmData(list);
        searchHistoryAdapter.notifyDataSetChanged();


        // Empty input is neither saved nor listed, but the details screen still opens with the
        // empty string. The insert and reload run before the launch, so the new term is already in
        // the list when the user comes back.
        btn_search.setOnClickListener(view -> {
            String search_content = search_input.getText().toString();
            if (!TextUtils.isEmpty(search_content)) {
                addData(search_content); //点击添加到数据库并保存
                refreshList(); //刷新列表
            }
            SearchDetailsActivity.start(this, searchType, search_content);//启动搜索
        });

        searchHistoryAdapter.setOnRecyclerViewItemClickListener((position, content) -> {
            SearchDetailsActivity.start(this, searchType, content);
        });
    }

    private void initDB() {
        // allowMainThreadQueries lets the synchronous DAO calls in onCreate and in the click
        // handlers run on the UI thread; without it Room throws on those calls.
        db = Room.databaseBuilder(getApplicationContext(), MyDatabase.class, "HistoryDB")
                .allowMainThreadQueries()//允许在主线程中运行
                .addCallback(new CallBack()).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            // Releases the connection; no DAO call may be made on db after this point.
            db.close();
        }
    }

    private void addData(String content) {
        db.searchHistoryDao().insertSearchHistory(new SearchHistory(content));
    }

    private void deleteAll() {
        db.searchHistoryDao().deleteAll();
        ToastUtils.ShowToast(this, "已删除所有历史记录");
    }

    private List<SearchHistory> queryAll() {
        return db.searchHistoryDao().queryAll();
    }

    /**
     * Room lifecycle hooks that only log: onCreate fires when the HistoryDB file is first created,
     * and onOpen fires each time it is opened.
     */
    static class CallBack extends RoomDatabase.Callback {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            Log.d("数据库", "数据库创建");
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            super.onOpen(db);
            Log.d("数据库", "数据库打开");
        }
    }

    /**
     * Re-reads the whole table and swaps it into the adapter, so the chips match the stored rows
     * after an insert or a deleteAll.
     */
    private void refreshList() {
        List<SearchHistory> list = queryAll();//查询数据库获得历史数据
        searchHistoryAdapter.setmData(list);
        searchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and before the normal dispatch, so the tap still reaches its
        // target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 当按下时，隐藏键盘
            hideKeyboard(ev, this.getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.clear_history_btn:
                // Delete first, then reload, so the list shows the now empty table.
                deleteAll();
                refreshList();
                break;
        }
    }

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText. The field's window
     * position gives its box: at (40, 100) with size 600x80 the box is x 40..640 and y 100..180,
     * so a touch at y 300 hides the keyboard. A touch inside the field does nothing, and so does
     * any touch when the focused view is not an EditText. Any exception is printed and swallowed.
     */
    public static void hideKeyboard(MotionEvent event, View view, SearchForRecordsActivity activity) {
        try {
            if (view != null && view instanceof EditText) {
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                int left = location[0], top = location[1], right = left
                        + view.getWidth(), bootom = top + view.getHeight();
                if (event.getX() < left || event.getX() > right
                        || event.getY() < top || event.getY() > bootom) {
                    IBinder token = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity
                            .getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmpty(CharSequence str) {
        // True for null or zero-length text.
        return str == null || str.length() == 0;
    }

    /**
     * Entry point: the search_type extra set here is the value onCreate reads into searchType.
     */
    public static void start(Context context, String search_type) {
        Intent intent = new Intent(context, SearchForRecordsActivity.class);
        intent.putExtra("search_type", search_type);
        context.startActivity(intent);
    }
}

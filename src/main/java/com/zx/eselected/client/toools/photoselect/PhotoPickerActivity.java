package com.zx.eselected.client.toools.photoselect;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图：列出设备上的图片（新的在前），单选模式点一张即返回，多选模式最多选
 * max_select_count 张后点"完成"返回。结果在 "select_result"（图片路径列表）。
 */
public class PhotoPickerActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT = "select_result";

    private final List<String> mImages = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxCount;
    private boolean mMulti;
    private TextView mDoneBtn;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra("max_select_count", 9);
        mMulti = intent.getIntExtra("select_count_mode", 1) == 1;
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_result");
        if (defaults != null) {
            mSelected.addAll(defaults);
        }
        ImageConfig config = (ImageConfig) intent.getSerializableExtra("image_config");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mDoneBtn = new TextView(this);
        mDoneBtn.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mDoneBtn.setPadding(24, 24, 24, 24);
        mDoneBtn.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        mDoneBtn.setOnClickListener(v -> finishWithResult());
        root.addView(mDoneBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadImages(config);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                int size = parent.getWidth() / 3;
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = mImages.get(position);
                imageView.setAlpha(mSelected.contains(path) ? 0.5f : 1f);
                imageView.setBackgroundColor(mSelected.contains(path) ? Color.parseColor("#FF6A00") : Color.TRANSPARENT);
                Glide.with(PhotoPickerActivity.this).load(path).into(imageView);
                return imageView;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onImageClick(mImages.get(position)));
        refreshDoneText();
    }

    private void loadImages(ImageConfig config) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (config != null && (cursor.getInt(1) < config.minWidth || cursor.getInt(2) < config.minHeight)) {
                    continue;
                }
                if (path != null) {
                    mImages.add(path);
                }
            }
        }
    }

    private void onImageClick(String path) {
        if (!mMulti) {
            mSelected.clear();
            mSelected.add(path);
            finishWithResult();
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            ToastUtils.ShowToast(this, "最多只能选择" + mMaxCount + "张");
            return;
        } else {
            mSelected.add(path);
        }
        refreshDoneText();
        mAdapter.notifyDataSetChanged();
    }

    private void refreshDoneText() {
        mDoneBtn.setText("完成(" + mSelected.size() + "/" + mMaxCount + ")");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }
}

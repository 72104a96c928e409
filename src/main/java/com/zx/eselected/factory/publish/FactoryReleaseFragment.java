/*
 * Hosts a two-page ViewPager2 of work and video child fragments under a custom bottom tab bar, and
 * the highlighted tab follows both tab taps and swipes. The add button opens a bottom sheet for
 * publishing. Choosing a photo launches the system image picker, and the returned content URI is
 * resolved to a file path through the MediaStore DATA column. PhotoUpload then uploads the file,
 * and a handler message with what == 1 carries the resulting path to
 * PublishPresenter.AddFactoryImage. Of the presenter's PublishView callbacks, only the add-image
 * result and errors are shown, as toasts; the presenter is created when the view is built and
 * released in onDestroy.
 */
package com.zx.eselected.factory.publish;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zx.eselected.R;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.toools.PhotoUpload;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.view.PublishWorksButtonView;
import com.zx.eselected.factory.publish.entity.ReturnAddFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteFactoryVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteclientFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDeleteDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrPageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryImagePageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoPageBen;
import com.zx.eselected.factory.publish.entity.ReturnMyFactoryInfoBen;
import com.zx.eselected.factory.publish.fragments.FactoryVideoFragment;
import com.zx.eselected.factory.publish.fragments.FactoryWorkFragment;
import com.zx.eselected.factory.publish.presenter.PublishPresenter;
import com.zx.eselected.factory.publish.view.PublishView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the PublishView for its own PublishPresenter, so the presenter's results arrive on the
 * callbacks below.
 */
public class FactoryReleaseFragment extends BaseFragment implements PublishView {
    /**
     * 工厂发布列表
     */

    private static final String ARG_PARAM1 = "param1";
    /**
     * Assigned in InitializeView, so it stays null until onCreateView has run; both the upload
     * handler and onDestroy dereference it.
     */
    private PublishPresenter publishPresenter = null;

    private ViewPager2 viewPager2 = null;
    private TextView tvVisitingFactories = null;
    private ImageView imVisitingFactories = null;
    private LinearLayout homeTabOne = null;
    /**
     * Replaced by a fresh dialog each time the add button is pressed; onActivityResult cancels
     * whichever instance was created last.
     */
    private BottomSheetDialog bottomSheetDialog = null;

    private TextView tvFound = null;
    private ImageView imFound = null;
    private PublishWorksButtonView add = null;
    private LinearLayout homeTabTwo = null;
    /**
     * imCurrent and tvCurrent point at the icon and label now highlighted, so changeTab can clear
     * exactly the previous pair before selecting a new one.
     */
    private ImageView imCurrent = null;
    private TextView tvCurrent = null;
    private View bottomView = null;


    /**
     * Stores param1 in the arguments bundle under ARG_PARAM1; nothing in this class reads it back.
     */
    public static FactoryReleaseFragment newInstance(String param1) {
        FactoryReleaseFragment fragment = new FactoryReleaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_factory_factory_release, container, false);
        InitializeView(view);
        return view;
    }

    private void InitializeView(View view) {
        // The presenter is built before any listener that can reach it is attached, so a click or
        // an upload result cannot find it null.
        publishPresenter = new PublishPresenter(this);
        viewPager2 = view.findViewById(R.id.viewPager2);
        tvVisitingFactories = view.findViewById(R.id.tv_visiting_factories);
        imVisitingFactories = view.findViewById(R.id.im_visiting_factories);
        homeTabOne = view.findViewById(R.id.home_tab_one);


        tvFound = view.findViewById(R.id.tv_found);
        imFound = view.findViewById(R.id.im_found);
        homeTabTwo = view.findViewById(R.id.home_tab_two);
        add = view.findViewById(R.id.add);
        add.isDirty();
        add.setOnClickListener(v -> {
            AddPublish();
        });

        //默认选中第一个
        //第一个选中状态
        tvVisitingFactories.setSelected(true);
        // Tab 0 is highlighted by hand and recorded as current because changeTab always clears
        // imCurrent and tvCurrent first and needs them non-null.
        imVisitingFactories.setSelected(true);
        imCurrent = imVisitingFactories;
        tvCurrent = tvVisitingFactories;
        homeTabOne.setOnClickListener(v -> {
            // false jumps without the smooth scroll; the page callback may repeat changeTab with
            // the same position, which just reselects the same pair.
            viewPager2.setCurrentItem(0, false);
            changeTab(0);
        });
        homeTabTwo.setOnClickListener(v -> {
            viewPager2.setCurrentItem(1, false);
            changeTab(1);
        });

        //初始化ViewPager
        initViewPager();

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        //视图切换效果
        List<Fragment> list = new ArrayList<>();
        // Adapter position 0 is the work page and 1 the video page, matching the two positions
        // changeTab handles.
        list.add(FactoryWorkFragment.newInstance("作品"));
        list.add(FactoryVideoFragment.newInstance("视频"));
        // The child fragment manager and this fragment's lifecycle tie the page fragments to this
        // fragment rather than to the activity.
        FragmentAdapter adapter = new FragmentAdapter(
                getChildFragmentManager(),
                getLifecycle(),
                list
        );
        viewPager2.setAdapter(adapter);
        // Swiping is enabled, and a swipe reaches the tab bar only through onPageSelected below.
        viewPager2.setUserInputEnabled(true);
        // onPageSelected fires once a page is actually selected, so a cancelled drag keeps the
        // highlight.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //滑动切换页面，选中状态改变
                changeTab(position);

            }

        });
    }

    /**
     * 底部导航栏点击切换
     */
    private void changeTab(int position) {
        // A position other than 0 or 1 clears the old highlight without selecting anything, while
        // imCurrent and tvCurrent keep pointing at the cleared views.
        imCurrent.setSelected(false);
        tvCurrent.setSelected(false);
        if (position == 0) {
            tvVisitingFactories.setSelected(true);
            imVisitingFactories.setSelected(true);
            imCurrent = imVisitingFactories;
            tvCurrent = tvVisitingFactories;
        } else if (position == 1) {
            tvFound.setSelected(true);
            imFound.setSelected(true);
            imCurrent = imFound;
            tvCurrent = tvFound;
        }
    }

    /**
     * 添加作品视频
     */
    private void AddPublish() {
        // A new dialog and layout are inflated on every press, replacing the reference held in
        // bottomSheetDialog.
        bottomSheetDialog = new BottomSheetDialog(getContext());
        // 加载底部弹出视图的布局
        bottomView = getLayoutInflater().inflate(R.layout.dialog_publish, null);
        // 设置底部弹出视图的布局
        bottomSheetDialog.setContentView(bottomView);
        LinearLayout postPhotoLayout = bottomView.findViewById(R.id.btn_post_photo);
        LinearLayout postVideoLayout = bottomView.findViewById(R.id.btn_post_video);
        ImageView closeButton = bottomView.findViewById(R.id.btn_clear);
        // 发布照片：从相册选择
        postPhotoLayout.setOnClickListener(v -> {
            InputPicture();

        });
        // 发布视频：跳转到添加视频页面
        postVideoLayout.setOnClickListener(v -> {
            // This branch leaves the sheet open; only the photo branch cancels it, and only once a
            // file path has been resolved.
            AddVideoActivity.start(getContext());
        });
        closeButton.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });
        // 显示底部弹出视图
        bottomSheetDialog.show();
    }

    /**
     * 选择相册照片
     */
    private void InputPicture() {
        // Request code 1 must match the check in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request 1 that returns data is handled; a cancelled pick or
        // any other request code goes straight to the super call.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            // The DATA column holds a file-system path, which is needed to build the File for
            // PhotoUpload.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContext().getContentResolver().query(imageUri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                // If the cursor has no row (moveToFirst is false) or lacks the column (columnIndex
                // is -1), imagePath is null and nothing is uploaded.
                String imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                // The cursor is closed before the upload starts, so it is released whichever
                // branch follows.
                cursor.close();
                if (imagePath != null) {
                    // The sheet is closed only after a usable path has been found, so a failed
                    // lookup leaves it open for another try.
                    bottomSheetDialog.cancel();
                    Log.e("返回照片：", imagePath);
                    // 上传照片，完成后通过 handler 回传路径
                    PhotoUpload.uploadImageToServer(getContext(), new File(imagePath), handler);
                }


            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound to the main looper, so the upload result is handled on the UI thread whichever thread
     * sends the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what == 1 carries the uploaded image's path as a String in obj, which is passed
                // to AddFactoryImage with 1 and 0; any other what is ignored.
                case 1:
                    String path = (String) msg.obj;
                    publishPresenter.AddFactoryImage(path, 1, 0);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The callbacks with empty bodies are PublishView results this screen does not display.
     */
    @Override
    public void onDeleteclientFactoryImage(ReturnDeleteclientFactoryImageBen returnDeleteclientFactoryImageBen) {

    }

    @Override
    public void onFactoryImagePage(ReturnFactoryImagePageBen returnFactoryImagePageBen) {

    }

    @Override
    public void onFactoryInfoImage(ReturnFactoryInfoImageBen returnFactoryInfoImageBen) {

    }

    @Override
    public void onFactoryVideoPage(ReturnFactoryVideoPageBen returnFactoryVideoPageBen) {

    }

    @Override
    public void onFactoryInfoVideo(ReturnFactoryInfoVideoBen returnFactoryInfoVideoBen) {

    }

    @Override
    public void onFactoryDescrPage(ReturnFactoryDescrPageBen factoryDescrPageBen) {

    }

    @Override
    public void onFactoryInfoDescr(ReturnFactoryInfoDescrBen factoryInfoDescrBen) {

    }

    @Override
    public void onDeleteFactoryVideo(ReturnDeleteFactoryVideoBen returnDeleteFactoryVideoBen) {

    }

    @Override
    public void onFactoryVideoAdd(ReturnFactoryVideoAddBen returnFactoryVideoAddBen) {

    }

    @Override
    public void onFactoryDescrAdd(ReturnFactoryDescrAddBen returnFactoryDescrAddBen) {

    }

    @Override
    public void onAddFactoryImage(ReturnAddFactoryImageBen returnAddFactoryImageBen) {
        // Shows the message returned for the AddFactoryImage call made by the upload handler.
        ToastUtils.ShowToast(getContext(), returnAddFactoryImageBen.getMsg().toString());
    }

    @Override
    public void onFactoryDeleteDescr(ReturnFactoryDeleteDescrBen factoryDeleteDescrBen) {

    }

    @Override
    public void onError(String errorMessage) {
        // Presenter failures surface only as a toast with the given text; tab and dialog state are
        // left unchanged.
        ToastUtils.ShowToast(getContext(), errorMessage);
    }

    @Override
    public void onMyFactoryInfo(ReturnMyFactoryInfoBen returnMyFactoryInfoBen) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the fragment's own teardown; this relies on onCreateView
        // having run and created it.
        publishPresenter.onDestroy();
    }
}

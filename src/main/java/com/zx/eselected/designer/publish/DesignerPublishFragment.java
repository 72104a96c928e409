/*
 * Hosts the designer's publish screen: a ViewPager2 of work pages under a two-tab bottom bar, plus
 * a button that opens PublishWorkActivity. changeTab keeps the tab bar and the pager in step by
 * moving the selected state from the pair held in imCurrent and tvCurrent to the chosen tab. A
 * photo picked from the gallery is uploaded through PhotoUpload, which reports back to the
 * main-thread handler. The handler then asks PublishPresenter to add the artwork, and the
 * presenter answers through the PublishView callbacks.
 */
package com.zx.eselected.designer.publish;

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

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zx.eselected.R;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.toools.PhotoUpload;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkAddBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDeleteBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDetailsBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkOptionalBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;
import com.zx.eselected.designer.publish.fragments.DesignerWorkFragment;
import com.zx.eselected.designer.publish.presenter.PublishPresenter;
import com.zx.eselected.designer.publish.view.PublishView;
import com.zx.eselected.designer.publishopt.PublishWorkActivity;
import com.zx.eselected.factory.publish.AddVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DesignerPublishFragment extends BaseFragment implements PublishView {
    //前缀参数
    private static final String ARG_PARAM1 = "param1";
    private ViewPager2 viewPager2 = null;
    private TextView tvVisitingFactories = null;//首页
    private ImageView imVisitingFactories = null;//首页
    private LinearLayout homeTabOne = null;
    /**
     * Kept as a field so onActivityResult can close the sheet once a photo has been picked.
     */
    private BottomSheetDialog bottomSheetDialog = null;
    private View bottomView = null;
    private TextView tvFound = null;//发现
    private ImageView imFound = null;//发现
    private ImageView add;//发布按钮
    private LinearLayout homeTabTwo;
    /**
     * The icon and label of the selected tab; changeTab clears these before it selects the new
     * pair.
     */
    private ImageView imCurrent;//选择更改的控件
    private TextView tvCurrent;//选择更改的控件
    private PublishPresenter publishPresenter = null;


    //传参
    public static DesignerPublishFragment newInstance(String param1) {
        // The string is stored in the fragment's arguments bundle, which Android keeps when it
        // recreates the fragment.
        DesignerPublishFragment fragment = new DesignerPublishFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //初始化fragment的layout , 进行各项布局的定义绑定事件监听哦~
        View view = inflater.inflate(R.layout.fragment_designer_publish, container, false);
        //定义view各项布局
        InitializeView(view);
        return view;
    }

    private void InitializeView(View view) {
        //定义网络请求
        publishPresenter = new PublishPresenter(this);

        viewPager2 = (ViewPager2) view.findViewById(R.id.viewPager2);

        //首页
        tvVisitingFactories = (TextView) view.findViewById(R.id.tv_visiting_factories);
        imVisitingFactories = (ImageView) view.findViewById(R.id.im_visiting_factories);
        homeTabOne = (LinearLayout) view.findViewById(R.id.home_tab_one);

        //发现
        tvFound = (TextView) view.findViewById(R.id.tv_found);
        imFound = (ImageView) view.findViewById(R.id.im_found);
        homeTabTwo = (LinearLayout) view.findViewById(R.id.home_tab_two);

        //发布按钮
        add = (ImageView) view.findViewById(R.id.add);


        //按钮点击事件
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish button opens PublishWorkActivity directly.
                PublishWorkActivity.start(getActivity());
            }
        });


        //首页(赋予默认值)
        tvVisitingFactories.setSelected(true);
        imVisitingFactories.setSelected(true);
        imCurrent = imVisitingFactories;
        tvCurrent = tvVisitingFactories;

        //点击事件
        homeTabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager2.setCurrentItem(0, false);
                changeTab(0);
            }
        });
        homeTabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager2.setCurrentItem(1, false);
                // changeTab gets the page the pager actually shows, because ViewPager2 clamps
                // setCurrentItem to the adapter's range.
                changeTab(viewPager2.getCurrentItem());
            }
        });
        initViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //屏幕滑动响应
    private void initViewPager() {
        List<Fragment> pageList = new ArrayList<>();

        // The adapter receives a list holding one DesignerWorkFragment page.
        pageList.add(DesignerWorkFragment.newInstance("作品"));

        // Passing the child fragment manager and this fragment's lifecycle makes the pages live
        // inside this fragment.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), pageList);
        viewPager2.setAdapter(adapter);
        viewPager2.setUserInputEnabled(true);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires on every frame of a scroll with the index of the page at the left edge, so
                // the tab follows the swipe; calling changeTab again with the same position leaves
                // the same tab selected.
                changeTab(position);
            }
        });
    }

    /**
     * 点击切换 底边栏
     */
    private void changeTab(int position) {
        //处理选中狀態的變更
        imCurrent.setSelected(false);
        tvCurrent.setSelected(false);
        // Other positions only clear the old selection and leave imCurrent and tvCurrent pointing
        // at the cleared views.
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
     * Builds a bottom sheet with three actions: pick a photo from the gallery, open
     * AddVideoActivity for a video, or close the sheet.
     */
    private void AddPublish() {
        bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomView = getLayoutInflater().inflate(R.layout.dialog_publish, null);
        bottomSheetDialog.setContentView(bottomView);

        LinearLayout btnPostPhoto = bottomView.findViewById(R.id.btn_post_photo);
        LinearLayout btnPostVideo = bottomView.findViewById(R.id.btn_post_video);
        ImageView btnClear = bottomView.findViewById(R.id.btn_clear);

        btnPostPhoto.setOnClickListener(view -> {
            //发布照片
            InputPicture();
        });
        btnPostVideo.setOnClickListener(view -> {
            //发布视频
            AddVideoActivity.start(getContext());
        });
        btnClear.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });

        bottomSheetDialog.show();
    }

    private void InputPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回照片
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
            Uri uri = data.getData();
            // Reads the file path of the picked image from the MediaStore DATA column; the cursor
            // is closed before the upload starts.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                //此处将BottomSheetDialog取消
                bottomSheetDialog.cancel();
                Log.e("返回照片：", picturePath);

                //上传网络
                PhotoUpload.uploadImageToServer(getContext(), new File(picturePath),handler);

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound to the main looper so handleMessage runs on the UI thread. A message whose what is 1
     * carries the uploaded picture's string in obj, and that string goes to DesignMineArtworkAdd
     * as its second argument, with the other arguments fixed.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String picturePath = (String) msg.obj;//上传到网络的照片
                //存储网络,调用接口
                publishPresenter.DesignMineArtworkAdd("",picturePath, 1, "", "");
            }
        }
    };











    @Override
    public void onError(String error) {
      // Every presenter error shows the same fixed toast; the error text itself is not shown.
      ToastUtils.ShowToast(getContext(),"网络错误，请重试！");
    }
    @Override
    public void onDesignMineArtworkPage(ReturnDesignMineArtworkPageBen response) {
    }
    @Override
    public void onDesignMineArtworkOptional(ReturnDesignMineArtworkOptionalBen response) {
    }
    @Override
    public void onDesignMineArtworkDelete(ReturnDesignMineArtworkDeleteBen response) {
    }
    @Override
    public void onDesignMineArtworkDetails(ReturnDesignMineArtworkDetailsBen response) {
    }
    @Override
    public void onDesignMineArtworkAdd(ReturnDesignMineArtworkAddBen response) {
      // After an artwork is added, the message from the response is shown as a toast.
      ToastUtils.ShowToast(getContext(),response.getMsg().toString());
    }

    //销毁网络连接
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's network work when the fragment is destroyed.
        publishPresenter.onDestroy();
    }
}

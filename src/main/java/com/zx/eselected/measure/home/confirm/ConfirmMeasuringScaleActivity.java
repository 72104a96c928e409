/*
 * Screen where a measurer confirms a measurement for one order, identified by the "ID" extra that
 * start() puts in the intent. onCreate asks OrdersPresenter for the order detail, and the reply
 * arriving in onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen) fills the designer's note.
 * onCreate also wires two file lists, design drawings and renderings, each with its own chooser,
 * adapter and backing list. Files chosen in either list are appended to it and the whole list is
 * uploaded; the upload reply goes through the handler into design_drawing_url or rendering_url.
 * Picker results must be forwarded to the matching chooser in onActivityResult, and the presenter
 * is released in onDestroy.
 */
package com.zx.eselected.measure.home.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.fileselection.design.DesignFileChooserUtil;
import com.zx.eselected.client.toools.fileselection.design.DesignSelectedFilesAdapter;
import com.zx.eselected.client.toools.fileselection.design.VerticalSpaceItem;
import com.zx.eselected.client.toools.fileselection.effect.EffectFileChooserUtil;
import com.zx.eselected.client.toools.fileselection.effect.EffectSelectedFilesAdapter;
import com.zx.eselected.client.toools.fileselection.uploader.UploaderTool;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureArriveBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBespeakBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureDeleteBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSubmitBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSummaryBen;
import com.zx.eselected.measure.home.presenter.OrdersPresenter;
import com.zx.eselected.measure.home.view.IOrderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for both choosers, so the presenter and both
 * chooser utilities are built with this activity as their callback target.
 */
public class ConfirmMeasuringScaleActivity extends BaseActivity implements IOrderListView, DesignFileChooserUtil.OnDesignFileSelectedListener, EffectFileChooserUtil.OnEffectFileSelectedListener {
    /**
     * Created in onCreate and released in onDestroy, so onDestroy relies on onCreate having run.
     */
    private OrdersPresenter ordersPresenter = null;//订单成方案订单的数据接受对象
    private TextView tv_notes = null;//备注  方案订单
    private ImageView btn_return = null;//返回按钮
    private EditText input_area = null;
    private EditText input_notes = null;
    private TextView btn_submit = null;
    /**
     * Order id read from the "ID" extra in onCreate; it is used for the detail request and logged
     * on submit.
     */
    private String id = null;
    /**
     * Request code whose successful results onActivityResult hands to the rendering chooser.
     */
    private static final int REQUEST_CODE_SELECT_PLANE_FILE = 100;//请求效果图
    /**
     * Request code whose successful results onActivityResult hands to the design chooser.
     */
    private static final int REQUEST_CODE_SELECT_DESIGN_FILE = 200;//请求设计图
    //设计图的参数定义
    private List<DesignFileChooserUtil.FileDesignInfo> designSelectedFiles = new ArrayList();
    private RecyclerView rv_design_drawing = null;//设计图的recyclerView对象
    private DesignFileChooserUtil designFileChooserUtil = null;//设计图的选择文件工具
    private DesignSelectedFilesAdapter designSelectedFilesAdapterr = null;//设计图解析的数据适配器
    /**
     * Set only by the handler from the latest successful design upload, replacing any earlier
     * value; it stays null until such an upload replies.
     */
    private String design_drawing_url;///赋值网络地址
    //效果图参数定义
    private List<EffectFileChooserUtil.FileEffectInfo> effectDesignSelectedFiles = new ArrayList();
    private EffectSelectedFilesAdapter effectSelectedFilesAdapter = null;//效果图的数据适配器
    private EffectFileChooserUtil effectFileChooserUtil = null;//效果图的选择文件工具
    private RecyclerView rendering = null;//效果图的recyclerView对象
    /**
     * Set only by the handler from the latest successful rendering upload; it stays null until one
     * replies.
     */
    private String rendering_url;//赋值网络地址

    @Override
    public void onError(String message) {
        ToastUtils.ShowToast(this, message);
    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureArriveBen returnMeasurerOrderMeasureArriveBen) {

    }

    @Override
    public void onMeasurerOrderMeasureBespeak(ReturnMeasurerOrderMeasureBespeakBen returnMeasurerOrderMeasureBespeakBen) {

    }

    @Override
    public void onMeasurerOrderMeasureDelete(ReturnMeasurerOrderMeasureDeleteBen returnMeasurerOrderMeasureDeleteBen) {

    }

    @Override
    public void onMeasurerOrderMeasurePage(ReturnMeasurerOrderMeasurePageBen returnMeasurerOrderMeasurePageBen) {

    }

    @Override
    public void onMeasurerOrderMeasureSubmit(ReturnMeasurerOrderMeasureSubmitBen returnMeasurerOrderMeasureSubmitBen) {

    }

    /**
     * Expects result.getData() and data.getWhole() to be non-null, since both are dereferenced
     * without checks before their parts are read.
     */
    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen result) {
        //设置订单计划的数据
        ReturnMeasurerOrderMeasureBen.DataBean data = result.getData();
        String designEvaluatedRemark = data.getDesignEvaluatedRemark();//设计师评估的备注
        tv_notes.setText(designEvaluatedRemark);
        ReturnMeasurerOrderMeasureBen.DataBean.WholeBean whole = data.getWhole();
        ReturnMeasurerOrderMeasureBen.DataBean.WholeBean.OrderProductInfoBean orderProductInfo = whole.getOrderProductInfo();//产品信息
        List<ReturnMeasurerOrderMeasureBen.DataBean.ResultListBean> resultList = data.getResultList();

    }

    @Override
    public void onMeasurerOrderMeasureSummary(ReturnMeasurerOrderMeasureSummaryBen result) {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //测量师-确认量尺,添加效果图和设计图
        setContentView(R.layout.activity_confirm_measuring_scale);
        // tv_notes is looked up before the detail request below is issued, because the reply to
        // that request writes the note into it.
        tv_notes = findViewById(R.id.tv_notes);
        btn_return = findViewById(R.id.btn_return);
        //点击返回
        btn_return.setOnClickListener(v -> {
            finish();
        });

        // The presenter receives this activity as both context and view, so its replies come back
        // through the IOrderListView methods above, and errors arrive as a toast through onError.
        ordersPresenter = new OrdersPresenter(this, this);
        //获取订单的id
        Intent intent = getIntent();
        id = intent.getStringExtra("ID");//订单的id
        //根据订单id获取订单详情
        ordersPresenter.MeasurerOrderMeasure(id);
        input_area = findViewById(R.id.input_area);//订单的面积
        input_notes = findViewById(R.id.input_notes);//备注
        btn_submit = findViewById(R.id.btn_submit);//提交

        //设计图的提示文件
        rv_design_drawing = findViewById(R.id.rv_design_drawing);
        // Both file lists use a vertical linear layout and the same spacing decoration, whose size
        // comes from the vertical_spacing dimension.
        rv_design_drawing.setLayoutManager(new LinearLayoutManager(this));
        designSelectedFilesAdapterr = new DesignSelectedFilesAdapter(designSelectedFiles, this);
        rv_design_drawing.setAdapter(designSelectedFilesAdapterr);
        rv_design_drawing.addItemDecoration(new VerticalSpaceItem(getResources().getDimensionPixelSize(R.dimen.vertical_spacing)));
        // Passing this as the listener routes the chooser's selections to onDesignFilesSelected.
        designFileChooserUtil = new DesignFileChooserUtil(this, this);
        //选择设计图文件
        designSelectedFilesAdapterr.setOnAddButtonClickListener(() -> {
            // The adapter's add button is the only place that opens the design chooser.
            designFileChooserUtil.showDesignFileChooser();
        });
        //效果图的recyclerView
        rendering = findViewById(R.id.rv_rendering);
        rendering.setLayoutManager(new LinearLayoutManager(this));
        effectSelectedFilesAdapter = new EffectSelectedFilesAdapter(effectDesignSelectedFiles, this);
        rendering.setAdapter(effectSelectedFilesAdapter);
        rendering.addItemDecoration(new VerticalSpaceItem(getResources().getDimensionPixelSize(R.dimen.vertical_spacing)));
        // Passing this as the listener routes the chooser's selections to onEffectFilesSelected;
        // the adapter's add button below opens it.
        effectFileChooserUtil = new EffectFileChooserUtil(this, this);
        //选择效果图文件
        effectSelectedFilesAdapter.setOnAddButtonClickListener(() -> {
            effectFileChooserUtil.showEffectFileChooser();
        });

        //点击提交
        btn_submit.setOnClickListener(v -> {
            // Only the area is required; the notes may be empty and neither drawing URL is checked
            // here.
            String order_area = input_area.getText().toString();//订单面积
            String order_notes = input_notes.getText().toString();//订单备注
            //判断面积是否为空
            if (TextUtils.isEmpty(order_area)) {
                // An empty area stops with a toast, but whitespace-only input such as " " passes,
                // because TextUtils.isEmpty checks only for null or zero length.
                ToastUtils.ShowToast(this, "面积不为空！");
                return;
            }
            Log.d("订单id",id);
            Log.d("订单面积",order_area);
            // String.valueOf prints "null" when no upload has replied yet, instead of passing a
            // null message.
            Log.d("设计图",String.valueOf(design_drawing_url));
            Log.d("效果图",String.valueOf(rendering_url));
            Log.d("订单备注",order_notes);

        });
    }

    //启动页面
    public static void start(Context mContext, String ID) {
        // The extra key "ID" must match the key onCreate reads, or the order id arrives as null.
        Intent intent = new Intent(mContext, ConfirmMeasuringScaleActivity.class);
        intent.putExtra("ID", ID);
        mContext.startActivity(intent);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDesignFilesSelected(List<DesignFileChooserUtil.FileDesignInfo> onDesignfileInfos) {
        // New selections are appended to the files already chosen, and the paths are collected
        // from the whole list, so each upload sends every design file picked so far; for example,
        // picking 2 files and then 1 more uploads 2 paths and then 3 paths.
        Log.d("选择的上传文件目录5", JSON.toJSONString(onDesignfileInfos));
        for (DesignFileChooserUtil.FileDesignInfo fileDesignInfo : onDesignfileInfos) {
            designSelectedFiles.add(fileDesignInfo);
        }
        // 通知适配器数据变化
        designSelectedFilesAdapterr.notifyDataSetChanged();
        // paths is created as an ArrayList, which is what makes the cast in the upload call below
        // hold.
        List<String> paths = new ArrayList();
        // 收集所有已选文件的路径
        for (DesignFileChooserUtil.FileDesignInfo fileDesignInfo : designSelectedFiles) {
            paths.add(fileDesignInfo.getPath());
        }
        onDesignUpload((ArrayList<String>) paths);
    }

    @Override
    public void onEffectFilesSelected(List<EffectFileChooserUtil.FileEffectInfo> fileInfosEffectFile) {
        // Works the same way as the design path: appends, refreshes, then uploads every rendering
        // chosen so far.
        Log.d("选择的上传文件目录6", JSON.toJSONString(fileInfosEffectFile));
        for (EffectFileChooserUtil.FileEffectInfo fileEffectInfo : fileInfosEffectFile) {
            effectDesignSelectedFiles.add(fileEffectInfo);
        }
        // 通知适配器数据变化
        effectSelectedFilesAdapter.notifyDataSetChanged();
        List<String> paths = new ArrayList();
        // 收集所有已选文件的路径
        for (EffectFileChooserUtil.FileEffectInfo fileEffectInfo : effectDesignSelectedFiles) {
            paths.add(fileEffectInfo.getPath());
        }
        onEffectUpload((ArrayList<String>) paths);
    }

    /**
     * The field is created while the activity is constructed, so the handler binds to that
     * thread's looper, the main thread. Upload replies are posted here so the URL fields are
     * written on that thread; what 1 means design drawings, 2 means renderings, and any other code
     * is ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                // msg.obj carries the joined URL string from the upload reply, so it must be
                // non-null here.
                design_drawing_url = msg.obj.toString();
            } else if (msg.what == 2) {

                rendering_url = msg.obj.toString();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, and cancelled picks, are not forwarded, so each
        // chooser sees only successful results for its own code.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PLANE_FILE:
                if (resultCode == RESULT_OK) {
                    effectFileChooserUtil.onActivityResult(requestCode, resultCode, data);
                }
                break;

            case REQUEST_CODE_SELECT_DESIGN_FILE:
                if (resultCode == RESULT_OK) {
                    designFileChooserUtil.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    //上传设计图
    private void onDesignUpload(ArrayList<String> paths) {
        // Sends all the paths to Constants.FILE_UPLOAD in one call; on success the joined URL
        // string is sent to the handler with what 1.
        Log.d("选择的上传文件目录1", JSON.toJSONString(paths));
        //先把文件上传，在设置
        UploaderTool.uploadFile(Constants.FILE_UPLOAD, paths, new UploaderTool.UploadFileCallback() {
            @Override
            public void onResponse(String joinedUrls) {
                Log.d("服务器多文件上传结果：", joinedUrls);
                // 使用 Message 对象作为消息载体
                Message message = new Message();
                // Code 1 routes the result to design_drawing_url in the handler and must stay
                // distinct from the 2 used for renderings.
                message.what = 1; // 设置消息类型，可以自定义
                message.obj = joinedUrls;
                handler.sendMessage(message);
                //去让Adapter通知改变
                designSelectedFilesAdapterr.notifyDataSetChanged();
            }

            @Override
            public void onServeResponse(String data) {
                Log.d("服务器多文件没处理上传结果：", data);
            }

            @Override
            public void onFailure(String error) {
                // On failure the user gets a toast, and the stored URL stays as it was.
                ToastUtils.ShowToast(ConfirmMeasuringScaleActivity.this, error);
                Log.d("服务器多文件上传结果：", error);
            }
        });
    }

    //上传效果图
    private void onEffectUpload(ArrayList<String> paths) {
        // Mirrors onDesignUpload, but tags the reply with what 2 so the handler stores it in
        // rendering_url.
        Log.d("选择的上传文件目录2", JSON.toJSONString(paths));
        //先把文件上传，在设置
        UploaderTool.uploadFile(Constants.FILE_UPLOAD, paths, new UploaderTool.UploadFileCallback() {
            @Override
            public void onResponse(String joinedUrls) {
                Log.d("服务器多文件上传结果：", joinedUrls);
                // 使用 Message 对象作为消息载体
                Message message = new Message();
                // Code 2 routes the result to rendering_url in the handler.
                message.what = 2; // 设置消息类型，可以自定义
                message.obj = joinedUrls;
                handler.sendMessage(message);
                //去让Adapter通知改变
                effectSelectedFilesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onServeResponse(String data) {

            }

            @Override
            public void onFailure(String error) {
                // On failure the user gets a toast, and rendering_url keeps its earlier value.
                ToastUtils.ShowToast(ConfirmMeasuringScaleActivity.this, error);
                Log.d("服务器多文件上传结果：", error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the superclass teardown; this relies on onCreate having
        // created it.
        ordersPresenter.onDestroy();
    }
}

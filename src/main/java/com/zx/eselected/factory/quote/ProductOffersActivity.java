/*
 * Shows the details of one quotation request and lets the factory submit a unit price for it.
 * start() packs the request ID into the intent, and onCreate asks QuotationPresenter for the
 * details before binding the views. When onQuoteDetails fires, it fills the product fields, lists
 * the design drawings and wires the submit button and the drawing-download action. Submitting
 * parses the price as a BigDecimal and passes it to the presenter's Quote call. Tapping a drawing
 * downloads it through HttpDownManager into the app's external cache directory. The presenter is
 * released in onDestroy.
 */
package com.zx.eselected.factory.quote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.download.httpdownload.DownInfo;
import com.zx.eselected.client.download.httpdownload.DownState;
import com.zx.eselected.client.download.httpdownload.HttpDownManager;
import com.zx.eselected.client.download.listener.HttpProgressOnNextListener;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.FileUtils;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.home.adapte.DesignFileUploadAdapter;
import com.zx.eselected.factory.home.entity.ReturnDeleteQuoteBen;
import com.zx.eselected.factory.home.entity.ReturnQuoteBen;
import com.zx.eselected.factory.home.entity.ReturnQuoteDetailsBen;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;
import com.zx.eselected.factory.home.presenter.QuotationPresenter;
import com.zx.eselected.factory.home.view.QuotationView;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

/**
 * 产品报价Activity
 */
public class ProductOffersActivity extends BaseActivity implements QuotationView{

    /*
* P层逻辑判断
*/
    private QuotationPresenter quotationPresenter=null;
    /**
     * View references stay null until InitializeView runs findViewById; the callbacks below assume
     * they are set.
     */
    private ImageView btn_return=null;
    private TextView tv_grade=null;
    private TextView tv_design_color=null;
    private TextView tv_area=null;
    private TextView tv_quantity=null;
    private EditText tv_unit_price=null;
    private RecyclerView list=null;
    private TextView btn_submit=null;
    private TextView tv_product_name=null;
    /**
     * Replaced on every drawing tap, so only the latest download is referenced.
     */
    private DownInfo downInfo=null;
    private String AppPath=null;
    /**
     * Created per onQuoteDetails call, so a second details response swaps in a fresh adapter.
     */
    private DesignFileUploadAdapter  designFileUploadAdapter=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_offers);
        InitializeView();

    }


    private void InitializeView(){
        quotationPresenter=new QuotationPresenter(this);
        // The details request goes out before the views are looked up, so onQuoteDetails relies on
        // the response arriving after InitializeView returns; otherwise the TextViews would still
        // be null.
        Datareceived();
        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> { finish();});
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_design_color = (TextView) findViewById(R.id.tv_design_color);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_quantity = (TextView) findViewById(R.id.tv_quantity);
        tv_unit_price = (EditText) findViewById(R.id.tv_unit_price);
        list = (RecyclerView) findViewById(R.id.list);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);

    }

    //接受数据
    private void Datareceived(){
        String ID=null;
        //当前Activity
        Intent intent = getIntent();
        // getExtras() is null unless the activity was launched with extras, as start() does; the
        // "ID" key must match the one start() writes.
        Bundle data = intent.getExtras();
        //获取传递过来的值
        String value = data.getString("ID");
        ID=value;
        quotationPresenter.QuoteDetails(ID);
    }

    //跳转当前Activity

    /**
     * @param context 上下文对象
     * @param ID      详情ID
     */
    public static void start(Context context,String ID) {

        // This is the only shown way to supply the "ID" extra that Datareceived reads.
        Intent intent = new Intent(context, ProductOffersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", ID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void onError(String msg) {
        // The presenter's message is ignored and a fixed network-error toast is shown instead.
        ToastUtils.ShowToast(this, "网络错误，请重试！");
    }

    @Override
    public void onDeleteQuote(ReturnDeleteQuoteBen returnDeleteQuoteBen) {
        // Assumes the response carries a non-null msg; toString() on null would throw.
        ToastUtils.ShowToast(this, returnDeleteQuoteBen.getMsg().toString());
    }

    @Override
    public void onequestQuotation(ReturnRequestQuotationBen returnRequestQuotationBen) {

    }

    @Override
    public void onQuote(ReturnQuoteBen returnQuoteBen) {
        ToastUtils.ShowToast(this, returnQuoteBen.getMsg().toString());
    }

    /**
     * 请求报价详情回调接口成功
     *
     * @param returnQuoteDetailsBen
     */
    @Override
    public void onQuoteDetails(ReturnQuoteDetailsBen returnQuoteDetailsBen) {
        ReturnQuoteDetailsBen.DataBean data=returnQuoteDetailsBen.getData();
        // Walks measureInfo → whole → orderProductInfo without null checks, so every level must be
        // present in the response.
        ReturnQuoteDetailsBen.DataBean.MeasureInfoBean.WholeBean.OrderProductInfoBeanX wholeBean=data.getMeasureInfo().getWhole().getOrderProductInfo();
        Long nums=wholeBean.getProductCount();
        tv_product_name.setText(wholeBean.getProductName());
        tv_design_color.setText(wholeBean.getProductSpecTextDesc());
        tv_area.setText(wholeBean.getProductMeasureArea().toString());
        tv_quantity.setText(nums.toString());
        // The drawing list comes from the customization info, not from measureInfo.
        List<ReturnRequestQuotationBen.RowsBean.DesignInfoBean.ResultListBean.DesignDrawingBean> designDrawing=data.getOrderCustomizationInfo().getEffectImage();
        designFileUploadAdapter=new DesignFileUploadAdapter(this);
        list.setAdapter(designFileUploadAdapter);
        //设置GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        list.setLayoutManager(gridLayoutManager);
        //设置数据
        designFileUploadAdapter.setmData(designDrawing);
        // The listener captures this response's data, so the IDs sent are those of the details
        // last loaded.
        btn_submit.setOnClickListener(view -> {
            String inputText = tv_unit_price.getText().toString();
            if (TextUtils.isEmpty(inputText)) {
                ToastUtils.ShowToast(this, "面积不为空！");
                return;
            }
            BigDecimal quoteAmount;
            try {
                // BigDecimal keeps the exact decimal text, for example "12.50" stays 12.50. Text
                // such as "abc" throws NumberFormatException and is reported by a toast without
                // sending anything.
                quoteAmount = new BigDecimal(inputText);
            } catch (NumberFormatException e) {
                ToastUtils.ShowToast(this, "请输入有效的单价！");
                return;
            }
            quotationPresenter.Quote(data.getId(),data.getOrderCustomizationInfo().getId(),quoteAmount);
        });
        designFileUploadAdapter.setOnRecyclerViewItemClickListener((view, logo,filename)->{
            // Creates the downloads folder and logs the outcome, though the file itself is saved
            // under the app's external cache directory below.
            showResult(FileUtils.createDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/"));
            AppPath=Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";
            downInfo = new DownInfo(logo);
            File file = new File(ProductOffersActivity.this.getExternalCacheDir(), filename);//自己应用的私有目录，在sd卡上
            downInfo.setSavePath(file.getAbsolutePath());
            downInfo.setState(DownState.START);
            HttpDownManager.getInstance().startDown(downInfo, new HttpProgressOnNextListener<DownInfo>() {
                @Override
                public void onNext(DownInfo downInfo) {
                    ToastUtils.ShowToast(ProductOffersActivity.this, "下载完成！");
                }

                @Override
                public void updateProgress(long readLength, long countLength) {
                    // Converts bytes read to a whole percent, for example 512 of 2048 gives 51200
                    // / 2048 = 25.
                    long currentProgress = readLength * 100 / countLength;
                    Log.d("下载进度：",currentProgress+"%");
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.ShowToast(ProductOffersActivity.this, "更新出错!");
                }
            });
        });

    }

    /**
     * Maps FileUtils.createDir codes to log lines: 1 means created, 2 means already exists, 3
     * means failed. Any other value logs nothing.
     */
    private void showResult(int result) {
        switch (result) {
            case 1:
                Logger.d("文件路径", "文件夹创建成功");
                break;
            case 2:
                Logger.d("文件路径", "文件夹已经存在");
                break;
            case 3:
                Logger.d("文件路径", "文件夹创建失败");
                break;
        }
    }
    /**
     * 销毁的时候把引用清空避免内存泄漏
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its pending work once the screen is gone.
        quotationPresenter.onDestroy();
    }
}

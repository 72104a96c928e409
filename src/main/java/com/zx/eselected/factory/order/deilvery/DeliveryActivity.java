/*
 * Order-shipping screen that collects a courier company and a tracking number for the order whose
 * ID is passed in the intent. Tapping the company field fetches the courier list through
 * DeliveryPresenter, builds a one-column TeaPickerView from the company names, and records the row
 * whose name matches the picked text. Confirm checks both inputs and then asks the presenter to
 * post the shipment. A successful result shows a tip and closes the screen, and onDestroy cancels
 * the presenter's pending requests.
 */
package com.zx.eselected.factory.order.deilvery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.pickerviewlibrary.picker.TeaPickerView;
import com.example.pickerviewlibrary.picker.entity.PickerData;
import com.example.pickerviewlibrary.picker.listener.OnPickerClickListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;
import com.zx.eselected.client.network.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单发货..
 */

public class DeliveryActivity extends BaseActivity implements IDeliveryView {

    private TextView mCompanySelectTV = null;
    private EditText mNumInput = null;
    private TextView mCancleBtn = null;
    private TextView mConfirmBtn = null;
    private DeliveryPresenter mPresenter = null;
    private TeaPickerView mCompanyPicker = null;
    private String mOrderID = null;
    /**
     * The latest courier list response, which the picker callback reads again to map the picked
     * name back to a row.
     */
    private ReturnExpressCompanyPageBen mTransformCompanyListBean = null;
    /**
     * The chosen courier row; its id is sent as deliveryCompany. While it is null, Confirm refuses
     * to submit.
     */
    private ReturnExpressCompanyPageBen.RowsBean mSelectedCompany = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, which is why this call comes
        // before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);

        // Reads the extra under the same "ID" key that start() writes.
        mOrderID = getIntent().getStringExtra("ID");


        // Stretches the activity window to full width and height.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mCompanySelectTV = (TextView) findViewById(R.id.transform_select);
        mNumInput = (EditText) findViewById(R.id.input_number);
        mCancleBtn = (TextView) findViewById(R.id.btn_cancel);
        mConfirmBtn = (TextView) findViewById(R.id.btn_submit);
        mCompanySelectTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list is requested on every tap, and each response builds a new picker in
                // onExpressCompanyPage.
                mPresenter.getExpressCompanyPage();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  number = mNumInput.getText().toString();
                // The tracking number is checked before the company, so when both are missing only
                // the tracking-number tip is shown.
                if (TextUtils.isEmpty(number)) {
                    showErrTip("请输入物流单号");
                    return;
                }

                if (mSelectedCompany == null) {
                    showErrTip("请选择物流公司");
                    return;
                }
                // Sends the selected row's id, the typed number exactly as entered, and the order
                // ID from the intent.
                mPresenter.delivery(mSelectedCompany.getId(), number,mOrderID);
            }
        });

        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The presenter is created at the end of onCreate; the listeners above read mPresenter
        // only when clicked, which is after onCreate has returned.
        mPresenter = new DeliveryPresenter(this, this);
    }

    @Override
    public void onExpressCompanyPage(ReturnExpressCompanyPageBen returnExpressCompanyPageBen) {
        mTransformCompanyListBean = returnExpressCompanyPageBen;
        List<ReturnExpressCompanyPageBen.RowsBean> list
                = returnExpressCompanyPageBen.getRows();
        // A null or empty rows list produces a tip and no picker, and any earlier selection is
        // left unchanged.
        if (list == null || list.size() == 0) {
            showErrTip("暂无支持的物流公司");
            return;
        }

        mCompanyPicker = initStylePicker(list);
        mCompanyPicker.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerClick(PickerData pickerData) {
                String     firStr = pickerData.getFirstText();
                               // The match is exact name equality, and the first matching row
                               // wins, so with two couriers named the same the earlier row is
                               // chosen.
                               for (int i = 0; i <  mTransformCompanyListBean.getRows().size(); i++) {
                                    ReturnExpressCompanyPageBen.RowsBean rowsBean = mTransformCompanyListBean.getRows().get(i);
                                    if (rowsBean != null && TextUtils.equals(rowsBean.getName(), firStr)) {
                                         mSelectedCompany = rowsBean;
                                        break;
                                    }
                            }

                // The label shows the picked text even when no row matched it.
                mCompanySelectTV.setText(firStr);
                mCompanyPicker.dismiss();
            }
        });
        mCompanyPicker.show(mCompanySelectTV);
    }

    /**
     * 物流公司选择器
     */
    private TeaPickerView initStylePicker(List<ReturnExpressCompanyPageBen.RowsBean> list) {

        // The names are kept in list order, which keeps each picker position aligned with the rows
        // list.
        List<String> firstDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            firstDatas.add(list.get(i).getName());
        }

        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(firstDatas);
         // The prompt text is what the picker shows before the user makes a choice.
         pickerData.setInitSelectText("请选择物流公司");
        TeaPickerView mStylePicker = new TeaPickerView(this, pickerData);
        mStylePicker.setScreenH(3)
                .setDiscolourHook(true)
                .setRadius(25)
                .setContentLine(true)
                .setRadius(25)
                .build();
        return mStylePicker;
    }

    @Override
    public void onDeliveryResult(CommonResultBean resultBean) {
        // The success message goes through showErrTip, the same tip method used for errors.
        showErrTip("发货成功");
        finish();
    }

    /**
     * Helper for starting this screen; the order ID travels as the "ID" extra that onCreate reads.
     */
    public static void start(Context context,String ID){
        Intent intent = new Intent(context,DeliveryActivity.class);
        intent.putExtra("ID",ID);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending subscriptions so that no callback reaches this destroyed
        // activity.
        mPresenter.onDestroy();
    }
}

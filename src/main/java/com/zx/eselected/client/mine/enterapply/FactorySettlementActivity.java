/*
 * Collects a factory's settlement application: name, service phone, three uploaded images
 * (business licence, legal person ID, factory proof), a province/city/district chosen with
 * AddressPicker, a detail address and the applicant's role. Each image is handled by an ImgHolder
 * bound to its own request code; onActivityResult and onRequestPermissionsResult route results to
 * the right holder by that code. The submit handler validates every field in order and then calls
 * FactoryEntryPresenter.entry. Success arrives in onEntryResult, which opens
 * SuccessfullySettledActivity. The presenter and the three holders are released in onDestroy.
 */
package com.zx.eselected.client.mine.enterapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.picture.ImgHolder;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.mine.enterapply.authentication.presenter.FactoryEntryPresenter;
import com.zx.eselected.client.mine.enterapply.authentication.view.IFactoryEntryView;
import com.zx.eselected.client.network.BaseActivity;

public class FactorySettlementActivity extends BaseActivity implements IFactoryEntryView, OnAddressPickedListener {

    /**
     * Each request code is given to exactly one ImgHolder and is the only key used to route
     * activity and permission results back to it, so the three values must stay distinct.
     */
    public static final int REQUEST_CODE_PICK_ZZ_IMG = 11;    // 选择营业执照图片请求码
    public static final int REQUEST_CODE_PICK_SFZ_IMG = 12;  // 选择法人身份证图片请求码
    /**
     * Request code for the factory proof image held by mZMImgUploader.
     */
    public static final int REQUEST_CODE_PICK_RZ_IMG = 13;

    private FactoryEntryPresenter mPresenter = null;

    private ImageView btn_return = null;    //返回按钮

    private EditText mFactoryNameInput = null;  //工厂名称输入框
    private EditText mPhoneInput = null;    //服务电话输入框

    private RelativeLayout mZZImgUploaderContainer = null;  //营业执照图片上传容器
    private RelativeLayout mSFZImgUploaderContainer = null; //法人身份证图片上传容器
    private RelativeLayout mZMImgUploaderContainer = null;  //工厂证明图片上传容器

    private ImgHolder mZZImgUploader = null;    //营业执照图片上传
    private ImgHolder mSFZImgUploader = null;   //法人身份证图片上传
    private ImgHolder mZMImgUploader = null;    //工厂证明图片上传

    private EditText mRoleInput = null;
    private LinearLayout mLocationLayout = null;
    private TextView mCommitBtn = null;

    /**
     * Start at 0 and are passed to entry as they stand.
     */
    private double mCurLon = 0;
    private double mCurLat = 0;
    /**
     * Filled only by onAddressPicked; they stay empty until an address is chosen.
     */
    private String mCurProvince = "";
    private String mCurCity = "";
    private String mCurDistrict = "";
    private String mCurStreet = "";

    private TextView mAddressTV = null;
    private EditText mAddressDetailInput = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, FactorySettlementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_settlement);

        mAddressTV = findViewById(R.id.tv_addres);
        mAddressDetailInput = findViewById(R.id.input_address);

        mRoleInput = findViewById(R.id.role_input);
        mCommitBtn = findViewById(R.id.btn_submit);

        // The handler reads fields that are assigned further down in onCreate. This works because
        // it only runs on a click, after onCreate has completed.
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in a fixed order and each failure shows one tip and returns, so a tap
                // reports only the first missing item.
                String factoryName = mFactoryNameInput.getText().toString();
                if (TextUtils.isEmpty(factoryName)) {
                    showErrTip("请输入工厂名称");
                    return;
                }
                final String servicePhone = mPhoneInput.getText().toString();
                if (TextUtils.isEmpty(servicePhone)) {
                    showErrTip("请输入服务电话");
                    return;
                }
                // An in-progress upload on any holder is reported before the per-image checks, so
                // the user sees "uploading, please wait" rather than a request to upload.
                if (mZZImgUploader.getImgItem().status == ImgHolder.ImgItem.Status.UPLOADING ||
                        mSFZImgUploader.getImgItem().status == ImgHolder.ImgItem.Status.UPLOADING ||
                        mZMImgUploader.getImgItem().status == ImgHolder.ImgItem.Status.UPLOADING) {
                    showErrTip("图片上传中，请稍后");
                    return;
                }
                // An image counts only when its status is UPLOADED and its uploadedImg is
                // non-empty.
                if (mZZImgUploader.getImgItem().status != ImgHolder.ImgItem.Status.UPLOADED || StringUtils.isEmpty(mZZImgUploader.getImgItem().uploadedImg)) {
                    showErrTip("请上传营业执照");
                    return;
                }
                if (mSFZImgUploader.getImgItem().status != ImgHolder.ImgItem.Status.UPLOADED || StringUtils.isEmpty(mSFZImgUploader.getImgItem().uploadedImg)) {
                    showErrTip("请上传法人身份证人脸面照片");
                    return;
                }
                if (mZMImgUploader.getImgItem().status != ImgHolder.ImgItem.Status.UPLOADED || StringUtils.isEmpty(mZMImgUploader.getImgItem().uploadedImg)) {
                    showErrTip("请上传工厂证明照片");
                    return;
                }
                // The address label is set only by onAddressPicked, so an empty label means no
                // region has been picked.
                if (TextUtils.isEmpty(mAddressTV.getText().toString())) {
                    showErrTip("请选择工厂地址");
                    return;
                }
                final String detailAddress = mAddressDetailInput.getText().toString();
                if (TextUtils.isEmpty(detailAddress)) {
                    showErrTip("请输入工厂详细地址");
                    return;
                }
                final String role = mRoleInput.getText().toString();
                if (TextUtils.isEmpty(role)) {
                    showErrTip("请输入您的职位");
                    return;
                }

                // Debug log of the payload about to be submitted.
                Log.d("工厂入住提交数据", "营业执照:" + mZZImgUploader.getImgItem().uploadedImg);
                Log.d("工厂入住提交数据", "法人身份证:" + mSFZImgUploader.getImgItem().uploadedImg);
                Log.d("工厂入住提交数据", "工厂名称:" + mFactoryNameInput.getText().toString());
                Log.d("工厂入住提交数据", "职位:" + mRoleInput.getText().toString());
                Log.d("工厂入住提交数据", "工厂证明:" + mZMImgUploader.getImgItem().uploadedImg);
                Log.d("工厂入住提交数据", "服务协议:" + "服务协议");
                Log.d("工厂入住提交数据", "服务电话:" + servicePhone);
                Log.d("工厂入住提交数据", "详细地址:" + detailAddress);
                Log.d("工厂入住提交数据", "区/县:" + mCurCity);
                Log.d("工厂入住提交数据", "纬度:" + mCurLat);
                Log.d("工厂入住提交数据", "经度:" + mCurLon);
                Log.d("工厂入住提交数据", "省份/直辖市:" + mCurProvince);

                // Positional arguments: licence, ID, detail address, district, city, latitude,
                // longitude, province, factory name, role, proof image, fixed agreement text,
                // phone. The order must match the presenter's parameters.
                mPresenter.entry(mZZImgUploader.getImgItem().uploadedImg,
                        mSFZImgUploader.getImgItem().uploadedImg,
                        detailAddress,
                        mCurDistrict,
                        mCurCity,
                        mCurLat,
                        mCurLon,
                        mCurProvince,
                        factoryName,
                        role,
                        mZMImgUploader.getImgItem().uploadedImg,
                        "服务协议",
                        servicePhone);
            }
        });

        mFactoryNameInput = findViewById(R.id.factory_name);
        mPhoneInput = findViewById(R.id.photo_input);

        mZZImgUploaderContainer = findViewById(R.id.zz_img_uploader);
        mSFZImgUploaderContainer = findViewById(R.id.fr_img_uploader);
        mZMImgUploaderContainer = findViewById(R.id.zm_img_uploader);
        mLocationLayout = findViewById(R.id.location_layout);
        // Each tap builds a new picker in address mode 0; the choice is delivered to
        // onAddressPicked on this activity.
        mLocationLayout.setOnClickListener((v) -> {
            AddressPicker picker = new AddressPicker(FactorySettlementActivity.this);
            picker.setAddressMode(0);
            picker.setOnAddressPickedListener(this);
            picker.show();
        });

        // For each holder: create it with its request code, add its view to the layout container,
        // then refresh it to draw its initial empty state.
        mZZImgUploader = new ImgHolder(this, REQUEST_CODE_PICK_ZZ_IMG);
        mZZImgUploaderContainer.addView(mZZImgUploader.getView());
        mZZImgUploader.refreshView();
        mSFZImgUploader = new ImgHolder(this, REQUEST_CODE_PICK_SFZ_IMG);
        mSFZImgUploaderContainer.addView(mSFZImgUploader.getView());
        mSFZImgUploader.refreshView();
        mZMImgUploader = new ImgHolder(this, REQUEST_CODE_PICK_RZ_IMG);
        mZMImgUploaderContainer.addView(mZMImgUploader.getView());
        mZMImgUploader.refreshView();

        setupGoBack();

        // Created last in onCreate; it is only used once the submit button is tapped.
        mPresenter = new FactoryEntryPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded only to the holder whose request code matches; results for
        // other codes are left to the superclass.
        if (requestCode == REQUEST_CODE_PICK_ZZ_IMG) {
            mZZImgUploader.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_PICK_SFZ_IMG) {
            mSFZImgUploader.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_PICK_RZ_IMG) {
            mZMImgUploader.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same codes serve as permission request codes, so permission results reach the holder
        // that asked for them.
        if (requestCode == REQUEST_CODE_PICK_ZZ_IMG) {
            mZZImgUploader.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == REQUEST_CODE_PICK_SFZ_IMG) {
            mSFZImgUploader.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == REQUEST_CODE_PICK_RZ_IMG) {
            mZMImgUploader.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 设置返回按钮响应
     */
    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            this.finish();
        });
    }

    @Override
    public void onEntryResult(CommonResultBean bean) {
        // The result bean is not inspected; any call here is treated as a successful submission.
        SuccessfullySettledActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and all three uploaders together.
        mPresenter.onDestroy();
        mZZImgUploader.onDestroy();
        mSFZImgUploader.onDestroy();
        mZMImgUploader.onDestroy();
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // Overwrites all three region names on every pick; the label joins them with single
        // spaces, for example "A B C".
        mCurProvince = province.getName();
        mCurCity = city.getName();
        mCurDistrict = county.getName();

        mAddressTV.setText(mCurProvince + " " + mCurCity + " " + mCurDistrict);
    }
}

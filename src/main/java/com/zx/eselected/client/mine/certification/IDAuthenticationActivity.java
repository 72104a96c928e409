/*
 * Collects a name, an ID number and two uploaded ID-card photos, then submits them for real-name
 * certification through BirthCertificationPresenter, which answers through this view's callbacks.
 * Each photo slot is an ImgHolder whose view is added into its container, and each holder has its
 * own request code; onActivityResult routes a picker result to the holder whose code matches.
 * Submission is checked in order: non-empty name, non-empty ID number, front photo uploaded,
 * reverse photo uploaded; the first failing check shows a toast and stops the submit.
 */
package com.zx.eselected.client.mine.certification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.picture.ImgHolder;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

/**
 * ID Information authentication
 */
public class IDAuthenticationActivity extends BaseActivity implements BirthCertificationView {


    private ImageView btn_return = null ;
    private EditText input_name = null ;
    private  EditText input_id_card = null ;
    private  LinearLayout btn_doubt = null ;
    private  RelativeLayout btn_reverse_side = null ;
    private  ImageView reverse_side_img = null ;
    private LinearLayout placeholder_one = null ;
    private  ImageView photograph_one = null ;
    private  TextView tv_photograph_one = null ;
    private  RelativeLayout btn_opposite  = null ;
    private  ImageView opposite_img = null ;
    private LinearLayout placeholder_two = null ;
    private  ImageView photograph_two = null ;
    private  TextView tv_photograph_two = null ;
    private  TextView btn_submit = null ;


    /**
     * Manages the front-side photo slot; its uploaded value is sent as idCardNationalEmblem.
     */
    private ImgHolder TakePhotosFromTheFrontHolder = null ;
    /**
     * Manages the reverse-side photo slot; its uploaded value is sent as idCardPortrait.
     */
    private ImgHolder TakeAPictureOnTheReverseSideHolder = null ;
    private RelativeLayout BtnTakePhotosFromTheFront = null ;
    private RelativeLayout BVtnTakeAPictureOnTheReverseSide = null ;

    /**
     * The two codes must differ so onActivityResult can tell which holder a picker result belongs
     * to.
     */
    private static final int REQUEST_CODE_PICK_ZZ_IMG = 11;
    private static final int REQUEST_CODE_PICK_MT_IMG = 12;



    private BirthCertificationPresenter birthCertificationPresenter = null ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idauthentication);
        initViews();
    }


    private void initViews() {
        // Created first, because the submit handler set up in setupInputAndSubmit calls it.
        birthCertificationPresenter = new BirthCertificationPresenter(this);
        setupGoBack();
        setupDoubt();
        setupInputAndSubmit();
    }

    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());

    }

    /**
     *  绑定 提示
     */
    private void setupDoubt() {
        btn_doubt = findViewById(R.id.btn_doubt);

        btn_doubt.setOnClickListener(v -> {

            // Opens an explanatory dialog built from dialog_choose with the certification message;
            // setCancelable(true) lets the back key close it.
            final Dialog confirmation = new Dialog(IDAuthenticationActivity.this, R.style.QrCodeDialog);
            View content = View.inflate(getApplication(), R.layout.dialog_choose, null);
            confirmation.setContentView(content);
            confirmation.setCancelable(true);
            confirmation.show();

            TextView HintText = content.findViewById(R.id.HintText);
            HintText.setText(getString(R.string.certification_dialog_message));
            View viewww = content.findViewById(R.id.vieww);

            // The dialog offers only this cancel button, which just dismisses it.
            TextView BtnCancel = content.findViewById(R.id.Btn_Cancel);
            // 隐藏底部分隔
            viewww.setVisibility(View.GONE);
            BtnCancel.setOnClickListener(v1 -> confirmation.dismiss());

        });
    }

    /**
     * 身份证信息 输入  以及 拍摄照片
     */
    private void setupInputAndSubmit() {
        btn_submit = findViewById(R.id.btn_submit);
        input_name = findViewById(R.id.input_name);
        input_id_card = findViewById(R.id.input_id_card);

        BtnTakePhotosFromTheFront = findViewById(R.id.BtnTakePhotosFromTheFront);
        BVtnTakeAPictureOnTheReverseSide = findViewById(R.id.BVtnTakeAPictureOnTheReverseSide);

        // Each holder gets its own request code, so its picker result comes back through
        // onActivityResult with that code.
        TakePhotosFromTheFrontHolder = new ImgHolder(this, REQUEST_CODE_PICK_ZZ_IMG);
        TakeAPictureOnTheReverseSideHolder = new ImgHolder(this, REQUEST_CODE_PICK_MT_IMG);
        btn_submit.setOnClickListener(v -> {
            // Empty-string checks only; whitespace and the ID number's format are passed through
            // unchanged.
            if (StringUtils.isEmpty(input_name.getText().toString())){
                ToastUtils.ShowToast(this,getString(R.string.empty_name_error));
                return;
            }

            if (StringUtils.isEmpty(input_id_card.getText().toString())){
                ToastUtils.ShowToast(this,getString(R.string.empty_id_card_error));
                return;
            }

            // Both conditions are needed: a slot marked UPLOADED but with an empty uploadedImg is
            // still rejected.
            if (TakePhotosFromTheFrontHolder.getImgItem().status !=  ImgHolder.ImgItem.Status.UPLOADED
                    || StringUtils.isEmpty(TakePhotosFromTheFrontHolder.getImgItem().uploadedImg)) {
                ToastUtils.ShowToast(this, getString(R.string.front_id_card_error));
            }else {
                if (TakeAPictureOnTheReverseSideHolder.getImgItem().status !=  ImgHolder.ImgItem.Status.UPLOADED
                        || StringUtils.isEmpty(TakeAPictureOnTheReverseSideHolder.getImgItem().uploadedImg)) {
                    ToastUtils.ShowToast(this, getString(R.string.reverse_id_card_error));
                }else {
                    // Argument order matters: the front holder's value goes in the emblem position
                    // and the reverse holder's in the portrait position, matching the manager's
                    // parameters.
                    birthCertificationPresenter.BirthCertification(
                            input_name.getText().toString(),
                            input_id_card.getText().toString(),
                            TakePhotosFromTheFrontHolder.getImgItem().uploadedImg,
                            TakeAPictureOnTheReverseSideHolder.getImgItem().uploadedImg);
                }
            }
        });


        // The holder's view is placed into its container, then refreshView draws the slot's
        // current state.
        BtnTakePhotosFromTheFront.addView( TakePhotosFromTheFrontHolder.getView());
        TakePhotosFromTheFrontHolder.refreshView();

        BVtnTakeAPictureOnTheReverseSide.addView( TakeAPictureOnTheReverseSideHolder.getView());
        TakeAPictureOnTheReverseSideHolder.refreshView();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes other than 11 and 12 go only to the base class.
        if (requestCode == REQUEST_CODE_PICK_ZZ_IMG) {
            TakePhotosFromTheFrontHolder.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_PICK_MT_IMG) {
            TakeAPictureOnTheReverseSideHolder.onActivityResult(requestCode, resultCode, data);
        }
    }


    /*
     * 方法
     * 跳转
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IDAuthenticationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onReturnBirthCertificationSuccess(ReturnBirthCertificationBen returnBirthCertificationBen) {
        // The empty-string concatenation shows "null" if the server message is null; the screen
        // stays open after success.
        ToastUtils.ShowToast(this,""+ returnBirthCertificationBen.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending submission so its callback cannot reach a destroyed activity.
        birthCertificationPresenter.onDestroy();
    }
}

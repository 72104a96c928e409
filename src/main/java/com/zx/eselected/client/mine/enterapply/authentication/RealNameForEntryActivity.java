/*
 * Collects a name, an ID card number and two uploaded ID card photos, checks that each is present,
 * then hands them to BirthCertificationPresenter for real-name certification. onCreate sets the
 * layout and then initViews, which creates the presenter before wiring the buttons that use it.
 * Two ImgHolder instances, one per request code, own the front and reverse photo slots, and
 * onActivityResult routes each picker result back to the holder whose code matches. On success the
 * presenter calls onReturnBirthCertificationSuccess, which shows the server message and closes the
 * screen, and onDestroy releases the presenter.
 */
package com.zx.eselected.client.mine.enterapply.authentication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.picture.ImgHolder;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.mine.certification.BirthCertificationPresenter;
import com.zx.eselected.client.mine.certification.BirthCertificationView;
import com.zx.eselected.client.mine.certification.ReturnBirthCertificationBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

public class RealNameForEntryActivity extends BaseActivity implements BirthCertificationView {
    /**
     * Opens this screen from any Context; no extras are passed here or read by the activity.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,RealNameForEntryActivity.class));
    }
    private ImageView btn_return=null;
    private EditText input_name =null;
    private EditText input_id_card=null;
    private LinearLayout btn_doubt=null;
    private RelativeLayout btn_reverse_side=null;
    private ImageView reverse_side_img=null;
    private LinearLayout placeholder_one=null;
    private ImageView photograph_one=null;
    private TextView tv_photograph_one=null;
    private RelativeLayout btn_opposite=null;
    private ImageView opposite_img=null;
    private LinearLayout placeholder_two=null;
    private ImageView photograph_two=null;
    private TextView tv_photograph_two=null;
    private TextView btn_submit=null;

    /**
     * The layout must be set before initViews, because every setup method looks up its views by id
     * in it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_real_name_for_entry);

        initViews();
    }
    /**
     * Created in initViews and released in onDestroy; the submit listener calls it in between.
     */
    private BirthCertificationPresenter birthCertificationPresenter =null;
    
    private void initViews() {
        // Created first, since the submit listener and onDestroy both dereference it.
        birthCertificationPresenter = new BirthCertificationPresenter(this);
        setupGoBack();
        setupDoubt();
        setupInputAndSubmit();
    }
    
    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        // Leaves the screen and discards whatever was typed or picked.
        btn_return.setOnClickListener((View v) -> {finish();});
    }

    private void setupDoubt() {
        btn_doubt=findViewById(R.id.btn_doubt);
        btn_doubt.setOnClickListener((View v) -> {

            // Each tap builds a new cancellable dialog from the dialog_choose layout and fills its
            // hint with the certification help message.
            Dialog dialog = new Dialog(RealNameForEntryActivity.this, R.style.QrCodeDialog);
            View qrcodeView = View.inflate(this.getApplication(), R.layout.dialog_choose, null);
        
            dialog.setContentView(qrcodeView);
            dialog.setCancelable(true);
            dialog.show();
            TextView hint=qrcodeView.findViewById(R.id.HintText);
            hint.setText(getString(R.string.certification_dialog_message));

            View view=qrcodeView.findViewById(R.id.vieww);
            TextView btn_cancel=qrcodeView.findViewById(R.id.Btn_Cancel);
            // Hides vieww so this use of dialog_choose shows the hint and the cancel button
            // without it.
            view.setVisibility(View.GONE);
            btn_cancel.setOnClickListener((View _v) -> {dialog.dismiss();});

        });

    }

    /**
     * Tells the two photo pickers apart in onActivityResult, so the two values must differ.
     */
    private static final int REQUEST_CODE_PICK_ZZ_IMG =11;
    private static final int  REQUEST_CODE_PICK_MT_IMG= 12;

    private void setupInputAndSubmit() {
        btn_submit=findViewById(R.id.btn_submit);
        input_name = findViewById(R.id.input_name);
        input_id_card = findViewById(R.id.input_id_card);
        BtnTakePhotosFromTheFront=findViewById(R.id.BtnTakePhotosFromTheFront);
        BVtnTakeAPictureOnTheReverseSide=findViewById(R.id.BVtnTakeAPictureOnTheReverseSide);

        // Each holder is given this activity and its own request code, and its picker result is
        // passed back through onActivityResult below.
        TakePhotosFromTheFrontHolder=new ImgHolder(this,REQUEST_CODE_PICK_ZZ_IMG);
        TakeAPictureOnTheReverseSideHolder=new ImgHolder(this,REQUEST_CODE_PICK_MT_IMG);

        // Checks run in order: name, ID number, front photo, reverse photo. The first failure
        // shows its toast and returns, so one tap reports only one error. TextUtils.isEmpty checks
        // length only, so a name of spaces passes.
        btn_submit.setOnClickListener((View v) -> {
            if(TextUtils.isEmpty(input_name.getText().toString())){
                ToastUtils.ShowToast(RealNameForEntryActivity.this,getString(R.string.empty_name_error));return;}
            if(TextUtils.isEmpty(input_id_card.getText().toString())){
                ToastUtils.ShowToast(RealNameForEntryActivity.this,getString(R.string.empty_id_card_error));return;}

            // A photo counts only when its status is UPLOADED and uploadedImg is not empty by
            // StringUtils.isEmpty. Any other status fails even if a URL is already set.
            if (TakePhotosFromTheFrontHolder.getImgItem().status!= ImgHolder.ImgItem.Status.UPLOADED||
                    StringUtils.isEmpty(TakePhotosFromTheFrontHolder.getImgItem().uploadedImg)){
                ToastUtils.ShowToast(RealNameForEntryActivity.this,getString(R.string.front_id_card_error));
                return;
            }

            if (TakeAPictureOnTheReverseSideHolder.getImgItem().status!= ImgHolder.ImgItem.Status.UPLOADED||
                    StringUtils.isEmpty(TakeAPictureOnTheReverseSideHolder.getImgItem().uploadedImg)){
                ToastUtils.ShowToast(RealNameForEntryActivity.this,getString(R.string.reverse_id_card_error));
                return;
            }
            // Arguments go in the order name, ID number, front image, reverse image; the reply
            // arrives in onReturnBirthCertificationSuccess.
            birthCertificationPresenter.BirthCertification(input_name.getText().toString(),
                    input_id_card.getText().toString(),TakePhotosFromTheFrontHolder.getImgItem().uploadedImg,
                    TakeAPictureOnTheReverseSideHolder.getImgItem().uploadedImg);
        });

        // Each holder's view is inserted into its container, refreshed, and then given a sample
        // card background.
        BtnTakePhotosFromTheFront.addView(TakePhotosFromTheFrontHolder.getView());
TakePhotosFromTheFrontHolder.refreshView();
        TakePhotosFromTheFrontHolder.setBackgroundImg(R.mipmap.shenfenzhenzheng);

        BVtnTakeAPictureOnTheReverseSide.addView(TakeAPictureOnTheReverseSideHolder.getView());
TakeAPictureOnTheReverseSideHolder.refreshView();
        TakeAPictureOnTheReverseSideHolder.setBackgroundImg(R.mipmap.shenfenzhenfan);



    }
    private RelativeLayout BtnTakePhotosFromTheFront=null;
    private RelativeLayout BVtnTakeAPictureOnTheReverseSide=null;
    private ImgHolder TakePhotosFromTheFrontHolder=null;
    private ImgHolder TakeAPictureOnTheReverseSideHolder=null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code stop after the super call.
        if (requestCode == REQUEST_CODE_PICK_ZZ_IMG){
            TakePhotosFromTheFrontHolder.onActivityResult(requestCode,resultCode,data);
        }else if (requestCode==REQUEST_CODE_PICK_MT_IMG){
            TakeAPictureOnTheReverseSideHolder.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onReturnBirthCertificationSuccess(ReturnBirthCertificationBen returnBirthCertificationBen) {

        // The string concatenation turns a null message into the text "null" instead of passing
        // null to the toast.
        ToastUtils.ShowToast(RealNameForEntryActivity.this,""+returnBirthCertificationBen.getMsg());
finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the presenter is released last.
        birthCertificationPresenter.onDestroy();
    }
}

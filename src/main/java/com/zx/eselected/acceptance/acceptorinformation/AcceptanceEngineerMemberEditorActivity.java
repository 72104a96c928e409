/*
 * Profile editing screen for the acceptance side: it loads the current nickname, description,
 * avatar and location, lets the user change name, description and avatar, and sends the changes.
 * onCreate builds three presenters and requests the profile at once; onAcceptanceUseInformation
 * fills the inputs and the stored location fields and marks the profile loaded. Submitting sends
 * name, description and that stored location through NewAcceptanceEngineerMemberEditorPresenter,
 * while a picked avatar is previewed, compressed, uploaded and its returned URL handed to the same
 * presenter separately. A successful save closes the screen, and onDestroy releases all three
 * presenters.
 */
package com.zx.eselected.acceptance.acceptorinformation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.mine.AcceptanceUseInformationPresenter;
import com.zx.eselected.acceptance.mine.AcceptanceUseInformationResult;
import com.zx.eselected.acceptance.mine.AcceptanceUseInformationView;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.GlideEngine;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.permission.PermissionTipDialog;
import com.zx.eselected.client.toools.ImageCompressor;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.fileselection.uploader.UploaderTool;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptanceEngineerMemberEditorActivity extends BaseActivity implements AcceptanceEngineerMemberEditorView, AcceptanceUseInformationView, NewAcceptanceEngineerMemberEditorView {

    private ImageView btn_return = null;
    private ShapeableImageView imageView = null;
    private TextView btn_submit = null;
    private EditText input_name = null;
    private EditText input_description = null;

    /**
     * Location starts as zero and empty strings and is filled only from the profile fetched in
     * onCreate. A submit before that response arrives is refused and the profile is requested
     * again.
     */
    private boolean mProfileLoaded = false;
    private BigDecimal mCurLon = new BigDecimal(0);
    private BigDecimal mCurLat = new BigDecimal(0);
    private String mCurProvince = "";
    private String mCurCity = "";
    private String mCurDistrict = "";
    private String mCurStreet = "";
    private ImageView btn_cancel = null;

    private String avatar_url;


    private AcceptanceEngineerMemberEditorPresenter acceptanceEngineerMemberEditorPresenter = null;
    private AcceptanceUseInformationPresenter acceptanceUseInformationPresenter = null;
    private NewAcceptanceEngineerMemberEditorPresenter newAcceptanceEngineerMemberEditorPresenter = null;



    /**
     * 保存消息中传来的头像地址
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored; obj must be non-null because
            // toString is called on it.
            if (msg.what == 1) {
                avatar_url = msg.obj.toString();
            }
        }
    };

    private String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
    private boolean isRefuse = false;
    private PermissionTipDialog mPermissionTipDialog = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, AcceptanceEngineerMemberEditorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_engineer_member_editor);
        acceptanceEngineerMemberEditorPresenter = new AcceptanceEngineerMemberEditorPresenter(this, this);
        acceptanceUseInformationPresenter = new AcceptanceUseInformationPresenter(this, this);
        // The profile fetch starts here, before the views are looked up; its reply fills the
        // location that submit needs.
        acceptanceUseInformationPresenter.getAcceptanceUseInformationData();
        newAcceptanceEngineerMemberEditorPresenter = new NewAcceptanceEngineerMemberEditorPresenter(this, this);


        btn_return = findViewById(R.id.btn_return);
        imageView = findViewById(R.id.iv_head);
        imageView.setOnClickListener(v -> selectAvatarImage());
        btn_submit = findViewById(R.id.btn_submit);
        input_name = findViewById(R.id.input_name);
        input_description = findViewById(R.id.input_description);
        btn_cancel=findViewById(R.id.btn_cancel);



        btn_return.setOnClickListener(v -> finish());

        // Cancel clears only the nickname field; the description and avatar stay as they are.
        btn_cancel.setOnClickListener(v -> {
            input_name.setText("");
        });
        // Checks run in order and stop at the first failure: an empty name, then an empty
        // description, then a profile not yet loaded. TextUtils.isEmpty only tests for null or
        // zero length, so a name of two spaces passes.
        btn_submit.setOnClickListener(v -> {
            String name = input_name.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.ShowToast(AcceptanceEngineerMemberEditorActivity.this, "昵称不能为空！");
                return;
            }
            String description = input_description.getText().toString();
            if (TextUtils.isEmpty(description)) {
                ToastUtils.ShowToast(AcceptanceEngineerMemberEditorActivity.this, "描述不能为空！");
                return;
            }
            if (!mProfileLoaded) {
                ToastUtils.ShowToast(AcceptanceEngineerMemberEditorActivity.this, "资料加载中，请稍后再试！");
                // Requests the profile again so a later tap can succeed if the first fetch failed
                // or is still pending.
                acceptanceUseInformationPresenter.getAcceptanceUseInformationData();
                return;
            }
            // Only name, description and the location copied from the loaded profile are sent
            // here; the avatar travels in its own upload request.
            newAcceptanceEngineerMemberEditorPresenter.setOtherInformationData(name, mCurStreet, mCurDistrict, mCurCity, mCurLat, mCurLon, mCurProvince, description);
        });
    }

    /**
     * 头像选择-调起相册
     */
    private void selectAvatarImage() {
        // The FileProvider authority is the package name plus .fileprovider, which must match a
        // FileProvider declared under that authority in the app.
        EasyPhotos.createAlbum(AcceptanceEngineerMemberEditorActivity.this, true, false, GlideEngine.getInstance()).setFileProviderAuthority(getPackageName() + ".fileprovider").start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                // Only the first photo is used; a null or empty list, or onCancel, leaves the
                // current avatar untouched.
                if (photos != null && !photos.isEmpty()) {
                    String uri = photos.get(0).path;
                    // The preview is shown before uploading, so it changes even when the upload
                    // later fails.
                    displayImage(uri);
                    setAvatarUploadData(uri);
                }
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 头像接口上传
     */
    private void setAvatarUploadData(String imagePath) {
        // The picked file is compressed first and only the compressed path is uploaded, wrapped in
        // a one-element list.
        String compressImage = ImageCompressor.compressImage(AcceptanceEngineerMemberEditorActivity.this, imagePath);
        List<String> listPath = new ArrayList<>();
        listPath.add(compressImage);
        UploaderTool.uploadFile(Constants.FILE_UPLOAD, listPath, new UploaderTool.UploadFileCallback() {
            @Override
            public void onResponse(String successUrls) {

            }

            @Override
            public void onFailure(String errorStr) {
                ToastUtils.ShowToast(AcceptanceEngineerMemberEditorActivity.this, errorStr);
            }

            @Override
            public void onServeResponse(String responseStr) {
                // The avatar is saved only when the response holds data.fileUrl. A missing field
                // or malformed JSON is reported to the user with a toast on the UI thread.
                try {
                    // For example a reply of {"data":{"fileUrl":"u"}} passes u to setAvatarData,
                    // while {"data":{}} falls through to the failure toast; a data value that is
                    // not an object throws JSONException and gets the same toast.
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.has("fileUrl")) {
                            String avatar_pic_url = data.getString("fileUrl");
                            Log.d("选择上传的照片，",avatar_pic_url);
                            // The returned URL is handed to the presenter directly; the return
                            // skips the failure toast below.
                            newAcceptanceEngineerMemberEditorPresenter.setAvatarData(avatar_pic_url);
                            return;
                        }

                    }
                    // runOnUiThread makes the toast run on the main thread whichever thread
                    // delivers this callback.
                    runOnUiThread(() -> ToastUtils.ShowToast(AcceptanceEngineerMemberEditorActivity.this, "头像上传失败！"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.ShowToast(AcceptanceEngineerMemberEditorActivity.this, "头像上传失败！"));
                }
            }
        });
    }


    /**
     * 显示选中的头像
     */
    private void displayImage(String imagePath) {
        // The preview is replaced only when the file exists; the bitmap is decoded at full size
        // from the path.
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onAcceptanceModifications(AcceptanceModificationsResult acceptanceModificationsResult) {
        // The server message is shown whatever the code; only code 200 closes the screen.
        ToastUtils.ShowToast(AcceptanceEngineerMemberEditorActivity.this, acceptanceModificationsResult.getMsg());
        if (acceptanceModificationsResult.getCode() == 200) {
            // finish only schedules the close, so the profile request on the next line is still
            // sent.
            finish();
            acceptanceUseInformationPresenter.getAcceptanceUseInformationData();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.ShowToast(AcceptanceEngineerMemberEditorActivity.this, message);
    }

    /**
     * 用户使用信息回显
     */
    @Override
    public void onAcceptanceUseInformation(AcceptanceUseInformationResult acceptanceUseInformationResult) {
        // data and its location are read without null checks, so this reply is expected to carry
        // both.
        AcceptanceUseInformationResult.DataBean data = acceptanceUseInformationResult.getData();
        String nickname = data.getNickname();
        String avatar = data.getAvatar();
        String workExperience = data.getWorkExperience();//个人简介
        input_name.setText(nickname);
        Log.d("验收验收验收", JSON.toJSONString(data.getLocation()));
        input_description.setText(workExperience);
        // Glide shows the app logo while loading and also when the avatar URL fails to load.
        Glide.with(this)
                .load(avatar).error(R.mipmap.logo_v2).placeholder(R.mipmap.logo_v2).into(imageView);

        // These copies are sent back unchanged on submit, and the manager writes the street back
        // as address and the district as area, the same keys they were read from here.
        AcceptanceUseInformationResult.DataBean.LocationBean location = data.getLocation();
        mCurProvince = location.getProvince();
        mCurCity = location.getCity();
        mCurDistrict = location.getArea();
        mCurStreet = location.getAddress();
        mCurLat = location.getLat();
        mCurLon = location.getLon();
        // Set only after all location fields are assigned; from here on submit is allowed.
        mProfileLoaded = true;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of the three presenters gets its onDestroy call; the editor presenter in this
        // package unsubscribes all its pending requests there.
        acceptanceEngineerMemberEditorPresenter.onDestroy();
        acceptanceUseInformationPresenter.onDestroy();
        newAcceptanceEngineerMemberEditorPresenter.onDestroy();
    }




}

/*
 * Lets the installer edit their own nickname, description and avatar. On creation it fetches the
 * current profile through InstallUseInformationPresenter, fills the inputs and caches the
 * location, and only after that accepts a submit. A submit sends the edited text back with the
 * cached location through NewInstallSideInformationPresenter. Picking an avatar is a separate
 * path: the image is shown locally, compressed and uploaded as a file, and the returned URL is
 * saved by its own request. Both save paths end in onInstallSideInformation, and onDestroy
 * releases all three presenters.
 */
package com.zx.eselected.install.installinformation;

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

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.GlideEngine;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ImageCompressor;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.fileselection.uploader.UploaderTool;
import com.zx.eselected.install.mine.InstallUseInformationPresenter;
import com.zx.eselected.install.mine.InstallUseInformationResult;
import com.zx.eselected.install.mine.InstallUseInformationView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallSideInformationActivity extends BaseActivity implements InstallSideInformationView, InstallUseInformationView, NewInstallSideInformationView {

    private ImageView btn_return = null;
    private ShapeableImageView imageView = null;
    private TextView btn_submit = null;
    private EditText input_name = null;
    private EditText input_description = null;

    //设置经纬度
    private BigDecimal mCurLon = new BigDecimal(0);
    private BigDecimal mCurLat = new BigDecimal(0);
    /**
     * These location fields start as zero and empty strings and are overwritten in
     * onInstallUseInformation; the submit sends them back unchanged, so this form never edits the
     * location itself.
     */
    private String mCurProvince = "";
    private String mCurCity = "";
    private String mCurDistrict = "";
    private String mCurStreet = "";
    // Set once the profile has filled the location; a submit before that is refused.
    private boolean mProfileLoaded = false;

    private String avatar_url;
    private ImageView btn_cancel = null;

    private InstallSideInformationPresenter installSideInformationPresenter = null;
    private InstallUseInformationPresenter installUseInformationPresenter = null;
    private NewInstallSideInformationPresenter newInstallSideInformationPresenter = null;

    /**
     * Takes no extras; everything the screen shows is loaded by the screen itself in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InstallSideInformationActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_side_information);
        installSideInformationPresenter = new InstallSideInformationPresenter(this, this);
        installUseInformationPresenter = new InstallUseInformationPresenter(this);
        // This request is what eventually sets mProfileLoaded; until its result arrives, the
        // submit button refuses to send.
        installUseInformationPresenter.getInstallUseInformationData();
        newInstallSideInformationPresenter = new NewInstallSideInformationPresenter(this, this);
        btn_return = findViewById(R.id.btn_return);
        imageView = findViewById(R.id.iv_head);
        imageView.setOnClickListener(v -> {
            selectAvatarImage();
        });
        btn_submit = findViewById(R.id.btn_submit);
        input_name = findViewById(R.id.input_name);
        input_description = findViewById(R.id.input_description);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v -> {
            input_name.setText("");
        });
        btn_return.setOnClickListener(v -> finish());
        btn_submit.setOnClickListener(v -> {
            String name = input_name.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.ShowToast(this, "昵称不能为空！");
                return;
            }

            String desc = input_description.getText().toString();
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.ShowToast(this, "描述不能为空！");
                return;
            }

            // Without a loaded profile, the location fields still hold zero coordinates and empty
            // address parts, so nothing is sent; instead the profile is requested again and the
            // user retries.
            if (!mProfileLoaded) {
                ToastUtils.ShowToast(this, "资料加载中，请稍后再试！");
                installUseInformationPresenter.getInstallUseInformationData();
                return;
            }
            // The avatar is not part of this request; it is saved separately, right after upload,
            // in setAvatarUploadData.
            newInstallSideInformationPresenter.setInstallSideInformationData(name, mCurStreet, mCurDistrict, mCurCity, mCurLat, mCurLon, mCurProvince, desc);
        });

    }

    /**
     * 打开相册
     */
    private void selectAvatarImage() {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance()).setFileProviderAuthority(getPackageName() + ".fileprovider").start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                // Only the first picked photo is used; cancelling the album does nothing and
                // leaves the current avatar in place.
                if (photos != null && !photos.isEmpty()) {
                    String path = photos.get(0).path;
                    // The local file is shown before the upload, so a failed upload leaves this
                    // preview on screen even though no new avatar URL was saved.
                    displayImage(path);
                    setAvatarUploadData(path);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * Compresses the picked image, uploads it as a one-element list to Constants.FILE_UPLOAD and
     * reads data.fileUrl from the reply; for example, a reply of {"data":{"fileUrl":"…"}} passes
     * that URL to setAvatarData.
     */
    private void setAvatarUploadData(String imagePath) {

        String path = ImageCompressor.compressImage(this, imagePath);

        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        UploaderTool.uploadFile(Constants.FILE_UPLOAD, pathList, new UploaderTool.UploadFileCallback() {
            @Override
            public void onServeResponse(String serverData) {
                try {
                    JSONObject root = new JSONObject(serverData);
                    if (root.has("data")) {
                        JSONObject jData = root.getJSONObject("data");
                        if (jData.has("fileUrl")) {
                            String imageUrl = jData.getString("fileUrl");
                            Log.d("选择上传的照片，", imageUrl);
                            newInstallSideInformationPresenter.setAvatarData(imageUrl);
                            return;
                        }
                    }
                    // Reached when data or fileUrl is missing; the toast is posted through
                    // runOnUiThread because this callback is not relied on to run on the main
                    // thread.
                    runOnUiThread(() -> ToastUtils.ShowToast(InstallSideInformationActivity.this, "头像上传失败！"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.ShowToast(InstallSideInformationActivity.this, "头像上传失败！"));
                }
            }

            @Override
            public void onResponse(String imageUrl) {
            }

            @Override
            public void onFailure(String error) {

                ToastUtils.ShowToast(InstallSideInformationActivity.this, error);
            }
        });
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                avatar_url = msg.obj.toString();
            }
        }
    };

    //显示选择的图片
    private void displayImage(String imagePath) {
        // Nothing is shown if the path no longer exists; otherwise the file is decoded at full
        // size into a Bitmap.
        File file = new File(imagePath);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onError(String err) {
        ToastUtils.ShowToast(this, err);
    }

    /**
     * This one method serves both InstallSideInformationView and NewInstallSideInformationView,
     * which declare the same signature, so avatar saves and text saves both land here.
     */
    @Override
    public void onInstallSideInformation(InstallSideInformationResult result) {

        // The presenters in this package forward only code-200 results, so for them the screen
        // closes and the profile is fetched again; a successful avatar save therefore also closes
        // the screen.
        if (result.getCode() == 200) {
            finish();
            installUseInformationPresenter.getInstallUseInformationData();
        }
        ToastUtils.ShowToast(this, result.getMsg());

    }


    @Override
    public void onInstallUseInformation(InstallUseInformationResult result) {
        // Fills the form from the fetched profile and caches its location; data and location are
        // read without null checks, so the response must carry both. Glide shows logo_v2 while
        // loading and when the avatar fails to load.
        InstallUseInformationResult.DataBean data = result.getData();
        String nickname = data.getNickname();
        String avatar = data.getAvatar();
        String workExperience = data.getWorkExperience();

        input_name.setText(nickname);
        input_description.setText(workExperience);
        Glide.with(this).load(avatar).error(R.mipmap.logo_v2).placeholder(R.mipmap.logo_v2).into(imageView);

        InstallUseInformationResult.DataBean.LocationBean location = data.getLocation();
        mCurProvince = location.getProvince();
        mCurCity = location.getCity();
        mCurDistrict = location.getArea();
        mCurStreet = location.getAddress();
        mCurLat = location.getLat();
        mCurLon = location.getLon();
        // The flag is set last, so a submit is allowed only once every location field above has
        // been copied.
        mProfileLoaded = true;

    }

    @Override
    protected void onDestroy() {
        // Each presenter unsubscribes its pending requests here, so no late result is delivered to
        // this finished activity.
        super.onDestroy();
        installSideInformationPresenter.onDestroy();
        installUseInformationPresenter.onDestroy();
        newInstallSideInformationPresenter.onDestroy();
    }
}

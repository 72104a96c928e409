/*
 * Screen for editing a measurer's nickname, description and avatar. onCreate requests the profile,
 * and onMeasureUseInformation fills the form and caches the location fields. Submit validates the
 * text and sends it, with the cached location, through NewMeasureSideInformationPresenter.
 * Choosing a photo compresses and uploads it, then saves the returned URL as a separate avatar
 * request. Both saves answer in onMeasureSideInformation, which closes the screen on code 200.
 */
package com.zx.eselected.measure.measureinformation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.zx.eselected.measure.mine.MeasureUseInformationPresenter;
import com.zx.eselected.measure.mine.MeasureUseInformationResult;
import com.zx.eselected.measure.mine.MeasureUseInformationView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeasureSideInformationActivity extends BaseActivity implements MeasureSideInformationView, MeasureUseInformationView, NewMeasureSideInformationView {
    private MeasureSideInformationPresenter measureSideInformationPresenter = null;
    private MeasureUseInformationPresenter measureUseInformationPresenter = null;
    /**
     * Sends both the details save and the avatar save, and its replies arrive in
     * onMeasureSideInformation.
     */
    private NewMeasureSideInformationPresenter newMeasureSideInformationPresenter = null;

    private ImageView btn_return = null;
    private ShapeableImageView imageView = null;
    private TextView btn_submit = null;
    private EditText input_name = null, input_description = null;
    /**
     * Zero and empty defaults stay until the profile response fills them. A submit before that
     * response arrives is refused and the profile is requested again.
     */
    private BigDecimal mCurLon = new BigDecimal(0), mCurLat = new BigDecimal(0);
    /**
     * Only onMeasureUseInformation sets this, and nothing clears it, so once the profile has
     * arrived every later submit uses the cached location.
     */
    private boolean mProfileLoaded = false;
    private String mCurProvince = "", mCurCity = "", mCurDistrict = "", mCurStreet = "";

    private ImageView btn_cancel = null;

    /**
     * Launches the screen with no extras; all prefilled values come from the profile request
     * started in onCreate.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MeasureSideInformationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_side_information);

        measureSideInformationPresenter = new MeasureSideInformationPresenter(this, this);
        measureUseInformationPresenter = new MeasureUseInformationPresenter(this);
        // The answer arrives in onMeasureUseInformation through the MeasureUseInformationView
        // interface this activity implements.
        measureUseInformationPresenter.getMeasureUseInformationData();
        newMeasureSideInformationPresenter = new NewMeasureSideInformationPresenter(this, this);

        btn_return = findViewById(R.id.btn_return);
        imageView = findViewById(R.id.iv_head);
        // Tapping the avatar opens the picker, and the upload starts as soon as a photo is chosen,
        // independent of the submit button.
        imageView.setOnClickListener(view -> selectAvatarImage());
        btn_submit = findViewById(R.id.btn_submit);
        input_name = findViewById(R.id.input_name);
        input_description = findViewById(R.id.input_description);

        btn_cancel = findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the nickname; the description field is left as it is.
                input_name.setText("");
            }
        });

        btn_return.setOnClickListener(view -> finish());
        // The checks run in the order nickname, description, profile loaded, and the first one
        // that fails shows a toast and stops the submit.
        btn_submit.setOnClickListener(view -> {
            String name = input_name.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.ShowToast(this, "昵称不能为空！");
                return;
            }
            String description = input_description.getText().toString();
            if (TextUtils.isEmpty(description)) {
                ToastUtils.ShowToast(this, "描述不能为空！");
                return;
            }
            if (!mProfileLoaded) {
                ToastUtils.ShowToast(this, "资料加载中，请稍后再试！");
                measureUseInformationPresenter.getMeasureUseInformationData();
                return;
            }
            // Arguments follow getOtherInformation's parameter order rather than the field names:
            // mCurStreet fills address, mCurDistrict fills area, and lat comes before lon. The
            // avatar is not part of this request.
            newMeasureSideInformationPresenter.setOtherInformationData(name, mCurStreet, mCurDistrict, mCurCity, mCurLat, mCurLon, mCurProvince, description);

        });
    }

    /**
     * Opens the album with a camera button and without reading image sizes. The FileProvider
     * authority is the package name plus ".fileprovider", so the manifest must declare a provider
     * with that authority for the camera to work.
     */
    private void selectAvatarImage() {
        EasyPhotos.createAlbum(
                this, true, false, GlideEngine.getInstance()//参数说明：上下文，是否使用相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
        ).setFileProviderAuthority(getPackageName() + ".fileprovider").start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                // Only the first photo is used even if several come back; a null or empty list
                // does nothing.
                if (photos != null && !photos.isEmpty()) {
                    String imagePath = photos.get(0).path;
                    // The local file is shown before the upload finishes, so the preview stays
                    // even if the upload later fails.
                    displayImage(imagePath);
                    setAvatarUploadData(imagePath);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Compresses the chosen file and uploads only the compressed copy to Constants.FILE_UPLOAD.
     * Only the server-reply callback acts, by passing data.fileUrl to setAvatarData. A successful
     * avatar save reaches onMeasureSideInformation and closes the screen.
     */
    private void setAvatarUploadData(String imagePath) {
        List<String> filePaths = new ArrayList<>();
        String compressedImagePath = ImageCompressor.compressImage(this, imagePath);
        filePaths.add(compressedImagePath);
        UploaderTool.uploadFile(Constants.FILE_UPLOAD, filePaths, new UploaderTool.UploadFileCallback() {
            @Override
            public void onResponse(String fileUrl) {
            }

            @Override
            public void onServeResponse(String fileUrl) {
                try {
                    // The parameter holds the whole reply text. For example,
                    // {"data":{"fileUrl":"u"}} leads to setAvatarData("u").
                    JSONObject jsonObject = new JSONObject(fileUrl);
                    // A response without data or data.fileUrl, or malformed JSON, is reported
                    // with a toast on the UI thread.
                    if (jsonObject.has("data")) {
                        JSONObject jData = jsonObject.getJSONObject("data");
                        if (jData.has("fileUrl")) {
                            String avata = jData.getString("fileUrl");
                            Log.d("选择上传的照片，", avata);
                            newMeasureSideInformationPresenter.setAvatarData(avata);
                            return;
                        }
                    }
                    runOnUiThread(() -> ToastUtils.ShowToast(MeasureSideInformationActivity.this, "头像上传失败！"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.ShowToast(MeasureSideInformationActivity.this, "头像上传失败！"));
                }
            }

            @Override
            public void onFailure(String error) {
                // Shows the uploader's error text unchanged.
                ToastUtils.ShowToast(MeasureSideInformationActivity.this, error);
            }
        });
    }

    /**
     * Decodes the whole file at full size. A path that does not exist leaves the current image
     * untouched, while a file that cannot be decoded gives a null Bitmap, which clears the view.
     */
    private void displayImage(String imagePath) {
        File file = new File(imagePath);
        if (file.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(myBitmap);


        }
    }

    @Override
    public void onError(String errorMessage) {
        // The two presenters declared in this package pass e.toString() here when a request fails.
        ToastUtils.ShowToast(this, errorMessage);
    }

    @Override
    public void onMeasureSideInformation(MeasureSideInformationResult measureSideInformationResult) {
        ToastUtils.ShowToast(this, measureSideInformationResult.getMsg());

        if (measureSideInformationResult.getCode() == 200) {
            finish();
            measureUseInformationPresenter.getMeasureUseInformationData();
        }
    }

    @Override
    public void onMeasureUseInformation(MeasureUseInformationResult installUseInformationResult) {
        MeasureUseInformationResult.DataBean data = installUseInformationResult.getData();
        String nickname = data.getNickname();
        String avatar = data.getAvatar();

        String workExperience = data.getWorkExperience();

        input_name.setText(nickname);
        input_description.setText(workExperience);
        // Glide shows logo_v2 while loading and also when the avatar URL fails to load.
        Glide.with(this).load(avatar).error(R.mipmap.logo_v2).placeholder(R.mipmap.logo_v2).into(imageView);
        MeasureUseInformationResult.DataBean.LocationBean location = data.getLocation();
        mCurProvince = location.getProvince();
        mCurCity = location.getCity();
        mCurDistrict = location.getArea();
        mCurStreet = location.getAddress();
        // The BigDecimal coordinates are kept as received and later passed unchanged to the submit
        // request.
        mCurLat = location.getLat();
        mCurLon = location.getLon();
        mProfileLoaded = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These two presenters unsubscribe all pending requests, so their replies no longer call
        // back into this activity.
        measureSideInformationPresenter.onDestroy();
        measureUseInformationPresenter.onDestroy();
        newMeasureSideInformationPresenter.onDestroy();
    }

    /**
     * Every message falls to the default branch and is ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }

        }
    };
}

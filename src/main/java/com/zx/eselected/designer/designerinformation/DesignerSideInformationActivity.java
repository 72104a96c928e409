/*
 * Screen for editing a designer's profile. On creation it requests the current user details, then
 * fills in the nickname, description and avatar and stores the location fields. Submit checks that
 * the nickname and description are not empty, then sends them with the stored location through
 * NewDesignerSideInformationPresenter. Tapping the avatar opens an album picker, previews the
 * chosen photo, compresses and uploads it, and passes the returned fileUrl to setAvatarData. Any
 * successful save that reaches onDesignerSideInformation closes the screen. The screen owns three
 * presenters and destroys each one in onDestroy.
 */
package com.zx.eselected.designer.designerinformation;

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
import com.zx.eselected.designer.mine.DesignerUserDetailsPresenter;
import com.zx.eselected.designer.mine.DesignerUserDetailsResult;
import com.zx.eselected.designer.mine.DesignerUserDetailsView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignerSideInformationActivity extends BaseActivity implements DesignerSideInformationView, DesignerUserDetailsView,NewDesignerSideInformationView {
    private ImageView btn_return = null;
    private ShapeableImageView imageView = null;
    private TextView btn_submit = null;
    private EditText input_name = null;
    private EditText input_description = null;
    private String avatar_url;
    /**
     * Coordinates start at 0 and the address strings start empty; they hold the values from the
     * last user-details response until that response arrives.
     */
    private double mCurLon = 0d;
    private double mCurLat = 0d;
    private String mCurProvince = "", mCurCity = "", mCurDistrict = "", mCurStreet = "";
    private ImageView btn_cancel = null;
    private DesignerSideInformationPresenter designerSideInformationPresenter = null;
    private DesignerUserDetailsPresenter designerUserDetailsPresenter = null;
    private NewDesignerSideInformationPresenter newDesignerSideInformationPresenter = null;


    public static void start(Context context) {
        Intent starter = new Intent(context, DesignerSideInformationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_side_information);

        designerSideInformationPresenter = new DesignerSideInformationPresenter(this, this);
        designerUserDetailsPresenter = new DesignerUserDetailsPresenter(this);
        // The details request starts right away; onAcceptanceUseInformation later fills the form
        // and the location fields.
        designerUserDetailsPresenter.getDesignerUserDetailsData();
        newDesignerSideInformationPresenter = new NewDesignerSideInformationPresenter(this, this);

        btn_return = (ImageView) findViewById(R.id.btn_return);
        imageView = (ShapeableImageView) findViewById(R.id.iv_head);
        imageView.setOnClickListener(v -> selectAvatarImage());
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        input_name = (EditText) findViewById(R.id.input_name);
        input_description = (EditText) findViewById(R.id.input_description);
        btn_cancel = (ImageView) findViewById(R.id.btn_cancel);
        // The clear button empties only the nickname field, not the description.
        btn_cancel.setOnClickListener(view -> input_name.setText(""));
        btn_return.setOnClickListener(view -> finish());
        btn_submit.setOnClickListener(view -> {
            String nickname = input_name.getText().toString();
            // TextUtils.isEmpty rejects only null or zero-length text, so a nickname made only of
            // spaces, such as "  ", passes this check.
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.ShowToast(this, "昵称不能为空！");
                return;
            }
            String introduction = input_description.getText().toString();
            if (TextUtils.isEmpty(introduction)) {
                ToastUtils.ShowToast(this, "描述不能为空！");
                return;
            }
            // The avatar is not part of this body; it is saved separately through setAvatarData.
            // If submit runs before the details response, the request sends lat 0, lon 0 and empty
            // strings for province, city, district and street.
            newDesignerSideInformationPresenter.getDesignerSideInformationData(
                    nickname,
                    mCurStreet,
                    mCurDistrict,
                    mCurCity,
                    mCurLat,
                    mCurLon,
                    mCurProvince,
                    introduction);
        });
    }

    private void selectAvatarImage() {
        // The photo provider authority is built from the package name plus ".fileprovider".
        EasyPhotos.createAlbum(DesignerSideInformationActivity.this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(getPackageName() + ".fileprovider")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginalPhoto) {
                        // Only the first selected photo is used; a null or empty list changes
                        // nothing.
                        if (photos != null && !photos.isEmpty()) {
                            String imagePath = photos.get(0).path;
                            // The preview is shown before the upload starts, so the new image
                            // stays on screen even if the upload or the save fails later.
                            displayImage(imagePath);
                            setAvatarUploadData(imagePath);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void setAvatarUploadData(String path) {
        List<String> mBitmaps = new ArrayList<>();
        // The upload list holds one entry: the path that ImageCompressor returns for the picked
        // file, not the original path.
        mBitmaps.add(ImageCompressor.compressImage(this, path));
        UploaderTool.uploadFile(Constants.FILE_UPLOAD, mBitmaps, new UploaderTool.UploadFileCallback() {
            // This callback is left empty; only the raw server body in onServeResponse is used.
            @Override
            public void onResponse(String imgUrl) {

            }

            @Override
            public void onServeResponse(String data) {
                // Expected reply shape: {"data":{"fileUrl":...}}. If either key is missing or the
                // JSON is malformed, nothing is saved and a toast says so on the UI thread.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("data")) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        if (dataObj.has("fileUrl")) {
                            String fileUrl = dataObj.getString("fileUrl");
                            Log.d("选择上传的照片，", fileUrl);
                            // setAvatarData switches threads in its own Rx pipeline, so this call
                            // needs no runOnUiThread. A code 200 reply then reaches
                            // onDesignerSideInformation, which closes the screen.
                            newDesignerSideInformationPresenter.setAvatarData(fileUrl);
                            return;
                        }
                    }
                    runOnUiThread(() -> ToastUtils.ShowToast(DesignerSideInformationActivity.this, "头像上传失败！"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.ShowToast(DesignerSideInformationActivity.this, "头像上传失败！"));
                }
            }

            @Override
            public void onFailure(String value) {
                // The failure text from the uploader is shown as it is.
                ToastUtils.ShowToast(DesignerSideInformationActivity.this, value);
            }
        });
    }

    private void displayImage(String imagePath) {
        File imgFile = new File(imagePath);
        // A missing file leaves the current image in place. An existing file is decoded at full
        // size, with no sampling.
        if (imgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Fills the form from the details response and copies the location into the fields that submit
     * sends. getLat and getLon are BigDecimal values, converted with doubleValue.
     */
    @Override
    public void onAcceptanceUseInformation(DesignerUserDetailsResult designerUserDetailsResult) {
        DesignerUserDetailsResult.DataBean data = designerUserDetailsResult.getData();

        String name = data.getNickname();
        String pictureURL = data.getAvatar();
        String description = data.getWorkExperience();

        DesignerUserDetailsResult.DataBean.LocationBean location = data.getLocation();
        String province = location.getProvince();
        String city = location.getCity();

        input_name.setText(name);
        mCurProvince = location.getProvince();
        mCurCity = location.getCity();
        mCurDistrict = location.getArea();
        mCurStreet = location.getAddress();
        mCurLat = location.getLat().doubleValue();
        mCurLon = location.getLon().doubleValue();
        input_description.setText(description);

        // The logo is shown while the avatar URL loads and also if the load fails.
        Glide.with(DesignerSideInformationActivity.this)
                .load(pictureURL)
                .error(R.mipmap.logo_v2)
                .placeholder(R.mipmap.logo_v2)
                .into(imageView);
        BigDecimal lat = location.getLat();
        BigDecimal lon = location.getLon();
        String area = location.getArea();

        // Packs the location under the keys lon, lat, province, city, district and street. If a
        // put throws, the exception text is shown as a toast and the partly filled object is still
        // serialized.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lon", lon);
            jsonObject.put("lat", lat);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", area);
            jsonObject.put("street", mCurStreet);
        } catch (Exception e) {
            ToastUtils.ShowToast(this, e.toString());
        }
        String locationJson = jsonObject.toString();

        Message msg = new Message();
        msg.what = 2;
        msg.obj = locationJson;
        handler.sendMessage(msg);
    }

    /**
     * Both presenters call this only for code 200, so in practice the screen finishes and the
     * server's message is shown. This is true for a full profile save and also for an avatar-only
     * save.
     */
    @Override
    public void onDesignerSideInformation(DesignerSideInformationResult designerSideInformationResult) {
        if (designerSideInformationResult.getCode() == 200) {
            finish();
            designerUserDetailsPresenter.getDesignerUserDetailsData();
        }
        ToastUtils.ShowToast(this, designerSideInformationResult.getMsg());
    }

    @Override
    public void onError(String message) {
        ToastUtils.ShowToast(this, message);
    }

    /**
     * Each presenter cancels its subscriptions, so no further callbacks reach this finished
     * activity through them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        designerSideInformationPresenter.onDestroy();
        newDesignerSideInformationPresenter.onDestroy();
        designerUserDetailsPresenter.onDestroy();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity. A
     * message with what 1 stores its payload text in avatar_url.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                avatar_url = msg.obj.toString();
            }
        }
    };
}

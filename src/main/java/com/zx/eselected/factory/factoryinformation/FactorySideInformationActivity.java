/*
 * Lets a factory account edit its display name and avatar. onCreate asks
 * FactoryUserDetailsPresenter for the current profile, and onFactoryUserDetails fills the name box
 * and avatar and copies the stored location into fields. The submit button later posts that
 * location back with the new name through NewFactorySideInformationPresenter. Tapping the avatar
 * opens an album picker, previews the pick, compresses and uploads it, then posts the returned
 * file URL as the cover through the same presenter. Both updates report to the single
 * onFactorySideInformation, which satisfies both view interfaces because they declare the same
 * method, and onDestroy cancels the requests of all three presenters.
 */
package com.zx.eselected.factory.factoryinformation;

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
import com.zx.eselected.factory.mine.FactoryUserDetailsPresenter;
import com.zx.eselected.factory.mine.FactoryUserDetailsResult;
import com.zx.eselected.factory.mine.FactoryUserDetailsView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工厂设置基本信息页面
 */
public class FactorySideInformationActivity extends BaseActivity implements FactorySideInformationView, FactoryUserDetailsView, NewFactorySideInformationView {
    private ImageView btn_return = null;

    private ShapeableImageView imageView = null;
    private TextView btn_submit = null;
    private EditText input_name = null;
    private EditText input_description = null;

    /**
     * Location fields start as zero and empty strings. Submitting is refused until
     * onFactoryUserDetails has filled them.
     */
    private boolean mDetailsLoaded = false;
    /**
     * Copied from the details response and sent back unchanged with every name submission, so this
     * page keeps the stored location rather than editing it.
     */
    private BigDecimal mCurLon = new BigDecimal(0);
    private BigDecimal mCurLat = new BigDecimal(0);
    private String mCurProvince = "";
    private	String mCurCity = "";
    private String mCurDistrict = "";
    private String mCurStreet = "";
    private ImageView btn_cancel = null;
    private FactorySideInformationPresenter factorySideInformationPresenter = null;

    private FactoryUserDetailsPresenter factoryUserDetailsPresenter = null;

    private String avatar_url;

    private NewFactorySideInformationPresenter newFactorySideInformationPresenter;

    /**
     * Starts the page with no extras; everything shown is fetched by the page itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FactorySideInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_side_information);

        factorySideInformationPresenter = new FactorySideInformationPresenter(this, this);

        factoryUserDetailsPresenter = new FactoryUserDetailsPresenter(this, this);
        // This request is the one that eventually sets mDetailsLoaded; until its response arrives,
        // submitting is refused.
        factoryUserDetailsPresenter.getDesignerUserDetailsData();

        newFactorySideInformationPresenter = new NewFactorySideInformationPresenter(this,this);

        btn_return = findViewById(R.id.btn_return);
        imageView = findViewById(R.id.iv_head);
        imageView.setOnClickListener(view -> selectAvatarImage());

        btn_submit = findViewById(R.id.btn_submit);
        input_name = findViewById(R.id.input_name);
        input_description = findViewById(R.id.input_description);
        btn_cancel = findViewById(R.id.btn_cancel);
        // Clearing only empties the name field; the description field is left as it is.
        btn_cancel.setOnClickListener(view -> input_name.setText(""));

        btn_return.setOnClickListener(view -> finish());
        // Checks run in order: an empty name is refused first, then a submit before the details
        // have loaded. For example, typing a name before the profile response arrives shows the
        // loading toast and sends nothing. The description field is never read here.
        btn_submit.setOnClickListener(view -> {
            String name = input_name.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.ShowToast(FactorySideInformationActivity.this, "昵称不能为空！");
                return;
            }
            if (!mDetailsLoaded) {
                ToastUtils.ShowToast(FactorySideInformationActivity.this, "信息加载中，请稍后再试");
                return;
            }

            // Argument order follows the presenter's signature: street goes out as address,
            // district as area, and latitude comes before longitude.
            newFactorySideInformationPresenter.getFactorySideInformationData(name, mCurStreet, mCurDistrict, mCurCity, mCurLat,mCurLon, mCurProvince);

        });

    }
    /**
     * 选择图片，上传到服务器
     */
    private void selectAvatarImage() {
        // The FileProvider authority is built from the package name, so it has to match the
        // provider declared for this app.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority(getPackageName() + ".fileprovider")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Only the first selected photo is used, and it is previewed before the
                        // upload starts, so the preview changes even when the upload later fails.
                        if (photos != null && !photos.isEmpty()) {
                            String compressImage = photos.get(0).path;
                            displayImage(compressImage);
                            setAvatarUploadData(compressImage);

                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 设置上传头像数据
     * @param imagePath
     */
    private void setAvatarUploadData(String imagePath) {
        List<String> urls = new ArrayList<>();
        // The compressed copy is what gets uploaded, while the preview uses the original path; the
        // list holds exactly that one file.
        urls.add(ImageCompressor.compressImage(FactorySideInformationActivity.this, imagePath));
        UploaderTool.uploadFile(Constants.FILE_UPLOAD, urls, new UploaderTool.UploadFileCallback() {

            @Override
            public void onServeResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A response without data.fileUrl, or malformed JSON, is reported with a toast
                    // on the UI thread.
                    if (jsonObject.has("data")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject.has("fileUrl")) {
                            String fileUrl = dataObject.getString("fileUrl");
                            Log.d("选择上传的照片，",fileUrl);

                            // An avatar change takes two requests: the file service returns a URL,
                            // and only then is that URL posted as the factory cover.
                            newFactorySideInformationPresenter.setAvatarData(fileUrl);
                            return;
                        }
                    }
                    runOnUiThread(() -> ToastUtils.ShowToast(FactorySideInformationActivity.this, "头像上传失败！"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.ShowToast(FactorySideInformationActivity.this, "头像上传失败！"));
                }
            }

            @Override
            public void onFailure(String desc) {
                ToastUtils.ShowToast(FactorySideInformationActivity.this, desc);
            }

            @Override
            public void onResponse(String floderName) {}
        });
    }


    private void displayImage(String imagePath) {
        // 检查文件是否存在
        File imageFile = new File(imagePath);
        // A missing file leaves the current avatar unchanged; an existing one is decoded at full
        // size into the view.
        if (imageFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(this, error);
    }

    @Override
    public void onFactorySideInformation(FactorySideInformationResult factorySideInformationResult) {
        // On code 200 the page closes and the details request runs again; the server message is
        // toasted whatever the code.
        if (factorySideInformationResult.getCode() == 200) {
            finish();
            factoryUserDetailsPresenter.getDesignerUserDetailsData();
        }
        ToastUtils.ShowToast(this, factorySideInformationResult.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        factorySideInformationPresenter.onDestroy();
        factoryUserDetailsPresenter.onDestroy();
        newFactorySideInformationPresenter.onDestroy();
    }

    @Override
    public void onFactoryUserDetails(FactoryUserDetailsResult factoryUserDetailsResult) {
        // Expects both the data and its location object to be present in the response.
        FactoryUserDetailsResult.DataBean dataBean = factoryUserDetailsResult.getData();
        String name = dataBean.getName();
        String cover = dataBean.getCover();
        input_name.setText(name);
        Glide.with(FactorySideInformationActivity.this)
                .load(cover)
                .error(R.mipmap.logo_v2)
                .placeholder(R.mipmap.logo_v2)
                .into(imageView);

        FactoryUserDetailsResult.LocationBean locationBean = dataBean.getLocation();
        // Server area maps to district and address maps to street, the reverse of the mapping used
        // on submit.
        mCurProvince = locationBean.getProvince();
        mCurCity = locationBean.getCity();
        mCurDistrict = locationBean.getArea();
        mCurStreet = locationBean.getAddress();
        mCurLat = locationBean.getLat();
        mCurLon = locationBean.getLon();
        mDetailsLoaded = true;
    }

    /**
     * Stores the text of any message whose what equals 1 as avatar_url.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                avatar_url = msg.obj.toString();
            }
        }
    };

}

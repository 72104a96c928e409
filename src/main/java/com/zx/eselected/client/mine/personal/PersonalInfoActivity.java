/*
 * Edits the user's profile: the current nickname and avatar are loaded through MinePresenter, and
 * a new nickname or avatar is sent through NewPersonalInfoPresenter. Results come back through the
 * MineView and NewPersonalInfoView callbacks at the bottom of the class. An avatar change flows
 * from a tap through a permission request for media images, the album picker, a local preview,
 * compression and upload, then presenter.setModifyAvatarDta with the returned file URL. The
 * uploaded URL is also handed to a main-thread Handler that stores it in avatar_url. onDestroy
 * releases both presenters.
 */
package com.zx.eselected.client.mine.personal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.common.picture.GlideEngine;
import com.zx.eselected.client.mine.MinePresenter;
import com.zx.eselected.client.mine.MineView;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.mine.personal.presenter.NewPersonalInfoPresenter;
import com.zx.eselected.client.mine.personal.view.NewPersonalInfoView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.permission.PermissionTipDialog;
import com.zx.eselected.client.toools.ImageCompressor;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.fileselection.uploader.UploaderTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity implements MineView , NewPersonalInfoView {
    /**
     * 新个人信息操作的管理器
     */
    private NewPersonalInfoPresenter newPersonalInfoPresenter=null;
    /**
     * 个人详情管理器
     */
    private MinePresenter minePresenter = null;
    /**
     * 头像
     */
    private ShapeableImageView imageView = null;
    /**
     * 返回
     */
    private ImageView btn_return = null;
    /**
     * 输入的昵称
     */
    private EditText input_name = null;
    /**
     * 清空
     */
    private ImageView btn_cancel = null;
    /**
     * 提交
     */
    private TextView btn_submit = null;
    /**
     * 头像存储地址
     */
    private String avatar_url;

    /**
     * This Handler is created while the activity is constructed on the main thread, so it runs
     * there. A message with what == 1 carries the uploaded file URL in obj, and any other value is
     * ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                avatar_url = msg.obj.toString();

            }
        }
    };

    private PermissionTipDialog mPermissionTipDialog = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_editing);
        newPersonalInfoPresenter=new NewPersonalInfoPresenter(this,this);
        minePresenter = new MinePresenter(this);
        // Starts the details request. Its result arrives in onMemberDetailsSuccess, which fills
        // the nickname field and the avatar view looked up below.
        minePresenter.MineDetails();


        imageView = findViewById(R.id.iv_head);
        btn_return = findViewById(R.id.btn_return);
        input_name = findViewById(R.id.input_name);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_submit = findViewById(R.id.btn_submit);

        btn_return.setOnClickListener(view -> finish());
        imageView.setOnClickListener(view -> {
            //选择图片
            selectAvatarImage();

        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This only clears the nickname field; nothing is sent until submit is pressed.
                input_name.setText("");

            }
        });
        btn_submit.setOnClickListener(view -> {
            String nickname = input_name.getText().toString();
            // TextUtils.isEmpty rejects only null or "", so a nickname of "  " passes this check
            // and is submitted.
            if (TextUtils.isEmpty(nickname)){
                ToastUtils.ShowToast(this,"昵称不能为空！");
                return;
            }
            //执行修改
            newPersonalInfoPresenter.setChangeNameDta(nickname);
        });

    }

    private void selectAvatarImage() {

        // The interceptor below shows an explanation dialog before the system permission prompt
        // appears.
        XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES")
                // 权限申请拦截器，开发者可以在这里自定义弹窗来适配权限说明
                .interceptor(new OnPermissionInterceptor() {
                    @Override
                    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull OnPermissionCallback callback) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("权限请求说明")
                                .setMessage("为了能让您正常上传图片，我们需要获取读取相册的权限，请您授予该权限。")
                                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Agreeing hands the request to the interceptor returned
                                        // by XXPermissions.getInterceptor(), which starts the real
                                        // request. Refusing does nothing, so neither callback runs
                                        // and the album never opens.
                                        XXPermissions.getInterceptor().launchPermissionRequest(activity, allPermissions, callback);
                                    }
                                })
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        builder.create().show();
                    }

                })
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

                        // allGranted is not checked. Since only one permission is requested,
                        // reaching here means it was granted.
                        openMediaImages();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never is false for an ordinary denial, which only shows a toast. When
                        // the permission is permanently denied, the library's permission settings
                        // page is opened instead.
                        if (!never) {
                            Toast.makeText(getApplicationContext(), "您未授权相关权限，无法上传图片", Toast.LENGTH_SHORT).show();

                        } else {
                            XXPermissions.startPermissionActivity(getApplicationContext(), permissions);
                        }
                    }
                });


    }

    private void openMediaImages() {

        // The FileProvider authority is built as the package name plus ".fileprovider", so it must
        // match a provider declared with that authority.
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance()).setFileProviderAuthority(getPackageName() + ".fileprovider").start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                // Only the first selected photo is used; a null or empty result does nothing.
                if (photos != null && !photos.isEmpty()) {
                    String imagePath = photos.get(0).path;
                    // The upload is started and the preview is shown at once, so the new image
                    // appears before the server has answered, and it stays even if the upload
                    // fails.
                    setAvatarUploadData(imagePath);
                    displayImage(imagePath);
                }

            }

            @Override
            public void onCancel() {

            }
        });


    }

    private void setAvatarUploadData(String avatarPath) {

        // A compressed copy is uploaded rather than the picked file. The path list always holds
        // that single path.
        String targetPath = ImageCompressor.compressImage(this, avatarPath);
        List<String> pathList = new ArrayList<>();
        pathList.add(targetPath);
        UploaderTool.uploadFile(Constants.FILE_UPLOAD, pathList, new UploaderTool.UploadFileCallback() {
            @Override
            public void onResponse(String joinedUrls) {

            }

            // The avatar change is sent only when the reply is JSON containing data.fileUrl. A
            // missing key or malformed JSON skips it and is reported with a toast.
            @Override
            public void onServeResponse(String responResult) {

                try {
                    JSONObject jsonObject = new JSONObject(responResult);
                    if (jsonObject.has("data")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject.has("fileUrl")) {

                            String fileUrl = dataObject.getString("fileUrl");

                            Log.d("选择上传的照片，",fileUrl);
                            newPersonalInfoPresenter.setModifyAvatarDta(fileUrl);
                            // The URL is passed through the Handler so that avatar_url is written
                            // on the main thread. The return skips the failure toast below.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = fileUrl;
                            handler.sendMessage(message);
                            return;
                        }
                    }
                    // runOnUiThread posts the toast to the main thread, or runs it at once if
                    // already there.
                    runOnUiThread(() -> ToastUtils.ShowToast(PersonalInfoActivity.this, "头像上传失败！"));
                } catch (JSONException e) {

                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.ShowToast(PersonalInfoActivity.this, "头像上传失败！"));
                }

            }

            @Override
            public void onFailure(String err) {

                // Every upload failure shows the same violation message, and err is not shown.
                runOnUiThread(() -> ToastUtils.ShowToast(PersonalInfoActivity.this, "头像违规！"));
            }
        });

    }

    private void displayImage(String imagePath) {
        File imgFile = new File(imagePath);

        // A missing file leaves the current avatar in place. If the file cannot be decoded,
        // decodeFile returns null and the view is cleared.
        if (imgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 全局错误提示
     * @param errorMessage
     */
    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this,errorMessage);
    }

    @Override
    public void onMemberDetailsSuccess(UserInfoBean returnMemberDetailsBen) {
        String avatar = returnMemberDetailsBen.avatar;
        String nickname = returnMemberDetailsBen.nickname;
        // When the avatar is empty, the method returns before the nickname is filled. For example,
        // a user with a nickname but no avatar sees an empty name field.
        if (TextUtils.isEmpty(avatar))return;
        input_name.setText(nickname);
        // The logo is shown both while loading and if the avatar URL fails to load.
        Glide.with(this).load(avatar).error(R.mipmap.logo_v2).placeholder(R.mipmap.logo_v2).into(imageView);



    }

    /**
     * 修改结果
     * @param returnOperationSuccessfulBen
     */
    @Override
    public void onNewReturnOperationSuccessful(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
        // The server message is always shown. Only code 200 closes the screen; any other code
        // keeps it open so the user can try again.
        ToastUtils.ShowToast(this, returnOperationSuccessfulBen.getMsg());
        int code = returnOperationSuccessfulBen.getCode();
        if (code == 200) {
            //成功
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released here, after the activity's own teardown.
        minePresenter.onDestroy();
        newPersonalInfoPresenter.onDestroy();
    }

}

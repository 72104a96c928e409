/*
 * Runs as a small chooser screen that returns one image URI to its caller, taken either from the
 * camera or from the gallery. A caller starts it through startForResult with a directory and a
 * file name. The camera button first makes sure CAMERA is granted, while the album button always
 * asks for the storage or media-image permission and opens the picker only from the permission
 * callback. takePhoto prepares an empty file and hands its file URI to the camera app, and
 * onActivityResult sends back either that URI or the picker's URI under RESULT_EXTRA_PIC_URI.
 * Every exit goes through the overridden finish, which plays the fade-out animation.
 */
package com.zx.eselected.client.common.configs.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.zx.eselected.R;

import java.io.File;

public class TakePhoneOrAlbumActivity extends Activity {

    /**
     * Both extras must be set by the caller, because takePhoto and the camera result build the
     * output file from them.
     */
    public static final String EXTRA_KEY_PIC_DIR = "pic_dir";
    public static final String EXTRA_KEY_PIC_NAME = "pic_name";

    /**
     * Request codes routed by onActivityResult and onRequestPermissionsResult: 0x0c is 12 and 0x0b
     * is 11. The two activity codes must differ from each other, as must the two permission codes,
     * or results would reach the wrong branch.
     */
    public static final int REQUEST_CODE_PIC_ALBUM = 0x0c;
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x0b;
    public static final int REQUEST_PERMISSION_TAKE_ALBUM = 22;
    /**
     * Result intent extras key: 图片Uri
     */
    public static final String RESULT_EXTRA_PIC_URI = "pic_uri";

    private TextView mTakePhotoBtn;
    private TextView mPickAlbumBtn;
    private TextView mCancleBtn;
    private String mFileDirName;
    private String mFileName;
    /**
     * Set by takePhoto to the output file's URI. It is not saved in instance state, so it is null
     * if the activity is recreated while the camera app is open.
     */
    private Uri mImgUri;
    private static final int REQUEST_PERMISSION_CAMERA = 0x65;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // Clearing the decor padding and setting the width to MATCH_PARENT lets the layout span
        // the full screen width, with the height fitted to the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        setContentView(R.layout.activity_take_phone_or_album);
        mTakePhotoBtn = (TextView) findViewById(R.id.picture);
        mPickAlbumBtn = (TextView) findViewById(R.id.album);
        mCancleBtn = (TextView) findViewById(R.id.cancle_btn);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Read once here. Null extras leave these fields null, and new File(mFileDirName) in
        // takePhoto then throws NullPointerException.
        mFileDirName = getIntent().getStringExtra(EXTRA_KEY_PIC_DIR);
        mFileName = getIntent().getStringExtra(EXTRA_KEY_PIC_NAME);
        mTakePhotoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When CAMERA is not yet granted, takePhoto runs later from
                // onRequestPermissionsResult, and only if the user grants it.
                if (ContextCompat.checkSelfPermission(TakePhoneOrAlbumActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TakePhoneOrAlbumActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                } else {
                    takePhoto();
                }
            }
        });

        // The request is made even when the permission is already held; the system then reports it
        // as granted at once, and choosePhoto runs from the callback.
        mPickAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android 13+ never grants WRITE_EXTERNAL_STORAGE; images are read under READ_MEDIA_IMAGES.
                requestPermissions(new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_TAKE_ALBUM);

            }
        });

        initPhotoError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes other than OK and CANCELED match neither inner branch and leave the
        // activity open.
        if (requestCode == REQUEST_CODE_PIC_ALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked content URI is returned as a Parcelable extra. Any exception, such as
                // a null data intent, is only logged, and the activity stays open without a
                // result.
                try {
                    Uri uri = data.getData();

                    Intent result = new Intent();
                    result.putExtra(RESULT_EXTRA_PIC_URI, uri);
                    setResult(RESULT_OK, result);
                    finish();
                } catch (Exception e) {
                    Logger.d("TakePhoneOrAlbum", e.getMessage());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Rebuilds the same file path that takePhoto used, for the case where mImgUri was
                // lost.
                if (mImgUri == null) {
                    mImgUri = Uri.fromFile(new File(new File(mFileDirName), mFileName));
                }
                Intent result = new Intent();
                result.putExtra(RESULT_EXTRA_PIC_URI, mImgUri);
                setResult(RESULT_OK, result);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "您取消了", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * grantResults can be empty when a request is interrupted, so the length is checked before
     * reading index 0. Only the first entry matters, because each request asks for a single
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_TAKE_ALBUM:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    choosePhoto();
                } else {
                    Toast.makeText(this, "应用需要获取权限，请同意权限后再试", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_PERMISSION_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意了相机权限
                    takePhoto();
                } else {
                    //用户拒绝了相机权限
                    Toast.makeText(this, "相机权限禁用了。请开启相机权限后再试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Creates the directory if needed, deletes any existing file of that name and creates an empty
     * one, so the camera writes to a fresh file. File errors are only logged, and the capture
     * intent is sent anyway.
     */
    private void takePhoto() {
        File pathDir = new File(mFileDirName);
        if (!pathDir.exists()) {
            pathDir.mkdirs();
        }
        File out = new File(pathDir, mFileName);
        try {
            if (out.exists()) {
                out.delete();
            }
            out.createNewFile();
        } catch (Exception e) {
            Logger.e("err", e.getMessage());
        }
        mImgUri = Uri.fromFile(out);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * 拍照报错解决方案：
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PIC_ALBUM);
    }

    /**
     * Every exit path, including cancel and both results, plays the fade-out.
     * overridePendingTransition must follow super.finish() to apply to this exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out_150);
    }

    /**
     * @param callerAvt 调用页面
     * @param requestCode
     * @param fileDir
     */
    public static void startForResult(Activity callerAvt, int requestCode, String fileDir, String fileName) {
        // The caller receives the URI in its own onActivityResult for this requestCode, under
        // RESULT_EXTRA_PIC_URI. Calling overridePendingTransition right after the start applies
        // the fade-in to this launch.
        Intent intent = new Intent(callerAvt, TakePhoneOrAlbumActivity.class);
        intent.putExtra(EXTRA_KEY_PIC_DIR, fileDir);
        intent.putExtra(EXTRA_KEY_PIC_NAME, fileName);
        callerAvt.startActivityForResult(intent, requestCode);
        callerAvt.overridePendingTransition(R.anim.fade_in_150, 0);
    }

}

/*
 * Shows a full-width panel where the user either shoots a photo with the system camera into a
 * caller-chosen directory and file name or picks an image from the gallery, and hands the image
 * Uri back under RESULT_EXTRA_PIC_URI. Callers open it with startForResult, and onCreate reads the
 * directory and name extras before wiring the three buttons. Both the camera and the album button
 * pass through a runtime permission request, and onRequestPermissionsResult then calls takePhoto
 * or choosePhoto. Their replies reach onActivityResult, which sets the result and finishes.
 * mImgUri carries the camera output file from takePhoto to that reply.
 */
package com.zx.eselected.client.common.picture;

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
     * Key of the Uri extra in the result Intent, set on both the camera path and the album path.
     */
    public static final String RESULT_EXTRA_PIC_URI = "pic_uri";
    public static final String EXTRA_KEY_PIC_DIR = "pic_dir";
    public static final String EXTRA_KEY_PIC_NAME = "pic_name";
    /**
     * Request codes for the camera and gallery activities, matched in onActivityResult.
     */
    public static final int    REQUEST_CODE_PIC_ALBUM = 12;
    public static final int    REQUEST_CODE_TAKE_PHOTO = 11;
    public static final int    REQUEST_PERMISSION_TAKE_ALBUM = 22;

    private TextView         mTakePhotoBtn;
    private TextView         mPickAlbumBtn;
    private TextView         mCancleBtn;

    /**
     * File Uri of the camera output, set in takePhoto; if it is null when the camera replies, the
     * same path is rebuilt from the directory and file name.
     */
    private Uri mImgUri;
    private String mFileDirName;
    private String mFileName;
    private static final int REQUEST_PERMISSION_CAMERA = 101;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Zero decor padding and MATCH_PARENT width let the panel span the whole screen width
        // while its height wraps the layout.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(R.layout.activity_take_phone_or_album);
        mTakePhotoBtn = findViewById(R.id.picture);
        mPickAlbumBtn = findViewById(R.id.album);
        mCancleBtn = findViewById(R.id.cancle_btn);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both values must be non-null before the camera path runs, since takePhoto passes them to
        // File constructors, which throw on null.
        mFileDirName = getIntent().getStringExtra(EXTRA_KEY_PIC_DIR);
        mFileName = getIntent().getStringExtra(EXTRA_KEY_PIC_NAME);
        mTakePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断权限是否已经授权，未授权申请授权
                if (ContextCompat.checkSelfPermission(TakePhoneOrAlbumActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TakePhoneOrAlbumActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                    return;
                }

                // Reached directly only when CAMERA is already granted; otherwise the permission
                // callback calls takePhoto.
                takePhoto();
            }
        });
        mPickAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album flow always goes through a permission request, so choosePhoto is
                // reached only from the result callback.
                // Android 13+ never grants WRITE_EXTERNAL_STORAGE; images are read under READ_MEDIA_IMAGES.
                requestPermissions(new String[]{Manifest.permission.CAMERA,Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_TAKE_ALBUM);
            }
        });
        initPhotoError();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);

        if ( requestCode == REQUEST_CODE_PIC_ALBUM ) {
            // Only OK and CANCELED are handled; any other result code neither sets a result nor
            // finishes.
            if ( resultCode == Activity.RESULT_OK ) {
                try {
                    // The chosen image comes back as the reply's data Uri and is forwarded
                    // unchanged; any exception is only logged, leaving the panel open with no
                    // result.
                    Uri uri = data.getData();
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_EXTRA_PIC_URI, uri);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    Logger.d("TakePhoneOrAlbum", e.getMessage());
                }
            } else if ( resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        } else if ( requestCode == REQUEST_CODE_TAKE_PHOTO ) {
            if ( resultCode == Activity.RESULT_OK ) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_EXTRA_PIC_URI, mImgUri != null ? mImgUri : Uri.fromFile(new File(mFileDirName, mFileName)));
                setResult(RESULT_OK, intent);
                finish();
            } else if ( resultCode == Activity.RESULT_CANCELED ) {
                Toast.makeText(this, "您取消了", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_TAKE_ALBUM) {// 请求相册权限
            // Index 1 is the media-read or storage-write permission, and the CAMERA result at
            // index 0 does not decide; an empty result array counts as denied.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto();
            } else {
                Toast.makeText(this, "应用需要获取权限，请同意权限后再试", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(this, "相机权限禁用了。请开启相机权限后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 调用系统相机拍照
     */
    private void takePhoto() {
        File fileDir = new File(mFileDirName);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File videosFile = new File(fileDir, mFileName);
        try {
            // An existing file of that name is replaced by an empty one; failures are only logged
            // and the camera still starts.
            if (videosFile.exists()) {
                videosFile.delete();
            }
            videosFile.createNewFile();
        } catch (Exception e) {
            Logger.e("err" , e.getMessage());
        }

        mImgUri = Uri.fromFile(videosFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    // 使用空的 VM 策略，以便向相机传递 file:// 形式的 Uri
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    /**
     * 选择相册照片
     */
    public void choosePhoto() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        startActivityForResult( intent, REQUEST_CODE_PIC_ALBUM );
    }


    @Override
    public void finish() {
        super.finish();
        // No enter animation and a fade-out on exit, pairing with the fade-in set in
        // startForResult; every finish call in this class gets it.
        overridePendingTransition( 0, R.anim.fade_out_150 );
    }


    /**
     * Entry point for callers: the Uri arrives in the caller's onActivityResult under requestCode
     * and is read with RESULT_EXTRA_PIC_URI.
     */
    public static void startForResult( Activity activity, int requestCode,  String picFileDirName, String picFileName ) {
        Intent intent = new Intent( activity, TakePhoneOrAlbumActivity.class );
        intent.putExtra( EXTRA_KEY_PIC_DIR, picFileDirName );
        intent.putExtra( EXTRA_KEY_PIC_NAME, picFileName );
        activity.startActivityForResult( intent, requestCode );
        activity.overridePendingTransition( R.anim.fade_in_150, 0 );
    }

}

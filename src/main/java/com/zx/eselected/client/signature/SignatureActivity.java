/*
 * Hosts a handwriting pad: onCreate binds the layout's pad, the return button closes the screen
 * and the clear button wipes the strokes. Saving runs saveSignature → addJpgSignatureToGallery2 →
 * fileSaveToPublic, which turns the pad's bitmap into a PNG in the shared Pictures collection.
 * Success is judged by whether a path comes back, and the result is shown as a toast. start
 * launches the screen from any Context.
 */
package com.zx.eselected.client.signature;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

    public class SignatureActivity extends BaseActivity {

    //手写控件
    private SignaturePad             signaturePad = null;
    //返回
    private ImageView                btn_return       = null;
    //清空按钮
    private TextView                 btn_empty    = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_signature);
        //绑定资源
        signaturePad = findViewById(R.id.signature_s_signature);
        //绑定返回方法
        setupGoBack();
        //绑定清空控件
        Empty();
    }


    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Wires the clear button to wipe the pad's strokes; it relies on signaturePad already being
     * bound, which onCreate does before calling this.
     */
    private void Empty() {
        btn_empty = findViewById(R.id.btn_empty);
        btn_empty.setOnClickListener(view -> {
            //清空手写控件
            signaturePad.clear();
        });
    }


    /**
     * 获取手写控件内容保存为图片
     */
    private void saveSignature() {
        // Takes the pad's current drawing as a bitmap; the toast depends only on whether
        // fileSaveToPublic hands back a non-null path.
        Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
        if (addJpgSignatureToGallery2(signatureBitmap)) {
            Toast.makeText(SignatureActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SignatureActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存Bitmap对象至公共目录
     *
     * @param signature Bitmap对象
     */
    private boolean addJpgSignatureToGallery2(Bitmap signature) {
        // Stays false unless a path comes back; any exception, not only IOException, is caught
        // here and also leaves it false.
        boolean result = false;
        try {
            // 文件名
            String fileName = String.format(Locale.CHINA, "Signature_%d.png", System.currentTimeMillis());
            // fileName embeds System.currentTimeMillis(), so saves made in different milliseconds
            // get separate files.
            String filePath = fileSaveToPublic(this, fileName, signature);
            if (filePath != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存Bitmap对象
     * 1 Android10以下版本直接写入DIRECTORY_PICTURES公共目录下
     * 2 Android10及以上版本通过MediaStore保存至DIRECTORY_PICTURES目录下
     *
     * @param context  上下文
     * @param fileName 保存的文件名
     * @param bitmap   Bitmap对象
     * @return 返回文件路径
     */
    public static String fileSaveToPublic(Context context, String fileName, Bitmap bitmap) {
        // Null means failure to every caller; either branch sets it only after the bitmap has been
        // compressed and flushed.
        String fileSavePath = null;
        // Below API 29 a real file path is returned; from API 29 on, the MediaStore branch returns
        // a content Uri's path instead, so callers should treat the value only as a success
        // marker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android10以下版本
            OutputStream outputStream = null;
            try {
                File sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!sdDir.exists()) {
                    // mkdir creates only the last directory level; if that fails the method
                    // returns null before any stream is opened, so the finally block has nothing
                    // to close.
                    boolean mkdir = sdDir.mkdir();
                    if (!mkdir) {
                        return null;
                    }
                }
                File file = new File(sdDir, fileName);
                outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output; the
                // stream is flushed before the path is recorded.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                fileSavePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on IOException alike; a close failure is only logged and
                // does not clear a path that was already set.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Android10及以上版本
            String format = Environment.DIRECTORY_PICTURES;
            ContentValues values = new ContentValues();
            // RELATIVE_PATH is a MediaStore column added in API 29, which is why it appears only
            // in this branch; with DISPLAY_NAME and MIME_TYPE it places the new row under Pictures
            // as a PNG.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, format);
            ContentResolver resolver = context.getContentResolver();
            // insert returns null when the provider rejects the row; then nothing is written and
            // the method returns null.
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = null;
            try {
                if (insertUri != null) {
                    outputStream = context.getContentResolver().openOutputStream(insertUri);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    // This is the path component of the content Uri, not a location on disk.
                    fileSavePath = insertUri.getPath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileSavePath;
    }


    /**
     * Starts this screen with no extras, since the activity reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignatureActivity.class);
        context.startActivity(intent);
    }
}

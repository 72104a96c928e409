/*
 * Turns a content Uri from a picker into a real file path by copying its bytes into the app cache
 * directory. The name comes from the provider's display name, else the Uri's last segment, else a
 * timestamp. Callers then upload from the returned path.
 */
package com.zx.eselected.client.toools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * PDF 文件工具
 */
public class PdfFileUtils {

    /**
     * 把选中的文件复制到应用缓存目录（保留原文件名），返回复制后的完整路径；失败返回 null
     */
    public static String copyFileToCacheDir(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        String name = null;
        // Any failure of the provider query is swallowed, and the name falls back below.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // 取不到文件名时用默认名
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis() + ".pdf";
        }
        // getName() drops any directory part, so a name like "a/b.pdf" becomes "b.pdf" and the
        // copy stays directly in the cache dir. A later file with the same name overwrites this
        // one.
        File target = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream can return null for an unreadable provider, which yields null like
            // any other copy error.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Resolves a Uri's display name, byte size and a local file path, and formats byte counts for
 * display, each as a stateless static helper over ContentResolver queries.
 */
package com.zx.eselected.client.chat;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {
    public static String getFileName(Context ctx, Uri uri) {
        // Uses the provider's DISPLAY_NAME for content Uris, else the last path segment, e.g.
        // "/docs/a.pdf" gives "a.pdf"; returns null when neither exists.
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = ctx.getContentResolver().query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (idx != -1) name = c.getString(idx);
                }
            }
        }
        if (name == null) {
            name = uri.getPath();
            if (name != null) {
                int i = name.lastIndexOf('/');
                if (i != -1) name = name.substring(i+1);
            }
        }
        return name;
    }

    public static long getFileSize(Context ctx, Uri uri) {
        // Returns 0 when the provider has no row or no SIZE column, so 0 also means unknown.
        long size = 0;
        try (Cursor c = ctx.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int idx = c.getColumnIndex(OpenableColumns.SIZE);
                if (idx != -1) size = c.getLong(idx);
            }
        }
        return size;
    }

    public static String sizeText(long bytes) {
        // 1572864 gives "1.5M", 1536 rounds to "2K" and 512 gives "512B"; the default locale picks
        // the decimal mark.
        if (bytes >= 1024*1024) return String.format("%.1fM", bytes/1024f/1024f);
        if (bytes >= 1024) return String.format("%.0fK", bytes/1024f);
        return bytes + "B";
    }
    /**
     * Tries four sources in order: a file Uri's own path, a primary-storage document id, the DATA
     * column, then a copy in the cache directory. It returns null only when that copy fails.
     */
    public static String getPath(Context context, Uri uri) {
        // 处理file://开头的情况
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // 处理content://开头的情况
        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            final String[] split = docId.split(":");

            // An id such as "primary:Download/a.pdf" maps to Download/a.pdf under external
            // storage; ids on other volumes fall through to the later steps.
            if (split.length >= 2) {
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        }

        // 普通content URI处理
        final String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String path = cursor.getString(columnIndex);
                if (path != null) return path;
            }
        } catch (Exception e) {
            // 忽略异常
        }

        // 最终回退方案（创建临时文件）
        try {
            try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                // The copy gets a random name ending in .tmp, so the original extension is lost,
                // and nothing here deletes the file.
                File tempFile = File.createTempFile("upload_", ".tmp", context.getCacheDir());
                Files.copy(is, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return tempFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

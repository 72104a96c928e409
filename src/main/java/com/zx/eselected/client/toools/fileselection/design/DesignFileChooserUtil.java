/*
 * Lets the user pick one or more files through the system chooser and turns the returned content
 * Uris into cached local files. The hosting activity must forward its onActivityResult calls here.
 * Results with another request code, a cancel or no data are ignored. Each Uri is copied on the
 * calling thread and failed copies are dropped. The listener is called once with the successful
 * files, and only if there is at least one.
 */
package com.zx.eselected.client.toools.fileselection.design;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zx.eselected.client.toools.PdfFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one or more design drawing files (any type) with the system picker, copies them into the app's cache
 * so they have a path to upload from, and hands them to the listener. Request code 200.
 */
public class DesignFileChooserUtil {
    /**
     * Differs from the effect chooser's 100, so an activity that forwards results to both lets
     * only the matching one react.
     */
    private static final int REQUEST_CODE = 200;
    private final Activity mActivity;
    private final OnDesignFileSelectedListener mListener;

    public DesignFileChooserUtil(Activity activity, OnDesignFileSelectedListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void showDesignFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        mActivity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Multiple selections arrive in ClipData, while a single pick may come only through
        // getData, hence both paths.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<FileDesignInfo> files = new ArrayList<>();
        for (Uri uri : uris) {
            String path = PdfFileUtils.copyFileToCacheDir(uri, mActivity);
            if (path != null) {
                File file = new File(path);
                // The name is the cache file's name, that is the resolved display name, not the
                // Uri.
                files.add(new FileDesignInfo(file.getName(), path));
            }
        }
        if (!files.isEmpty() && mListener != null) {
            mListener.onDesignFilesSelected(files);
        }
    }

    /**
     * One chosen file: its name and local path.
     */
    public static class FileDesignInfo {
        private final String name;
        private final String path;

        public FileDesignInfo(String name, String path) {
            this.name = name;
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }

    public interface OnDesignFileSelectedListener {
        void onDesignFilesSelected(List<FileDesignInfo> files);
    }
}

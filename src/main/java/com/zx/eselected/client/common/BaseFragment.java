package com.zx.eselected.client.common;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zx.eselected.views.loading.LoadingDialog;

public class BaseFragment extends Fragment {
    private LoadingDialog mLoading = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call creates a new dialog and replaces the reference, so hideLoading dismisses only the
     * latest one.
     */
    public void showLoading(String message) {
        mLoading = new LoadingDialog(getContext(), message);
        mLoading.show();
    }

    public void showLoading() {
        mLoading = new LoadingDialog(getContext(), "加载中");
        mLoading.show();
    }

    /**
     * The reference is cleared only after a showing dialog is dismissed, so a repeated call does
     * nothing.
     */
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    public void showErrTip(String str) {
        Toast toast = Toast.makeText(getContext(), str, Toast.LENGTH_SHORT);
        toast.show();
    }
}

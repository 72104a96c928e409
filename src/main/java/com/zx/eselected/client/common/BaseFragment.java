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
     * Each call dismisses any dialog still showing before creating a new one, so only one dialog is
     * shown at a time.
     */
    public void showLoading(String message) {
        hideLoading();
        mLoading = new LoadingDialog(getContext(), message);
        mLoading.show();
    }

    public void showLoading() {
        hideLoading();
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

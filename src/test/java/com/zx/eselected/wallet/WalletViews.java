package com.zx.eselected.wallet;

import androidx.recyclerview.widget.RecyclerView;

/** Lays out the wallet screens' lists so that their rows have views to read and tap. */
final class WalletViews {

    private WalletViews() {
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
    }
}

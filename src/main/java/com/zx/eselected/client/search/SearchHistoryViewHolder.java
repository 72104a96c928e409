/*
 * Holds one public TextView field named key and has no behavior.
 */
package com.zx.eselected.client.search;

import android.widget.TextView;

public class SearchHistoryViewHolder {
    public TextView key;
}

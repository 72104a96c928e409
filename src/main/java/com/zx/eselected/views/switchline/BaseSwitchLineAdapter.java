/*
 * Subclasses supply the item count, the data and the item views. Observer registration is
 * package-private, so only code in this package, such as SwitchLineView.setAdapter, can attach to
 * an adapter.
 */
package com.zx.eselected.views.switchline;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter of a SwitchLineView: supplies the item views; notifyDataSetChanged makes the view
 * rebuild all its items.
 */
public abstract class BaseSwitchLineAdapter<T> {
    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract List<T> getData();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    /**
     * DataSetObservable throws if the same observer is registered twice or an unregistered one is
     * removed, so calls must pair up as they do in setAdapter.
     */
    void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}

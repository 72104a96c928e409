/*
 * Feeds every touch into a GestureDetector from an item touch listener that never intercepts, so
 * rows and scrolling still get their events. Taps resolve the row under the finger to an adapter
 * position, and long presses build a PopupMenu anchored on that row whose item ids decide which
 * listener call runs. Both routes depend on mListener being set through setOnItemActionListener;
 * without it nothing is reported.
 */
package com.zx.eselected.client.message.adapte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.client.message.view.OnItemActionListener;

/**
 * A list whose rows report taps as OnItemClick; a long press opens a small menu on the row with
 * 置顶 (OnItemTop) and 删除 (OnItemDelete).
 */
public class WholeHouseCustomizeMenuRecyclerView extends RecyclerView {

    private OnItemActionListener mListener;

    public WholeHouseCustomizeMenuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WholeHouseCustomizeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    // Position comes from the adapter, not the child's index on screen;
                    // NO_POSITION, such as for a row not yet laid out, is skipped.
                    int position = getChildAdapterPosition(child);
                    if (position != NO_POSITION) {
                        mListener.OnItemClick(position);
                    }
                }
                // Returns true for a hit even with no listener set; the intercept listener ignores
                // the detector's result anyway.
                return child != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The position may be NO_POSITION here; showMenu checks it along with the
                    // listener.
                    showMenu(child, getChildAdapterPosition(child));
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                // Returning false means the list never takes over the gesture, so children and
                // scrolling work as usual.
                return false;
            }
        });
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        mListener = listener;
    }

    private void showMenu(View anchor, int position) {
        if (mListener == null || position == NO_POSITION) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        // Item id 1 means top and id 2 means delete; the click handler keys on these ids and
        // treats any id other than 1 as delete.
        menu.getMenu().add(0, 1, 0, "置顶");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                mListener.OnItemTop(position);
            } else {
                mListener.OnItemDelete(position);
            }
            return true;
        });
        menu.show();
    }
}

/*
 * Builds its three child views in code and keeps the quantity only as the EditText's text. Every
 * read goes through getNumber, which falls back to the minimum when the text is not a number. The
 * buttons step by one and warn instead of passing a bound. Typed input above the limit is pulled
 * back by the text watcher, which runs again through setNumber. Configure the view with the
 * chained setters before use.
 */
package com.zx.eselected.client.toools;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择器："-"、数量输入框、"+"。数量限制在 [最小值, 最大值] 内，也不超过库存；
 * 越界时回调对应的提醒，输入框内容变化回调 OnInputNumberListener（setMinDefaultNum 写入的默认数量不回调）。
 */
public class NumberPickerView extends LinearLayout {
    private final TextView mSubtractBtn;
    private final EditText mNumberText;
    private final TextView mAddBtn;
    /**
     * Starts unlimited; the real cap is the smaller of this and the inventory.
     */
    private int mMaxValue = Integer.MAX_VALUE;
    /**
     * Default minimum of 1, which is also the fallback value for empty or non-numeric text.
     */
    private int mMinValue = 1;
    private int mCurrentInventory = Integer.MAX_VALUE;
    private OnClickInputListener mOnClickInputListener;
    private OnInputNumberListener mOnInputNumberListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = UnitUtils.dp2px(context, 8);
        mSubtractBtn = new TextView(context);
        mSubtractBtn.setText("-");
        mSubtractBtn.setPadding(padding, 0, padding, 0);
        mNumberText = new EditText(context);
        mNumberText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNumberText.setGravity(Gravity.CENTER);
        mNumberText.setMinEms(2);
        mAddBtn = new TextView(context);
        mAddBtn.setText("+");
        mAddBtn.setPadding(padding, 0, padding, 0);
        addView(mSubtractBtn);
        addView(mNumberText);
        addView(mAddBtn);

        mSubtractBtn.setOnClickListener(v -> {
            int number = getNumber();
            // At or below the minimum, the value stays and the caller is warned; with min 1 and
            // value 1 this calls onWarningMinInput(1).
            if (number > mMinValue) {
                setNumber(number - 1);
            } else if (mOnClickInputListener != null) {
                mOnClickInputListener.onWarningMinInput(mMinValue);
            }
        });
        mAddBtn.setOnClickListener(v -> {
            int number = getNumber();
            // Inventory is checked before the maximum, so when both are reached only the inventory
            // warning fires; with max 5, inventory 3 and value 3, the inventory warning fires.
            if (number >= mCurrentInventory) {
                if (mOnClickInputListener != null) {
                    mOnClickInputListener.onWarningForInventory(mCurrentInventory);
                }
            } else if (number >= mMaxValue) {
                if (mOnClickInputListener != null) {
                    mOnClickInputListener.onWarningMaxInput(mMaxValue);
                }
            } else {
                setNumber(number + 1);
            }
        });
        mNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mOnInputNumberListener != null) {
                    mOnInputNumberListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnInputNumberListener != null) {
                    mOnInputNumberListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is allowed while the user edits, and no callback runs for it.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int number = getNumber();
                // The cap is the smaller bound, and when the two are equal the inventory warning
                // wins; with max 10, inventory 10 and 12 typed, it warns about inventory and
                // resets to 10.
                int limit = Math.min(mMaxValue, mCurrentInventory);
                if (number > limit) {
                    if (mOnClickInputListener != null) {
                        if (limit == mCurrentInventory) {
                            mOnClickInputListener.onWarningForInventory(mCurrentInventory);
                        } else {
                            mOnClickInputListener.onWarningMaxInput(mMaxValue);
                        }
                    }
                    // setNumber changes the text, which runs this watcher again with the capped
                    // value. That second pass is within the limit, so it reaches the listener's
                    // afterTextChanged. Returning here means the over-limit text itself is never
                    // reported.
                    setNumber(limit);
                    return;
                }
                if (mOnInputNumberListener != null) {
                    mOnInputNumberListener.afterTextChanged(s);
                }
            }
        });
    }

    private int getNumber() {
        try {
            // Text beyond the int range also fails to parse and so reads as the minimum.
            return Integer.parseInt(mNumberText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return mMinValue;
        }
    }

    public void setNumber(int number) {
        mNumberText.setText(String.valueOf(number));
        mNumberText.setSelection(mNumberText.getText().length());
    }

    public NumberPickerView setMaxValue(int maxValue) {
        // Does not touch the current value; a number above the new maximum stays until the text
        // next changes.
        mMaxValue = maxValue;
        return this;
    }

    /**
     * 最小值，也是默认数量：当前为空或小于它时显示它，不回调 OnInputNumberListener
     */
    public NumberPickerView setMinDefaultNum(int minValue) {
        mMinValue = minValue;
        // getNumber returns the new minimum for text it cannot parse, so such text is not replaced
        // here.
        if (TextUtils.isEmpty(mNumberText.getText()) || getNumber() < minValue) {
            OnInputNumberListener listener = mOnInputNumberListener;
            // The listener is detached around setNumber so the default value triggers none of its
            // three callbacks, then it is restored.
            mOnInputNumberListener = null;
            setNumber(minValue);
            mOnInputNumberListener = listener;
        }
        return this;
    }

    public NumberPickerView setmOnClickInputListener(OnClickInputListener listener) {
        mOnClickInputListener = listener;
        return this;
    }

    public void setOnInputNumberListener(OnInputNumberListener listener) {
        mOnInputNumberListener = listener;
    }

    public interface OnClickInputListener {
        /** 超过库存 */
        void onWarningForInventory(int inventory);

        /** 低于最小值 */
        void onWarningMinInput(int minValue);

        /** 超过最大值 */
        void onWarningMaxInput(int maxValue);
    }

    public interface OnInputNumberListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}

/** Stand-in for the unserved AndroidPicker library (WheelPicker): only the members the app calls. */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the picked date; month and day count from 1. */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}

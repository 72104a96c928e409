/** Stand-in for the unserved AndroidPicker library (WheelPicker): only the members the app calls. */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Turns the date wheels' numbers into the texts they show. */
public interface DateFormatter {

    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}

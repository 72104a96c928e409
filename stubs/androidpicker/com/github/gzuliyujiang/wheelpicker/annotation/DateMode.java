/** Stand-in for the unserved AndroidPicker library (WheelPicker): only the members the app calls. */
package com.github.gzuliyujiang.wheelpicker.annotation;

/** Which date wheels show. */
public final class DateMode {

    /** Year, month and day wheels. */
    public static final int YEAR_MONTH_DAY = 0;

    private DateMode() {
    }
}

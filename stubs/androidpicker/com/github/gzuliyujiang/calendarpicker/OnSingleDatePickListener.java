/** Stand-in for the unserved AndroidPicker library (CalendarPicker): only the members the app calls. */
package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

/** Told the picked day (at 00:00 local time). */
public interface OnSingleDatePickListener {
    void onSingleDatePicked(Date date);
}

/** Stand-in for the unserved pickerviewlibrary module: only the members the app calls. */
package com.example.pickerviewlibrary.picker.listener;

import com.example.pickerviewlibrary.picker.entity.PickerData;

/** Told when a choice is picked; the data's getFirstText() holds it. */
public interface OnPickerClickListener {
    void OnPickerClick(PickerData pickerData);
}

/** Stand-in for the unserved pickerviewlibrary module: only the members the app calls. */
package com.example.pickerviewlibrary.picker.entity;

import java.util.ArrayList;
import java.util.List;

/** The picker's choices, its prompt, and the choice picked. */
public class PickerData {

    private List<String> firstDatas = new ArrayList<>();
    private String initSelectText;
    private String firstText;

    public void setFirstDatas(List<String> firstDatas) {
        this.firstDatas = firstDatas != null ? firstDatas : new ArrayList<String>();
    }

    public List<String> getFirstDatas() {
        return firstDatas;
    }

    /** The prompt shown above the choices until one is picked. */
    public void setInitSelectText(String initSelectText) {
        this.initSelectText = initSelectText;
    }

    public String getInitSelectText() {
        return initSelectText;
    }

    /** The picked choice, or null before any is picked. */
    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }
}

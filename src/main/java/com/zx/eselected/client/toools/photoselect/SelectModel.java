/*
 * Each constant carries an int that toString turns into text, so String.valueOf or concatenation
 * yields the digit rather than the constant's name.
 */
package com.zx.eselected.client.toools.photoselect;

/**
 * 选图模式：单选 0，多选 1（toString 给出这个数字）
 */
public enum SelectModel {
    SINGLE(0),
    MULTI(1);

    private final int mode;

    SelectModel(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return String.valueOf(mode);
    }
}

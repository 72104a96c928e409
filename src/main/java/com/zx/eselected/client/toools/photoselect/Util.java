/*
 * Splits a comma-separated string of image paths into a fixed-size list.
 */
package com.zx.eselected.client.toools.photoselect;

import java.util.Arrays;
import java.util.List;

public class Util {
    public static List<String> splitImagePath(String imagePaths) {
        return Arrays.asList(imagePaths.split(","));
    }
}

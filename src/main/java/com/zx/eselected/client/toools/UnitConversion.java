/*
 * Shortens a count for display using truncating integer division: 12345 gives "1万", 1500 gives
 * "1千", and 999 stays "999".
 */
package com.zx.eselected.client.toools;

public class UnitConversion {
    /**
     * A null argument throws when it is unboxed for the comparison; negative values fall to the
     * plain branch.
     */
    public static String convertNumber(Long totalNumber) {
        String formattedNumber;

        if (totalNumber >= 1000) {
            if (totalNumber >= 10000) {
                formattedNumber = String.valueOf(totalNumber / 10000) + "万";
            } else {
                formattedNumber = String.valueOf(totalNumber / 1000) + "千";
            }
        } else {
            formattedNumber = String.valueOf(totalNumber);
        }

        return formattedNumber;
    }
}

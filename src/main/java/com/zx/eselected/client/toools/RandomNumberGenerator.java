/*
 * Supplies random integers in an inclusive range from one shared Random.
 */
package com.zx.eselected.client.toools;

import java.util.Random;

/**
 * 随机数
 */
public class RandomNumberGenerator {
    private static final Random RANDOM = new Random();

    /**
     * 生成 [min, max] 之间的随机整数（含两端）
     */
    public static int generateRandomInt(int min, int max) {
        // For example, min 3 and max 5 give nextInt(3) in 0..2, shifted to 3..5. A max below min
        // makes the bound non-positive, and nextInt then throws IllegalArgumentException.
        return RANDOM.nextInt(max - min + 1) + min;
    }
}

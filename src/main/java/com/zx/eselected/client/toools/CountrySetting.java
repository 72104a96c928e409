/*
 * Two countries; CountryUtil returns AMERICA only for the US region.
 */
package com.zx.eselected.client.toools;

/**
 * 所在国家（决定手机号区号）
 */
public enum CountrySetting {
    CHINA,
    AMERICA
}

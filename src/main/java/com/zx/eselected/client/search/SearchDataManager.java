/*
 * Declares a class with no fields or methods.
 */
package com.zx.eselected.client.search;

public class SearchDataManager {
}

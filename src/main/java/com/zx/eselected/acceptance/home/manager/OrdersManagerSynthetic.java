/*
 * Declares an empty public class with no fields or methods.
 */
package com.zx.eselected.acceptance.home.manager;

public class OrdersManagerSynthetic {
}

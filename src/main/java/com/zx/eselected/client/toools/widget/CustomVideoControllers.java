/*
 * Declares an empty class with no fields or methods.
 */
package com.zx.eselected.client.toools.widget;

public class CustomVideoControllers {
}

/*
 * Empty FileProvider subclass that inherits all its content URI behavior unchanged.
 */
package com.zx.eselected.client.toools.updater.provider;

import androidx.core.content.FileProvider;

public class AppUpdaterFileProvider extends FileProvider {
}

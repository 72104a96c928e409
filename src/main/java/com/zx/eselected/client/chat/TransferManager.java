/*
 * Empty package-private class that has no fields or methods.
 */
package com.zx.eselected.client.chat;

class TransferManager {
}

/*
 * Describes one drawing file; ViewerPdfAdapter shows its name, its page count and its size rounded
 * to one decimal.
 */
package com.zx.eselected.client.chat.page.model;

public class PdfInfo {
    public String name;
    public String url;
    public int pages;
    public double size;
}

/** Stand-in for the unserved Phoenix library: only the members the app calls. */
package com.guoxiaoxing.phoenix.core.model;

/** The kinds of media the picker lists. */
public final class MimeType {

    private static final int IMAGE = 1;

    private MimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return IMAGE;
    }
}

/*
 * Thin pass-through that creates one PhotoUploadModel and forwards each upload and its callback to
 * it unchanged.
 */
package com.zx.eselected.client.toools.upload.Image;

import java.util.ArrayList;

public class PhotoUploadPresenter{
    private PhotoUploadModel model;

    public PhotoUploadPresenter() {
        model = new PhotoUploadModel();
    }

    public void uploadPhotos(ArrayList<String> photoPaths, final PhotoUploadModel.UploadCallback callback) {
        model.uploadPhotos(photoPaths, callback);
    }
}

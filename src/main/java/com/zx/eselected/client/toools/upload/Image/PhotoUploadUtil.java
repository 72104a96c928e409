/*
 * Static entry point that starts a photo upload and relays the model's success or failure to a
 * View, dropping results when view is null.
 */
package com.zx.eselected.client.toools.upload.Image;

import java.io.IOException;
import java.util.ArrayList;

public class PhotoUploadUtil {
    private static PhotoUploadPresenter presenter;


    public static void uploadPhotos(ArrayList<String> photoPaths, final View view) {
        // Each call makes a new presenter, and with it a new OkHttpClient; the static field keeps
        // only the latest one.
        presenter = new PhotoUploadPresenter();
        presenter.uploadPhotos(photoPaths, new PhotoUploadModel.UploadCallback() {
            @Override
            public void onSuccess(String response) {
                if(view !=null){
                    view.onUploadSuccess(response);
                }
            }
            @Override
            public void onFailure(IOException e) {
                if(view !=null){
                    view.onUploadFailure(e);
                }
            }
        });
    }
    /**
     * Both methods are called on OkHttp's callback thread, so UI updates must be posted to the
     * main thread.
     */
    public interface View{
        void onUploadSuccess(String response);
        void onUploadFailure(IOException e);
    }

}

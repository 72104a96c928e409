/*
 * Holds the URL of one evaluation image, which EvaluateImagesAdapter reads when binding a row.
 */
package com.zx.eselected.client.factory.detail.evaluate;

public class EvaluateImagesBen {

    private String Evaluate_images_url;

    public String getEvaluate_images_url() {
        return Evaluate_images_url;
    }

    public void setEvaluate_images_url(String Evaluate_images_url) {
        this.Evaluate_images_url = Evaluate_images_url;
    }
}

/*
 * Holds one rendering_url string; the no-argument constructor leaves it null until
 * setRendering_url or the one-argument constructor fills it.
 */
package com.zx.eselected.designer.home.entity;

public class RenderingBen {

    private String rendering_url;

    public RenderingBen() {
    }

    public String getRendering_url() {
        return rendering_url;
    }

    public void setRendering_url(String rendering_url) {
        this.rendering_url = rendering_url;
    }

    public RenderingBen(String rendering_url) {
        this.rendering_url = rendering_url;
    }
}

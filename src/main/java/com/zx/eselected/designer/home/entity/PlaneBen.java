/*
 * Holds one plane_url string, set only through the constructor or setPlane_url and read back by
 * getPlane_url.
 */
package com.zx.eselected.designer.home.entity;

public class PlaneBen {

    private String plane_url;

    public PlaneBen(String plane_url) {
        this.plane_url = plane_url;
    }

    public String getPlane_url() {
        return plane_url;
    }

    public void setPlane_url(String plane_url) {
        this.plane_url = plane_url;
    }
}

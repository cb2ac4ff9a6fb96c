/*
 * Plain holder for an int local image value, a boolean flag and an image URL string, with a getter
 * and setter for each; it does no checking between them.
 */
package com.tordarix.fruits_coloring.model;

public class Material_DTO {

    private String image_url;
    private boolean islocal_image;
    private int local_image;

    /**
     * The argument order is int, boolean, String, which differs from the field order, so callers
     * pass the local image value first and the URL last.
     */
    public Material_DTO(int local_image, boolean islocal_image, String image_url) {
        this.image_url = image_url;
        this.local_image = local_image;
        this.islocal_image = islocal_image;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getLocal_image() {
        return local_image;
    }

    public boolean islocal_image() {
        return islocal_image;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIslocal_image(boolean islocal_image) {
        this.islocal_image = islocal_image;
    }

    public void setLocal_image(int local_image) {
        this.local_image = local_image;
    }
}

/*
 * Plain holder for an image Uri, an int local image value, a boolean flag and a URL string, each
 * with a getter and setter and no validation among them.
 */
package com.tordarix.fruits_coloring.model;

import android.net.Uri;

public class SingleQuestion_DTO {

    private String Image_Url;
    private boolean IsLocal;
    private int LocalImage;
    private Uri ImagePath;

    /**
     * The argument order is Uri, int, boolean, String. All four are stored as given, including a
     * null Uri or URL.
     */
    public SingleQuestion_DTO(Uri imagePath, int localImage, boolean isLocal, String image_Url) {
        this.ImagePath = imagePath;
        this.LocalImage = localImage;
        this.IsLocal = isLocal;
        this.Image_Url = image_Url;
    }

    public Uri getImagePath() {
        return ImagePath;
    }

    public String getImage_Url() {
        return Image_Url;
    }

    public int getLocalImage() {
        return LocalImage;
    }

    public boolean isLocal() {
        return IsLocal;
    }

    public void setImagePath(Uri imagePath) {
        ImagePath = imagePath;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }

    public void setLocal(boolean local) {
        IsLocal = local;
    }

    public void setLocalImage(int localImage) {
        LocalImage = localImage;
    }
}

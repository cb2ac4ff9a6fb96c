/*
 * Holds a single Bitmap, with a getter and a setter and no other state.
 */
package com.tordarix.fruits_coloring.model;

import android.graphics.Bitmap;

public class DisplayLocalImgDTO {

    private Bitmap StyleImageBitmap;

    public DisplayLocalImgDTO(Bitmap styleImageBitmap) {
        StyleImageBitmap = styleImageBitmap;
    }

    public Bitmap getStyleImageBitmap() {
        return StyleImageBitmap;
    }

    public void setStyleImageBitmap(Bitmap styleImageBitmap) {
        StyleImageBitmap = styleImageBitmap;
    }
}

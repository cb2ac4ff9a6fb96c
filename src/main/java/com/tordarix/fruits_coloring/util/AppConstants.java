package com.tordarix.fruits_coloring.util;

import android.graphics.Bitmap;

public class AppConstants {
    /**
     * The picture that DrawingActivity colours. The start sets it before it opens that screen.
     */
    public static Bitmap DRAWINGBITMAP;
}

package com.tordarix.fruits_coloring.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class CommonFunctions {
    private static final String SAVE_FOLDER = "FruitColouring";

    /**
     * Gives the typeface to every TextView in the group, nested ones too.
     */
    public static void setFont(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setFont((ViewGroup) child, typeface);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    public static Dialog GetDialog(String message, Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * A new PNG file on each call, in the app's folder on external storage, so saves never
     * overwrite each other.
     */
    public static File getSavedFilePath() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), SAVE_FOLDER);
        folder.mkdirs();
        return File.createTempFile("drawing_", ".png", folder);
    }
}

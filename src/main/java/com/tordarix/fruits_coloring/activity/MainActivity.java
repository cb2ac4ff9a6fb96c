package com.tordarix.fruits_coloring.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordarix.fruits_coloring.R;
import com.tordarix.fruits_coloring.db.SqlLiteDbHelper;
import com.tordarix.fruits_coloring.util.AppConstants;

/**
 * The launcher: lists the fruit templates of the shipped database, and a tap on one opens it in
 * DrawingActivity.
 */
public class MainActivity extends Activity {
    /**
     * The shipped database is not encrypted, and SQLCipher takes the empty key for that.
     */
    private static final String DB_KEY = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout templates = (LinearLayout) findViewById(R.id.templates);
        for (byte[] image : new SqlLiteDbHelper(this).Get_Images(DB_KEY, 1)) {
            final Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            ImageView picture = new ImageView(this);
            picture.setAdjustViewBounds(true);
            picture.setImageBitmap(bitmap);
            picture.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppConstants.DRAWINGBITMAP = bitmap;
                    startActivity(new Intent(MainActivity.this, DrawingActivity.class));
                }
            });
            templates.addView(picture);
        }
    }
}

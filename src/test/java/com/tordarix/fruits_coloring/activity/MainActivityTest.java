/*
 * Checks that the launcher shows one view per template stored in the database. Tapping the second
 * template must open DrawingActivity on exactly that picture. The picture is compared pixel by
 * pixel with the stored bytes.
 */
package com.tordarix.fruits_coloring.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordarix.fruits_coloring.R;
import com.tordarix.fruits_coloring.db.SqlLiteDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Copies all pixels row by row, so two bitmaps of the same size compare equal with
     * assertArrayEquals.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void listsTheTemplatesAndATapOpensOneForColouring() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<byte[]> templates = new SqlLiteDbHelper(main).Get_Images("", 1);
        LinearLayout list = main.findViewById(R.id.templates);
        assertEquals(templates.size(), list.getChildCount());

        // The second template rather than the first, so a tap that always opened the first one
        // would fail.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DrawingActivity.class.getName(), started.getComponent().getClassName());
        // The intent carries no picture: the bitmap arrives through AppConstants.DRAWINGBITMAP,
        // set by the click.
        DrawingActivity drawing = Robolectric.buildActivity(DrawingActivity.class, started).setup().get();
        ImageView figure = drawing.findViewById(R.id.iv_coloring_figure);
        byte[] second = templates.get(1);
        assertArrayEquals(pixels(BitmapFactory.decodeByteArray(second, 0, second.length)),
                pixels(((BitmapDrawable) figure.getDrawable()).getBitmap()));
    }
}

/*
 * Drives DrawingActivity under Robolectric on a small known picture: taps on the figure, a colour
 * change, a screen turn, saving, sharing and the ads. The activity's AsyncTasks wait on a paused
 * executor, so each step that starts one must call runTasks before checking its result. Colours
 * are read back from the bitmap the figure view shows, at the picture's own pixel coordinates. The
 * picture reaches the activity through AppConstants.DRAWINGBITMAP, which must be set before the
 * activity is built.
 */
package com.tordarix.fruits_coloring.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.tordarix.fruits_coloring.R;
import com.tordarix.fruits_coloring.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingActivityTest {
    /**
     * The pale fill of both squares, which the first tap must change in one square only.
     */
    private static final int SHAPE = Color.rgb(255, 205, 210);
    private final PausedExecutorService tasks = new PausedExecutorService();
    private ActivityController<DrawingActivity> controller;
    private DrawingActivity activity;

    /** A 100x100 picture: white, with two separate squares of one pale colour. */
    @Before
    public void open() {
        // From here on, AsyncTasks queue on tasks and run only when runTasks calls runAll.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int x = 10; x < 40; x++) {
            for (int y = 10; y < 40; y++) {
                picture.setPixel(x, y, SHAPE);
                picture.setPixel(x + 50, y + 50, SHAPE);
            }
        }
        // The activity reads its picture from here when it is built, as MainActivity sets it
        // before starting it.
        AppConstants.DRAWINGBITMAP = picture;
        // A connected network is needed for the ads to load; the ads test turns it off for a
        // second activity.
        setNetwork(true);
        controller = Robolectric.buildActivity(DrawingActivity.class).setup();
        activity = controller.get();
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Runs the queued background work first, then idles the main looper so the callbacks it posts
     * to the UI thread run too.
     */
    private void runTasks() {
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the figure's view where the picture's pixel (x, y) is shown. */
    private void tap(int x, int y) {
        ImageView figure = activity.findViewById(R.id.iv_coloring_figure);
        // The quarter-pixel offset keeps the point inside pixel x after scaling whether it is
        // rounded or truncated. With a 300-pixel-wide view, x = 20 gives 60.75, which maps back to
        // 20.25 in the picture.
        figure.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (x + 0.25f) * figure.getWidth() / 100, (y + 0.25f) * figure.getHeight() / 100, 0));
        runTasks();
    }

    private int pixel(int x, int y) {
        ImageView figure = activity.findViewById(R.id.iv_coloring_figure);
        return ((BitmapDrawable) figure.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void tapFillsTheShapeWithTheChosenColourAndRecolours() {
        // Only the square holding (20, 30) changes. The other square and the white gap between
        // them keep their colours.
        tap(20, 30);
        int red = Color.parseColor(activity.getString(R.string.color_1));
        assertEquals(red, pixel(10, 10));
        assertEquals(red, pixel(39, 39));
        assertEquals(SHAPE, pixel(70, 70));
        assertEquals(Color.WHITE, pixel(45, 45));

        RadioButton green = activity.findViewById(R.id.rb_color_2);
        green.performClick();
        // (39, 10) is a corner of the square just filled red, so this checks that a coloured
        // region can be recoloured.
        tap(39, 10);
        assertEquals(Color.parseColor(green.getContentDescription().toString()), pixel(20, 20));

        // A tap on the white background leaves it white, as far as the opposite corner.
        tap(45, 45);
        assertEquals(Color.WHITE, pixel(45, 45));
        assertEquals(Color.WHITE, pixel(0, 99));

        ImageView figure = activity.findViewById(R.id.iv_coloring_figure);
        // The view must be larger than the picture, so that touch points are scaled and the edge
        // case below is real.
        assertTrue(figure.getWidth() > 100 && figure.getHeight() > 100);
        // A touch a tenth of a pixel inside the view's far corner must map to pixel (99, 99)
        // without leaving the picture.
        figure.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                figure.getWidth() - 0.1f, figure.getHeight() - 0.1f, 0));
        assertEquals(Color.WHITE, pixel(99, 99));
    }

    @Test
    public void turningTheScreenKeepsTheColouring() {
        tap(70, 70);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange builds a new activity, so activity must be reassigned for pixel to
        // read the new view.
        activity = controller.configurationChange(landscape).get();
        assertEquals(Color.parseColor(activity.getString(R.string.color_1)), pixel(70, 70));
    }

    @Test
    public void saveWritesThePngAndItsAlertShowsTheInterstitialAndLeaves() {
        activity.saveButton.performClick();
        runTasks();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Photo Saved Successfully.", ((TextView) alert.findViewById(R.id.message)).getText().toString());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "FruitColouring").listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG has the drawing view's size, not the picture's 100x100.
        assertEquals(activity.drawView.getWidth(), png.getWidth());
        assertEquals(activity.drawView.getHeight(), png.getHeight());

        final boolean[] shown = {false};
        // The InterstitialAd here calls onAdClosed inside show(). shown[0] becomes true only if
        // the alert's cancel button shows the ad.
        DrawingActivity.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                shown[0] = true;
            }
        });
        alert.findViewById(R.id.cancel).performClick();
        assertTrue(shown[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        // A plain file takes the save folder's name, so the folder cannot be made and writing the
        // PNG fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FruitColouring").createNewFile());
        activity.saveButton.performClick();
        runTasks();
        assertEquals("Photo could not be saved.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareSendsThePngByMailAndLeaves() {
        // Sharing saves the given bitmap itself; its width of 20 is checked on the attached file.
        activity.saveBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), true);
        runTasks();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.photo_share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.photo_share_message)));
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(20, BitmapFactory.decodeFile(png.getPath()).getWidth());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsLoadWithANetworkAndTheBannerHidesWithout() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomAddView).getVisibility());
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText().toString());
        // mInterstitialAd is static, so every DrawingActivity shares it.
        assertTrue(DrawingActivity.mInterstitialAd.isLoaded());
        DrawingActivity.mInterstitialAd.show();
        // show() clears loaded, so the test expects a new load to follow the close at once.
        assertTrue(DrawingActivity.mInterstitialAd.isLoaded());

        setNetwork(false);
        // A second activity built offline must hide the banner's container.
        activity = Robolectric.buildActivity(DrawingActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.bottomAddView).getVisibility());
    }
}

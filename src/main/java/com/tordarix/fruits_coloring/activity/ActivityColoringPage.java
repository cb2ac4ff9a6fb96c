/*
 * Lets the user recolour a drawing by tapping it. onCreate copies the image in iv_coloring_figure
 * into a new ARGB_8888 bitmap and shows that copy, and every later pixel read and FloodFill works
 * on it. A tap is mapped to bitmap coordinates, and a coloured pixel is first filled to
 * transparent on the UI thread. loadFill then runs a FloodFill with fillColor on an AsyncTask.
 * fillTask is shared by onTouch and loadFill, so at most one background fill is in flight.
 */
package com.tordarix.fruits_coloring.activity;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tordarix.fruits_coloring.R;

public class ActivityColoringPage extends ActivityColoringBase implements View.OnTouchListener {
    private Bitmap _alteredBitmap;
    /**
     * Colour string handed to Color.parseColor. It starts as R.string.color_1 and then follows the
     * checked radio button's content description.
     */
    String fillColor;
    AsyncTask fillTask = null;
    /**
     * Used only by the fill task. DrawingActivity declares its own progressDialog field, which
     * hides this one in that class's code.
     */
    ProgressDialog progressDialog;

    /**
     * Starts a fill only when the pixel at (x, y) is a key of _rybColorMap and pixelOf the
     * prepared copy of its code gives a different value. If the two values match, the tap ends
     * here with no task.
     */
    private void loadFill(Bitmap bm, int x, int y, final ImageView drawingView) {
        int oldColor = bm.getPixel(x, y);
        if (this._rybColorMap.containsKey(oldColor)) {
            RybColorSmartCode code = this._rybColorMap.get(oldColor).copy();
            prepareCode(code);
            if (oldColor != pixelOf(code)) {
                // A tap that arrives while a fill is still running is dropped, not queued.
                // Only one fill may run at a time
                if (this.fillTask == null || this.fillTask.getStatus() == AsyncTask.Status.FINISHED) {
                    // fillColor is parsed here on the UI thread, before any task exists, so a
                    // string that Color.parseColor rejects throws from the tap handler.
                    final FloodFill floodFill = new FloodFill(bm, oldColor, Color.parseColor(this.fillColor));
                    this.fillTask = new AsyncTask<Object, Void, Object>() {
                        @Override
                        protected Object doInBackground(Object... params) {
                            // params follow the order of the execute call: FloodFill, x, y, then
                            // the view. A failing fill is only logged, so the view is still
                            // redrawn and the dialog still dismissed.
                            try {
                                ((FloodFill) params[0]).fill((Integer) params[1], (Integer) params[2]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return params[3];
                        }

                        @Override
                        protected void onPostExecute(Object result) {
                            ((ImageView) result).invalidate();
                            ActivityColoringPage.this.progressDialog.dismiss();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            ActivityColoringPage.this.progressDialog.show();
                        }
                    };
                    this.fillTask.execute(floodFill, x, y, drawingView);
                }
            }
        }
    }

    /**
     * Puts the mutable copy and this listener back on the view found by id after a configuration
     * change, so taps keep working on _alteredBitmap.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ImageView drawingImg = (ImageView) findViewById(R.id.iv_coloring_figure);
        drawingImg.setImageBitmap(this._alteredBitmap);
        drawingImg.setOnTouchListener(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Filling....");
        this.fillColor = getResources().getString(R.string.color_1);
        ImageView drawingImg = (ImageView) findViewById(R.id.iv_coloring_figure);
        Bitmap bmap = ((BitmapDrawable) drawingImg.getDrawable()).getBitmap();
        // createBitmap with a size and a config returns a mutable bitmap, which the fills need.
        // The source is drawn onto it unscaled.
        this._alteredBitmap = Bitmap.createBitmap(bmap.getWidth(), bmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this._alteredBitmap);
        Paint mPaint = new Paint();
        canvas.drawBitmap(bmap, new Matrix(), mPaint);
        drawingImg.setImageBitmap(this._alteredBitmap);
        drawingImg.setOnTouchListener(this);
        ((RadioGroup) findViewById(R.id.rg_colors)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb1 = (RadioButton) ActivityColoringPage.this.findViewById(radioButtonId);
                Log.e("Description-----", "-->" + rb1.getContentDescription());
                ActivityColoringPage.this.fillColor = rb1.getContentDescription().toString();
            }
        });
    }

    public boolean onTouch(View view, MotionEvent event) {
        view.playSoundEffect(SoundEffectConstants.CLICK);
        // Only ACTION_DOWN is handled. Every path returns false.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // A tap while a fill is still running is dropped before it clears anything.
        if (this.fillTask != null && this.fillTask.getStatus() != AsyncTask.Status.FINISHED) {
            return false;
        }
        ImageView drawingImg = (ImageView) findViewById(R.id.iv_coloring_figure);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawingImg.getDrawable();
        Bitmap bmap = bitmapDrawable.getBitmap();
        Rect bounds = new Rect();
        drawingImg.getDrawingRect(bounds);
        int originalHeight = bitmapDrawable.getIntrinsicHeight();
        int originalWidth = bitmapDrawable.getIntrinsicWidth();
        int currentHeight = bounds.height();
        int currentWidth = bounds.width();
        // Map the touch point from view coordinates to bitmap coordinates
        int x = (int) ((event.getX() - bounds.left) * ((float) originalWidth / currentWidth));
        int y = (int) ((event.getY() - bounds.top) * ((float) originalHeight / currentHeight));
        int oldColor = bmap.getPixel(x, y);
        // Touches on opaque white do nothing.
        if (oldColor == Color.WHITE) {
            return false;
        }
        // A coloured pixel is first reset to transparent. loadFill then reads the same point
        // again, so it sees what this step left there.
        if (oldColor != Color.TRANSPARENT) {
            try {
                new FloodFill(bmap, oldColor, Color.TRANSPARENT).fill(x, y);
                drawingImg.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadFill(bmap, x, y, drawingImg);
        return false;
    }
}

/*
 * Shows a drawing from AppConstants.DRAWINGBITMAP for colouring, keeps the inherited tap-to-fill
 * behaviour, and adds saving, sharing and ads. The save button snapshots drawview's drawing cache,
 * addWatermarkBitmap draws it onto a new bitmap, and saveBitmap writes a PNG on an AsyncTask. The
 * path it returns then leads to a success alert, a share chooser or an error toast. The
 * interstitial is requested at start and again after each close, and it is shown when the success
 * alert is dismissed.
 */
package com.tordarix.fruits_coloring.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tordarix.fruits_coloring.R;
import com.tordarix.fruits_coloring.util.AppConstants;
import com.tordarix.fruits_coloring.util.CommonFunction;
import com.tordarix.fruits_coloring.util.CommonFunctions;

import java.io.File;
import java.io.FileOutputStream;

public class DrawingActivity extends ActivityColoringPage implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance. Each onCreate replaces it, and alertMessage reads
     * it through the class.
     */
    public static InterstitialAd mInterstitialAd;
    Activity activity;
    LinearLayout bottomAdLayout;
    View drawView;
    Button saveButton;
    /**
     * Hides the parent's progressDialog. This "Please wait..." dialog is shown while a save runs
     * and is separate from the parent's fill dialog.
     */
    Dialog progressDialog = null;
    Typeface typeface;

    /**
     * Loads the bottom banner with an extras bundle that marks the request as under the age of
     * consent with a G content rating, and tags the request as child-directed.
     */
    private void LoadAdd() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("tag_for_under_age_of_consent", true);
        bundle.putString("max_ad_content_rating", "G");
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).tagForChildDirectedTreatment(true).build());
    }

    /**
     * Draws src scaled into a new width×height ARGB_8888 bitmap, writes the watermark text on it
     * and passes the result to saveBitmap. It returns true on every path. Text size is width/30
     * and the text starts at x = width/2 + 150, with its baseline 10 pixels above the bottom: a
     * 900×1200 image gives size 30 at (600, 1190). src is recycled here, so callers must not draw
     * it again.
     */
    private boolean addWatermarkBitmap(Bitmap src, String watermark, int width, int height, boolean isSendimage) {
        Log.v("tag", "width = " + width + " height = " + height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()), new Rect(0, 0, width, height), paint);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint2.setTextSize(width / 30);
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setTypeface(Typeface.DEFAULT_BOLD);
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(1.0f);
        paint2.setAlpha(15);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.WHITE);
        paint2.setShadowLayer(1.0f, 0.0f, 1.0f, Color.RED);
        canvas.drawText(watermark, (width / 2) + 150, height - 10, paint2);
        canvas.save();
        canvas.restore();
        src.recycle();
        saveBitmap(result, isSendimage);
        return true;
    }

    private void requestNewInterstitial() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("tag_for_under_age_of_consent", true);
        bundle.putString("max_ad_content_rating", "G");
        mInterstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).tagForChildDirectedTreatment(true).build());
    }

    /**
     * Shows a message dialog that can't be cancelled. Its button shows the interstitial if one has
     * loaded, then dismisses the dialog and finishes this activity.
     */
    public void alertMessage(String message) {
        final Dialog dialog = new Dialog(this.activity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.empty_alert);
        CommonFunctions.setFont((ViewGroup) dialog.findViewById(R.id.alert_root), this.typeface);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        dialog.show();
        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (DrawingActivity.mInterstitialAd.isLoaded()) {
                    DrawingActivity.mInterstitialAd.show();
                }
                dialog.dismiss();
                DrawingActivity.this.finish();
            }
        });
    }

    /**
     * Snapshots drawview through its drawing cache. The cache is turned off only after
     * addWatermarkBitmap has drawn it into a new bitmap. The false flag makes the save end in the
     * alert rather than a share.
     */
    public void onClick(View v) {
        if (v == this.saveButton) {
            this.drawView.setDrawingCacheEnabled(true);
            Bitmap bitmap = this.drawView.getDrawingCache();
            addWatermarkBitmap(bitmap, "", bitmap.getWidth(), bitmap.getHeight(), false);
            this.drawView.setDrawingCacheEnabled(false);
        }
    }

    /**
     * The layout and the image are set before super.onCreate because the parent finds
     * iv_coloring_figure and copies its bitmap. The parent then swaps in its mutable copy, so
     * fills work on that copy.
     */
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.drawing_activity);
        this.activity = this;
        this.progressDialog = CommonFunctions.GetDialog("Please wait...",this.activity);
        this.typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        CommonFunctions.setFont((ViewGroup) findViewById(R.id.rootview), this.typeface);
        ((ImageView) findViewById(R.id.iv_coloring_figure)).setImageBitmap(AppConstants.DRAWINGBITMAP);
        this.drawView = findViewById(R.id.drawview);
        this.saveButton = (Button) findViewById(R.id.Savebutton);
        this.saveButton.setOnClickListener(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.FullSizeBannerID));
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                DrawingActivity.this.requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        this.bottomAdLayout = (LinearLayout) findViewById(R.id.bottomAddView);
        // The banner area is shown and loaded only when a network is available; otherwise it is
        // set to GONE and takes no space.
        if (CommonFunction.isNetworkAvailable(this.activity)) {
            this.bottomAdLayout.setVisibility(View.VISIBLE);
            LoadAdd();
        } else {
            this.bottomAdLayout.setVisibility(View.GONE);
        }
        super.onCreate(savedInstanceState);
    }

    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Writes bitmap as a PNG off the UI thread and handles the result back on the UI thread.
     * isSendimage chooses between sharing the file and then finishing, or showing the saved alert.
     */
    public void saveBitmap(final Bitmap bitmap, final boolean isSendimage) {
        class SaveBitmapTask extends AsyncTask<Void, Void, String> {
            protected String doInBackground(Void... params) {
                String resultPath = "";
                try {
                    File filePath = CommonFunctions.getSavedFilePath();
                    // The result is "" when getSavedFilePath throws or the PNG can't be written.
                    resultPath = filePath.getAbsolutePath();
                    try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
                        // PNG is lossless, so the quality value of 90 has no effect on the output.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)) {
                            return "";
                        }
                        fileOutputStream.flush();
                    } catch (Exception e) {
                        Log.e("GREC", e.getMessage(), e);
                        return "";
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return resultPath;
            }

            protected void onPostExecute(String result) {
                DrawingActivity.this.progressDialog.dismiss();
                // An empty path is how the task signals a failed save.
                if (result.isEmpty()) {
                    Toast.makeText(DrawingActivity.this, "Photo could not be saved.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (isSendimage) {
                    DrawingActivity.this.sendMail(result);
                    DrawingActivity.this.finish();
                    return;
                }
                DrawingActivity.this.alertMessage("Photo Saved Successfully.");
            }

            protected void onPreExecute() {
                DrawingActivity.this.progressDialog.show();
                super.onPreExecute();
            }
        }
        new SaveBitmapTask().execute();
    }

    public void sendMail(String resultString) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"@gmail.com"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.photo_share_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.photo_share_message)
                + "\n\nDownload it by clicking http://play.google.com/store/apps/details?id="
                + this.activity.getPackageName());
        emailIntent.setType("image/png");
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + resultString));
        startActivity(Intent.createChooser(emailIntent, "Share via..."));
    }
}

/*
 * Lets the user pick a free-form crop rectangle on a black-themed screen, then writes the crop off
 * the UI thread. initViews reads both extras and loads the image asynchronously. The crop button
 * shows a loading indicator and starts a worker thread, which may set outputPath to a new temp
 * file. The worker then posts hideLoading, the result and finish back to the UI thread. outputPath
 * is shared by initViews, the worker and the result intent.
 */
package com.homework.scan.ui.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.openai.chatbot.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image file named by "key_extra_uri". The result goes to "key_extra_out_path", or to a
 * temp file in the cache dir when that extra is empty; an OK result gives that path in the extra.
 */
public class CropActivity extends ia.BaseActivity {
    public CropImageView cropImageView;
    public String outputPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public final void initViews() {
        // key_extra_uri must hold a file path; new File throws on null, so a missing extra fails
        // here.
        String uri = getIntent().getStringExtra("key_extra_uri");
        outputPath = getIntent().getStringExtra("key_extra_out_path");

        cropImageView = findViewById(R.id.cropImageView);
        // Sets a free aspect ratio, turns auto zoom on, and hides grid lines over the image.
        cropImageView.setFixedAspectRatio(false);
        cropImageView.setAutoZoomEnabled(true);
        cropImageView.setGuidelines(CropImageView.Guidelines.OFF);
        cropImageView.setImageUriAsync(Uri.fromFile(new File(uri)));

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_crop).setOnClickListener(this);
    }

    @Override
    public final void onClick(int id) {
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_crop) {
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // out stays null if temp file creation fails. The FileOutputStream constructor
                    // then throws, so that case also ends in the cancel branch below.
                    File out = null;
                    if (TextUtils.isEmpty(outputPath)) {
                        try {
                            out = File.createTempFile("cropped", ".png", CropActivity.this.getCacheDir());
                            outputPath = out.getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        out = new File(outputPath);
                    }
                    Bitmap bitmap = cropImageView.getCroppedImage();
                    try (FileOutputStream fos = new FileOutputStream(out)) {
                        // The crop is written as JPEG at quality 100. Try-with-resources closes
                        // the stream even when compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                // Any failure while writing gives RESULT_CANCELED, with no data.
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            }
                        });
                        return;
                    }
                    // Success returns the final path, which is the temp file's path when no output
                    // path was passed in.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            setResult(Activity.RESULT_OK, new Intent().putExtra("key_extra_out_path", outputPath));
                            finish();
                        }
                    });
                }
            }).start();
        }
    }
}

package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Stand-in for Android-Image-Cropper's view, which no registry here serves: it shows the image
 * and draws no crop handles, so its crop window is the whole image.
 */
public class CropImageView extends ImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    private volatile Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The crop window is the whole image, so there is no aspect ratio to hold. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {}

    /** Nothing to zoom into: the crop window is the whole image. */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {}

    /** No handles and so no guidelines are drawn. */
    public void setGuidelines(Guidelines guidelines) {}

    /** Decodes the image off the UI thread, then shows it. */
    public void setImageUriAsync(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.e("CropImageView", "Failed to load " + uri, e);
                }
                final Bitmap result = decoded;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = result;
                        setImageBitmap(result);
                    }
                });
            }
        }).start();
    }

    /** The part of the image inside the crop window, or null before the image is loaded. */
    public Bitmap getCroppedImage() {
        Bitmap source = bitmap;
        return source == null ? null
                : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight());
    }
}

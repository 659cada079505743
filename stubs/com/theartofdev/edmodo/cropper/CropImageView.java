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

    // The crop window is the whole image: no ratio to hold, nothing to zoom, no guidelines.
    public void setFixedAspectRatio(boolean fixedAspectRatio) {}

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {}

    public void setGuidelines(Guidelines guidelines) {}

    /** Decodes the image off the UI thread, then shows it. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap decoded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("CropImageView", "Failed to load " + uri, e);
            }
            Bitmap result = decoded;
            // A failed decode posts null and clears the view; the library instead reports a failed
            // load to its OnSetImageUriCompleteListener.
            new Handler(Looper.getMainLooper()).post(() -> {
                bitmap = result;
                setImageBitmap(result);
            });
        }).start();
    }

    /** The part of the image inside the crop window, or null before the image is loaded. */
    public Bitmap getCroppedImage() {
        Bitmap source = bitmap;
        return source == null ? null
                : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight());
    }
}

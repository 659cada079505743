/*
 * Runs the splash sequence in a fixed order: show the splash layout, start the text animation and
 * call onSplashShown. After getSplashDuration milliseconds it calls onSplashHidden followed by
 * requestPermissions, on the main thread.
 */
package jb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.openai.chatbot.R;

/**
 * Splash base: shows the splash, then after the splash time hides it and asks for the permissions.
 */
public abstract class AppBaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startTextAnimation();
        onSplashShown();
        // Even a duration of zero defers both calls until after onCreate returns.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            onSplashHidden();
            requestPermissions();
        }, getSplashDuration());
    }

    public abstract void startTextAnimation();

    public abstract void onSplashShown();

    public abstract void onSplashHidden();

    public abstract void requestPermissions();

    public abstract long getSplashDuration();
}

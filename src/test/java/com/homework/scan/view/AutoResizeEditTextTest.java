/*
 * Checks how AutoResizeEditText fits its text on an ldpi configuration, where 1 dp is 0.75 px. A
 * view of 200 by 400 px, measured and laid out by hand, with text size 40 px and minimum 10 px
 * should shrink for a long word. It should stop at 10 px for text that cannot fit, and return to
 * 40 px for short text.
 */
package com.homework.scan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.openai.chatbot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ldpi")
public class AutoResizeEditTextTest {
    @Test
    public void sizeStepsDownToTheMinimumAndBackUpToTheMaximum() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AutoResizeEditText view = new AutoResizeEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textSize, "40px")
                .addAttribute(R.attr.minTextSize, "10px")
                .build());
        assertEquals(1, view.sizeStep);
        // A view built without attributes is expected to start with a minimum of 9.
        assertEquals(9f, new AutoResizeEditText(activity, null).minTextSize, 0f);
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 400));
        int width = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        // The view belongs to no window, so it is measured and laid out here to have its 200 px
        // width before any text is set.
        view.measure(width, height);
        view.layout(0, 0, 200, 400);

        view.setText("Supercalifragilistic");
        float fitted = view.getTextSize();
        assertTrue(fitted < 40 && fitted > 10);

        view.setText("Supercalifragilisticexpialidocious-and-so-much-longer-than-the-field");
        assertEquals(10f, view.getTextSize(), 0f);

        view.setText("Hi");
        assertEquals(40f, view.getTextSize(), 0f);
        // setTextSize takes sp: 20 sp at ldpi density 0.75 is 15 px, and the short text Hi still
        // fits at that size.
        view.setTextSize(20);
        assertEquals(15f, view.getTextSize(), 0f);
    }
}

/*
 * An EditText that shrinks or grows its text in pixel steps so the trimmed text fits the content
 * width and, where one is known, the minimum or current height. The constructor reads styled
 * attributes for the minimum size, optional per-line preset sizes and the per-word switch. Text
 * edits, size changes and setTextSize each call resizeText, which probes candidate sizes through
 * isTextOverflowing and applies the chosen one with the superclass setter. currentTextSize,
 * maxTextSize and minTextSize are shared state, and maxTextSize starts as the size in effect when
 * the attributes are read.
 */
package com.homework.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.openai.chatbot.R;

/**
 * 功能：定义一个根据文本输入自动调整文本字体大小的EditText
 */
public class AutoResizeEditText extends AppCompatEditText {
    public final String TAG = "AutoResizeEditText";

    public boolean autoSizeEnabled = true;//不超过10个单词且开启了此开关时，每个单词都不能超出控件宽度
    // 当前文本的大小
    public float currentTextSize;
    // 设置文本的最大值
    public float maxTextSize;
    // 设置文本的最小值
    public float minTextSize;
    // 改变文本大小时的步幅，也就是常说的精度
    public int sizeStep;

    // 用于测量文本的画笔
    public TextPaint textPaint;

    // 预设定的字体大小数组
    public float[] presetTextSizes;

    public AutoResizeEditText(Context context, AttributeSet attr) {
        super(context, attr);
        // One dp as whole pixels, truncated, at least 1; at density 3.0 each step is 3 px.
        sizeStep = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // A separate paint is used for measuring so that trial sizes never change the paint that
        // draws the text.
        textPaint = new TextPaint(getPaint());
        setTypeArray(context.obtainStyledAttributes(attr, R.styleable.AutoResizeEditText));
    }

    /**
     * Lays out the trimmed text at the trial size and checks three things in order. First, with
     * the switch on, whether any of up to ten space-separated words is wider than contentWidth.
     * Second, whether the layout is taller than the reference height. Third, whether the text
     * wraps while the size exceeds the preset for that line count. Without presets, any wrap
     * counts as overflow, and an exception yields false.
     */
    public final boolean isTextOverflowing(float textSizeToAttempt, int contentWidth) {
        if (textPaint == null) {
            textPaint = new TextPaint(getPaint());
        }
        textPaint.setTextSize(textSizeToAttempt);
        try {
            String textValue;
            String text = getText().toString();
            // Text that trims to the literal "null" is measured as empty.
            boolean empty = (text == null || text.trim().isEmpty() || "null".equals(text.trim()));
            if (empty) {
                textValue = "";
            } else {
                textValue = text.trim();
            }

            //将宽控件按照TextView的长度和画笔来分割
            StaticLayout staticLayout = new StaticLayout(textValue, textPaint,
                    contentWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);

            //返回行数
            int lineCount = staticLayout.getLineCount();
            int minViewHeight = getMinHeight();
            if (minViewHeight <= 0) {
                minViewHeight = getHeight();
            }

            // The limit of 11 means eleven or more words give eleven items, so the per-word check
            // runs only for ten words or fewer.
            String[] itemList = textValue.split(" ", 11);
            if (autoSizeEnabled && itemList.length <= 10) {
                for (String textItem : itemList) {
                    int textWidth = 0;
                    try {
                        textWidth = (int) Math.ceil(textPaint.measureText(textItem));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (textWidth > contentWidth) {
                        return true;
                    }
                }
            }
            boolean lineHeightOverflow = minViewHeight > 0 && staticLayout.getHeight() > minViewHeight;
            if (lineHeightOverflow) {
                return true;
            } else {
                if (presetTextSizes != null && lineCount > 1) {
                    // Example: with presets {30,24,18} and three lines the cap is presets[2]=18,
                    // so 20 overflows and 18 fits; with five lines the index is past the end, so
                    // minTextSize is the cap.
                    return textSizeToAttempt > (lineCount - 1 < presetTextSizes.length ? presetTextSizes[lineCount - 1] : minTextSize);
                } else {
                    return lineCount > 1;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * When no preset array is given, the minimum defaults to 12sp converted to whole pixels, and
     * the current size becomes the maximum.
     */
    private void setTypeArray(TypedArray typeArray) {
        try {
            // 索引2：最小字号数组资源
            int minSizeTextArraySrc = typeArray.getResourceId(R.styleable.AutoResizeEditText_minTextSizeArray, -1);
            if (minSizeTextArraySrc != -1) {
                settingMinSizeTextArray(minSizeTextArraySrc);
            } else {
                // 索引1：单一最小字号
                minTextSize = typeArray.getDimensionPixelSize(R.styleable.AutoResizeEditText_minTextSize,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                currentTextSize = maxTextSize = getTextSize();
            }

            // 索引0：autoSizeEnabled 开关
            autoSizeEnabled = typeArray.getBoolean(R.styleable.AutoResizeEditText_autoSizeEnabled, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typeArray != null) {
                // The array is handed back after reading, so it must not be used past this point.
                typeArray.recycle();
            }
        }
    }

    private void settingMinSizeTextArray(int minSizeTextArraySrc) {
        TypedArray minSizeTextTypeArray = null;
        try {
            minSizeTextTypeArray = getResources().obtainTypedArray(minSizeTextArraySrc);
            Log.w(TAG, "setTypeArray minSizeTextTypeArray = " + minSizeTextTypeArray);

            if (minSizeTextTypeArray != null) {
                int len = minSizeTextTypeArray.length();
                Log.w(TAG, "setTypeArray len = " + len);

                // First entry sets the starting size, last sets the minimum; one entry sets both.
                presetTextSizes = new float[len];
                for (int i = 0; i < len; i++) {
                    // Each entry is read in pixels, with -1 for an entry that is not a dimension.
                    presetTextSizes[i] = minSizeTextTypeArray.getDimension(i, -1);
                    if (i == 0) {
                        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, presetTextSizes[i]);
                    }
                    if (i == len - 1) {
                        minTextSize = presetTextSizes[i];
                    }
                    Log.w(TAG, "minTextSizeArray[" + i + "] = " + presetTextSizes[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (minSizeTextTypeArray != null) {
                minSizeTextTypeArray.recycle();
            }
        }
        // When loading succeeds, the first preset is now the text size, so it becomes both the
        // current size and the ceiling for growth.
        currentTextSize = maxTextSize = getTextSize();
    }

    /**
     * The width excludes compound padding and drawables, and it returns early when the size
     * already sits at the bound matching the overflow state.
     */
    public final void resizeText() {
        try {
            int parentTextViewWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int computedTextSize = (int) currentTextSize;

            boolean textOverflowing = isTextOverflowing(currentTextSize, parentTextViewWidth);
            if ((textOverflowing && currentTextSize == minTextSize) ||
                    (!textOverflowing && currentTextSize == maxTextSize)) {
                return;
            }
            boolean textFound = false;
            if (textOverflowing) {
                // 内容溢出时逐步减小字号，直到文本不再溢出
                while (computedTextSize >= minTextSize) {
                    if (!isTextOverflowing(computedTextSize, parentTextViewWidth)) {
                        currentTextSize = computedTextSize;
                        break;
                    }
                    computedTextSize -= sizeStep;
                }
                // 减到最小值仍然溢出时使用最小字号
                if (computedTextSize < minTextSize) {
                    currentTextSize = minTextSize;
                }
            } else {
                // Grows one step at a time until a size overflows, then keeps the previous step;
                // if nothing up to maxTextSize overflows, it uses maxTextSize.
                while (computedTextSize <= maxTextSize) {
                    if (!isTextOverflowing(computedTextSize, parentTextViewWidth)) {
                        computedTextSize += sizeStep;
                    } else {
                        textFound = true;
                        // Example: fits at 30 and overflows at 33, giving 30; a size at or below
                        // the minimum is kept as is.
                        currentTextSize = computedTextSize > minTextSize ? computedTextSize - sizeStep : computedTextSize;
                        break;
                    }
                }
                if (!textFound) {
                    currentTextSize = maxTextSize;
                }
            }
            Log.w(TAG, "mCurrentTextSize = " + currentTextSize);

            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the presets, which also resets current and maximum to the first entry, then re-fits.
     */
    public void setMinTextSizeArray(int minSizeTextArraySrc) {
        settingMinSizeTextArray(minSizeTextArraySrc);
        resizeText();
    }

    @Override
    public void setTextSize(float size) {
        // In sp, stored as the new maximum in pixels; resizeText picks the shown size.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        resizeText();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits only when a dimension actually changed.
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        resizeText();
        // When not focusable, the cursor moves to the offset equal to the count of characters just
        // inserted.
        if (!isFocusable()) {
            setSelection(after);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The null check covers calls that arrive before the constructor has created textPaint.
        if (textPaint == null) {
            textPaint = new TextPaint(getPaint());
        }
        // Keeps the measuring paint's typeface matched to the drawn text so that widths agree.
        textPaint.setTypeface(tf);
        super.setTypeface(tf);
    }
}

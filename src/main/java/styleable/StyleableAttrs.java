package styleable;

import com.openai.chatbot.R;

/**
 * Attribute sets for obtainStyledAttributes; ids ascending in the order the views read them.
 */
public final class StyleableAttrs {
    /** 0 autoSizeEnabled, 1 minTextSize, 2 minTextSizeArray. */
    public static final int[] AutoResizeEditText = {
            R.attr.autoSizeEnabled, R.attr.minTextSize, R.attr.minTextSizeArray
    };
}

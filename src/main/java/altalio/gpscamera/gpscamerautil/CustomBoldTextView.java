/*
 * Text view that forces bold style onto whatever typeface it was created with.
 */
package altalio.gpscamera.gpscamerautil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that always shows its text in bold.
 */
public class CustomBoldTextView extends AppCompatTextView {

    public CustomBoldTextView(Context context) {
        super(context);
        // Passing getTypeface() keeps the font family and only changes its style to bold.
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views inflated from XML come through this constructor, so they are bolded too.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}

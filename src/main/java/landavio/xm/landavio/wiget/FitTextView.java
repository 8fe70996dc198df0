/*
 * A text view that, in its three-argument constructor, replaces the typeface with a bold font
 * loaded from the font folder of the app assets.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FitTextView extends AppCompatTextView {
    public FitTextView(Context context) {
        super(context);

    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomTypeface(context);
    }


    /**
     * Loads the font file anew on every call; Typeface.createFromAsset throws a RuntimeException
     * if the asset cannot be found.
     */
    public final void applyCustomTypeface(Context context) {
        Typeface type = Typeface.createFromAsset(context.getAssets(), "font/dincondbold.OTF");
        setTypeface(type);
    }
}

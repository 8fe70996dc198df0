/*
 * A LinearLayout that fills itself from the lock_screen layout only when it is built from code
 * with a context alone. The constructors that take attributes add no children.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landavio.R;

public class FitLockView extends LinearLayout {

    public FitLockView(Context context) {
        super(context);
        LinearLayout.inflate(context, R.layout.lock_screen, this);
    }

    public FitLockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

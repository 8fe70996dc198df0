// Stand-in for ZzHorizontalProgressBar (zhouzhuo): a plain horizontal progress bar.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ZzHorizontalProgressBar extends ProgressBar {

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        // The library's own attributes, such as its colours, are ignored here.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}

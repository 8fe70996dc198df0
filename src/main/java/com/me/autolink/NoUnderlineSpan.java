/*
 * Draws the spanned text in a fixed blue color (#4692ea) and turns off the underline that
 * UnderlineSpan would otherwise draw.
 */
package com.me.autolink;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    public void updateDrawState(TextPaint drawState) {
        drawState.setColor(Color.parseColor("#4692ea"));
        drawState.setUnderlineText(false);
    }
}

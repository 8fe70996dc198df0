package com.dravitro.stat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.landavio.lib.utils.Utility;

public class StatColumn extends View {

int heightDip = 0;
int widthDip = 0;
Paint backage = null;
Paint broad = null;
Paint text = null;
boolean  selected=false;
Canvas canvas;
float minHeight=0.7f;
float heightParm;
StatFragment.ShowTy showTy;
float maxWidth;
float maxHeigh;

public StatColumn(Context context) {
    super(context);
}

public StatColumn(Context context, AttributeSet attrs) {
    super(context, attrs);
}

public StatColumn(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
}



@Override
public void setSelected(boolean select){
    super.setSelected(select);
    this.selected=select;
}

public void setHeightParm(float heightParm,StatFragment.ShowTy showTy){
    this.heightParm=heightParm;
    if(showTy==StatFragment.ShowTy.SHOW_DAY){
        this.maxHeigh=10;
        this.maxWidth= Utility.dm.widthPixels/9;
    }else if(showTy==StatFragment.ShowTy.SHOW_WEEK){
        this.maxHeigh=10;
        this.maxWidth=Utility.dm.widthPixels/7;
    }
    else if(showTy==StatFragment.ShowTy.SHOW_MONTH)
    {
        this.maxHeigh=10;
        this.maxWidth=Utility.dm.widthPixels/5;
    }
    else if(showTy==StatFragment.ShowTy.SHOW_YEAR)
    {
        this.maxHeigh=10;
        this.maxWidth=Utility.dm.widthPixels/5;
    }

}

@Override
protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.canvas=canvas;

    init_data();
    if(selected)
    {
        SelectPaint();
    }else
    {
        noSelectPaint();
    }
    rect();
}

public void init_data() {
    // The listener only fires on a later pre-draw pass, so widthDip and heightDip stay 0 until one
    // has run. Afterwards maxHeigh becomes 1.5 times the view height, replacing the value from
    // setHeightParm. Each listener serves one pass and then takes itself off the observer it was
    // added to, or the window's once a detached view's observer has been merged into it.
    final ViewTreeObserver observer = this.getViewTreeObserver();
    observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

        @Override
        public boolean onPreDraw() {

            widthDip = getWidth();
            heightDip = getHeight();
            minHeight = (int) (heightDip * 0.1);
            maxHeigh=(heightDip*1.5f);
            (observer.isAlive() ? observer : getViewTreeObserver()).removeOnPreDrawListener(this);
            return true;
        }
    });
}



public void noSelectPaint() {
    broad = new Paint();
    broad.setAntiAlias(true);
    broad.setColor(Color.parseColor("#D1D1D1"));

}

public void SelectPaint() {
    broad = new Paint();
    broad.setAntiAlias(true);
    broad.setColor(Color.parseColor("#19AAFD"));

}

public void rect() {
    // A zero or negative height draws nothing.
    if(this.heightParm>0f)
    {
        // The clamp holds for this draw alone, so a bar drawn before its size is known keeps its height.
        float height = this.heightParm>maxHeigh ? maxHeigh : this.heightParm;
        // The bar grows up from the bottom: height 200, maxHeigh 300 and heightParm 150 put the
        // top at 100.
        RectF oval = new RectF(0, heightDip-(heightDip*height/maxHeigh), widthDip, heightDip);
        canvas.drawRect(oval, broad);
    }

}
}

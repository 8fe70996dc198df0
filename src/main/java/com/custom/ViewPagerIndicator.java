/*
 * Draws a row of count dots centred on the canvas and a darker dot that slides over them as pages
 * scroll. setMove turns a page index and a scroll fraction into a pixel offset from the first dot.
 * onDraw recomputes the dot size and spacing from the canvas width. The spacing depends on the
 * saved or system language.
 */
package com.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class ViewPagerIndicator extends View {
	
	private int count = 3;

	private float cx = 180;
	private float radius = 3;
	private float cy = 20;  
	private Paint paint;
	private Paint paint2;
	
	private int offset;

	private int doubleRadius = 9 ;
	
	public ViewPagerIndicator(Context context, AttributeSet attributeSet) { 
		super(context, attributeSet);   
    	paint = new Paint(Paint.ANTI_ALIAS_FLAG); 
    	paint.setColor(Color.argb(255, 255, 255, 255));
    	 
    	paint2 = new Paint(Paint.ANTI_ALIAS_FLAG); 
    	paint2.setColor(Color.argb(255, 51, 51, 51));
    	
    	// 根据语言设置确定圆点间距
    	final SharedPreferences preferences = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
		String language = preferences.getString("language", "default");
		Locale phoneLanguage = Locale.getDefault();
		String phoneSetLanguage = phoneLanguage.getLanguage();
		String mlanguage = language.equals("default") ? phoneSetLanguage : language;
		// Chinese settings use a centre spacing of 18 radii, and all others use 24.
		if (mlanguage.equals("zh") || mlanguage.equals("zh_rTW")) {
			doubleRadius = 9 ;
		} else {
			doubleRadius = 12;
		}
    }  
            
    @Override
    protected void onDraw(Canvas canvas) {
    	int width = canvas.getWidth();
		radius = (float)width/118;
		// Centres the row: a width of 1180 gives radius 10 and, with doubleRadius 9, dots at 410,
		// 590 and 770.
		cx = width/2f - (doubleRadius*radius)*(count -1);
        for(int i = 0; i < count; i++) {
            canvas.drawCircle(cx + (int) ((doubleRadius*2)*radius *i), cy, radius, paint);  
        } 
        
        canvas.drawCircle(cx + offset, cy, radius, paint2); 
    }
    
    public void setMove(int current , float s) {
    	
    	// On the last page the fraction is ignored, so the marker stops on the last dot. radius
    	// here is the value from the latest onDraw, or 3 before the first draw.
    	if(current ==count-1 ) {
    		offset = (int)( current * (doubleRadius*2)*radius);
    	} else {
    		// Page 0 with fraction 0.5 and spacing 180 gives offset 90, halfway to the second dot.
    		offset = (int) ((current + s)* 2 *doubleRadius *radius);
    	}
    	
    	invalidate();
    }
    
}

/*
 * RelativeLayout with no behaviour of its own beyond its constructors. It also offers a static
 * helper that vibrates the device for 200 ms through the system Vibrator service.
 */
package com.custom;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class OutdoorRunStart extends RelativeLayout {
	public OutdoorRunStart(Context context){
		super(context);
	}

	public OutdoorRunStart(Context context, AttributeSet attrs){
		
		// Delegates with defStyle 0 so that both XML-inflation paths reach the same super
		// constructor.
		this(context, attrs, 0);
	}

	public OutdoorRunStart(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
	}
	
	public static void virbate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}
}

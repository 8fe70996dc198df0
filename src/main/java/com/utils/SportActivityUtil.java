/*
 * Slides two TextViews toward each other for 500 ms and exchanges their texts; both views must be
 * TextViews or the casts below fail.
 */
package com.utils;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/*
 * 数字滚动动画
 */
public class SportActivityUtil {
	public static void moveText(View subjectTitle, View subjectTitle2,int num,int x,int y1,int y2) {
		TranslateAnimation anim =null;
		TranslateAnimation anim2=null ;
		// num picks the path: 1 and 4 move the first view left and down and the second right and
		// up, 2 and 5 move them vertically only, and 3 and 6 mirror 1 horizontally; 1 to 3 lift
		// the second view by y2, while 4 to 6 lift it by y1.
		if (num==1) {
		  anim = new TranslateAnimation(0, -x, 0,y1 );
		  anim2 = new TranslateAnimation(0, x, 0, -y2);
		} else if (num==2) {
		   anim =  new TranslateAnimation(0, 0, 0, y1);
		   anim2 = new TranslateAnimation(0, 0, 0, -y2); 
		}else if (num==3) {
			  anim =new TranslateAnimation(0, x, 0, y1);
			  anim2 = new TranslateAnimation(0, -x, 0, -y2); 
        }else if (num==4) {
        	anim = new TranslateAnimation(0, -x, 0, y1);
  		    anim2 = new TranslateAnimation(0, x, 0, -y1); 
		}else if (num==5) {
			anim = new TranslateAnimation(0, 0, 0, y1);
		    anim2 = new TranslateAnimation(0, 0, 0, -y1); 
		}else if (num==6) {
			anim = new TranslateAnimation(0, x, 0, y1);
		    anim2 = new TranslateAnimation(0, -x, 0, -y1);
		}
		 
		if (anim != null) {
		   anim.setDuration(500);// 动画持续时间
		  anim2.setDuration(500);

         subjectTitle.startAnimation(anim);
         subjectTitle2.startAnimation(anim2);
		}
         // The texts swap even when num is outside 1 to 6 and no animation runs; fillAfter is not
         // set, so each view returns to its place when its animation ends.
         TextView text=(TextView)subjectTitle;
         String txt=text.getText().toString();
         TextView text2=(TextView)subjectTitle2;
         String txt2=text2.getText().toString();
         text.setText(txt2);
         text2.setText(txt);
	}

}

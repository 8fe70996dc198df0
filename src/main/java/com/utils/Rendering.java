/*
 * Custom view that draws a recorded route on top of a map. A caller passes in screen points, one
 * speed per point and the map zoom through setPoint. onDraw colors each segment red when its
 * speeds are at most 1.5, yellow when they are above 1.5, and a 15-step gradient when the segment
 * crosses that threshold. At zoom 17 or more every segment is drawn by drawAllLine and drawAll;
 * below that, drawLine skips points and drawSome draws the longer joined segments. Start, end and
 * numbered distance marks, plus an optional avatar over the last point, are drawn on top, so the
 * marker bitmaps must be set before the first draw that has points.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.custom.CircularImageView;
import com.landavio.R;
import com.landavio.lib.utils.Utility;

import java.util.ArrayList;

public class Rendering extends View {
	/**
	 * Line paint shared by every segment; each branch sets its color before drawing, so no draw
	 * may rely on the color left by the previous one.
	 */
	private Paint paint1;
	private Paint paint2;
	private Paint paint3;
	private Paint paint4;
	/**
	 * Screen positions of the route in drawing order; index 0 gets the start mark and the last
	 * index gets the end mark.
	 */
	private float[] pts;
	private ArrayList<Point> listPoint;
	/**
	 * Speed for the point at the same index in listPoint, so it needs at least as many entries as
	 * listPoint.
	 */
	private ArrayList<Float> listSpeed;
	private ArrayList<Point> listCircleDistance;
	/**
	 * Map zoom passed with the points; it chooses between full and thinned drawing and sets the
	 * thinning step.
	 */
	private float zoom;
	/**
	 * Far end of the segment being drawn in thinned mode; drawLine writes it right before each
	 * drawSome call, which reads it.
	 */
	private Point point;
	/**
	 * The avatar pair over the last point is drawn only when this is above zero; the default 0
	 * hides it.
	 */
	private float surplus = 0;
	private Bitmap bg_touxiang;
	private Bitmap paobuxinxi;
	private Bitmap mCircleMark;
	
	private Bitmap mBeginMark;
	private Bitmap mFloowMark;
	
	/**
	 * Gradient palette in order from the slow end to the fast end: red, color13 down to color1,
	 * then yellow. drawAll and drawSome step through it forwards or backwards.
	 */
	int red = Color.argb(255, 218, 40, 50);					  
    int color13 = Color.argb(255, 223, 66, 44);				  
    int color12 = Color.argb(255, 231, 106, 33);			  
    int color11 = Color.argb(255, 238, 148, 22);  			  
    int color10 = Color.argb(255, 238, 192, 12);			  
    int color9 = Color.argb(255, 238, 214, 7);				  
    int color8 = Color.argb(255, 238, 233, 4);				  
    int color7 = Color.argb(255, 219, 233, 5);				  
    int color6 = Color.argb(255, 188, 233, 9);				  
    int color5 = Color.argb(255, 157, 233, 16);				  
    int color4 = Color.argb(255, 121, 222, 23);				  
    int color3 = Color.argb(255, 102, 216, 27);
    int color2 = Color.argb(255, 288, 212, 30);
    int color1 = Color.argb(255, 288, 212, 30);
    int yellow = Color.argb(255, 288, 212, 30);  

    public Rendering(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		// setFlags replaces the anti-alias flag passed to the constructor, leaving only dithering;
		// the draw filter set in onDraw turns anti-aliasing back on at draw time.
		paint1.setFlags(Paint.DITHER_FLAG);//渲染线
		paint1.setStrokeWidth(13);
		paint1.setColor(yellow);
		
		// Paint used only for the avatar bitmaps over the last point.
		paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);//people_sign_post_bg
		paint2.setFlags(Paint.DITHER_FLAG);
		paint2.setStrokeWidth(4);
		paint2.setColor(red);
		paint2.setStrokeJoin(Paint.Join.ROUND);
		paint2.setTextAlign(Paint.Align.CENTER);
		paint2.setTextSize(58);
		paint2.setTypeface(Typeface.DEFAULT_BOLD);
		
		paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint3.setFlags(Paint.DITHER_FLAG);
		paint3.setColor(red);
		paint3.setStrokeJoin(Paint.Join.ROUND);
		paint3.setTextAlign(Paint.Align.CENTER);
		paint3.setTextSize(25);
		
		// White, bold, centered text paint for the numbers printed inside the circle marks, also
		// used to draw the mark bitmaps.
		paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);//公里数
		paint4.setFlags(Paint.DITHER_FLAG);	
		paint4.setStrokeWidth(2);
		paint4.setColor(Color.WHITE);
		paint4.setStrokeJoin(Paint.Join.ROUND);		
		paint4.setTextAlign(Paint.Align.CENTER);
		paint4.setTextSize(25);
		paint4.setTypeface(Typeface.DEFAULT_BOLD);
		
		
		
		bg_touxiang = BitmapDescriptorFactory.fromResource(R.drawable.touxiang).getBitmap();

		// The photo of the signed-in user is cropped round (passing 42) when it exists; otherwise
		// a bundled drawable is used.
		if(!Utility.isLogin||Utility.PERSON.getPhoto_bitmap()==null){
			paobuxinxi = BitmapDescriptorFactory.fromResource(R.drawable.splash_fs).getBitmap();
		}else{
			paobuxinxi = CircularImageView.getCroppedRoundBitmap(Utility.PERSON.getPhoto_bitmap(),42);
		}
		
    }

	@Override
	protected void onDraw(Canvas canvas) {
		// Adds anti-aliasing and bitmap filtering to every paint drawn on this canvas and clears
		// no flags, whatever the paints' own flags are.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
		
		// drawLine is used only below 17, which keeps the absolute value of zoom minus 20 above 3
		// and its skip step at 1 or more.
		if(zoom>=17){
			drawAllLine(canvas);
		}else{
			drawLine(canvas);
		}
		
		//画圈
		if(listCircleDistance!=null&&listCircleDistance.size()>=1){
			for(int i=0;i<listCircleDistance.size();i++){
				canvas.drawBitmap(mCircleMark,listCircleDistance.get(i).x-15,listCircleDistance.get(i).y-21,paint4);
				// Numbers start at 1. The text is anchored at +2,+4 from the point while the
				// bitmap sits at -15,-21, which places the digit inside the mark.
				canvas.drawText(""+(i+1), listCircleDistance.get(i).x+2, listCircleDistance.get(i).y+4,paint4);
			}
		}

	}
	 /**
	  * Draws every consecutive pair of points as one segment. With one point it draws only the end
	  * mark and the optional avatar; with a null or empty list it draws nothing.
	  */
	 private void drawAllLine(Canvas canvas) {
		 	int height = canvas.getHeight(); 
		 	int width = canvas.getWidth(); 
	        if(listPoint!=null&&listPoint.size()>1){
				for (int step = 0; step < listPoint.size()-1; step++) {
					 boolean isInView = false;
					 boolean isInView2 = false;
					 // A segment is drawn only when at least one endpoint lies inside the canvas,
					 // edges included.
					 if(width>=listPoint.get(step).x&&listPoint.get(step).x>=0&&height>=listPoint.get(step).y&&listPoint.get(step).y>=0){
						    isInView = true;
						}
					 if(width>=listPoint.get(step+1).x&&listPoint.get(step+1).x>=0&&height>=listPoint.get(step+1).y&&listPoint.get(step+1).y>=0){
						    isInView2 = true;
						}
					 
					 if(isInView||isInView2){
						drawAll(canvas,step);
					 }
				}
				//起点
			   canvas.drawBitmap(mBeginMark,listPoint.get(0).x-15,listPoint.get(0).y-24,paint1);
			   if(surplus>0){
				  // The background bitmap sits 45 px left of and 140 px above the last point; the
				  // avatar is drawn 8 px right of and 10 px below it, inside the background.
				  canvas.drawBitmap(bg_touxiang,listPoint.get(listPoint.size()-1).x-45,listPoint.get(listPoint.size()-1).y-140,paint2);
				  canvas.drawBitmap(paobuxinxi,listPoint.get(listPoint.size()-1).x-37,listPoint.get(listPoint.size()-1).y-130,paint2);
				}
			   //终点
			   canvas.drawBitmap(mFloowMark,listPoint.get(listPoint.size()-1).x-18,listPoint.get(listPoint.size()-1).y-23,paint1);
	        }else if((listPoint!=null)&&(listPoint.size()==1)){
	        	 if(surplus>0){
				       canvas.drawBitmap(bg_touxiang,listPoint.get(listPoint.size()-1).x-45,listPoint.get(listPoint.size()-1).y-140,paint2);
				       canvas.drawBitmap(paobuxinxi,listPoint.get(listPoint.size()-1).x-37,listPoint.get(listPoint.size()-1).y-130,paint2);
				 }
			     //终点
				 canvas.drawBitmap(mFloowMark,listPoint.get(listPoint.size()-1).x-18,listPoint.get(listPoint.size()-1).y-23,paint1);				
	        }
	}
	    
	/**
	 * Draws the segment from point step to step+1, using the speeds at both ends to choose a solid
	 * color or a gradient.
	 */
	private void drawAll(Canvas canvas, int step) {

		 Float floatSpeed1 = listSpeed.get(step);
		 Float floatSpeed2 = listSpeed.get(step+1);
		 
	        // Both ends at or below 1.5 give solid red, and both above give solid yellow; the
	        // mixed cases below get a gradient.
	        if((floatSpeed1<=1.5)&&(floatSpeed2<=1.5)){

			paint1.setColor(red);
			canvas.drawLine(listPoint.get(step).x, listPoint.get(step).y, listPoint.get(step + 1).x,
					listPoint.get(step + 1).y, paint1);
			// A radius-7 circle at the start point in the segment color rounds off the joint with
			// the previous segment.
			canvas.drawCircle(listPoint.get(step).x,listPoint.get(step).y, 7, paint1);
			
		  }else if((floatSpeed1>1.5)&&(floatSpeed2>1.5)){

			paint1.setColor(yellow);
			canvas.drawLine(listPoint.get(step).x, listPoint.get(step).y, listPoint.get(step + 1).x,
					listPoint.get(step + 1).y, paint1);
			canvas.drawCircle(listPoint.get(step).x,listPoint.get(step).y, 7, paint1);
			
		  }else if((floatSpeed1<=1.5)&&(floatSpeed2>1.5)) {	
				
			// The segment is cut into 15 equal pieces. For example, from (0,0) to (30,15), a=2 and
			// b=1, so piece 3 runs from (4,2) to (6,3).
			float c = listPoint.get(step + 1).x - listPoint.get(step).x;
			float d = listPoint.get(step + 1).y - listPoint.get(step).y;
				
			float a = c / 15;
			float b = d / 15;
	    	for(int i=1; i<16; i++) {
	    			// On the first piece the color is set before the joint circle, so the circle
	    			// takes the start-end color.
	    			if(i==1) {
					paint1.setColor(red);
					canvas.drawCircle(listPoint.get(step).x,listPoint.get(step).y, 7, paint1);
		    	}else if(i==2) {
					paint1.setColor(color13);
				}else if(i==3) {		
					paint1.setColor(color12);			
				}else if(i==4) {			
					paint1.setColor(color11);			
				}else if(i==5) {			
					paint1.setColor(color10);			
				}else if(i==6) {			
					paint1.setColor(color9);			
				}else if(i==7) {			
					paint1.setColor(color8);			
				}else if(i==8) {			
					paint1.setColor(color7);			
				}else if(i==9) {			
					paint1.setColor(color6);			
				}else if(i==10) {			
					paint1.setColor(color5);			
				}else if(i==11) {			
					paint1.setColor(color4);			
				}else if(i==12) {			
					paint1.setColor(color3);			
				}else if(i==13) {			
					paint1.setColor(color2);			
				}else if(i==14) {			
					paint1.setColor(color1);			
				}else if(i==15) {			
					paint1.setColor(yellow);			
				}
	    		canvas.drawLine((listPoint.get(step).x) + (a * (i - 1)) ,
	    				(listPoint.get(step).y) + (b * (i - 1)) ,
	    				(listPoint.get(step).x) + (float)(a * i) , 
	    				(listPoint.get(step).y) + (float)(b * i) ,
	    				paint1);
				    	}
			
		  }else if((floatSpeed1>1.5)&&(floatSpeed2<=1.5)) {					
			// Fast start and slow end reverses the palette, going from yellow to red.
			float c = listPoint.get(step + 1).x - listPoint.get(step).x;
			float d = listPoint.get(step + 1).y - listPoint.get(step).y;
				
			float a = c / 15;
			float b = d / 15;
				
		    	for(int i=1; i<16; i++) {
		    		if(i==1) {
					paint1.setColor(yellow);
					canvas.drawCircle(listPoint.get(step).x,listPoint.get(step).y, 7, paint1);	
		    		}else if(i==2){
					paint1.setColor(color1);						
				}else if(i==3) {			
					paint1.setColor(color2);
				}else if(i==4) {			
					paint1.setColor(color3);
				}else if(i==5) {			
					paint1.setColor(color4);	
				}else if(i==6) {			
					paint1.setColor(color5);					
				}else if(i==7) {			
					paint1.setColor(color6);			
				}else if(i==8) {			
					paint1.setColor(color7);
				}else if(i==9) {			
					paint1.setColor(color8);		
				}else if(i==10) {			
					paint1.setColor(color9);			
				}else if(i==11) {			
					paint1.setColor(color10);			
				}else if(i==12) {			
					paint1.setColor(color11);			
				}else if(i==13) {
					paint1.setColor(color12);			
				}else if(i==14) {
					paint1.setColor(color13);			
				}else if(i==15) {
					paint1.setColor(red);			
				}
				canvas.drawLine((listPoint.get(step).x) + (a * (i - 1)) ,
	    				(listPoint.get(step).y) + (b * (i - 1)) ,
	    				(listPoint.get(step).x) + (float)(a * i) , 
	    				(listPoint.get(step).y) + (float)(b * i) ,
	    				paint1);
		    	}
			
		}
		
	}
	
	/**
	 * Thinned drawing for zoom below 17: each drawn segment joins point i to point i+skipStep, so
	 * lower zoom means fewer, longer segments.
	 */
	private void drawLine(Canvas canvas) {
		 	int height = canvas.getHeight(); 
		 	int width = canvas.getWidth(); 
	        if(listPoint!=null&&listPoint.size()>1){
				//线
	        	int skipStep=((int)Math.abs(zoom-20)-3)*2+1;
				for (int i = 0; i < listPoint.size()-1; i=i+skipStep) {
					  Float floatSpeed1;
					  // The last jump may pass the end of the list, so it is clamped to the final
					  // point and its speed.
					  if ((i + skipStep) < listPoint.size()) {
							point = listPoint.get(i + skipStep);
							floatSpeed1 = listSpeed.get(i + skipStep);
						} else {
							point = listPoint.get(listPoint.size() - 1);
							floatSpeed1 = listSpeed.get(listSpeed.size() - 1);
						}
						// floatSpeed2 holds the speed at the start of the segment, and floatSpeed1
						// the speed at its far end.
						Float floatSpeed2 = listSpeed.get(i);
					    boolean isInView = false;
					    boolean isInView2 = false;
					    if(width>=listPoint.get(i).x&&listPoint.get(i).x>=0&&height>=listPoint.get(i).y&&listPoint.get(i).y>=0){
					    	isInView = true;
						}
					    if(width>=point.x&&point.x>=0&&height>=point.y&&point.y>=0){
					    	isInView2 = true;
						}
					    if(isInView||isInView2){
					    	// The far-end speed is passed first and the start speed last; drawSome
					    	// relies on this order.
					    	drawSome(canvas, floatSpeed1, i, floatSpeed2);
					    }
				}
				//起点
			   canvas.drawBitmap(mBeginMark,listPoint.get(0).x-10,listPoint.get(0).y-12,paint1);
			   if(surplus>0){
				  canvas.drawBitmap(bg_touxiang,listPoint.get(listPoint.size()-1).x-45,listPoint.get(listPoint.size()-1).y-140,paint2);
				  canvas.drawBitmap(paobuxinxi,listPoint.get(listPoint.size()-1).x-37,listPoint.get(listPoint.size()-1).y-130,paint2);
			   }
			   //终点
			   canvas.drawBitmap(mFloowMark,listPoint.get(listPoint.size()-1).x-18,listPoint.get(listPoint.size()-1).y-23,paint1);
				
				
	        }else if((listPoint!=null)&&(listPoint.size()==1)){
	        	 if(surplus>0){
				       canvas.drawBitmap(bg_touxiang,listPoint.get(listPoint.size()-1).x-45,listPoint.get(listPoint.size()-1).y-140,paint2);
				       canvas.drawBitmap(paobuxinxi,listPoint.get(listPoint.size()-1).x-37,listPoint.get(listPoint.size()-1).y-130,paint2);
			     }
			     //终点
				 canvas.drawBitmap(mFloowMark,listPoint.get(listPoint.size()-1).x-18,listPoint.get(listPoint.size()-1).y-23,paint1);				
	        }
	}
	/**
	 * Draws from point i to the shared point field. Its color choice matches drawAll, with
	 * floatSpeed2 as the start speed and floatSpeed1 as the end speed.
	 */
	private void drawSome(Canvas canvas,Float floatSpeed1,int i,Float floatSpeed2) {

		
		if((floatSpeed2<=1.5)&&(floatSpeed1<=1.5)){

			paint1.setColor(red);
			canvas.drawLine(listPoint.get(i).x, listPoint.get(i).y, point.x,
					point.y, paint1);
			canvas.drawCircle(listPoint.get(i).x,listPoint.get(i).y, 7, paint1);
			
		  }else if((floatSpeed2>1.5)&&(floatSpeed1>1.5)){

			paint1.setColor(yellow);
			canvas.drawLine(listPoint.get(i).x, listPoint.get(i).y, point.x,
					point.y, paint1);
			canvas.drawCircle(listPoint.get(i).x,listPoint.get(i).y, 7, paint1);
			
		  }else if((floatSpeed2<=1.5)&&(floatSpeed1>1.5)) {	
				
			// Same 15-piece interpolation as drawAll, measured toward point instead of the next
			// list entry.
			float c = point.x - listPoint.get(i).x;
			float d = point.y - listPoint.get(i).y;
				
			float a = c / 15;
			float b = d / 15;
	    	for(int j=1; j<16; j++) {
	    			if(j==1) {
					paint1.setColor(red);
					canvas.drawCircle(listPoint.get(i).x,listPoint.get(i).y, 7, paint1);
		    	}else if(j==2) {
					paint1.setColor(color13);
				}else if(j==3) {		
					paint1.setColor(color12);			
				}else if(j==4) {			
					paint1.setColor(color11);			
				}else if(j==5) {			
					paint1.setColor(color10);			
				}else if(j==6) {			
					paint1.setColor(color9);			
				}else if(j==7) {			
					paint1.setColor(color8);			
				}else if(j==8) {			
					paint1.setColor(color7);			
				}else if(j==9) {			
					paint1.setColor(color6);			
				}else if(j==10) {			
					paint1.setColor(color5);			
				}else if(j==11) {			
					paint1.setColor(color4);			
				}else if(j==12) {			
					paint1.setColor(color3);			
				}else if(j==13) {			
					paint1.setColor(color2);			
				}else if(j==14) {			
					paint1.setColor(color1);			
				}else if(j==15) {			
					paint1.setColor(yellow);			
				}
	    		canvas.drawLine((listPoint.get(i).x) + (a * (j - 1)) ,
	    				(listPoint.get(i).y) + (b * (j - 1)) ,
	    				(listPoint.get(i).x) + (float)(a * j) , 
	    				(listPoint.get(i).y) + (float)(b * j) ,
	    				paint1);
				    	}
			
		  }else if((floatSpeed2>1.5)&&(floatSpeed1<=1.5)) {					
			float c = point.x - listPoint.get(i).x;
			float d = point.y - listPoint.get(i).y;
				
			float a = c / 15;
			float b = d / 15;
				
		    	for(int j=1; j<16; j++) {
		    		if(j==1) {
					paint1.setColor(yellow);
					canvas.drawCircle(listPoint.get(i).x,listPoint.get(i).y, 7, paint1);	
		    		}else if(j==2){
					paint1.setColor(color1);						
				}else if(j==3) {			
					paint1.setColor(color2);
				}else if(j==4) {			
					paint1.setColor(color3);
				}else if(j==5) {			
					paint1.setColor(color4);	
				}else if(j==6) {			
					paint1.setColor(color5);					
				}else if(j==7) {			
					paint1.setColor(color6);			
				}else if(j==8) {			
					paint1.setColor(color7);
				}else if(j==9) {			
					paint1.setColor(color8);		
				}else if(j==10) {			
					paint1.setColor(color9);			
				}else if(j==11) {			
					paint1.setColor(color10);			
				}else if(j==12) {			
					paint1.setColor(color11);			
				}else if(j==13) {
					paint1.setColor(color12);			
				}else if(j==14) {
					paint1.setColor(color13);			
				}else if(j==15) {
					paint1.setColor(red);			
				}
				canvas.drawLine((listPoint.get(i).x) + (a * (j - 1)) ,
	    				(listPoint.get(i).y) + (b * (j - 1)) ,
	    				(listPoint.get(i).x) + (float)(a * j) , 
	    				(listPoint.get(i).y) + (float)(b * j) ,
	    				paint1);
		    	}
			
		}
	}
	/**
	 * The lists are kept as given, not copied, and invalidate schedules a redraw with the new
	 * data.
	 */
	public void setPoint(ArrayList<Point> listPoint, ArrayList<Float> listSpeed, float zoom) {
		this.listPoint = listPoint;
		this.listSpeed = listSpeed;
		this.zoom = zoom;
		invalidate();
	}
    /**
     * Unlike setPoint, this setter and the ones below do not call invalidate, so the change
     * appears only at the next redraw.
     */
    public void setSurplus(float surplus){
    	this.surplus = surplus;
    }

    public void setBeginMark(Bitmap beginMark) {
    	mBeginMark=beginMark;
	}
    public void setFloowMark(Bitmap floowMark) {
    	mFloowMark=floowMark;
	}
    /**
     * The points are the screen positions of the numbered marks; the bitmap is drawn at each one.
     */
    public void setCircleDistance(Bitmap markBitmap,ArrayList<Point> listPoint){
    	mCircleMark=markBitmap;
    	listCircleDistance = listPoint;
    }
}

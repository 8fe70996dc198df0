/*
 * Draws progress for a multi-section program: a filled disc, a full background ring, a clockwise
 * arc from 12 o'clock, a centre value formatted by the program's mode, an "index/count" line above
 * it and a title below. setProgramDetail supplies the mode, the section count and the section
 * items; setCurrentSection then picks the section and builds the title from those items, so it
 * only works after setProgramDetail. Once progress reaches one less than the total, a completion
 * icon replaces the centre value and the complete string replaces the title.
 */
package com.xm.landavio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.xm.landavio.R;
import com.xm.landavio.constant.FSProgramMode;
import com.xm.landavio.data.program.FSSmartProgramDetailData;
import com.xm.landavio.data.program.FSSmartProgramItemData;
import com.xm.blue.util.DataUtil;

import java.util.List;

public class FSPgCircleProgressView extends View {

	private Paint mCirclePaint;
	private Paint mRingPaint;
	private Paint mRingPaintBg;
	private Paint mTextPaint;
	private Paint mTextPaintBottom;
	private Paint mTextPaintTop;

	private float mRadius;
	private float mRingRadius;
	private float mStrokeWidth;

	private int mCircleColor;
	private int mRingColor;
	private int mRingBgColor;

	// 字的长宽
	private float mTxtHeight;
	private float mTxtWidth;

	private float mTxtHeightBottom;
	private float mTxtWidthBottom;

	// 当前的进度
	private int mProgress = 0;
	// 总进度
	private int mTotalProgress = 400;

	private int mCenterTextColor = -1;
	public boolean showProgress = true;

	/**
	 * hideTopBottomText and showTopBottomText toggle this flag, and it gates only the top line;
	 * the bottom title follows mTopBottomTextShow alone.
	 */
	private boolean showTopText = true;
	private boolean showBottomText = false;

	private int mYCenter;
	private int mXCenter;

	private String mTitle = "";
	public boolean mTopBottomTextShow = true;

	private FSSmartProgramDetailData mDetailData;
	private List<FSSmartProgramItemData> itemsData;

	/**
	 * These defaults give a top line of "1/8" until setProgramDetail replaces the count.
	 */
	private int mSectionNumber = 8;
	private int mIndex = 1;

	private Context mContext;



	public FSPgCircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mProgress = 0;
		mContext = context;
		initAttrs(context, attrs);
		initVariable();
	}

	@Override
	public void transformMatrixToGlobal(Matrix matrix) {
		super.transformMatrixToGlobal(matrix);
	}

	public int getTotalProgress() {
		return mTotalProgress;
	}

	public int getProgress() {
		return mProgress;
	}

	public void hideTopBottomText() {
		showTopText = false;
	}

	public void showTopBottomText() {
		showTopText = true;
	}

	public void showBottomText() {
		showBottomText = true;
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		mContext = context;
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.FSPgCircleProgressView, 0, 0);

		mRadius = typedArray.getDimension(
				R.styleable.FSPgCircleProgressView_radius, 80);
		mStrokeWidth = typedArray.getDimension(
				R.styleable.FSPgCircleProgressView_strokeWidth, 10);
		mCircleColor = typedArray.getColor(
				R.styleable.FSPgCircleProgressView_circleColor, 0xFFFFFFFF);
		mCenterTextColor = typedArray.getColor(
				R.styleable.FSPgCircleProgressView_centerTextColor, 0xffffffff);
		mTopBottomTextShow = typedArray.getBoolean(
				R.styleable.FSPgCircleProgressView_topBottomTextShow, true);

		mRingColor = typedArray.getColor(
				R.styleable.FSPgCircleProgressView_ringColor, 0xFFFFFFFF);
		mRingBgColor = typedArray.getColor(
				R.styleable.FSPgCircleProgressView_ringBgColor, 0xFFFFFFFF);
		typedArray.recycle();
		mRingRadius = mRadius + mStrokeWidth / 2;
	}

	private void initVariable() {
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setColor(mCircleColor);
		mCirclePaint.setStyle(Paint.Style.FILL);

		mRingPaintBg = new Paint();
		mRingPaintBg.setAntiAlias(true);
		mRingPaintBg.setColor(mRingBgColor);
		mRingPaintBg.setStyle(Paint.Style.STROKE);
		mRingPaintBg.setStrokeWidth(mStrokeWidth);

		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);

		mRingPaint.setStrokeCap(Paint.Cap.SQUARE);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);

		mTextPaint = new Paint();
		mTextPaintBottom = new Paint();
		mTextPaintTop = new Paint();

		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setColor(mCenterTextColor);
		// Text sizes are relative to the radius: 0.85 for the centre value, a quarter for the top
		// line and a sixth for the title, which gives 68, 20 and about 13.3 for radius 80.
		mTextPaint.setTextSize(mRadius * 0.85f);
		mTextPaint.setTypeface(Typeface.createFromAsset(
				getContext().getAssets(), "f_test.OTF"));

		mTextPaintBottom.setAntiAlias(true);
		mTextPaintBottom.setStyle(Paint.Style.FILL);
		mTextPaintBottom.setColor(mCenterTextColor);
		mTextPaintBottom.setTextSize(mRadius * 1.0f / 6);

		mTextPaintTop.setAntiAlias(true);
		mTextPaintTop.setStyle(Paint.Style.FILL);
		mTextPaintTop.setColor(mCenterTextColor);
		mTextPaintTop.setTextSize(mRadius * 1.0f / 4);
		mTextPaintTop.setTypeface(Typeface.createFromAsset(
				getContext().getAssets(), "f_test.OTF"));

		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

		Paint.FontMetrics fontMetricsBottom = mTextPaint.getFontMetrics();
		mTxtHeightBottom = (int) Math.ceil(fontMetricsBottom.descent
				- fontMetricsBottom.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		mXCenter = getWidth() / 2;
		mYCenter = getHeight() / 2;

		// 画实心圆
		canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

		RectF rectFBg = new RectF();
		rectFBg.left = mXCenter - mRingRadius;
		rectFBg.top = mYCenter - mRingRadius;
		rectFBg.right = mXCenter - mRingRadius + 2 * mRingRadius;
		rectFBg.bottom = mYCenter - mRingRadius + 2 * mRingRadius;
		canvas.drawArc(rectFBg, 0, 360, false, mRingPaintBg);

		if (mProgress >= 0) {
			RectF rectF = new RectF();
			rectF.left = mXCenter - mRingRadius;
			rectF.top = mYCenter - mRingRadius;
			rectF.right = mXCenter - mRingRadius + 2 * mRingRadius;
			rectF.bottom = mYCenter - mRingRadius + 2 * mRingRadius;

			int[] colorsTest = new int[] { 0x0C8BFC,
					0x676BFF};
			SweepGradient sweepGradient3 = new SweepGradient(mXCenter, mYCenter,
					colorsTest, null);
			Matrix matrix3 = new Matrix();
			matrix3.setRotate(-96, mXCenter, mYCenter);
			sweepGradient3.setLocalMatrix(matrix3);

			if (showProgress) {
				canvas.drawArc(rectF, -90,
						(float) mProgress / (float) mTotalProgress * 360, false,
						mRingPaint);
				mRingPaint.setShader(null);
			}

			// The text stays empty for any mode other than the four handled here, and in FIXTIME
			// once progress passes the total.
			String text = "";
			if (mDetailData != null) {
				FSProgramMode mode = mDetailData.getMode();
				if (mode == FSProgramMode.FIXTIME) {
					// FIXTIME counts down: a total of 600 and progress of 150 pass 450 to
					// DataUtil.convertedMinute.
					int remaining = mTotalProgress - mProgress;
					if (remaining >= 0) {
						text = DataUtil.convertedMinute(remaining);
					}
				} else if (mode == FSProgramMode.FIXDISTANCE) {
					text = mProgress + "";
				} else if (mode == FSProgramMode.FIXCALORIES) {
					// The value arrives in tenths, so 253 becomes 25.3 before it goes to
					// DataUtil.getFloat with 1.
					text = DataUtil.getFloat((float) mProgress / 10, 1) + "";
				} else if (mode == FSProgramMode.FIXCOUNT ||mode == FSProgramMode.FIXPADDLENUMBER) {
					text =  mProgress + "";
				}
			} else {
				text = mProgress + "";
			}

			mTxtWidth = mTextPaint.measureText(text, 0, text.length());// 中心的数字
			mTxtWidthBottom = mTextPaintBottom.measureText(
					mTitle, 0, mTitle.length());

			String topText = mIndex + "/"+ mSectionNumber;
			float widthTop = mTextPaintTop.measureText(topText, 0, topText.length());
			// The top line needs both the XML flag and showTopText.
			if (mTopBottomTextShow && showTopText) {
				canvas.drawText(topText,
						mXCenter - widthTop / 2, mYCenter
								- mTxtHeightBottom * 0.65f, mTextPaintTop);// 上面 1/8
			}

			// The threshold is the total minus one, so with a total of 400, progress 399 already
			// counts as complete.
			if (mProgress >= mTotalProgress -1 ) {
				// 显示完成图标
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pg_completed);
				canvas.drawBitmap(bitmap, mXCenter- bitmap.getWidth()/2, mYCenter-bitmap.getHeight()/2, new Paint());
				// mTitle keeps this value until setTitle or setCurrentSection replaces it. The
				// widths are remeasured here so that the title drawn below is centred on the new
				// string.
				mTitle = mContext.getString(R.string.complete);
				mTxtWidth = mTextPaint.measureText(text, 0, text.length());
				mTxtWidthBottom = mTextPaintBottom.measureText(mTitle, 0, mTitle.length());
			}else {
				// Scaling the whole baseline by 1.05 moves it further down as the view grows: a
				// centre of 200 and a text height of 90 give (200 + 18) × 1.05 = 228.9.
				canvas.drawText(text, mXCenter - mTxtWidth / 2, (mYCenter + mTxtHeight / 5)*1.05f, mTextPaint);//中间数字
			}

			if (mTopBottomTextShow) {
				canvas.drawText(mTitle,
						mXCenter - mTxtWidthBottom / 2, mYCenter
								+ mTxtHeightBottom * 0.7f, mTextPaintBottom);
			}


		}
	}

	public void setTitle(String title) {
		this.mTitle  = title;
		postInvalidate();
	}

	/**
	 * data must be non-null, because its getters are called directly.
	 */
	public void setProgramDetail(FSSmartProgramDetailData data) {
		mDetailData = data;
		mSectionNumber = data.getSection_num();
		itemsData = data.getSection_json();

		postInvalidate();
	}

	/**
	 * index is both the shown section number and the list position, so 2 shows "2/…" and reads
	 * item 2. An out-of-range index still updates the number but keeps the old title. No redraw is
	 * posted, so the change appears on the next one.
	 */
	public void setCurrentSection(int index) {
		if (itemsData != null) {
			mIndex = index;
			if (index < itemsData.size()) {
				FSSmartProgramItemData itemData = itemsData.get(index);
				// The title is the target string, a space, the item's value and then the string
				// resource its getTitle returns, with no separator between the last two.
				this.mTitle = mContext.getString(R.string.sport_target)+" " + itemData.getValue()
						+mContext.getString(itemData.getTitle());
			}
		}
	}

	public void setTotalProgress(int totalProgress) {
		this.mTotalProgress = totalProgress;
		postInvalidate();
	}

	public void setProgress(int progress) {
		mProgress = progress;
		postInvalidate();
	}

}

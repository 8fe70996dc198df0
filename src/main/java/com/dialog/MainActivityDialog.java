/*
 * Shows a bitmap as a tappable image. Tapping it opens CompetiionDetail with the given MatchBean
 * as the "matchBean" extra, then dismisses the dialog. Tapping the close area only dismisses.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrotra.activity.CompetiionDetail;
import com.landavio.R;
import com.jalmebex.api.fshttp.bean.MatchBean;

public class MainActivityDialog extends Dialog implements View.OnClickListener{
	
	
	 	Context context;
	    Activity mActivity;
	    int layoutRes;
	    private LinearLayout cancelBtn;
	    private ImageView confirmBtn;
	    private Bitmap bitmap;
	    private MatchBean matchBean;
	    
	    /**
	     * Sets only the context and Activity; layoutRes stays 0, and bitmap and matchBean stay
	     * null.
	     */
	    public MainActivityDialog(Context context) {
	        super(context);
	        this.context = context;
	        mActivity=(Activity)context;
	    }
	    public MainActivityDialog(Context context, int layoutResID , Bitmap bitmap,MatchBean matchBean) {
	        super(context);
	        this.layoutRes=layoutResID;
	        this.bitmap = bitmap;
	        this.matchBean = matchBean;
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	    public MainActivityDialog(Context context, int themeResId,int layoutResID ,Bitmap bitmap,MatchBean matchBean) {
	        super(context, themeResId);
	        this.bitmap = bitmap;
	        this.matchBean = matchBean;
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(layoutRes);
	        confirmBtn = (ImageView)findViewById(R.id.main_activity_close_img);
	        // The passed bitmap fills the ImageView, which doubles as the dialog's main button.
	        confirmBtn.setImageBitmap(bitmap);
	        cancelBtn=(LinearLayout)findViewById(R.id.main_activity_close_line);
	        confirmBtn.setOnClickListener(this);
	        cancelBtn.setOnClickListener(this);
	    }
	 
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()){
	        case R.id.main_activity_close_line:
	            MainActivityDialog.this.dismiss();

	            break;
	        case R.id.main_activity_close_img:;
	        Intent intent = new Intent(context,CompetiionDetail.class);
	        // This putExtra call compiles only because MatchBean is Serializable or Parcelable, so
	        // the receiver reads it back under the key "matchBean".
	        intent.putExtra("matchBean", matchBean);
			// The activity is started from the stored context before dismissal, so the navigation
			// does not depend on the dialog still showing.
			context.startActivity(intent);
	            MainActivityDialog.this.dismiss();
			break;	
	        }

	    }

}

/*
 * Shows one fitness device's picture in a fragment. The model constructor stores the model and
 * image strings in the arguments. onCreateView rebuilds the model from them when the field is
 * empty, inflates the layout and finds the image view through initUI before calling iniData, which
 * needs that view. iniData shows a fixed scan picture for model 0. Otherwise it asks
 * AsyncBitmapLoade for a picture at a URL built from the model and image strings, and falls back
 * to a default picture chosen from a type number derived from the model.
 */
package com.dravitro.indoor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landavio.R;
import com.landavio.lib.bean.TreadmillInfoModel;
import com.landavio.lib.utils.AsyncBitmapLoade;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;
import com.utils.Utils;

/**
 * The model is supplied through the one-argument constructor, which keeps its model and image in
 * the arguments, so a fragment the system re-creates rebuilds it from them.
 */
@SuppressLint("ValidFragment")
public class IndoorDeviceFragment extends Fragment {
	private ImageView mDeviceImage;
	private TreadmillInfoModel mModel;
	/**
	 * Device type number computed in iniData from the model; only 0, 1, 2, 3 and 5 have a fallback
	 * picture.
	 */
	private int type=0;

	public IndoorDeviceFragment(){
	}
	@SuppressLint("ValidFragment")
	public IndoorDeviceFragment(TreadmillInfoModel model){
		// Kept in the field as well as in the arguments, so onCreateView uses it directly while
		// this instance lives.
		this.mModel=model;
		Bundle args=new Bundle();
		args.putString("model", model.getModel());
		args.putString("image", model.getImage());
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A fragment the system re-creates has only its arguments.
		if(mModel==null){
			// Only the model and image strings survive re-creation; the rebuilt model gets its
			// other values from this constructor call.
			mModel=new TreadmillInfoModel(null, getArguments().getString("model"), 0);
			mModel.setImage(getArguments().getString("image"));
		}
		View view = inflater.inflate(R.layout.device_fragment, null);
		initUI(view);
		iniData();
		return view;
	}
	
	private void iniData() {
		// The model string must parse as a long; a value of 0 shows the scan picture and starts no
		// download.
		if(Long.valueOf(mModel.getModel())==0){
			mDeviceImage.setImageBitmap(Utils.readBitMap(
					BaseApplication.getApplication(),
					R.drawable.lanyasaomiao1_xhp));
			
		}else{
			// The long quotient is truncated to int, so any model below the divisor gives type 0
			// and a model of exactly twice the divisor gives type 2.
			type = (int) (Long.valueOf(mModel.getModel()) / 238435456);
			String url = Utility.TreadmillImage + mModel.getModel()
					+ "&image=" + mModel.getImage();
			
			Bitmap image=null;
			image = new AsyncBitmapLoade().loadBitmap(mDeviceImage, url, 0,
					new AsyncBitmapLoade.ImageCallBack() {

				
						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap,
								int position) {
							imageView.setImageBitmap(bitmap);
						}
					});
			// On a null return the default picture for the type is shown here, while the callback
			// above writes any bitmap it receives into the view it is given; a type outside 0 to 3
			// and 5 leaves the view as it was.
			if(image==null){
				if(type==0){//跑步机
					mDeviceImage.setImageBitmap(Utils.readBitMap(
							BaseApplication.getApplication(),
							R.drawable.saomiaomoren_paobuji));
				}else if(type==1){//椭圆机
					mDeviceImage.setImageBitmap(Utils.readBitMap(
							BaseApplication.getApplication(),
							R.drawable.saomiaomoren_tuoyuanji));
				}else if(type==2){//健身车
					mDeviceImage.setImageBitmap(Utils.readBitMap(
							BaseApplication.getApplication(),
							R.drawable.saomiaomoren_jianshenche));
				}else if(type==3){//划船机
					mDeviceImage.setImageBitmap(Utils.readBitMap(
							BaseApplication.getApplication(),
							R.drawable.saomiaomoren_huachuanji));
				}
				else if(type==5){//走步机
					mDeviceImage.setImageBitmap(Utils.readBitMap(
							BaseApplication.getApplication(),
							R.drawable.saomiaomoren_zoubuji));
				}
			}else{
				mDeviceImage.setImageBitmap(image);
			}
		}
	}
	private void initUI(View view) {
		mDeviceImage=(ImageView) view.findViewById(R.id.device_image);
	}

}

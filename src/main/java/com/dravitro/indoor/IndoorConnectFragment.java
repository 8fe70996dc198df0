/*
 * Shows one image and caption chosen by BLEUtility.INDOORRUN_MODE: mode 5 shows a map image, mode
 * 4 a program drawable, otherwise a device image when a URL was given, else a drawable resource.
 * onCreateView restores the fields from the arguments when none is set, then initData picks the
 * branch. A map image is kept as PNG bytes on its bean and added through MapData_db once the
 * loader delivers it.
 */
package com.dravitro.indoor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.MapData_db;
import com.landavio.R;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.HttpUtils;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.torrilia.CompetitionAsyncImageLoader;
import com.utils.BaseApplication;
import com.utils.Utils;

import java.io.ByteArrayOutputStream;

/**
 * Shows the image and name for the current indoor mode. Which constructor is used decides which
 * fields are set; each keeps them in the arguments, so a fragment the system re-creates through the
 * no-argument one sets them again.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class IndoorConnectFragment extends Fragment {
	private TextView mImageInfo;
	private ImageView mDeviceImage;
	private String info = "";
	private IndoorMapDataBean indoorMapDataBean;
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	// Boxed so that null means no drawable id was given.
	private Integer img;
	private String treadmilImage,treadmilModel;
	private MapData_db data_db;
	// The system re-creates through this one; it leaves every field null, so onCreateView reads
	// the arguments.
	public IndoorConnectFragment() {
	}
	public IndoorConnectFragment(IndoorMapDataBean map,CompetitionAsyncImageLoader imageLoader,String infos) {
		info=infos;
		indoorMapDataBean=map;
		competitionAsyncImageLoader=imageLoader;
		Bundle args=new Bundle();
		args.putString("info", infos);
		args.putSerializable("map", map);
		setArguments(args);
	}
	public IndoorConnectFragment(Integer data,String infos) {
		info=infos;
		img=data;
		Bundle args=new Bundle();
		args.putString("info", infos);
		args.putSerializable("img", data);
		setArguments(args);
	}
	public IndoorConnectFragment(String imageUrl,String model,String infos) {
		info=infos;
		treadmilImage=imageUrl;
		treadmilModel=model;
		Bundle args=new Bundle();
		args.putString("info", infos);
		args.putString("image", imageUrl);
		args.putString("model", model);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment the system re-creates has only its arguments, and a new image loader.
		if(indoorMapDataBean==null&&img==null&&treadmilModel==null){
			info=getArguments().getString("info");
			indoorMapDataBean=(IndoorMapDataBean) getArguments().getSerializable("map");
			img=(Integer) getArguments().getSerializable("img");
			treadmilImage=getArguments().getString("image");
			treadmilModel=getArguments().getString("model");
			competitionAsyncImageLoader=new CompetitionAsyncImageLoader(getActivity());
		}
		View rootView = inflater.inflate(R.layout.connect_fragment, null);
		initUI(rootView);
		// Each view creation fills in the image and text, as a recreated view starts blank.
		initData();
		return rootView;
	}

	private void initUI(View rootView) {
		mDeviceImage = (ImageView) rootView.findViewById(R.id.connect_image);
		mImageInfo = (TextView) rootView.findViewById(R.id.device_name);
	}
	// Each branch reads only what its constructor sets: mode 5 the bean and loader, the URL branch
	// image and model, the rest img.
	private void initData() {
		refreshInfoUI(info);
		if (BLEUtility.INDOORRUN_MODE == 5) {
			refreshMapUI(indoorMapDataBean, competitionAsyncImageLoader);
		} else if (BLEUtility.INDOORRUN_MODE == 4) {
			refreshProgramUI(img);
		} else if(treadmilImage!=null){
			refreshDeviceUI(treadmilImage,treadmilModel);
		}else {
			refreshFastUI(img);
		}
	}
	
// Bytes already on the bean are decoded directly. Otherwise a placeholder shows while loadBitmap
// returns null, and the callback later shows the image, stores its bytes and adds the bean; the
// callback's null check stops a repeat delivery from adding it twice.
public void refreshMapUI(final IndoorMapDataBean indoorMapDataBean,CompetitionAsyncImageLoader competitionAsyncImageLoader){
	mDeviceImage.setBackgroundResource(0);
	if(indoorMapDataBean.getMapImg()==null){
		// Created before the load starts, so the callback always has a database to add to.
		if(data_db==null){
			data_db=new MapData_db(BaseApplication.getApplication());
		}
		Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(indoorMapDataBean.getMid(), indoorMapDataBean.getImageUrl(), new CompetitionAsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
				if(indoorMapDataBean.getMapImg()==null){
					if (imageDrawable != null) {
						mDeviceImage.setImageBitmap(imageDrawable);
						indoorMapDataBean.setMapImg(Bitmap2Bytes(imageDrawable));
						data_db.add(indoorMapDataBean);
					}
				}
			}
		});
		if (bitmap == null) {
			mDeviceImage.setImageBitmap(Utils.readBitMap(getActivity(), R.drawable.zanwushuju));
		} else {
			mDeviceImage.setImageBitmap(bitmap);
		}
	}else{
		mDeviceImage.setImageBitmap(Bytes2Bimap(indoorMapDataBean.getMapImg()));
	}
}
public void refreshProgramUI(Integer data){
	// Only program images get a background drawable; the other branches clear it with 0.
	mDeviceImage.setBackgroundResource(R.drawable.shinei_chengshi_bg);
	mDeviceImage.setImageBitmap(Utils.readBitMap(BaseApplication.getApplication(), data));
}
public void refreshFastUI(Integer data){
	mDeviceImage.setBackgroundResource(0);
	mDeviceImage.setImageBitmap(Utils.readBitMap(BaseApplication.getApplication(), data));
}

public void refreshDeviceUI(String imageUrl,String model){
	HttpUtils.setDeviceImg(imageUrl, model, mDeviceImage, R.drawable.ble_logo);
}
public void refreshInfoUI(String info){
	mImageInfo.setText(info);
}
// Stretches to exactly 400x300 whatever the aspect ratio: an 800x450 image scales by 0.5 and about
// 0.667. An empty array returns null.
public Bitmap Bytes2Bimap(byte[] b) {
	if (b.length != 0) {
		Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
		int newWidth = 400;
		int newHeight = 300;
		
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		Matrix matrix = new Matrix();

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);

		bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
				matrix, true);
		return bmp;
	} else {
		return null;
	}
}
public byte[] Bitmap2Bytes(Bitmap bm) {
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	// PNG is lossless, so the quality argument of 100 has no effect.
	bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
	return baos.toByteArray();
}
}

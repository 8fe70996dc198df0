package com.dravitro.indoor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landavio.R;

@SuppressLint("ValidFragment")
public class IndoorMainDeviceFragment extends Fragment {
    public IndoorMainDeviceFragment(){
    }
    /**
     * Lint's ValidFragment check flags this non-default constructor, which is why the class
     * carries the suppression. It keeps the positions in the arguments, so a fragment the system
     * re-creates through the no-argument one reads them back.
     */
    public IndoorMainDeviceFragment(int postion,int device_postion){
        this.position=postion;
        this.device_position=device_postion;
        Bundle args=new Bundle();
        args.putInt("position", postion);
        args.putInt("device_position", device_postion);
        setArguments(args);
    }
    private int position=0,device_position=0;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment the system re-creates has only its arguments.
        if(getArguments()!=null){
            position=getArguments().getInt("position");
            device_position=getArguments().getInt("device_position");
        }
        View view=inflater.inflate(R.layout.fragment_indoor_device,null);
        initUI(view);

        return view;
    }

    /**
     * View.setBackground needs API 16, and this suppression covers that call on older minimum
     * SDKs.
     */
    @SuppressLint("NewApi")
    private void initUI(View view) {

        ImageView device_bg=(ImageView) view.findViewById(R.id.device_bg);
        device_bg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pic_paobuji));
    }
}

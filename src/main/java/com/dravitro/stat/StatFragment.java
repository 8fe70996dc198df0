/*
 * Hosts a radio-group tab bar, a frame below it and a ranking link. A FragmentTabAdapter is built
 * over the child fragment manager, the frame and the group, with this class as its extra
 * checked-change listener, and clicking the ranking text opens RankingActivity.
 */
package com.dravitro.stat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.adapter.FragmentTabAdapter;
import com.landavio.R;
import com.me.activity.RankingActivity;

import java.util.ArrayList;

public class StatFragment extends Fragment implements FragmentTabAdapter.OnRgsExtraCheckedChangedListener, View.OnClickListener {
	
	private RadioGroup radioGroup;
	private FrameLayout frameLayout;
	private ArrayList<Fragment> fragments;
	private TextView rankingTextview;
	private RadioButton friendBtn, groupBtn;

	/**
	 * StatColumn.setHeightParm maps these to bar widths of a ninth, a seventh, a fifth and a fifth
	 * of the screen width.
	 */
	public enum ShowTy{
	       SHOW_DAY,SHOW_WEEK,SHOW_MONTH,SHOW_YEAR
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, null);
		initView(view);
		
		// fragments is still the empty list made in initView when the adapter receives it.
		new FragmentTabAdapter(getChildFragmentManager(), fragments, R.id.messagefragment_framelayout, radioGroup)
				.setOnRgsExtraCheckedChangedListener(this);
		
		return view;
	}
	
	private void initView(View view)
	{
		radioGroup = (RadioGroup) view.findViewById(R.id.messagefragment_radiogroup);
		frameLayout = (FrameLayout) view.findViewById(R.id.messagefragment_framelayout);
		rankingTextview = (TextView) view.findViewById(R.id.ranking_return);
		rankingTextview.setOnClickListener(this);
		friendBtn = (RadioButton)view.findViewById(R.id.messagefragment_friend);
		groupBtn = (RadioButton)view.findViewById(R.id.messagefragment_group);
		fragments = new ArrayList<Fragment>();
	}

	/**
	 * Tab changes need no extra handling here.
	 */
	@Override
	public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId,
			int index) {

	}

	@Override
	public void onClick(View v) {
		// In initView, only the ranking text gets this listener.
		if(v==rankingTextview)
		{
			startActivity(new Intent(getActivity(),RankingActivity.class));
		}
	

	}



}

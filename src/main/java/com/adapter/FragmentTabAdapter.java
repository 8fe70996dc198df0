/*
 * Switches the fragment shown in one container to match the checked button of a radio group,
 * pairing the i-th button child with the i-th fragment. The constructor adds the first fragment
 * and registers itself as the group's listener. Each check then hides the current fragment and
 * shows or adds the chosen one in a single transaction. It also records the new index in
 * currentTab and tells the optional extra listener.
 */
package com.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Shows one fragment per radio button of a group in a container, the first one (if any) to start with.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
	private FragmentManager fragmentManager;
	private List<Fragment> fragments;
	private int fragmentContentId;
	private RadioGroup rgs;
	/**
	 * Index of the fragment now shown; starts at 0, the fragment the constructor adds.
	 */
	private int currentTab;
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	public interface OnRgsExtraCheckedChangedListener {
		void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
	}

	public FragmentTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
		this.fragmentContentId = fragmentContentId;
		this.rgs = rgs;
		if (!fragments.isEmpty()) fragmentManager.beginTransaction().add(fragmentContentId, fragments.get(0)).commit();
		rgs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Matching is by child position, so buttons beyond the fragment list, or fragments beyond
		// the buttons, are ignored; the group's children must be in the same order as the list.
		for (int i = 0; i < rgs.getChildCount() && i < fragments.size(); i++) {
			if (rgs.getChildAt(i).getId() != checkedId) continue;
			Fragment fragment = fragments.get(i);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// The previous fragment is hidden, not removed, so showing it again later keeps its
			// state.
			transaction.hide(fragments.get(currentTab));
			if (fragment.isAdded()) {
				transaction.show(fragment);
			} else {
				transaction.add(fragmentContentId, fragment);
			}
			transaction.commit();
			currentTab = i;
			if (onRgsExtraCheckedChangedListener != null) {
				onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
			}
		}
	}

	public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}
}

/*
 * A street-view map fragment that returns 0 as its layout resource id.
 */
package com.dravitro.map;

import com.jalmebex.api.base.BaseFragment;

/**
 * 地图的 － 街景
 *
 */
public class SportMapStreetViewFragment extends BaseFragment {

	@Override
	protected int setLayoutResouceById() {
		return 0;
	}
}

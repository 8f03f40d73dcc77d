/*
 * Discovery screen that opens the fragment named by the beingOpenedFragmentID extra in
 * activityDiscoveryContainer, falling back to FRIENDS_DYNAMIC_NEW when the extra is missing.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;

/**
 * Activity：发现
 */
public class ActivityDiscovery extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_discovery);
		Constants.FRAGMENT_IDS fid = (Constants.FRAGMENT_IDS)getIntent().getSerializableExtra("beingOpenedFragmentID");
		if(null == fid) fid = Constants.FRAGMENT_IDS.FRIENDS_DYNAMIC_NEW;
		switchFragment(getBeingOpendFragment(fid), R.id.activityDiscoveryContainer, false, false);
	}

}

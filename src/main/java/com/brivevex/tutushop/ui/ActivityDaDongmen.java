package com.brivevex.tutushop.ui;

import android.os.Bundle;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;

public class ActivityDaDongmen extends ActivityBase {
	
	private static ActivityDaDongmen instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		addContentView(R.layout.activity_da_dongmen);
		
		Constants.FRAGMENT_IDS fid = (Constants.FRAGMENT_IDS)getIntent().getSerializableExtra("beingOpenedFragmentID");
		// Defaults to PERSON_ACCOUNT_DETAIL when the intent carries no fragment id.
		if(null == fid) fid = Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL;
		switchFragment(getBeingOpendFragment(fid), R.id.activityDaDongmenContainer, false, false);
	}	
}

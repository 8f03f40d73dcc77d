/*
 * Opens an account screen by inflating the account layout and switching in the fragment named by
 * the "beingOpenedFragmentID" extra, using MY_ACCOUNT_INFO when that extra is absent.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;

/**
 * 个人账户activity
 * 
 */
public class ActivityMyAccount extends ActivityBase{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_my_account);
		
		Intent intent = getIntent();
		Constants.FRAGMENT_IDS beingOpenedFragmentID = (Constants.FRAGMENT_IDS) intent.getSerializableExtra("beingOpenedFragmentID");
		if (beingOpenedFragmentID == null) beingOpenedFragmentID = Constants.FRAGMENT_IDS.MY_ACCOUNT_INFO;
		switchFragment(getBeingOpendFragment(beingOpenedFragmentID), R.id.activityMyAccountContainer, false,false);
	}

}

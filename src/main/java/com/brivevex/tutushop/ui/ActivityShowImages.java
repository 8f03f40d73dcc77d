/*
 * Hosts a fragment chosen by the FRAGMENT_IDS value in the launching Intent's
 * "beingOpenedFragmentID" extra and places it in activityShowImageContainer. When the extra is
 * absent, SHOW_IMAGES is used.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;

/**
 * 显示图片列表界面
 */
public class ActivityShowImages extends ActivityBase
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_show_images);
		Constants.FRAGMENT_IDS beingOpenedFragmentID = (Constants.FRAGMENT_IDS) getIntent().getSerializableExtra("beingOpenedFragmentID");
		// getSerializableExtra returns null when the extra is missing, which selects the default
		// below.
		if(beingOpenedFragmentID == null)
		{
			beingOpenedFragmentID = Constants.FRAGMENT_IDS.SHOW_IMAGES;
		}
		switchFragment(getBeingOpendFragment(beingOpenedFragmentID), R.id.activityShowImageContainer, false, false);
	}

}

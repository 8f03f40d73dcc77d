/*
 * Hosts a fragment in activityContactsContainer. When opened from FragmentClientList, it shows a
 * person or seller account detail chosen by user_type, but only at step 2, and otherwise shows an
 * incomplete-data dialog. From any other page it opens the fragment named by
 * beingOpenedFragmentID, defaulting to ADD_FRIENDS.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.fragment.FragmentClientList;

public class ActivityContacts extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_contacts);
		String fromPage = getIntent().getStringExtra("from_page");
		if(FragmentClientList.class.getName().equals(fromPage)){
			// Missing extras read as -1, which matches no case and leads to the dialog.
			int userType = getIntent().getIntExtra("user_type", -1);
			long userID = getIntent().getLongExtra("user_id", -1);
			int step = getIntent().getIntExtra("step", -1);
			// Only step 2 opens a detail page. Any other step, and any other type, fall through to
			// the incomplete-data dialog.
			switch(userType){
			case 1://个人
				if(step == 2){
					// The user id is passed through a static field, set before the fragment is
					// switched in.
					FragmentPersonAccountDetail.userId = userID;
					switchFragment(new FragmentPersonAccountDetail(),R.id.activityContactsContainer, false, false);
					return;
				}
				break;
			case 2://商户
				if(step == 2){
					FragmentSellerAccountDetail.userId = userID;
					switchFragment(new FragmentSellerAccountDetail(),R.id.activityContactsContainer, false, false);
					return;
				}
				break;
			}
			showConfirmDialog(getString(R.string.tip_data_incomplete), getString(R.string.i_know), new FinishOnClickListener(this));
			
		}else{
			Constants.FRAGMENT_IDS fid = (Constants.FRAGMENT_IDS)getIntent().getSerializableExtra("beingOpenedFragmentID");
			if(null == fid) fid = Constants.FRAGMENT_IDS.ADD_FRIENDS;
			switchFragment(getBeingOpendFragment(fid), R.id.activityContactsContainer, false, false);
		}
		
	}

}

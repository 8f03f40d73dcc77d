/*
 * Opens the fragment named by the beingOpenedFragmentID extra in the search container; without
 * that extra it only shows an error toast and opens no fragment.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;

public class ActivityContactsSearch extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_contacts_search);
		Constants.FRAGMENT_IDS fid = (Constants.FRAGMENT_IDS)getIntent().getSerializableExtra("beingOpenedFragmentID");
		if(null == fid){
            ToastManager.getInstance().makeText(this, "页面跳转错误", Toast.LENGTH_SHORT);
		}else{
			switchFragment(getBeingOpendFragment(fid), R.id.activityContactsSearchContainer, false, false);
		}
	}

}

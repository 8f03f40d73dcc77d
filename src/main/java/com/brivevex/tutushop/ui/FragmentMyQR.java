/*
 * Shows the logged-in user's profile card and a QR code for a share link, and lets the toolbar
 * menu start a share. onCreateView inflates the layout, onActivityCreated looks up the views, and
 * onResume fills them each time the fragment resumes, so the lookups must have run before
 * onResume. The share outcome comes back through the ShareManager.ShareListener callbacks, which
 * hide the loading indicator that the menu click showed.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.QRCodeUtils;
import com.brivevex.tutushop.Utils.ShareManager;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.CatergoryTag;
import com.brivevex.tutushop.model.IndustryCatergory;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.ServerEnvironment;

import java.util.List;

public class FragmentMyQR extends FragmentBase implements ShareManager.ShareListener{

	private ImageView headImageView;
	private TextView nicknameView;
	private View maleTagView;
	private View femaleTagView;
	private View personTagsView;
	private View sellerTagsView;
	private TextView regionNameView;
	private View personaAuthTagView;
	private ImageView qrCodeView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_qr, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		headImageView = (ImageView)rootView.findViewById(R.id.headImageView);
		
		personTagsView = rootView.findViewById(R.id.personTagsView);
		sellerTagsView = rootView.findViewById(R.id.sellerTagsView);
		
		nicknameView =  (TextView)rootView.findViewById(R.id.nicknameView);
		maleTagView = rootView.findViewById(R.id.maleTagView);
		femaleTagView = rootView.findViewById(R.id.femaleTagView);
		regionNameView = (TextView)rootView.findViewById(R.id.regionNameView);
		personaAuthTagView = rootView.findViewById(R.id.personaAuthTagView);
		
		qrCodeView = (ImageView) rootView.findViewById(R.id.QRCodeView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The toolbar settings are only changed while the fragment is visible and a config exists,
		// but setToolbar is called either way.
		if (!isHidden() && toolbarConfig != null) {
			toolbarConfig.showToolbar = true;
			toolbarConfig.showMenu = true;
			toolbarConfig.menuResId = R.menu.menu_fragment_person_account_detail;
			toolbarConfig.showNavigation = true;
			toolbarConfig.showSearchView = false;
			toolbarConfig.titleStyle = 0;
			toolbarConfig.title = "我的二维码";
		}
		setToolbar();
		
		// There is no null check on the user here, so this code expects a logged-in user whenever
		// the fragment resumes.
		User user = loginUser.getUser();
		LogUtils.d(logTag, "user:" + user);
		
		// The head image is only loaded for a non-empty URL; otherwise the ImageView keeps
		// whatever it already shows.
		if(!StringUtils.isEmpty(user.getHeadimg())) {
			ImageLoader.getInstance().displayImage(user.getHeadimg(), headImageView, ImageOptionsUtils.getRoundCornerImageOptions(10));
		}
		nicknameView.setText(user.getNickname());
		if(user.getUserType() == 1) { // 个人用户
			personTagsView.setVisibility(View.VISIBLE);
			sellerTagsView.setVisibility(View.GONE);
			// A sex of 0 shows the female tag; any other value shows the male tag.
			if(user.getSex() == 0) {
				maleTagView.setVisibility(View.GONE);
				femaleTagView.setVisibility(View.VISIBLE);
			} else { // male
				maleTagView.setVisibility(View.VISIBLE);
				femaleTagView.setVisibility(View.GONE);
			}
			if(user.getAuthen() == 1) {
				personaAuthTagView.setVisibility(View.VISIBLE);
			} else {
				personaAuthTagView.setVisibility(View.GONE);
			}
			// Personal users show their address in the region field, while the other branch shows
			// the region instead.
			regionNameView.setText(user.getAddress());
		} else { // 商家用户
			regionNameView.setText(user.getRegion());
			personTagsView.setVisibility(View.GONE);
			sellerTagsView.setVisibility(View.VISIBLE);
			List<IndustryCatergory> industryCatergories = user.getCategorys();
			// Only the first industry category, and within it only the first tag, is shown; a null
			// or empty list, or a null first entry, hides both seller tags.
			if(industryCatergories != null && industryCatergories.size() > 0 && industryCatergories.get(0) != null) {
				IndustryCatergory category = industryCatergories.get(0);
				String industryName = category.getName();
				List<CatergoryTag> catergoryTags = category.getCategoryList();
				if(StringUtils.isEmpty(industryName)) {
					sellerTagsView.findViewById(R.id.sellerIndustryTagView).setVisibility(View.GONE);
				} else {
					sellerTagsView.findViewById(R.id.sellerIndustryTagView).setVisibility(View.VISIBLE);
				}
				((TextView)sellerTagsView.findViewById(R.id.sellerIndustryTagView)).setText(industryName);
				if(catergoryTags != null && catergoryTags.size() > 0 && catergoryTags.get(0) != null) {
					CatergoryTag catergoryTag = catergoryTags.get(0);
					if(StringUtils.isEmpty(catergoryTag.getName())) {
						sellerTagsView.findViewById(R.id.sellerTagView).setVisibility(View.GONE);
					} else {
						sellerTagsView.findViewById(R.id.sellerTagView).setVisibility(View.VISIBLE);
						((TextView)sellerTagsView.findViewById(R.id.sellerTagView)).setText(catergoryTag.getName());
						LogUtils.println("所在行业为： " +industryName + "  ;  商家标签为： " + catergoryTag.getName());
					}
					
				} else {
					sellerTagsView.findViewById(R.id.sellerTagView).setVisibility(View.GONE);
				}
			}  else {
				sellerTagsView.findViewById(R.id.sellerIndustryTagView).setVisibility(View.GONE);
				sellerTagsView.findViewById(R.id.sellerTagView).setVisibility(View.GONE);
			}
		}
		
		String domain = ServerEnvironment.sharedInstance().currServDomainName();
		// The domain is joined directly to the path, so any separator has to come from the domain
		// value; the user's phone number is appended as the tucode query value.
		String url = domain + "share/index.html?tucode=" + user.getMphonenum();
		// 180 is passed as the size argument, and the generated image is placed into qrCodeView.
		QRCodeUtils.generateQRCodeImage("" + url, qrCodeView, 180);
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.shareMenu:
			// With no cached user the click is reported as handled and super is skipped, so no
			// share starts.
			if (getCachedLoginUser() == null || getCachedLoginUser().getUser() == null) {
				return true;
			}
			showLoading();
			// The user's dmId is sent as a string with 0 as the second argument; this fragment
			// receives the success or failure callback.
			ShareManager.getInstance().startShare(String.valueOf(getCachedLoginUser().getUser().getDmId()), 0 , this);
			break;
		}
		return super.onMenuItemClick(item);
	}

	@Override
	public void onShareSuccessListener() {
		hideLoading();
		if (activity != null) {
			// After a successful share, the first toolbar menu item is made visible, but only
			// while an activity is attached.
			activity.toolbar.getMenu().getItem(0).setVisible(true);
		}
	}

	@Override
	public void onShareFailListener() {
		hideLoading();
	}
	
	@Override
	public void onClick(View view) {
		// The base class sees every click first; the navigation button then goes back.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.toolbarNavigation:
			onBackPressed();
			break;
		}
	}
}

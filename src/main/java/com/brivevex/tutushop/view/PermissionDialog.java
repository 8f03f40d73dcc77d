/*
 * Dialog that lists which of two permissions, external storage writing and fine location, are
 * still missing, with one column of icon and caption per missing permission, plus a next button.
 * reload rebuilds the list from the current grant state, so calling it again reflects grants made
 * since. The button reports to a DialogInterface.OnClickListener through
 * PermissionDialogClickListener.
 */
package com.brivevex.tutushop.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DimenUtils;
import com.brivevex.tutushop.Utils.PermissionUtils2;

public class PermissionDialog extends Dialog {

	private LinearLayout permissionLayout;
	private Button nextButton;
	DialogInterface.OnClickListener clickListener;
	private String[] permissions = new String[] {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION
	};


	public PermissionDialog(Context context) {
        super(context);
		initView(context);
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
		initView(context);
    }

	/**
	 * The layout must provide the button and container ids; the list is filled right away, so a
	 * new dialog already shows the current state.
	 */
	private void initView(Context context) {
		setContentView(R.layout.dialog_grant_permission);
		nextButton = (Button) findViewById(R.id.btn_next_step);
		permissionLayout = (LinearLayout) findViewById(R.id.layout_permission);
		reload(context);
	}

	public void reload(Context context) {
		// Clearing first keeps repeated reloads from stacking duplicate columns.
		permissionLayout.removeAllViews();
		if(!PermissionUtils2.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			LinearLayout ll = new LinearLayout(context);
			ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.CENTER_HORIZONTAL);

			ImageView icon = new ImageView(context);
			icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			icon.setImageResource(R.drawable.icon_per_storage);
			ll.addView(icon);

			TextView des = new TextView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The caption sits 10dp below the icon, converted to pixels and truncated to int.
			params.topMargin = (int) DimenUtils.dp2px(10);
			des.setLayoutParams(params);
			des.setText(R.string.external_storage);
			des.setTextSize(14);
			ll.addView(des);
			permissionLayout.addView(ll);
		}
		if(!PermissionUtils2.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
			LinearLayout ll = new LinearLayout(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The location column gets a 10dp left margin only when the storage column sits before
			// it. Both missing gives two spaced columns; only location missing gives one column
			// with no margin.
			if(!PermissionUtils2.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				params.leftMargin = (int) DimenUtils.dp2px(10);
			}
			ll.setLayoutParams(params);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.CENTER_HORIZONTAL);

			ImageView icon = new ImageView(context);
			icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			icon.setImageResource(R.drawable.icon_per_location);
			ll.addView(icon);

			TextView des = new TextView(context);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.topMargin = (int) DimenUtils.dp2px(10);
			des.setLayoutParams(params2);
			des.setText(R.string.location_info);
			des.setTextSize(14);
			ll.addView(des);
			permissionLayout.addView(ll);
		}
	}

	/**
	 * Until this is called the next button has no click handler; the dialog does not close itself
	 * on the click.
	 */
	public void setOnClickListener(DialogInterface.OnClickListener clickListener) {
		this.clickListener = clickListener;
		nextButton.setOnClickListener(new PermissionDialogClickListener(this));
	}
}

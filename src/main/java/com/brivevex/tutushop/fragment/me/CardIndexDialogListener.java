/*
 * Reacts to the card-type choice dialog by opening the add-card screen in
 * R.id.activityPurseContainer. The positive button opens card type 2. Any other button opens type
 * 1 only if the stored "business_lincenes_name" preference is non-empty, and otherwise asks the
 * fragment to show its business license dialog. The add-card fragment is cached on the owning
 * fragment.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.FragmentCreditCardAdd;

class CardIndexDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddCardIndex fragment;

    CardIndexDialogListener(FragmentAddCardIndex fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before any navigation, whichever button was pressed.
        dialog.dismiss();
        if (this.fragment.creditCardFragment == null) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                this.fragment.creditCardFragment = FragmentCreditCardAdd.newInstance(2);

                this.fragment.setFragmentNext(this.fragment.creditCardFragment);
                this.fragment.addFragment(R.id.activityPurseContainer, this.fragment.creditCardFragment);

            } else {
                // TextUtils.isEmpty treats both null and an empty string as missing, so a
                // preference that was never stored also leads to the license dialog.
                String businessLicenseName = (String) PreferenceStore.sharedInstance().get("business_lincenes_name");
                if (!TextUtils.isEmpty(businessLicenseName)) {
                    this.fragment.creditCardFragment = FragmentCreditCardAdd.newInstance(1);

                    this.fragment.setFragmentNext(this.fragment.creditCardFragment);
                    this.fragment.addFragment(R.id.activityPurseContainer, this.fragment.creditCardFragment);
                } else {
                    this.fragment.showBusinessLicenseDialog();
                }
            }
        } else {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // For the positive button a cached fragment is reused: only its card_type argument
                // is switched to 2, guarded against a missing Bundle, before it is shown again.
                if (this.fragment.creditCardFragment.getArguments() != null) {
                    this.fragment.creditCardFragment.getArguments().putInt("card_type", 2);
                }
                this.fragment.showFragment(this.fragment.creditCardFragment, false);

            } else {
                String businessLicenseName = (String) PreferenceStore.sharedInstance().get("business_lincenes_name");
                if (!TextUtils.isEmpty(businessLicenseName)) {
                    // Unlike the positive path, this one always creates a fresh type-1 fragment
                    // and replaces the cached reference, even when one already exists.
                    this.fragment.creditCardFragment = FragmentCreditCardAdd.newInstance(1);

                    this.fragment.setFragmentNext(this.fragment.creditCardFragment);
                    this.fragment.addFragment(R.id.activityPurseContainer, this.fragment.creditCardFragment);
                } else {
                    this.fragment.showBusinessLicenseDialog();
                }
            }
        }
    }
}

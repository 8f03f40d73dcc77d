package com.brivevex.tutushop.fragment.me;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.FragmentCreditCardAdd;

/**
 * Handles the card-type dialog for FragmentAddCardIndex. The positive button opens the card form
 * with type 2. Any other button opens type 1, but only when a business license name is stored.
 */
class CardIndexDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddCardIndex FragmentAddCardIndex;

    CardIndexDialogListener(FragmentAddCardIndex FragmentAddCardIndex) {
        this.FragmentAddCardIndex = FragmentAddCardIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The first choice creates and adds the form fragment; later choices may reuse it with
        // showFragment.
        if (this.FragmentAddCardIndex.creditCardFragment == null) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                this.FragmentAddCardIndex.creditCardFragment = FragmentCreditCardAdd.newInstance(2);

                this.FragmentAddCardIndex.setFragmentNext(this.FragmentAddCardIndex.creditCardFragment);
                this.FragmentAddCardIndex.addFragment(R.id.activityPurseContainer, this.FragmentAddCardIndex.creditCardFragment);

            } else {
                // Without a stored business license name, the license dialog is shown instead of
                // the form.
                String bussinessNum = (String) PreferenceStore.sharedInstance().get("business_lincenes_name");
                if (!TextUtils.isEmpty(bussinessNum)) {
                    this.FragmentAddCardIndex.creditCardFragment = FragmentCreditCardAdd.newInstance(1);

                    this.FragmentAddCardIndex.setFragmentNext(this.FragmentAddCardIndex.creditCardFragment);
                    this.FragmentAddCardIndex.addFragment(R.id.activityPurseContainer, this.FragmentAddCardIndex.creditCardFragment);
                } else {
                    this.FragmentAddCardIndex.showBusinessLicenseDialog();
                }
            }
        } else {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Reuse only updates card_type on the positive button. The other button builds and
                // adds a new type 1 fragment each time.
                if (this.FragmentAddCardIndex.creditCardFragment.getArguments() != null) {
                    this.FragmentAddCardIndex.creditCardFragment.getArguments().putInt("card_type", 2);
                }
                this.FragmentAddCardIndex.showFragment(this.FragmentAddCardIndex.creditCardFragment, false);

            } else {
                String bussinessNum = (String) PreferenceStore.sharedInstance().get("business_lincenes_name");
                if (!TextUtils.isEmpty(bussinessNum)) {
                    this.FragmentAddCardIndex.creditCardFragment = FragmentCreditCardAdd.newInstance(1);

                    this.FragmentAddCardIndex.setFragmentNext(this.FragmentAddCardIndex.creditCardFragment);
                    this.FragmentAddCardIndex.addFragment(R.id.activityPurseContainer, this.FragmentAddCardIndex.creditCardFragment);
                } else {
                    this.FragmentAddCardIndex.showBusinessLicenseDialog();
                }
            }
        }
    }
}

/*
 * Applies the gender filter picked in an action sheet to the nearby-person list, then reloads the
 * list from the first page and closes the sheet.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.wigdet.ActionSheetDialog;

class NearbyFilterListener implements ActionSheetDialog.ActionSheetListener {

    final FragmentNearbyPerson person;

    NearbyFilterListener(FragmentNearbyPerson fragmentNearbyPerson) {
        this.person=fragmentNearbyPerson;
    }

    @Override
    public void onPositionClick(int position, ActionSheetDialog dialog) {
        // Position 0 sets genderType 0, 1 sets 1 and 2 sets -1. Any other position keeps the
        // current filter but still reloads.
        if (position == 0)
            person.genderType = 0;
        if (position == 1)
            person.genderType = 1;
        if (position == 2)
            person.genderType = -1;
        if (person.progressBar != null) {
            person.progressBar.setVisibility(View.VISIBLE);

        }

        // Resetting page to 1 makes the request start at the first page under the new filter.
        person.page = 1;
        person.requestNearbyPersons(person.page,1);
        dialog.dismiss();
    }
}

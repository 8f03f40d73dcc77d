/*
 * Feeds location results into the nearby-person fragment. A fix stores the coordinates and reloads
 * page 1, while a failure clears pending handler messages and hands off to the fragment's failure
 * handling.
 */
package com.brivevex.tutushop.ui;

import com.amap.api.location.AMapLocation;
import com.brivevex.tutushop.Utils.LocationHelper;

class NearbyLocationCallback implements LocationHelper.LocationCallback {
    NearbyLocationCallback(FragmentNearbyPerson fragmentNearbyPerson) {
        this.person=fragmentNearbyPerson;
    }

    final FragmentNearbyPerson person;

    @Override
    public void onLocationSucess(AMapLocation location) {
        // The coordinates are stored on the fragment because the adapter's load-more check reads
        // them from there.
        person.longitude=location.getLongitude();
        person.latitude=location.getLatitude();
        person.page=1;
        person.requestNearbyPersons(person.page,1);
    }

    @Override
    public void onLocationFail(int errcode, String errInfo, AMapLocation location) {
        // Drops queued messages with code 3 from the fragment's handler. This step is skipped when
        // no handler exists.
        if (person.handler!= null)
            person.handler.removeMessages(3);

        person.onLocationFailed();
    }
}

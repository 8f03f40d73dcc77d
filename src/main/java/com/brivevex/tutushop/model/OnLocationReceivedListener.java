/*
 * Callback that receives a LocationDetails, whether it came from cache, and an error string.
 */
package com.brivevex.tutushop.model;

public interface OnLocationReceivedListener {
    void onLocationReceived(LocationDetails location, boolean fromCache, String error);
}

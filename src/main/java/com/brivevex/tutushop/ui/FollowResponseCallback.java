/*
 * Settles a follow or unfollow request from the contacts friends list. On success, the stored user
 * at the row position is toggled; on failure, the button is reverted to the user's unchanged
 * state. In both cases the list is refreshed and the fragment's in-flight flag is cleared.
 */
package com.brivevex.tutushop.ui;

import android.widget.Button;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.User;

class FollowResponseCallback implements ApiClient.NetworkResponseListener {
    final FragmentAddContactsFriends.FriendsAdapter adapter;
    final int position;
    final User user;
    final Button followButton;

    FollowResponseCallback(FragmentAddContactsFriends.FriendsAdapter adapter, int position, User user, Button followButton) {
        this.adapter = adapter;
        this.position = position;
        this.user = user;
        this.followButton = followButton;
    }

    @Override
    public void onNetworkResponse(int operId, NetworkResponse response) {
        // Nothing runs once the fragment has no activity, so in that case the in-flight flag also
        // stays set.
        if(this.adapter.fragment.activity != null) {
            if(response.getCode() == 0) {
                if(this.position < this.adapter.fragment.beingAddedUsers.size()) {
                    if(this.adapter.fragment.beingAddedUsers.get(this.position) != null) {
                        // The new value is the inverse of the user captured when the listener was
                        // built, not of the list entry itself.
                        this.adapter.fragment.beingAddedUsers.get(this.position).setIsFollower(!this.user.getIsFollower());
                    }
                }
            } else {
                // request failed: restore the button to the previous state
                this.adapter.updateFollowButton(this.user.getIsFollower(), this.followButton);
            }

            this.adapter.notifyDataSetChanged();
            this.adapter.fragment.contactsUploaded = false;
        }

    }
}

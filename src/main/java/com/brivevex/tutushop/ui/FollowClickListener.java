/*
 * Handles a tap on a friend's follow button. The button is flipped at once, then the server is
 * asked to unfollow or follow that user, with the row position and callback passed through.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.Button;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.User;

class FollowClickListener implements View.OnClickListener {
    final FragmentAddContactsFriends.FriendsAdapter adapter;
    final User user;
    final Button button;
    final int position;
    final ApiClient.NetworkResponseListener callback;

    FollowClickListener(FragmentAddContactsFriends.FriendsAdapter adapter, User user, Button button, int position, ApiClient.NetworkResponseListener callback) {
        this.adapter = adapter;
        this.user = user;
        this.button = button;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // contactsUploaded acts as an in-flight guard here. It is set after sending and cleared in
        // FollowResponseCallback when the reply arrives, so taps in between are ignored.
        if(!this.adapter.fragment.contactsUploaded) {
            this.adapter.updateFollowButton(!this.user.getIsFollower(), this.button);
            if(this.user.getIsFollower()) {
                ApiClient.getHttpUtils().removeFollower(this.user.getDmId() + "", this.position, this.callback);
            } else {
                ApiClient.getHttpUtils().followFriend(this.user.getDmId() + "", this.position, this.callback);
            }

            this.adapter.fragment.contactsUploaded = true;
        }

    }
}

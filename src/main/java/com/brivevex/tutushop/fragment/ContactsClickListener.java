/*
 * Opens ActivityContacts for the inviter held by FragmentMyClient. It passes the inviter's id and
 * user type, a fixed step of 2, and FragmentClientList's class name as the source page. While the
 * fragment's invitor is null, a tap does nothing.
 */
package com.brivevex.tutushop.fragment;

import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.ui.ActivityContacts;

class ContactsClickListener implements View.OnClickListener {
    final FragmentMyClient client;

    ContactsClickListener(FragmentMyClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        if(client.invitor != null){
            int userType = client.invitor.getUserType();
            long userId = client.invitor.getDmId();
            client.invitor.getSteps();
            Intent i = new Intent(client.getContext(), ActivityContacts.class);
            i.putExtra("from_page", FragmentClientList.class.getName());
            i.putExtra("user_id", userId);
            i.putExtra("step", 2);
            i.putExtra("user_type", userType);
            client.startActivity(i);
        }
    }
}

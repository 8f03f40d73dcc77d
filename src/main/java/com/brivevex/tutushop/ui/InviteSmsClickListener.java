/*
 * Opens the device's SMS composer addressed to the tapped contact's phone number, prefilled with
 * the invite-friends text.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.Contact;

class InviteSmsClickListener implements View.OnClickListener {
    final FragmentAddContactsFriends.ContactsAdapter adapter;
    final Contact contact;

    InviteSmsClickListener(FragmentAddContactsFriends.ContactsAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        // The tap is skipped when the fragment has no activity, because the intent is started
        // through that activity.
        if(this.adapter.fragment.activity != null) {
            // The smsto: URI with a SENDTO action targets messaging apps, and the sms_body extra
            // supplies the draft text.
            Uri smsToUri = Uri.parse("smsto:" + this.contact.getPhoneNumber());
            Intent i = new Intent("android.intent.action.SENDTO", smsToUri);
            i.putExtra("sms_body", this.adapter.fragment.getString(R.string.invite_friends_msg));
            this.adapter.fragment.activity.startActivity(i);
        }

    }
}

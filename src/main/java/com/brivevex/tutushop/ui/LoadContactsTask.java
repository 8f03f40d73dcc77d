/*
 * Reads the device contacts off the main thread, then, back on the main thread, shows them and
 * starts matching them against the server. After loading, the fragment's contact list and adapter
 * are filled and attached. If the fragment yields no phone numbers, the screen is closed with a
 * toast. Otherwise a loading indicator is shown and the numbers are uploaded, with the fragment as
 * listener.
 */
package com.brivevex.tutushop.ui;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ContactUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.Contact;

import java.util.List;

class LoadContactsTask extends AsyncTask<String, String, List<Contact>> {
    final FragmentAddContactsFriends friendsFragment;

    LoadContactsTask(FragmentAddContactsFriends friendsFragment) {
        this.friendsFragment = friendsFragment;
    }

    @Override
    protected List<Contact> doInBackground(String... params) {
        // The parameters are accepted but not used; queryContacts reads contacts through
        // ContactUtils.
        return this.queryContacts(params);
    }

    @Override
    protected void onPostExecute(List<Contact> contacts) {
        this.onContactsLoaded(contacts);
    }

    protected List<Contact> queryContacts(String... args) {
        return ContactUtils.getContacts();
    }

    protected void onContactsLoaded(List<Contact> result) {
        super.onPostExecute(result);
        // Results are appended to localContacts, so running the task twice adds the contacts
        // again.
        this.friendsFragment.localContacts.addAll(result);
        this.friendsFragment.contactsAdapter = this.friendsFragment.new ContactsAdapter();
        ListView listView = (ListView) this.friendsFragment.rootView.findViewById(R.id.listView2);
        listView.setAdapter(this.friendsFragment.contactsAdapter);
        String phoneNumbers = this.friendsFragment.joinPhoneNumbers();
        if(StringUtils.isEmpty(phoneNumbers)) {
            if(this.friendsFragment.activity != null) {
                this.friendsFragment.activity.onBackPressed();
                ToastManager.getInstance().makeText(this.friendsFragment.activity, this.friendsFragment.activity.getString(R.string.no_contact_friends), Toast.LENGTH_SHORT);
            }
        } else {
            this.friendsFragment.showLoading();
            ApiClient.getHttpUtils().addContactsList(phoneNumbers, 1, this.friendsFragment);
        }

    }
}

/*
 * Handles a tap on a client row for FragmentMyClientNew. It always stores the tapped ClientInfo on
 * the fragment first, then acts on the type fixed at construction. Type 1 opens ActivityMyAccount
 * on the person account detail screen. Type 2 only records the client, and any other type shows a
 * toast.
 */
package com.brivevex.tutushop.fragment;

import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.response.ClientInfo;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.ui.FragmentPersonAccountDetail;

class AccountClickListener implements View.OnClickListener {
    final FragmentMyClientNew fragment;
    final ClientInfo info;
    final int actionType;

    AccountClickListener(FragmentMyClientNew fragment, ClientInfo info, int actionType) {
        this.fragment = fragment;
        this.info = info;
        this.actionType = actionType;
    }

    @Override
    public void onClick(View v) {
        fragment.clientInfo = info;
        switch (actionType){
            case 1:
                // The user id goes through this static field, not the intent. Only the screen ID
                // travels as an intent extra.
                FragmentPersonAccountDetail.userId = info.getDmId();
                Intent intent = new Intent(fragment.getActivity(), ActivityMyAccount.class);
                intent.putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL);
                fragment.startActivity(intent);
                break;
            case 2:
                break;
            default:
                ToastManager.getInstance().showToast(fragment.getActivity(), "该用户没有完善信息");
                break;
        }
    }
}

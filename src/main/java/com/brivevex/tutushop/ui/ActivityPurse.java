/*
 * Shows the user's bank card. onCreate shows the loading view and requests the bank list;
 * onRequestSuccess hides it again and puts either the first card's display fragment or the
 * add-card fragment into the container.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.fragment.me.FragmentAddCardIndex;
import com.brivevex.tutushop.model.CreditCard;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;

import java.util.List;

public class ActivityPurse extends ActivityBase{

    private VolleyHttpRequester requestHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_purse);

        requestHelper = new VolleyHttpRequester(this);
        setToolbarMiddleTitle(R.string.bank_card);
        showLoadingView(true);
        requestHelper.GET(3, true, "v1.0/wallet/getBankList/1", new String[0]);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean fromLocalCache) {
        super.onRequestSuccess(url, resObj, fromLocalCache);
        // Matches the same path string used in the GET call, so responses to other requests are
        // ignored here.
        if ("v1.0/wallet/getBankList/1".equals(url)){
            showLoadingView(false);
            // A failure code hides the loading view and puts no fragment into the container.
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()){
                CreditCard creditCard = null;
                // Only the first list element is used; data that isn't a list, or an empty list,
                // counts as no card.
                if (resObj.getData() instanceof List && !((List)resObj.getData()).isEmpty()){
                    creditCard = (CreditCard) ((List)resObj.getData()).get(0);
                }

                if (creditCard == null){
                    replaceFragment(new FragmentAddCardIndex(), R.id.activityPurseContainer, false, false);
                }else{
                    replaceFragment(FragmentCreditCardShow.newInstance(creditCard), R.id.activityPurseContainer, false, false);
                }
            }
        }
    }

    @Override
    public void onRequestError(String url, int code, String message) {
        super.onRequestError(url, code, message);
        // Any request error just hides the loading view.
        showLoadingView(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The requester is finished and cleared when the activity is destroyed.
        if (requestHelper != null){
            requestHelper.finish();
            requestHelper = null;
        }
    }
}

/*
 * Returns the typed text to the caller. On click, non-empty content from FragmentThree's edit
 * field is put under the key data with RESULT_OK and the fragment finishes; empty input does
 * nothing.
 */
package com.brivevex.tutushop.demo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

class ThreeSubmitListener implements View.OnClickListener {

    final FragmentThree owner;

    ThreeSubmitListener(FragmentThree owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String content = owner.mContentEdit.getText().toString();
        if(!TextUtils.isEmpty(content)){
            Bundle bundle = new Bundle();
            bundle.putString("data",owner.mContentEdit.getText()+"");
            owner.setResult(Activity.RESULT_OK,bundle);
            owner.finish();
        }
    }
}

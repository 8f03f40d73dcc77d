/*
 * Handles the tip dialog's action on the withdrawal page. It dismisses tipDialog and opens
 * ActivityPayPassword, passing FragmentWithDraw's full class name as the page_from extra.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.ui.ActivityPayPassword;

class WithDrawPayPasswordClickListener implements View.OnClickListener {
    final FragmentWithDraw FragmentWithDraw;

    WithDrawPayPasswordClickListener(FragmentWithDraw FragmentWithDraw) {
        this.FragmentWithDraw = FragmentWithDraw;
    }

    @Override
    public void onClick(View v) {
        this.FragmentWithDraw.tipDialog.dismiss();
        Intent intent = new Intent(this.FragmentWithDraw.getContext(), ActivityPayPassword.class);
        intent.putExtra("page_from", FragmentWithDraw.class.getName());
        this.FragmentWithDraw.startActivity(intent);
    }
}

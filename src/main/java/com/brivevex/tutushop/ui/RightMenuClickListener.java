/*
 * Right menu action of the dynamic image browser: it closes the browser and returns the image URI
 * list as an OK result only when that list holds more than one entry.
 */
package com.brivevex.tutushop.ui;

import android.app.Activity;
import android.content.Intent;

import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

class RightMenuClickListener implements OnRightMenuClickListener {
    final ActivityDynamicImageBrowser browser;

    RightMenuClickListener(ActivityDynamicImageBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onRightMenuClick() {
        // For example, a list of two URIs is returned, while a single URI leaves the result as it
        // was.
        if (this.browser.imageUris.size() > 1) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("com.yw01.lovefree.ui_extra_key_image_uri_list", this.browser.imageUris);
            this.browser.setResult(Activity.RESULT_OK, data);
        }
        this.browser.finish();
    }
}

/*
 * Opens either the signature editor or the nickname editor, chosen by one int extra.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;

/**
 * 修改个人信息：EXTRA_RES_ID 为 9 时修改昵称，为 7 时修改签名
 */
public class ActivityUpdateUserInfo extends ActivityBase {

    /**
     * Only EXTRA_RES_ID is read in this class; the other keys are public constants for code
     * outside it.
     */
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_RES_ID = "extra_res_id";
    public static final String EXTRA_USER = "extra_user";
    public static final String EXTRA_RESULT = "extra_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        addContentView(container);
        // Only 7 selects the signature editor; 9, 0, a missing extra or any other value opens the
        // nickname editor.
        Constants.FRAGMENT_IDS fid = getIntent().getIntExtra(EXTRA_RES_ID, 0) == 7
                ? Constants.FRAGMENT_IDS.UPDATE_USER_SIGNATURE : Constants.FRAGMENT_IDS.UPDATE_USER_NICK_NAME;
        switchFragment(getBeingOpendFragment(fid), R.id.container, false, false);
    }
}

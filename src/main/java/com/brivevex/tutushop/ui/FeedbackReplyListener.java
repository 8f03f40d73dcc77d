/*
 * Handles the feedback reply dialog. On the positive button it reads the typed reply: an empty
 * reply shows a long toast and leaves the dialog open; otherwise it posts the reply with the
 * appraisal id and then dismisses. Any other button just dismisses.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.response.FeedBack;
import com.brivevex.tutushop.wigdet.FeedbackReplyDialog;

import java.util.HashMap;

class FeedbackReplyListener implements DialogInterface.OnClickListener {
    final FragmentMyFeedBack feedBackFragment;
    final int position;

    FeedbackReplyListener(FragmentMyFeedBack fragmentMyFeedBack, int position) {
        this.feedBackFragment = fragmentMyFeedBack;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FeedbackReplyDialog replyDialog = (FeedbackReplyDialog) dialog;
            String reply = replyDialog.getInputUserInfo();
            if (TextUtils.isEmpty(reply)) {
                Toast.makeText(feedBackFragment.getContext(), feedBackFragment.getString(R.string.input_reply_content), Toast.LENGTH_LONG).show();
            } else {
                HashMap<String, String> params = new HashMap<>();
                // The id comes from the first entry of getAppraisalMsgs for the stored position.
                // That list must be non-empty, and position must still be valid in feedbacks when
                // the button is pressed.
                params.put("appraisalId", "" + feedBackFragment.feedbacks.get(position).getAppraisalMsgs().get(0).getAppraisalId());
                params.put("message", reply);
                feedBackFragment.apiClient.POST("v1.0/apppraisal/receiveAppraise", true, params);
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }
}

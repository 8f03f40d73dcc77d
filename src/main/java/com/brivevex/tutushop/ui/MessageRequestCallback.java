/*
 * Receives the reply of a message request for FragmentMessage. On a success code it stores the
 * current time under a preference key and, when the data is a non-empty list, shows the first
 * entry's content in messageText. Errors are ignored.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.model.ResHTMessageObj;
import com.brivevex.tutushop.model.response.ResObj;

import java.util.List;

class MessageRequestCallback implements BaseRequestHandler.RequestCallback {
    final FragmentMessage messageFragment;

    MessageRequestCallback(FragmentMessage fragmentMessage) {
        this.messageFragment = fragmentMessage;
    }

    @Override
    public void onRequestSuccess(String sessionId, ResObj obj, boolean fromCache) {
        if (ResObj.CODE_SUCCESS == obj.getCode()) {
            PreferenceUtils.put("key_main_message_reflush_time", System.currentTimeMillis());
            List<ResHTMessageObj> data = null;
            // A payload that is not a List leaves data null and skips the text update. The cast is
            // unchecked, so the elements are taken to be ResHTMessageObj.
            if (obj.getData() instanceof List) {
                data = (List<ResHTMessageObj>) obj.getData();
            }
            if (null != data && data.size() > 0) {
                ResHTMessageObj temp = data.get(0);
                messageFragment.messageText.setText(temp.getContent());
            }
        }
    }

    @Override
    public void onRequestError(String sessionId, int code, String msg) {
    }
}

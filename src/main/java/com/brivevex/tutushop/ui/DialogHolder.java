/*
 * Keeps the dialog in a mutable Content box reached through a final field, so the dialog can be
 * swapped or cleared later.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.wigdet.SingleButtonDialog;

/**
 * Holds the single-button dialog that DismissButtonListener closes.
 */
class DialogHolder {
    static class Content {
        SingleButtonDialog dialog;
    }

    final Content content = new Content();

    DialogHolder(SingleButtonDialog dialog) {
        content.dialog = dialog;
    }
}

/*
 * Password dialog showing an operation message and an amount above a grid password input. A close
 * image dismisses it, and password changes go to a PayDialogPasswordListener built around this
 * dialog.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.wigdet.BaseDialog;
import com.brivevex.tutushop.wigdet.payment.GridPasswordView;

public class PasswordDialog extends BaseDialog {
    private ImageView closeImage;
    private TextView messageView;
    private TextView amountView;
    private GridPasswordView passwordView;
    /**
     * Receiver for the entered password through inputDone; set through setOnInputListener and may
     * stay null.
     */
    OnInputListener inputListener;

    public PasswordDialog(Context context) {
        super(context);
        setContentView(R.layout.fragment_withdraw_pwd_dialog);
        initViews();
    }

    private void initViews() {
        closeImage = (ImageView) findViewById(R.id.closeImageView);
        passwordView = (GridPasswordView) findViewById(R.id.payPasswordView);
        messageView = (TextView) findViewById(R.id.messageView);
        amountView = (TextView) findViewById(R.id.totalPayPriceView);
        closeImage.setOnClickListener(new PasswordDialogCloseListener(this));
        passwordView.setOnPasswordChangedListener(new PayDialogPasswordListener(this));
    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setOperateText(String operateText) {
        this.messageView.setText(operateText);
    }

    public void setAmount(String amount) {
        this.amountView.setText(amount);
    }

    @Override
    public void show() {
        // The input is cleared after the dialog is shown, so every showing starts with an empty
        // password even when the dialog instance is reused.
        super.show();
        this.passwordView.clearPassword();
    }

    public interface OnInputListener {
        void inputDone(String pwd);
    }
}

/*
 * Password-entry dialog for a withdrawal that shows an operation message, an amount and a grid
 * password field. The close image dismisses it through WithdrawCloseClickListener, and a
 * PasswordInputDoneListener hands the password to inputListener once the grid is full.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.wigdet.payment.GridPasswordView;

/**
 * 提现输入密码弹出框
 *
 */
public class WithdrawPwdDialog extends BaseDialog {
    private GridPasswordView passwordView ;
    private TextView messageView ;
    private TextView amountView ;
    private ImageView closeImage ;
    /**
     * Package-private so PasswordInputDoneListener can read it; while it is null, a full password
     * is ignored.
     */
    PasswordInputListener inputListener ;
    public WithdrawPwdDialog(Context context) {
        super(context);
        // Set before initView so its lookups find the views.
        setContentView(R.layout.fragment_withdraw_pwd_dialog);
        initView();
    }

    private void initView(){
        closeImage = (ImageView) findViewById(R.id.closeImageView) ;
        passwordView = (GridPasswordView)findViewById(R.id.payPasswordView);
        messageView = (TextView) findViewById(R.id.messageView) ;
        amountView = (TextView)findViewById(R.id.totalPayPriceView);
        closeImage.setOnClickListener(new WithdrawCloseClickListener(this));
        passwordView.setOnPasswordChangedListener(new PasswordInputDoneListener(this));
    }



    public void setOnInputListener(PasswordInputListener listener){
        this.inputListener = listener;
    }

    public void setOperateText(String oparate){
        messageView.setText(oparate);
    }

    public void setAmount(String amount) {
        this.amountView.setText(amount);
    }

    @Override
    public void show() {
        super.show();
        // Clears the grid on every show, so reopening the dialog never shows a previous entry.
        passwordView.clearPassword();
    }

    public void showSoftKeyboard(){
        passwordView.forceInputViewGetFocus();
    }

    public interface PasswordInputListener{
        /**
         * 输入完毕监听器
         * @param password
         */
        public void inputDone(String password);
    }
}

/*
 * Text-input dialog with a title, one EditText and positive and negative buttons, usually built
 * through the nested Builder. Button taps go through one of two helper listeners:
 * setOnClickListener installs a DialogButtonClickListener that reports which button was pressed,
 * while setOnInputClickListener installs an InputButtonClickListener that also reads the typed
 * text. Both helpers call hideKeyboard and read inputView, which is why those members are
 * package-private. Whichever setter runs last owns both buttons, since each one replaces the
 * listeners on both.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;

/**
 * 输入框
 *  
 */
public class FeedbackReplyDialog extends BaseDialog {
    private Button negativeButton ;
    private Button positiveButton ;
    private TextView titleView ;
    private InputResultListener listener ;

    /**
     * Package-private so InputButtonClickListener can read the typed text directly.
     */
    EditText inputView ;
    public FeedbackReplyDialog(Context context) {
        super(context);
        // The layout must be set before the findViewById lookups below, or they would find no
        // views.
        setContentView(R.layout.dialog_feedback_reply);

        titleView = (TextView) findViewById(R.id.txt_title);
        inputView = (EditText) findViewById(R.id.et_catagory_name);
        negativeButton = (Button) findViewById(R.id.btn_negative);
        positiveButton = (Button) findViewById(R.id.btn_positive);

    }

    public void setOnClickListener(DialogInterface.OnClickListener listener){
        DialogButtonClickListener buttonClickListener = new DialogButtonClickListener(this, listener);
        positiveButton.setOnClickListener(buttonClickListener);
        negativeButton.setOnClickListener(buttonClickListener);;
    }

    public void setOnInputClickListener(InputResultListener listener){
        this.listener = listener;
        InputButtonClickListener buttonClickListener = new InputButtonClickListener(this, listener);
        positiveButton.setOnClickListener(buttonClickListener);
        negativeButton.setOnClickListener(buttonClickListener);;
    }

    /**设置标题文字*/
    public void setTextName(String message){
        // An empty message is ignored and the current title text stays.
        if(!StringUtils.isEmpty(message)) {
            titleView.setText(message);
        }
    }

    public String getInputUserInfo(){
        String text = inputView.getText().toString() ;
        // Returns null rather than an empty string when StringUtils.isEmpty reports the text
        // empty, so callers check for null.
        return StringUtils.isEmpty(text) ? null : text;
    }

    public void clearUesrInfo(){
        inputView.setText("");
    }

    public void setPositiveButton(String text){
        positiveButton.setText(text);
        // A null or empty label also hides the button with GONE, removing it from the layout.
        if(!TextUtils.isEmpty(text)){
            positiveButton.setVisibility(View.VISIBLE);
        }else{
            positiveButton.setVisibility(View.GONE);
        }
    }

    public void setNegativeButton(String text){
        negativeButton.setText(text);
        if(!TextUtils.isEmpty(text)){
            negativeButton.setVisibility(View.VISIBLE);
        }else{
            negativeButton.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏软键盘
     */
    final void hideKeyboard(){
        // Called by both helper click listeners before they act; uses the input field's window
        // token to close the soft keyboard opened for it.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static class Builder{
        private String title ;
        private String positiveText ;
        private String negativeText;
        private DialogInterface.OnClickListener clickListener ;
        /**
         * Defaults to true, so the dialog can be cancelled by the back button and by an outside
         * touch unless cancelable(false) is called.
         */
        private boolean cancelable = true;
        private InputResultListener inputListener ;
        private Context context;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setTextName(String title){
            this.title = title;
            return this;
        }

        public Builder cancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text){
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeButton(String text){
            this.negativeText = text;
            return this;
        }

        public Builder onClickListener(DialogInterface.OnClickListener listener){
            this.clickListener = listener;
            return this;
        }

        public Builder onInputClickListener(InputResultListener listener){
            this.inputListener = listener;
            return this;
        }

        /**
         * Builds the dialog and applies only the values that were set: each button is shown with
         * its text when that text is non-empty and hidden otherwise, and the title is replaced
         * only when non-empty.
         */
        public FeedbackReplyDialog create(){
            FeedbackReplyDialog dialog = new FeedbackReplyDialog(context);
            if(!TextUtils.isEmpty(positiveText)){
                dialog.positiveButton.setText(positiveText);
                dialog.positiveButton.setVisibility(View.VISIBLE);
            }else{
                dialog.positiveButton.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(negativeText)){
                dialog.negativeButton.setText(negativeText);
                dialog.negativeButton.setVisibility(View.VISIBLE);
            }else{
                dialog.negativeButton.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(title)){
                dialog.titleView.setText(title);
            }

            // A plain click listener wins when both were given; the input listener is installed
            // only when no click listener was set, and with neither set the buttons do nothing.
            if(clickListener!=null){
                dialog.setOnClickListener(clickListener);
            }else if(inputListener!=null){
                dialog.setOnInputClickListener(inputListener);
            }

            // The one flag controls both outside-touch and back-button cancelling.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);

            return dialog;
        }
    }

    /**
     * Callbacks used by InputButtonClickListener, which calls neither of them when the field is
     * empty and dismisses the dialog instead.
     */
    public interface InputResultListener{
        /**
         * 输入完成监听器
         * @param userInfo
         */
        public void onInputFinish(FeedbackReplyDialog dialog, String userInfo);

        /**
         * 取消按钮点击监听器
         */
        public void onInputCancel(FeedbackReplyDialog dialog);
    }
}

/*
 * Third demo page that both returns a result and sends a login request. onActivityCreated creates
 * the requester and the dialog manager and gives the fragment to two listeners.
 * ThreeSubmitListener returns the typed text to the caller, and LoginClickListener shows a loading
 * dialog and posts the request. The requester answers through onRequestSuccess or onRequestError,
 * and each of these dismisses that dialog first.
 */
package com.brivevex.tutushop.demo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.view.DialogManager;

public class FragmentThree extends FragmentBaseCompat  {
    @Bind(R.id.btn_finish)
    Button mFinishButton;

    @Bind(R.id.btn_login)
    Button mLoginButton;

    @Bind(R.id.edit_content)
    EditText mContentEdit;

    @Bind(R.id.txt_data)
    TextView txtContent;


    /**
     * Set in onActivityCreated. LoginClickListener reads these package-visible fields directly, so
     * they must be set before the login button can be clicked.
     */
    VolleyHttpRequester requestSender;
    DialogManager dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_three,null);
        ButterKnife.bind(this,rootView);
        return rootView;    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestSender = new VolleyHttpRequester(this);
        dialog = DialogManager.newInstance(getContext());
        setTitle("第三个页面");
        mFinishButton.setOnClickListener(new ThreeSubmitListener(this));
        mLoginButton.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();

    }

    @Override
    public void onRequestSuccess(String uri, ResObj responseData, boolean isCache) {
        super.onRequestSuccess(uri, responseData, isCache);
        dialog.dismissDialog();
        // A code of 0 shows the data as text, and any other code shows the server message in an
        // alert.
        if(responseData.getCode() == 0){
            txtContent.setText(responseData.getData()+"");
        }else{
            dialog.showAlertDialog(""+responseData.getMsg());
        }
    }

    @Override
    public void onRequestError(String uri, int statusCode, String errorTrace) {
        super.onRequestError(uri, statusCode, errorTrace);
        dialog.dismissDialog();
        dialog.showAlertDialog(""+errorTrace);
    }

}

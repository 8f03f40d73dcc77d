/*
 * Shows the current user's inviter and the total size of their client team, and lets a user
 * without an inviter register one by phone number. onActivityCreated reads the stored inviter
 * code, picks one of two layouts, and sends the team request; when a code exists it also sends the
 * inviter lookup. onRequestSuccess dispatches on the request url to fill the views, and a
 * successful add-inviter response saves the new code in PreferenceStore so later visits take the
 * lookup path. The bound views exist only between onCreateView and onDestroyView, and one shared
 * loading dialog is closed by whichever response arrives.
 */
package com.brivevex.tutushop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.request.AddInvitorReqObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.view.DialogManager;
import com.brivevex.tutushop.wigdet.ToastUtil;

import java.util.HashMap;

public class FragmentMyClient extends FragmentBaseCompat implements View.OnClickListener {
    @Bind(R.id.layout_no_invitor)
    LinearLayout noInvitorLayout;

    @Bind(R.id.layout_invitor)
    LinearLayout invitorLayout;

    @Bind(R.id.txt_client_number)
    TextView txtClientNumber;

    @Bind(R.id.txt_my_client)
    TextView txtMyClient;

    @Bind(R.id.txt_invitor_name)
    TextView txtInvitorName;

    @Bind(R.id.img_come_back)
    ImageView imgComeBack;

    @Bind(R.id.img_head_portrait)
    ImageView imgHeadPortrait;

    @Bind(R.id.btn_add_invitor)
    Button addInvitorButton;

    @Bind(R.id.edit_phone_number)
    EditText phoneNumberEdit;

    /**
     * Inviter code stored under the "invitor_code" preference key; empty or null selects the
     * no-inviter layout in onActivityCreated.
     */
    private String invitorCode;

    /**
     * Built with this fragment, whose onRequestSuccess and onRequestError overrides tell responses
     * apart by their url string.
     */
    private VolleyHttpRequester requester = new VolleyHttpRequester(this);

    private DialogManager dialog;

    /**
     * Holds the last inviter returned by a lookup or an add request; it stays null until one of
     * them succeeds with a User payload.
     */
    User invitor = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_client, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog has to exist before any request is sent, because every response path calls
        // dismissDialog on it.
        dialog = newDialogFactory();

        invitorCode = (String) PreferenceStore.sharedInstance().get("invitor_code");

        txtMyClient.setOnClickListener(this);
        imgComeBack.setOnClickListener(this);
        addInvitorButton.setOnClickListener(this);
        phoneNumberEdit.addTextChangedListener(new InvitorTextWatcher(this));

        // A stored code means an inviter is already set: show the inviter layout and look the
        // inviter up by code. Otherwise show the input layout with the default head image drawn
        // with rounded corners.
        if(!TextUtils.isEmpty(invitorCode)) {
            invitorLayout.setVisibility(View.VISIBLE);
            noInvitorLayout.setVisibility(View.GONE);
            loadingStarted();
            requester.GET("v1.0/user/getByViscode", true, new String[]{invitorCode});
        } else {
            invitorLayout.setVisibility(View.GONE);
            noInvitorLayout.setVisibility(View.VISIBLE);
            // Use this method to display round corner image
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.default_head_portrait, imgHeadPortrait,
                    ImageOptionsUtils.getRoundCornerImageOptions(31));
        }

        // The head image gets its click handler in both branches, whether or not an inviter is
        // known.
        imgHeadPortrait.setOnClickListener(new ContactsClickListener(this));

        // One loading dialog covers both requests, and the first response or error to arrive
        // closes it.
        dialog.showLoadingDialog("");
        loadMyTeam();
    }

    private void loadMyTeam() {
        requester.GET("v1.1/user/getMyTeam/", true, new String[0]);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean cache) {
        super.onRequestSuccess(url, resObj, cache);
        // Only a success code with a HashMap payload updates the count, and only this branch calls
        // loadingFinished.
        if("v1.1/user/getMyTeam/".equals(url)) {
            dialog.dismissDialog();
            if(ResObj.CODE_SUCCESS == resObj.getCode()) {
                loadingFinished();
                // Sum the counts of three levels' clients
                if (resObj.getData() instanceof HashMap) {
                    HashMap map = (HashMap) resObj.getData();
                    try {
                        // Each value is concatenated to text before parsing, so a missing key
                        // becomes "null" and throws NumberFormatException, which leaves the count
                        // text unchanged. Example: one=3, two=5, three=1 shows 9.
                        int oneLevel = Integer.parseInt("" + map.get("one"));
                        int twoLevel = Integer.parseInt("" + map.get("two"));
                        int threeLevel = Integer.parseInt("" + map.get("three"));
                        int sum = oneLevel + twoLevel + threeLevel;
                        txtClientNumber.setText("" + sum);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if("v1.0/user/getByViscode".equals(url)) {
            dialog.dismissDialog();
            if (ResObj.CODE_SUCCESS == resObj.getCode())  {
                // Only a User payload is displayed; a failure code or any other data type leaves
                // the inviter views as they were.
                if(resObj.getData() instanceof User) {
                    User invitor = (User) resObj.getData();
                    txtInvitorName.setText(invitor.getNickname());
                    ImageLoader.getInstance().displayImage("" + invitor.getHeadimg(), imgHeadPortrait,
                            ImageOptionsUtils.getRoundCornerImageOptions(31));
                    this.invitor = invitor;
                }
            }
        }

        // On success the returned code is saved before the layouts switch, so the next
        // onActivityCreated takes the lookup path. On a failure code the server message is
        // toasted, but only when it is non-empty.
        if("v1.0/user/addVistUserCode".equals(url)) {
            dialog.dismissDialog();
            if(ResObj.CODE_SUCCESS == resObj.getCode()) {
                if (resObj.getData() instanceof User) {
                    User invitor = (User) resObj.getData();
                    invitorCode = invitor.getVistCode();
                    // Save the invitor code
                    PreferenceStore.sharedInstance().put("invitor_code", "" + invitor.getVistCode());
                    txtInvitorName.setText(invitor.getNickname());
                    ImageLoader.getInstance().displayImage(""+invitor.getHeadimg(), imgHeadPortrait,
                            ImageOptionsUtils.getRoundCornerImageOptions(31));
                    invitorLayout.setVisibility(View.VISIBLE);
                    noInvitorLayout.setVisibility(View.GONE);
                    this.invitor = invitor;
                }
            } else if(!TextUtils.isEmpty(resObj.getMsg())){
                ToastUtil.showToast(getActivity(), resObj.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Errors only close the dialog; the visible layout and texts stay as they are.
     */
    @Override
    public void onRequestError(String url, int errorCode, String msg) {
        super.onRequestError(url, errorCode, msg);
        dialog.dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Request to add an invitor with the given code
     */
    private void addInvitor(String invitorCode) {
        // The caller has already shown the loading dialog, and the answer is handled under the
        // add-inviter url in onRequestSuccess.
        AddInvitorReqObj addInvitorReqObj = new AddInvitorReqObj();
        addInvitorReqObj.setCode(invitorCode);
        requester.POST("v1.0/user/addVistUserCode", addInvitorReqObj);
    }

    // Handle click events
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // quit this page
            case R.id.img_come_back:
                pop();
                break;

            // Save the given visit code after passing the check
            case R.id.btn_add_invitor:
                String visitCode = phoneNumberEdit.getText().toString();
                // The entered text must pass the phone number check before it is sent as the
                // inviter code. Otherwise an alert asks for a correct number and no request is
                // made.
                if(StringUtils.isValidatePhoneNumber(visitCode)) {
                    dialog.showLoadingDialog("");
                    addInvitor(visitCode);
                } else {
                    dialog.showAlertDialog(getString(R.string.input_right_phone_number));
                }
                break;

            // Show my client details fragment
            case R.id.txt_my_client:
                push(FragmentClientList.class);
                break;

            default:
                break;
        }
    }
}

/*
 * Builds and sends a login request when FragmentThree's login button is clicked. It fills a
 * LoginReqObj with a fixed phone and user type, the password passed through
 * StringUtils.encodeToSHA256, device fields and the app version. It then shows the owner's loading
 * dialog and posts the object, and FragmentThree's request callbacks dismiss that dialog.
 */
package com.brivevex.tutushop.demo;

import android.text.TextUtils;
import android.view.View;

import com.brivevex.tutushop.Utils.NetworkUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.DeviceInfo;
import com.brivevex.tutushop.model.request.LoginReqObj;

class LoginClickListener implements View.OnClickListener {

    final FragmentThree owner;

    LoginClickListener(FragmentThree owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LoginReqObj obj = new LoginReqObj();
        obj.setPhone("17000000000");
        obj.setPwd(StringUtils.encodeToSHA256("YOUR_PASSWORD"));
        obj.setUserType("2");

        DeviceInfo deviceInfo = NetworkUtils.getDeviceInfo();
        // Each device field is copied only when it is non-empty, so a missing value leaves that
        // request field unset.
        if(!TextUtils.isEmpty(deviceInfo.getDeviceName())){
            obj.setClientName(deviceInfo.getDeviceName());
        }
        if(!TextUtils.isEmpty(deviceInfo.getOSVersion())){
            obj.setClientOS(deviceInfo.getOSVersion());
        }
        if(!TextUtils.isEmpty(deviceInfo.getNetworkType())){
            obj.setClientNet(deviceInfo.getNetworkType());
        }
        if(!TextUtils.isEmpty(deviceInfo.getMAC())){
            obj.setMacAddress(deviceInfo.getMAC());
        }
        obj.setVersion(PackageUtils.getVersionStr());
        owner.dialog.showLoadingDialog("请稍后...");

        owner.requestSender.POST("v1.3/auth/login",obj);
    }


}

/*
 * Builds a two-field address form in code, starts a location lookup and, when the toolbar's right
 * menu is tapped, returns a LocationInfo under "location_info". The location callback writes the
 * coordinates into the shared locationInfo and may prefill the address field. The confirm handler
 * then adds the typed area and address to that same object before returning it.
 */
package com.brivevex.tutushop.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.brivevex.tutushop.Utils.LocationHelper;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.LocationInfo;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.listener.OnRightMenuClickListener;

/**
 * 选择地址：定位当前位置，填写所在区域和地址后以 "location_info" 返回
 */
public class ActivityMapAddrSelector extends ActivityBase implements LocationHelper.LocationCallback, OnRightMenuClickListener {

    /**
     * One object collects both the coordinates from the location callback and the text from the
     * form. If confirm is tapped before any fix arrives, it is returned without coordinates set
     * here.
     */
    private final LocationInfo locationInfo = new LocationInfo();
    private EditText areaEdit;
    private EditText addressEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        areaEdit = new EditText(this);
        areaEdit.setHint("所在区域");
        addressEdit = new EditText(this);
        addressEdit.setHint("详细地址");
        layout.addView(areaEdit);
        layout.addView(addressEdit);
        addContentView(layout);
        setToolbarMiddleTitle("选择位置");
        setToolBarRightMenu("确定", this);
        // Results from this helper come back through onLocationSucess or onLocationFail on this
        // activity.
        new LocationHelper(this, this);
    }

    @Override
    public void onLocationSucess(AMapLocation location) {
        locationInfo.setLatitude(location.getLatitude());
        locationInfo.setLongitude(location.getLongitude());
        // Fills only an empty address field, so text the user has already typed is not overwritten
        // by a fix that arrives late.
        if (StringUtils.isEmpty(addressEdit.getText().toString()) && !StringUtils.isEmpty(location.getAddress())) {
            addressEdit.setText(location.getAddress());
        }
    }

    @Override
    public void onLocationFail(int errcode, String errInfo, AMapLocation location) {
        ToastManager.getInstance().makeToast(this, errInfo);
    }

    @Override
    public void onRightMenuClick() {
        String area = areaEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // The area may be blank but the address may not; a blank address shows an inline error and
        // keeps the page open.
        if (StringUtils.isEmpty(address)) {
            addressEdit.setError("请输入地址");
            return;
        }
        locationInfo.setAreaName(area);
        locationInfo.setAddress(address);
        // The two strings are joined with no separator, e.g. area "西湖区" and address "文三路1号" give
        // "西湖区文三路1号".
        locationInfo.setDetailAddress(area + address);
        setResult(RESULT_OK, new Intent().putExtra("location_info", locationInfo));
        finish();
    }
}

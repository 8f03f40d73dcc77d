/*
 * Shows a single padded text view with the "position_name" extra on one line and the "latitude"
 * and "longitude" extras on the next, separated by a comma. Missing coordinates show as 0.0.
 */
package com.brivevex.tutushop.activity.map;

import android.os.Bundle;
import android.widget.TextView;

import com.brivevex.tutushop.ui.ActivityBase;

/**
 * 查看位置：显示位置名称和经纬度
 */
public class ActivityMapPosition extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView positionView = new TextView(this);
        positionView.setPadding(24, 24, 24, 24);
        positionView.setText(getIntent().getStringExtra("position_name") + "\n"
                + getIntent().getDoubleExtra("latitude", 0) + ", " + getIntent().getDoubleExtra("longitude", 0));
        addContentView(positionView);
        setToolbarMiddleTitle("位置");
    }
}

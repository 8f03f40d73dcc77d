/*
 * First demo page, showing two ways to open FragmentTwo. Views are bound in onCreateView and
 * listeners are attached in onActivityCreated. A single onClick dispatches on the clicked view's
 * id: one button pushes the page with no arguments, and the other pushes it with a map holding a
 * text under the key data_from_one.
 */
package com.brivevex.tutushop.demo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;

public class FragmentOne extends FragmentBaseCompat implements View.OnClickListener {

    @Bind(R.id.btn_only_jump)
    Button mJumpButton;

    @Bind(R.id.btn_with_data)
    Button mWithDataButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_one,null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("第一个页面");

        mJumpButton.setOnClickListener(this);
        mWithDataButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_only_jump:
                push(FragmentTwo.class);
                break;
            case R.id.btn_with_data:
                ArrayMap<String,Object> datas = new ArrayMap<>();
                // FragmentTwo reads this exact key in onDataLoad, so renaming it on only one side
                // leaves FragmentTwo without the text.
                datas.put("data_from_one","你好,我是页面一,我给你发送数据了哦!");
                push(FragmentTwo.class,datas);
                break;
        }
    }
}

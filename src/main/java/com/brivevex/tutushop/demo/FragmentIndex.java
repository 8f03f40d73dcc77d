/*
 * Entry screen of the demo. It inflates its layout and binds the button field through ButterKnife;
 * once the activity exists, it sets the page title and makes the button push FragmentOne.
 */
package com.brivevex.tutushop.demo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;

public class FragmentIndex extends FragmentBaseCompat {

    @Bind(R.id.btn_entry)
    Button mIndexButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_index, null);
        // Binding has to happen here, before onActivityCreated dereferences mIndexButton, or that
        // call would hit a null field.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("欢迎来到新版框架Demo");
        mIndexButton.setOnClickListener(new IndexClickListener(this));
    }
}

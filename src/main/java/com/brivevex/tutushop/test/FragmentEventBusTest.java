/*
 * First half of an EventBus test: this fragment shows a text view that, when clicked, opens
 * FragmentEventBusTest2 in the main container. Any String posted to the default EventBus while
 * this fragment is registered is shown in that text view, which is how the second fragment sends
 * text back.
 */
package com.brivevex.tutushop.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.FragmentBase;

import io.rong.eventbus.EventBus;

public class FragmentEventBusTest extends FragmentBase {
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_event_bus_test, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**
         * 为当前的fragment 注册EventBus
         */
        EventBus.getDefault().register(this);
        textView = (TextView) rootView.findViewById(R.id.FragmentEventBusTest);
        textView.setOnClickListener(this);
    }

    /**
     * 声明一个在主线程处理的event 方法，参数为event bus 传递来的对象
     * @param str event bus 传递来的字符串
     */
    public void onEventMainThread(String str) {
        textView.setText(str);
    }

    @Override
    public void onClick(View v) {
        FragmentEventBusTest2 fb2=new FragmentEventBusTest2();
        // setFragmentNext links the new fragment to this one before addFragment puts it into
        // activityMainContainer.
        this.setFragmentNext(fb2);
        this.addFragment(R.id.activityMainContainer,fb2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /**
         * 销毁时应该释放Fragment 注册的Event bus
         */
        EventBus.getDefault().unregister(this);
    }
}

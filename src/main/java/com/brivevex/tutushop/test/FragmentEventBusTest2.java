/*
 * Second half of the EventBus test: clicking its view posts the string Hello EventBus! to the
 * default EventBus, shows the previous fragment and removes itself, so FragmentEventBusTest
 * displays the text. It also registers for String events, but its handler does nothing.
 */
package com.brivevex.tutushop.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.FragmentBase;

import io.rong.eventbus.EventBus;

public class  FragmentEventBusTest2 extends FragmentBase{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_event_bus_test2, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**
         * 为当前的fragment 注册EventBus
         */
        EventBus.getDefault().register(this);
        // Because this fragment is registered for String too, its own empty handler also receives
        // the text it posts.
        rootView.findViewById(R.id.FragmentEventBusTest2).setOnClickListener(this);
    }

    /**
     * 声明一个在主线程处理的event 方法，参数为event bus 传递来的对象
     * @param str event bus 传递来的字符串
     */
    public void onEventMainThread(String str) {

    }

    @Override
    public void onClick(View v) {
        //触发事件，通知EventBus执行对应的事件方法
        EventBus.getDefault().post("Hello EventBus!");
        //显示上一个Fragment
        showFragment(previousFragment,true);
        // Removal happens after the previous fragment is shown, and without animation.
        removeFragmentWithNoAnim(FragmentEventBusTest2.this);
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

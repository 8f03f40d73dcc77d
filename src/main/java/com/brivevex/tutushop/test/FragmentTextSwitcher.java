/*
 * Test fragment that rotates three broadcast strings through a TextSwitcher, sliding each one in
 * from the bottom and out at the top. A Handler bound to this fragment as its callback receives
 * message 0 every 2 seconds. handleMessage advances the index, shows the text and schedules the
 * next message, and onDestroyView removes pending messages to end the cycle.
 */
package com.brivevex.tutushop.test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.FragmentBase;

public class FragmentTextSwitcher extends FragmentBase{
    private Handler handler;
    private TextSwitcher textSwitcher;
    String broadcasts[]={"Broadcast 1","Broadcast 2","Broadcast 3"};
    private int currentIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_text_switcher, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler=new Handler(this);
        textSwitcher = (TextSwitcher) rootView.findViewById(R.id.textSwitcher);
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        textSwitcher.setFactory(new BroadcastViewFactory(this));
        textSwitcher.setInAnimation(slideIn);
        textSwitcher.setOutAnimation(slideOut);
        handler.sendEmptyMessageDelayed(0,2000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // currentIndex starts at 0 and is incremented before use, so the first switch shows index
        // 1; after index 2 it wraps to 0, giving 1, 2, 0, 1 and so on.
        currentIndex++;
        if (currentIndex>=broadcasts.length){
            currentIndex=0;
        }
        textSwitcher.setText(broadcasts[currentIndex]);
        // Each message schedules the next one, so the loop runs until onDestroyView removes the
        // pending messages.
        handler.sendEmptyMessageDelayed(0, 2000);
        return true;
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

}

/*
 * Shows a full-screen wallet welcome page built in code: a background image fills a
 * RelativeLayout, and one button near the bottom closes the page. The page also closes when a
 * TimeOutExitEvent is posted on the event bus, which it joins in onCreate and leaves in onDestroy.
 * Every close goes through finish, which records the first_entry_wallet flag once and fades the
 * page out.
 */
package com.brivevex.tutushop.activity.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.activity.ActivityBaseCompat;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.model.eventbus.TimeOutExitEvent;

import io.rong.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包首页
 */
public class ActivityWalletIndex extends ActivityBaseCompat{
    private Button walletButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout=new RelativeLayout(this);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        //创建背景
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=false;
        // Decodes the image at half width and half height, a quarter of the pixels, in RGB_565 at
        // two bytes per pixel, to keep the background bitmap small.
        options.inSampleSize=2;
        options.inPreferredConfig= Bitmap.Config.RGB_565;
        Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.wallet_index,options);
        layout.setBackgroundDrawable(new BitmapDrawable(bitmap));
        //创建按钮
        walletButton=new Button(this);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centres the button horizontally with its bottom edge 60dp, converted to pixels, above
        // the bottom of the screen.
        layoutParams.bottomMargin= DensityUtils.dip2px(60);
        walletButton.setLayoutParams(layoutParams);
        walletButton.setBackgroundResource(R.drawable.wallet_index_button);
        layout.addView(walletButton);
        setContentView(layout);
        //按钮点击关闭页面
        walletButton.setOnClickListener(new WalletIndexExitListener(this));
        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //注册EventBus
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(TimeOutExitEvent event){
        //超时退出
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void finish(){
        //记录已进入过钱包
        if(PreferenceStore.sharedInstance().get("first_entry_wallet")==null){
            PreferenceStore.sharedInstance().put("first_entry_wallet",false);
        }
        super.finish();
        // Called straight after super.finish so that Android applies the fade animations to this
        // exit.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
}

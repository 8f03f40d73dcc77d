/*
 * Test fragment that shows a blurred image: it reads test.jpg from the app assets, decodes it into
 * a Bitmap, wraps that in a BlurDrawable and sets it on the layout's ImageView.
 */
package com.brivevex.tutushop.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.thirdparty.graphics.drawable.BlurDrawable;
import com.brivevex.tutushop.ui.FragmentBase;

import java.io.IOException;
import java.io.InputStream;

public class FragmentTestDrawable extends FragmentBase {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The layout is inflated without attaching it; rootView is later read in onActivityCreated
        // to find the ImageView.
        rootView=inflater.inflate(R.layout.fragment_test_drawable,container,false);
        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputStream is=null;
        try{
            // Opening the asset can throw IOException, which is printed and leaves the ImageView
            // without the drawable.
            is=Application.instance.getResources().getAssets().open("test.jpg");
            Bitmap bitmap= BitmapFactory.decodeStream(is);
            BlurDrawable bDrawable=new BlurDrawable(bitmap,20,0);
            ImageView imageView=(ImageView)rootView.findViewById(R.id.imageView);
            imageView.setImageDrawable(bDrawable);
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            // The stream is closed in finally so it is released whether decoding succeeded or
            // failed, and a failed close is only printed.
            if(is!=null){
                try{
                    is.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }
    }
}

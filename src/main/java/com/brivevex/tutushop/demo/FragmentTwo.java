/*
 * Second demo page that shows data passed in, counts its data loads and receives a result from
 * FragmentThree. onDataLoad fills the content text from the data_from_one argument and shows the
 * refresh count before incrementing it. One button pushes FragmentThree with custom animations.
 * The other starts it for a result with request code 100, and onFragmentResult toasts the returned
 * data string when the code and RESULT_OK both match.
 */
package com.brivevex.tutushop.demo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;

public class FragmentTwo extends FragmentBaseCompat  {

    @Bind(R.id.btn_next)
    Button mNextButton;

    @Bind(R.id.btn_for_result)
    Button mResultButton;

    @Bind(R.id.txt_content)
    TextView txtContent;

    @Bind(R.id.txt_refresh)
    TextView txtRefresh;

    private int refreshCount = 0;

    /**
     * Must equal the 100 that ResultClickListener passes to startFragmentForResult, or
     * onFragmentResult ignores the reply.
     */
    private final int requestCode = 100;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_two,null);
        ButterKnife.bind(this,rootView);
        setTitle("第二个页面");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mNextButton.setOnClickListener(new TwoPushListener(this));
        mResultButton.setOnClickListener(new ResultClickListener(this));
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();
        String content = obtainStringFromArgs("data_from_one");
        txtContent.setText(content);
        // The count shown is the value before this load, so the first load shows 0 and the second
        // shows 1.
        txtRefresh.setText("默认push到当前页面刷新数据,返回不刷新数据: "+(refreshCount));
        refreshCount++;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A null bundle or an empty data string produces no toast.
        if(this.requestCode == requestCode && Activity.RESULT_OK == resultCode){
            if(data != null){
                String content = data.getString("data");
                if(!TextUtils.isEmpty(content)){
                    Toast.makeText(getContext(),"收到来自回调数据: "+content,Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

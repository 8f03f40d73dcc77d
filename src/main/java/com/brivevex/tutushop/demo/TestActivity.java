/*
 * Test screen that builds its layout in code. A FrameLayout with id container becomes the content
 * view, forty label strings are generated, and a TestRecyclerView showing them is added to it.
 * containerId returns the same id, and a selected menu item is shown as a toast of its title.
 */
package com.brivevex.tutushop.demo;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.activity.FragmentActivityBase;
import com.brivevex.tutushop.wigdet.FlowLayout;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.ArrayList;

public class TestActivity extends FragmentActivityBase {
    ArrayList<String> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.MATCH_PARENT));
        // The id must match what containerId returns, since both use R.id.container.
        container.setId(R.id.container);
        setContentView(container);

        // Labels run from position == 0 to position == 39.
        for(int i=0; i<40; i++){
            items.add("position == "+i);
        }

        PullToRefreshRecyclerView mRecyclerView = new TestRecyclerView(this,this);
        mRecyclerView.setDatas(items);
        container.addView(mRecyclerView);
    }

    @Override
    @IdRes
    public int containerId() {
        return R.id.container;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        super.onMenuItemSelected(item);
        Toast.makeText(this,""+item.getTitle(),Toast.LENGTH_SHORT).show();
    }


}

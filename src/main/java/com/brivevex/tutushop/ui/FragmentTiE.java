/*
 * Builds a two-tab screen: a radio group over a view pager holding ViewToTie at index 0 and
 * ViewTieHistory at index 1, with store info fetched to fill the first tab. onCreateView binds the
 * views through Butter Knife and builds the pages, and onActivityCreated creates the requester.
 * onResume sets up an immersive toolbar and requests store info each time the fragment is visible.
 * changeTolist switches to the history tab, refreshes it and fetches store info again, and
 * onDestroyView finishes the requester and unbinds the views. Pages are cast by index, so their
 * insertion order must stay as it is.
 */
package com.brivevex.tutushop.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.StoreIntro;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.adapter.ViewPagerAdapter;
import com.brivevex.tutushop.view.ViewTieHistory;
import com.brivevex.tutushop.view.ViewToTie;

import java.util.ArrayList;

public class FragmentTiE extends FragmentBase {


    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.rb_to_tie)
    RadioButton rbToTie;
    @Bind(R.id.rb_tie_history)
    RadioButton rbTieHistory;
    @Bind(R.id.rg_tie)
    RadioGroup rgTie;
    @Bind(R.id.viewpager_tie)
    ViewPager viewpagerTie;
    private VolleyHttpRequester requester;
    private StoreIntro storeIntro;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ti_e, container, false);
        ButterKnife.bind(this,view);
        // Checked buttons get white text and unchecked ones black_33; the negative attribute means
        // "not checked", and the first matching state set wins.
        ColorStateList colorStates = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}}, new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.black_33)});
        rbToTie.setTextColor(colorStates);
        rbTieHistory.setTextColor(colorStates);
        rgTie.setOnCheckedChangeListener(new TieTabCheckListener(this));
        // pages belongs to the instance and outlives the view, so it is emptied before a recreated
        // view adds its two pages again.
        pages.clear();
        pages.add(new ViewToTie(getActivity(), this));
        pages.add(new ViewTieHistory(getActivity()));
        viewpagerTie.setAdapter(new ViewPagerAdapter(pages));
        viewpagerTie.addOnPageChangeListener(new TiePageChangeListener(this));
        return view;
    }
    /**
     * Field initializers run when the object is constructed, so this list exists before
     * onCreateView even though it is declared below it.
     */
    private ArrayList<View> pages = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requester = new VolleyHttpRequester(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (toolbarConfig == null) {
                toolbarConfig = new ToolbarConfig();
            }
            toolbarConfig.immersive = true;
            toolbarConfig.showBack = true;
            toolbarConfig.title = getString(R.string.shop_info);
            toolbarConfig.showRightIcon = false;
            toolbarConfig.toolbarVisibility = View.GONE;
            setToolbar();
            // Runs after onActivityCreated has created the requester, and fetches the store info
            // again on every visible resume.
            getStoreInfo();
        }
    }

    public void getStoreInfo() {
        requester.GET("v1.0/store/getMyStoreInfo", true);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isCache) {
        super.onRequestSuccess(url, resObj, isCache);
        if ("v1.0/store/getMyStoreInfo".equals(url)) {
            // On success the loading view is hidden, and only a StoreIntro payload is passed to
            // the first page.
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {
                if (loadingView != null) {
                    loadingView.showLoadingView(false);
                }
                if (resObj.getData() instanceof StoreIntro) {
                    storeIntro = (StoreIntro) resObj.getData();
                    ViewToTie viewToTie = (ViewToTie) pages.get(0);
                    viewToTie.refreshData(storeIntro);
                }
            }
        }
    }


    @Override
    public void onRequestError(String url, int code, String msg) {
        super.onRequestError(url, code, msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The requester is finished and dropped with the view; onActivityCreated creates a new one
        // if the view is built again.
        if (requester != null) {
            requester.finish();
            requester = null;
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }

    public void changeTolist() {
        // RadioGroup.check fires the group's change listener as if the user had tapped the history
        // tab.
        rgTie.check(R.id.rb_tie_history);
        ViewTieHistory viewTieHistory = (ViewTieHistory) pages.get(1);
        viewTieHistory.refreshData();
        getStoreInfo();
    }
}

/*
 * Searches for one user by phone number or user code and shows the result in a list. The search
 * button resets searchPage and calls searchContacts, which ignores blank input, hides the keyboard
 * and calls getUserInfo. Every response clears the list, adds the user found if there is one, and
 * shows a toast when nothing was found. showFragment lets a row open a next screen inside a given
 * container.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

import java.util.List;

/**
 * 按手机号或用户编码搜索用户
 */
public class FragmentContactsSearch extends FragmentBase {

    String tag = "FragmentContactsSearch";
    /**
     * Reset to 1 by the search button before each search.
     */
    int searchPage = 1;
    /**
     * The adapter's own data list; after a response it holds at most one user.
     */
    List<User> contacts;
    private EditText keywordEdit;
    private ContactsSearchAdapter contactListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout searchBar = new LinearLayout(inflater.getContext());
        keywordEdit = new EditText(inflater.getContext());
        keywordEdit.setHint("手机号/用户编码");
        searchBar.addView(keywordEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button searchButton = new Button(inflater.getContext());
        searchButton.setText("搜索");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPage = 1;
                searchContacts();
            }
        });
        searchBar.addView(searchButton);
        layout.addView(searchBar);
        contactListView = new ContactsSearchAdapter(this, inflater.getContext());
        contacts = contactListView.getDatas();
        layout.addView(contactListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "搜索";
    }

    final void searchContacts() {
        String keyword = keywordEdit.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            // Stops any running refresh spinner so that a blank search does not leave it spinning.
            contactListView.setRefreshing(false);
            return;
        }
        hideSoftKeyboard();
        // The reply comes back to onNetworkResponse in this fragment.
        ApiClient.getHttpUtils().getUserInfo(keyword, 1, this);
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        contactListView.setRefreshing(false);
        // A search yields at most one user, so paging is always switched off.
        contactListView.setCanLoadMore(false);
        // Cleared before the code is checked, so a failed search also drops old results and shows
        // the not-found toast.
        contacts.clear();
        if (response.getCode() == 0) {
            User user = response.getObject(response.getObjectString("user"), User.class);
            if (user != null) contacts.add(user);
        }
        if (contacts.isEmpty()) {
            ToastManager.getInstance().makeToast(activity, "没有找到该用户");
        }
        contactListView.notifyDataSetChanged();
    }

    /**
     * The holder must be a ContactHolder; the cast fails for any other holder type.
     */
    final void bindContact(User contact, RecyclerView.ViewHolder holder, int position) {
        ContactHolder contactHolder = (ContactHolder) holder;
        contactHolder.nameView.setText(contact.getNickname());
        ImageLoader.getInstance().displayImage(contact.getHeadimg(), contactHolder.headImage,
                ImageOptionsUtils.getRoundCornerImageOptions(4));
    }

    /**
     * 在搜索页的容器中打开下一个页面
     */
    public void showFragment(int containerId, FragmentBase fragment) {
        // Links the fragment as the next one before adding it to containerId.
        setFragmentNext(fragment);
        addFragment(containerId, fragment);
    }

    class ContactHolder extends RecyclerView.ViewHolder {
        final ImageView headImage;
        final TextView nameView;

        ContactHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.headImage);
            nameView = (TextView) view.findViewById(R.id.contactNameView);
        }
    }
}

/*
 * Fragment that finds which phone contacts already have accounts and lists them for following,
 * with the remaining contacts offered for invitation. On first use it asks for consent in a
 * dialog. Once the "contactsUpload" flag is set, it schedules uploadContacts half a second later
 * through its Handler callback. A successful response for request type 1 sets that flag and
 * appends the returned users to beingAddedUsers. Each user is matched by phone number against
 * localContacts: matched users take their local name, followed users are dropped, and matched
 * contacts are removed. FriendsAdapter and ContactsAdapter then redraw straight from the two
 * shared lists.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.CatergoryTag;
import com.brivevex.tutushop.model.Contact;
import com.brivevex.tutushop.model.IndustryCatergory;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserRegion;
import com.brivevex.tutushop.network.NetworkResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录添加好友
 */
public class FragmentAddContactsFriends extends FragmentBase implements Handler.Callback {

    private ListView listView;
    private FriendsAdapter friendsAdapter;
    private TextView beingAddedTitleView;
    private View beingAddedContainer;
    /**
     * Its callback is this fragment, so every message it delivers ends in handleMessage and
     * therefore in an upload.
     */
    private Handler delayHandler;
    /**
     * Backs the invite list of contacts with no matching account and is refreshed after each
     * successful match in onNetworkResponse.
     */
    ContactsAdapter contactsAdapter;
    private TextView localContactsTitleView;
    /**
     * Registered users from the server, minus those already followed; FriendsAdapter reads this
     * list directly, so it must be changed only on the main thread before notifyDataSetChanged.
     */
    List<User> beingAddedUsers = new ArrayList<>();
    /**
     * Contacts used for phone-number matching; after a successful response it holds only contacts
     * that matched no returned user, and ContactsAdapter reads it directly.
     */
    List<Contact> localContacts = new ArrayList<>();
    boolean contactsUploaded;
    private final int requestType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_contacts_friends, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) rootView.findViewById(R.id.listView);
        beingAddedTitleView = (TextView) rootView.findViewById(R.id.beingAddedFriendsTitleView);
        beingAddedContainer = rootView.findViewById(R.id.beingAddedFriendsContainer);
        friendsAdapter = new FriendsAdapter();
        listView.setAdapter(friendsAdapter);
        // The "contactsUpload" flag in the private "contactsAccessed" file is written only after a
        // successful upload response, so the dialog keeps appearing until one upload has
        // succeeded.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("contactsAccessed", Context.MODE_PRIVATE);
        boolean contactsUpload = sharedPreferences.getBoolean("contactsUpload", false);
        if (!contactsUpload) {
            // One listener instance handles both the confirm and cancel buttons; it receives this
            // fragment so it can act on it.
            DialogInterface.OnClickListener onClickListener = new AddFriendsDialogListener(this);
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("应用需要访问你的通讯录，仅使用特征码识别用户，不会保存你的通讯录内容。")
                    .setPositiveButton("确定", onClickListener)
                    .setNegativeButton("取消", onClickListener)
                    .create()
                    .show();
        } else {
            delayHandler = new Handler(this);
            // The upload runs on a later main-loop pass, 500 ms after onActivityCreated returns,
            // not inside it.
            delayHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message triggers an upload; only message 0 is ever sent here.
        uploadContacts();
        return true;
    }

    class FriendsAdapter extends BaseAdapter {
        final FragmentAddContactsFriends fragment = FragmentAddContactsFriends.this;

        @Override
        public int getCount() {
            return beingAddedUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return beingAddedUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Guards against a stale position or null entry; such rows fall through to the plain
            // inflated view further down.
            if (beingAddedUsers != null && position < beingAddedUsers.size() && beingAddedUsers.get(position) != null) {
                User user = beingAddedUsers.get(position);
                FriendViewHolder viewHolder;
                // View holder reuse: a fresh row caches its child views in the tag, and a recycled
                // row reads them back, so every field below must be reset on each bind.
                if (convertView == null) {
                    viewHolder = new FriendViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_add_contacts_friends_item, parent, false);
                    viewHolder.nicknameView = (TextView) convertView.findViewById(R.id.nicknameView);
                    viewHolder.femaleTagView = convertView.findViewById(R.id.femaleTagView);
                    viewHolder.maleTagView = convertView.findViewById(R.id.maleTagView);
                    viewHolder.serviceTagView = (TextView) convertView.findViewById(R.id.serviceTagView);
                    viewHolder.introductionView = (TextView) convertView.findViewById(R.id.introdutionView);
                    viewHolder.followButton = (Button) convertView.findViewById(R.id.followBtn);
                    viewHolder.headImageView = (ImageView) convertView.findViewById(R.id.headImageView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (FriendViewHolder) convertView.getTag();
                }

                // The head image URL is the user's headimg with the headImageSuffix string
                // appended, loaded with 10-pixel rounded corners.
                ImageLoader.getInstance().displayImage(user.getHeadimg()
                        + getString(R.string.headImageSuffix), viewHolder.headImageView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                viewHolder.nicknameView.setText(user.getNickname());

                // userType 1 takes the personal branch; any other value, including 0, takes the
                // seller branch.
                if (user.getUserType() == 1) { // 个人
                    viewHolder.serviceTagView.setVisibility(View.GONE);
                    // Sex 0 shows the female tag; every other value shows the male tag.
                    if (user.getSex() == 0) { // 女
                        viewHolder.femaleTagView.setVisibility(View.VISIBLE);
                        viewHolder.maleTagView.setVisibility(View.GONE);
                    } else { // 男
                        viewHolder.femaleTagView.setVisibility(View.GONE);
                        viewHolder.maleTagView.setVisibility(View.VISIBLE);
                    }
                    String signature = user.getSignat();
                    if (StringUtils.isEmpty(signature)) {
                        signature = getString(R.string.no_sinature);
                    }

                } else { // 卖家账号
                    viewHolder.serviceTagView.setVisibility(View.VISIBLE);
                    viewHolder.femaleTagView.setVisibility(View.GONE);
                    viewHolder.maleTagView.setVisibility(View.GONE);

                    String serviceName = null;
                    // 得到类别列表
                    List<IndustryCatergory> industryCatergories = user.getCategorys();
                    /**
                     * 显示发卖的商品服务
                     */
                    viewHolder.serviceTagView.setVisibility(View.GONE);
                    // Only the first tag of the first category is considered, and each level is
                    // null- and empty-checked before it is read.
                    if (industryCatergories != null && industryCatergories.size() > 0 && industryCatergories.get(0) != null) {
                        List<CatergoryTag> catergoryTags = industryCatergories.get(0).getCategoryList();
                        if (catergoryTags != null && catergoryTags.size() > 0
                                && catergoryTags.get(0) != null) {
                            serviceName = catergoryTags.get(0).getName();
                            if (StringUtils.isEmpty(serviceName)) {
                                viewHolder.serviceTagView.setVisibility(View.GONE);
                            } else {
                                viewHolder.serviceTagView.setVisibility(View.VISIBLE);
                                viewHolder.serviceTagView.setText(serviceName);
                            }
                        }

                    }

                    /**
                     * 显示卖家地址
                     */
                    String address = getString(R.string.noSellerAddress);
                    UserRegion region = user.getUserRegion();
                    if (region != null) {
                        String region_str = region.getRegion();
                        String addr_str = region.getAddress();
                        // A combined address is built only when both region and street parts are
                        // non-empty; otherwise the noSellerAddress text stays.
                        if (!StringUtils.isEmpty(region_str) && !StringUtils.isEmpty(addr_str)) {
                            address = region_str + addr_str;
                        }
                    }
                }

                String distanceString = StringUtils.m2KM(user.getDis()); // 距离
                String contractsName = user.getNameInLocalContacts();
                // An empty name is turned into "" so the span offsets below start right after the
                // opening bracket.
                if (StringUtils.isEmpty(contractsName)) {
                    contractsName = "";
                }
                distanceString = contractsName + "[" + distanceString + "]";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(distanceString);
                // The span covers only the distance between the brackets: for name "Amy" and a
                // five-character distance D, the text "Amy[D]" has length 10, and the span runs
                // from index 4 to 9.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), contractsName.length() + 1, distanceString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.introductionView.setText(spannableStringBuilder);
                Button followView = viewHolder.followButton;
                // The button text is reset on every bind, because a recycled row may still show
                // the previous user's state.
                updateFollowButton(user.getIsFollower(), followView);
                // New callback and click listener objects are built on each bind so they capture
                // this row's current position, user and button, not those of the row's earlier
                // use.
                FollowResponseCallback followResponseCallback = new FollowResponseCallback(this, position, user, followView);
                viewHolder.followButton.setOnClickListener(new FollowClickListener(this, user, followView, position,
                        followResponseCallback));
            }

            else {
                // Without a holder tag, this row cannot be reused by the holder branch, which
                // would fail on the missing tag.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_add_contacts_friends_item, parent, false);
            }
            return convertView;
        }

        /**
         * 更新关注按钮
         */
        final void updateFollowButton(boolean isFollow, Button followView) {
            // Only the label changes; the listener decides what a click does.
            if (isFollow) {
                followView.setText("取消关注");
            } else {
                followView.setText("关注");
            }
        }

        class FriendViewHolder {
            /**
             * 头像
             */
            ImageView headImageView;
            /**
             * 昵称
             */
            TextView nicknameView;
            /**
             * 性别女标签
             */
            View femaleTagView;

            /**
             * 性别男标签
             */
            View maleTagView;
            TextView serviceTagView;
            TextView introductionView;
            Button followButton;
        }
    }

    /**
     * 上传通讯录用户
     */
    final void uploadContacts() {
        new LoadContactsTask(this).execute();
    }

    /**
     * 拼接电话号码列表
     */
    final String joinPhoneNumbers() {
        // Joins the numbers with commas and trims the trailing one: contacts "111" and "222" give
        // "111,222,", then "111,222"; no contacts give "".
        StringBuffer buffer = new StringBuffer();
        for (Contact contact : localContacts) {
            buffer.append(contact.getPhoneNumber() + ",");
        }
        if (buffer.length() > 0) {
            buffer.delete(buffer.length() - 1, buffer.length());
        }
        return buffer.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setToolbarMiddleTitle("通讯录好友");
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse error) {
        super.onNetworkResponse(requestType, error);
        int code = error.getCode();
        // Code 0 means success; any other code is shown as a toast using the text mapped to it in
        // Constants.ERROR_MESSAGES.
        if (code == 0) {
            switch (requestType) {
                case 1:
                    if (activity == null && beingAddedUsers != null) {
                        return;
                    }
                    // The upload flag is set only here, so later visits skip the consent dialog
                    // and go straight to the delayed upload.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("contactsAccessed", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("contactsUpload", true);
                    editor.commit();

                    // A missing "users" array becomes an empty list, so the empty branch below
                    // hides the friend section.
                    List<User> contactsUsers = error.getObjectList(error.getObjectString("users"), User.class);
                    if (contactsUsers == null) {
                        contactsUsers = new ArrayList<>();
                    }
                    // addAll appends to whatever the list already holds rather than replacing it.
                    beingAddedUsers.addAll(contactsUsers);
                    List<Contact> still_cant_sign_up_list = new ArrayList<>();
                    List<User> already_as_friends = new ArrayList<>();
                    if (beingAddedUsers.size() > 0) {
                        // Matching compares every user with every contact; a user whose number
                        // appears in several contacts keeps the name of the last one found.
                        for (int i = 0; i < beingAddedUsers.size(); i++) {
                            // 是否已经是好友
                            if (beingAddedUsers.get(i).getIsFollower()) {
                                already_as_friends.add(beingAddedUsers.get(i));
                            }
                            for (int j = 0; j < localContacts.size(); j++) {
                                // 去除联系人里已经注册的用户
                                if (localContacts.get(j).getPhoneNumber().equals(beingAddedUsers.get(i).getMphonenum())) {
                                    beingAddedUsers.get(i).setNameInLocalContacts(localContacts.get(j).getName());
                                    still_cant_sign_up_list.add(localContacts.get(j));
                                }
                            }
                        }

                        LogUtils.i(tag, "已经有的好友： " + already_as_friends.size());
                        // Already-followed users are collected in the loop and removed afterwards,
                        // so the list is never changed while its indices are being walked.
                        beingAddedUsers.removeAll(already_as_friends);
                        // Every contact whose number matched a returned user leaves the invite
                        // list, whether or not that user was followed.
                        localContacts.removeAll(still_cant_sign_up_list);
                        localContactsTitleView = (TextView) rootView.findViewById(R.id.localContactsTitleView);
                        localContactsTitleView.setText(localContacts.size() + "个好友待邀请");
                        contactsAdapter.notifyDataSetChanged();
                        beingAddedContainer.setVisibility(View.VISIBLE);
                    } else {
                        // With no returned users, the friend section is hidden and the invite list
                        // and its title are left unchanged.
                        beingAddedContainer.setVisibility(View.GONE);
                    }
                    beingAddedTitleView.setText(beingAddedUsers.size() + "个好友待添加");
                    friendsAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            LogUtils.e(tag, Constants.ERROR_MESSAGES.get(code));
            ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
        }
        // The loading indicator is dismissed after both the success and the error paths.
        dismissLoading();
    }

    class ContactsAdapter extends BaseAdapter {
        final FragmentAddContactsFriends fragment = FragmentAddContactsFriends.this;
        @Override
        public int getCount() {
            return localContacts.size();
        }
        @Override
        public Object getItem(int position) {
            return localContacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactViewHolder contactViewHolder;

            if (convertView == null) {
                // Rows are inflated with no parent, so the root layout params come from the
                // ListView, not from the layout file.
                convertView = View.inflate(activity, R.layout.fragment_invite_contact_friend, null);
                contactViewHolder = new ContactViewHolder();
                contactViewHolder.nameView = (TextView) convertView.findViewById(R.id.contactNameView);
                contactViewHolder.inviteButton = (Button) convertView.findViewById(R.id.inviteBtn);
                convertView.setTag(contactViewHolder);
            } else {
                contactViewHolder = (ContactViewHolder) convertView.getTag();
            }
            final Contact contact = localContacts.get(position);
            contactViewHolder.nameView.setText(contact.getName());

            // Each bind attaches a listener for the contact now at this position, replacing the
            // one left from the row's earlier use.
            contactViewHolder.inviteButton.setOnClickListener(new InviteSmsClickListener(this, contact));
            return convertView;
        }

        class ContactViewHolder {
            TextView nameView;
            Button inviteButton;
        }
    }
}

/*
 * Shows the user's inviter or an add-inviter form, the team size, and a paged, pull-to-refresh
 * list of team members. onActivityCreated creates the GET requester and the list, and onDataLoad
 * reads the stored code, requests the inviter and team summary, and resets paging before fetching
 * page 1. onRequestSuccess dispatches on the request url. The page branch appends rows to the list
 * data, advances pageIndex and clears the loading flag, which loadNextPage checks so that only one
 * page request is out at a time. bindClientItem fills one row from a ClientInfo.
 */
package com.brivevex.tutushop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.CommonUtils;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.request.AddInvitorReqObj;
import com.brivevex.tutushop.model.response.ClientInfo;
import com.brivevex.tutushop.model.response.ClientList;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.ui.FragmentPersonAccountDetail;
import com.brivevex.tutushop.ui.customeview.BaseViewHolder;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.ui.listener.ScrollLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentMyClientNew extends FragmentBaseCompat {

    /**
     * Holds the four row views, looked up once per row view; bindClientItem casts its holder to
     * this type.
     */
    class ClientViewHolder extends BaseViewHolder {

        View levelColorView;
        ImageView headImage;
        TextView nickName;
        TextView registerTime;

        public ClientViewHolder(View itemView) {
            super(itemView);
            levelColorView = itemView.findViewById(R.id.levelColorView);
            headImage = (ImageView) itemView.findViewById(R.id.headImage);
            nickName = (TextView) itemView.findViewById(R.id.nickNameTextView);
            registerTime = (TextView) itemView.findViewById(R.id.registerTimeTextView);
        }
    }

    @Bind(R.id.headImageView)
    ImageView headImageView;
    @Bind(R.id.noInviterContainer)
    LinearLayout noInviterContainer;
    @Bind(R.id.addInvaterBtn)
    Button addInvaterBtn;
    @Bind(R.id.inputInviterNumberEditText)
    EditText inputInviterNumberEditText;
    @Bind(R.id.inviterContainer)
    LinearLayout inviterContainer;
    @Bind(R.id.inviterNameTextView)
    TextView inviterNameTextView;
    @Bind(R.id.txt_user_count)
    TextView txtUserCount;

    @Bind(R.id.clientListContainer)
    LinearLayout clientListContainer;

    /**
     * Created once in initClientList and added to clientListContainer; it stays hidden until a
     * page of data arrives.
     */
    private PullToRefreshRecyclerView<ClientInfo> clientList;

    private User invitor;
    /**
     * Assigned only in onActivityCreated, so onDataLoad and loadNextPage rely on that call having
     * run first.
     */
    private VolleyHttpRequester requester;

    private String invitorCode;

    /**
     * True while a page request is outstanding. loadNextPage sends nothing while it is set, and
     * the success, failure-code and error paths of getMyTeamTotal clear it.
     */
    private boolean loading;

    ClientInfo clientInfo;

    /**
     * Exists from construction and carries only the add-inviter POST, separate from the GET
     * requester.
     */
    private VolleyHttpRequester poster = new VolleyHttpRequester(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_client_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requester = new VolleyHttpRequester(this);
        // The loading state started here is ended by the first response of any kind, since every
        // callback calls loadingFinished.
        loadingStarted();
        initClientList();
    }

    @Override
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    public void onDataLoad() {
        // Paging is reset after the summary requests go out: pageIndex back to 1 and loading
        // cleared, so a refresh always sends page 1 even if an earlier page request is still open.
        invitorCode = (String) PreferenceStore.sharedInstance().get("invitor_code");
        loadInitialData();
        pageIndex = 1;
        loading = false;
        loadNextPage();
    }

    private void loadInitialData() {
        // Requests the inviter with the fixed argument "0" and then the team summary; both answers
        // come back through onRequestSuccess.
        requester.GET("v1.0/user/getByViscode", true, new String[]{"0"});
        requester.GET("v1.1/user/getMyTeam/", true, new String[0]);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean cache) {
        super.onRequestSuccess(url, resObj, cache);
        // Every response, whatever its url or code, first ends the loading state and the refresh
        // indicator.
        loadingFinished();
        stopRefreshing();
        if (ResObj.CODE_SUCCESS == resObj.getCode()) {
            switch (url) {
                case "v1.0/user/getByViscode":
                    if (resObj.getData() instanceof User) {
                        User inviter = (User) resObj.getData();
                        invitor = inviter;

                        inviterContainer.setVisibility(View.VISIBLE);
                        noInviterContainer.setVisibility(View.GONE);

                        ImageLoader.getInstance().displayImage("" + inviter.getHeadimg(), headImageView,
                                ImageOptionsUtils.getRoundCornerImageOptions(31));
                        inviterNameTextView.setText(inviter.getNickname());
                    }

                    break;
                // Both this summary and the page response write txtUserCount, so the one that
                // arrives last decides the shown count.
                case "v1.1/user/getMyTeam/":
                    if (resObj.getData() instanceof HashMap) {
                        HashMap map = (HashMap) resObj.getData();
                        try {
                            // Example: one=2, two=0, three=4 shows 6. A missing key parses as
                            // "null" and throws, and the count then shows 0.
                            int oneLevel = Integer.parseInt("" + map.get("one"));
                            int twoLevel = Integer.parseInt("" + map.get("two"));
                            int threeLevel = Integer.parseInt("" + map.get("three"));
                            int sum = oneLevel + twoLevel + threeLevel;
                            txtUserCount.setText("" + sum);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            txtUserCount.setText("0");
                        }
                    }
                    break;
                case "v1.0/user/addVistUserCode":
                    if (resObj.getData() instanceof User) {
                        User invitor = (User) resObj.getData();
                        this.invitor = invitor;

                        // Stores getVistUserCode under "invitor_code", the key onDataLoad reads on
                        // the next load.
                        PreferenceStore.sharedInstance().put("invitor_code", invitor.getVistUserCode());
                        ImageLoader.getInstance().displayImage("" + invitor.getHeadimg(), headImageView,
                                ImageOptionsUtils.getRoundCornerImageOptions(31));
                        inviterNameTextView.setText(invitor.getNickname());

                        inviterContainer.setVisibility(View.VISIBLE);
                        noInviterContainer.setVisibility(View.GONE);
                    }
                    break;
                case "v1.0/user/getMyTeamTotal":
                    if (resObj.getData() instanceof ClientList) {
                        ClientList list = (ClientList) resObj.getData();
                        txtUserCount.setText(""+list.getTotal());

                        ArrayList<ClientInfo> rows = list.getRows();
                        // A page with fewer than 20 rows is taken as the last one and turns
                        // load-more off; 20 or more keep it on. Example: 20 rows on page 1 allow
                        // page 2, and 7 rows on page 2 end paging.
                        if(rows.size()<20) {
                            clientList.setCanLoadMore(false);
                        } else {
                            clientList.setCanLoadMore(true);
                        }

                        List<ClientInfo> listClientInfo = clientList.getDatas();
                        // Page 1 replaces the old rows instead of appending to them; touch is
                        // turned off while the data is cleared and turned back on once the list is
                        // notified.
                        if(pageIndex == 1) {
                            clientList.getRecyclerView().setTouchable(false);
                            listClientInfo.clear();
                        }
                        listClientInfo.addAll(rows);
                        // notifyDataSetChanged runs for every page so that appended rows appear.
                        clientList.notifyDataSetChanged();
                        clientList.setRefreshing(false);
                        // pageIndex now names the next page to request, and clearing loading lets
                        // the next loadNextPage call send it.
                        pageIndex++;
                        loading = false;
                        clientList.setVisibility(View.VISIBLE);
                        clientList.getRecyclerView().setTouchable(true);
                    } else {
                        // A success without a ClientList payload shows a zero count and hides the
                        // list.
                        txtUserCount.setText(""+0);
                        clientList.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            // A failure code on the page request puts the list in its error state and unblocks
            // paging; every failure code, whatever its url, also toasts the server message.
            if ("v1.0/user/getMyTeamTotal".equals(url)) {
                clientList.setError();
                loading = false;
            }
            ToastManager.getInstance().showToast(getActivity(),resObj.getMsg());
        }
    }

    @Override
    public void onRequestError(String url, int errorCode, String msg) {
        super.onRequestError(url, errorCode, msg);
        loadingFinished();
        stopRefreshing();
        // Only the page request is handled on network errors: the list is made visible in its
        // error state and loading is cleared so a retry can go out.
        switch (url) {
            case "v1.0/user/getMyTeamTotal":
                clientList.setVisibility(View.VISIBLE);
                clientList.setError();
                loading = false;
                break;
        }
    }


    @OnTextChanged(value = R.id.inputInviterNumberEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedByButterKnife(Editable s) {
        // The add button is enabled only while the input field holds text.
        addInvaterBtn.setEnabled(!TextUtils.isEmpty(s.toString()));
    }

    @OnClick({R.id.headImageView, R.id.backBtn, R.id.addInvaterBtn})
    public void onClickByButterknife(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                pop();
                break;
            case R.id.addInvaterBtn:
                String dmNo = inputInviterNumberEditText.getText().toString();
                // The input must pass the phone number check before it is posted; otherwise a
                // toast asks for a correct number and nothing is sent.
                if (StringUtils.isValidatePhoneNumber(dmNo)) {
                    addInviter(dmNo);
                } else {
                    ToastManager.getInstance().showToast(getActivity(),R.string.please_input_correct_phone);
                }
                break;
            case R.id.headImageView:
                if (invitor != null){
                    // Only user type 1 opens an account page. The inviter's id is placed in the
                    // static FragmentPersonAccountDetail.userId before ActivityMyAccount starts
                    // with the fragment id extra; any other type does nothing.
                    switch (invitor.getUserType()){
                        case 1:
                            FragmentPersonAccountDetail.userId = invitor.getDmId();
                            Intent mIntent = new Intent(getActivity(), ActivityMyAccount.class);
                            mIntent.putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL);
                            startActivity(mIntent);
                            break;

                        default:
                            break;
                    }
                }
                break;
        }
    }

    private void addInviter(String dmNo) {
        // The post goes through poster, and its answer arrives in onRequestSuccess under the
        // add-inviter url.
        showProgress();
        AddInvitorReqObj reqObj = new AddInvitorReqObj();
        reqObj.setCode(dmNo);
        poster.POST("v1.0/user/addVistUserCode", reqObj);
    }

    /**
     * Number of the next page to request, counted from 1. onDataLoad resets it to 1 and each
     * successful page response increments it.
     */
    int pageIndex = 1;

    final void loadNextPage(){
        // The guard drops any call made while a page request is in flight, which keeps repeated
        // scroll triggers from asking for the same page twice.
        if (!loading){
            loading = true;
            requester.GET("v1.0/user/getMyTeamTotal", true, new String[]{"" + pageIndex});
        }
    }

    private void initClientList() {
        // The list is built only once per fragment instance. The scroll listener is attached when
        // it is created, and the list starts hidden until a page arrives.
        if (clientList == null) {
            clientList = new ClientInfoRecyclerView(this,getActivity());
            clientList.getRecyclerView().addOnScrollListener(new ScrollLoadListener(ImageLoader.getInstance(), true,true));
            clientList.setVisibility(View.GONE);
            clientListContainer.addView(clientList);
        }
    }

    final void bindClientItem(ClientInfo vo, RecyclerView.ViewHolder holder){
        ClientViewHolder viewHolder = (ClientViewHolder) holder;
        // group member header image
        if (!TextUtils.isEmpty(vo.getHeadimg())) {
            ImageLoader.getInstance().displayImage("" + vo.getHeadimg(), viewHolder.headImage,
                    ImageOptionsUtils.getRoundCornerImageOptions(20));
        } else {
            viewHolder.headImage.setBackgroundResource(R.drawable.img_default);
        }
        // group member nickname
        String nickName = vo.getNickname();

        // if the nickname is a phone number, display it partly masked with stars
        if (CommonUtils.isPhoneNumber(nickName)){
            nickName = CommonUtils.phineWithStar(nickName);
        }
        viewHolder.nickName.setText(TextUtils.isEmpty(nickName) ? CommonUtils.phineWithStar(vo.getMphonenum()) : nickName);

        // Credit 100, 200 and 300 map to fixed colours; any other value clears the colour.
        if (vo.getCredit() == 100) {
            viewHolder.levelColorView.setBackgroundColor(Color.parseColor("#ff5555"));
        } else if (vo.getCredit() == 200) {
            viewHolder.levelColorView.setBackgroundColor(Color.parseColor("#3ecf85"));
        } else if (vo.getCredit() == 300) {
            viewHolder.levelColorView.setBackgroundColor(Color.parseColor("#55b1ff"));
        } else {
            viewHolder.levelColorView.setBackgroundColor(Color.TRANSPARENT);
        }

        // group member register time
        if (0 != vo.getCtrime()) {
            viewHolder.registerTime.setVisibility(View.VISIBLE);
            viewHolder.registerTime.setText(TimeUtils.getFormatTime(vo.getCtrime(), "yyyy-MM-dd\nHH:mm:ss"));
        } else {
            viewHolder.registerTime.setVisibility(View.INVISIBLE);
        }

        final int userType = vo.getUserType();

        // Each bind sets a new listener carrying this row's ClientInfo and user type, so a reused
        // row view never keeps the previous item's listener.
        viewHolder.itemView.setOnClickListener(new AccountClickListener(this,vo,userType));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

/*
 * Shows a paged list of team members for the level held in the static teamLevel, using a
 * PullToRefreshRecyclerView whose rows are filled by bindUser. onActivityCreated resets page to 1,
 * sends the first request and builds the list view, then takes the view's data list as users, so
 * the response handler writes straight into what is rendered. requestTeam is blocked by the
 * loading flag, which onNetworkResponse clears on both success and failure. Request code 1024
 * replaces or extends users and advances page. teamLevel is static, so all instances share it, and
 * it decides both the request and the toolbar title.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.CatergoryTag;
import com.brivevex.tutushop.model.IndustryCatergory;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.ui.customeview.BaseViewHolder;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.ui.listener.ScrollLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队列表
 */
public class FragmentTeamList extends FragmentBase {
    PullToRefreshRecyclerView<User> teamList;
    /**
     * Shared by every instance; sent as the level in each team request, and values 1 to 3 choose
     * the toolbar title.
     */
    public static int teamLevel;
    List<User> users = new ArrayList<>();
    /**
     * Next page to request. It is advanced after every successful 1024 response, even an empty
     * one, and left unchanged on failure.
     */
    int page = 1;
    /**
     * True while a team request is in flight; requestTeam drops calls until a response clears it.
     */
    boolean loading = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.team_list_container, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayout root = (LinearLayout) rootView.findViewById(R.id.container);
        page = 1;
        requestTeam(page);
        teamList = new TeamListAdapter(this, loadingView);
        teamList.getRecyclerView().addOnScrollListener(new ScrollLoadListener(ImageLoader.getInstance(), true, true));
        // users is replaced by the list view's own data list, so rows added in onNetworkResponse
        // appear after notifyDataSetChanged.
        users = teamList.getDatas();
        root.addView(teamList);
    }

    void requestTeam(int page) {
        if (!loading) {
            // The class's simple name goes as the first argument, and this fragment receives the
            // response through onNetworkResponse.
            ApiClient.getHttpUtils().getTeamInfo(this.getClass().getSimpleName(), teamLevel, page, this);
            loading = true;
        }
    }

    /**
     * Fills one row from the user at that position; a null user leaves the row untouched. User
     * type 1 shows a gender tag, where sex 0 is female and any other value male. Type 2 hides both
     * gender tags and shows the name of the first tag in the first category when there is one.
     * Other types set none of the three tags.
     */
    void bindUser(User user, RecyclerView.ViewHolder holder, int position, int type) {
        if (user != null) {
            TeamViewHolder teamHolder = (TeamViewHolder) holder;
            if (!TextUtils.isEmpty(user.getHeadimg())) {
                String imgUrl = "" + user.getHeadimg();
                ImageLoader.getInstance().displayImage(imgUrl, teamHolder.headImage, ImageOptionsUtils.getRoundCornerImageOptions(10));
            } else {
                // Cancelling any pending load stops a recycled holder from later receiving the
                // previous user's image over the placeholder.
                ImageLoader.getInstance().cancelDisplayTask(teamHolder.headImage);
                teamHolder.headImage.setImageResource(R.drawable.placeholder_image);
            }
            teamHolder.nicknameView.setText(user.getNickname());
            int userType = user.getUserType();
            int sex = user.getSex();
            if (user.getUserType() == 1) {
                teamHolder.serviceTag.setVisibility(View.GONE);
                if (sex == 0) {
                    teamHolder.femaleTag.setVisibility(View.VISIBLE);
                    teamHolder.maleTag.setVisibility(View.GONE);
                } else {
                    teamHolder.femaleTag.setVisibility(View.GONE);
                    teamHolder.maleTag.setVisibility(View.VISIBLE);
                }
            } else if (userType == 2) {
                teamHolder.femaleTag.setVisibility(View.GONE);
                teamHolder.maleTag.setVisibility(View.GONE);
                List<IndustryCatergory> categorys = user.getCategorys();
                if (categorys != null && categorys.size() > 0 && categorys.get(0) != null) {
                    List<CatergoryTag> categoryList = categorys.get(0).getCategoryList();
                    if (categoryList != null && categoryList.size() > 0 && categoryList.get(0) != null) {
                        CatergoryTag tag = categoryList.get(0);
                        if (StringUtils.isEmpty(tag.getName())) {
                            teamHolder.serviceTag.setVisibility(View.GONE);
                        } else {
                            teamHolder.serviceTag.setVisibility(View.VISIBLE);
                            teamHolder.serviceTag.setText(tag.getName());
                        }
                    } else {
                        teamHolder.serviceTag.setVisibility(View.GONE);
                    }
                } else {
                    teamHolder.serviceTag.setVisibility(View.GONE);
                }
            }

            // This runs after the type branches, so steps 1 overrides them: tags hidden, service
            // tag "未完善", and the nickname replaced by the phone number.
            if (user.getSteps() == 1) {
                teamHolder.femaleTag.setVisibility(View.GONE);
                teamHolder.maleTag.setVisibility(View.GONE);
                teamHolder.serviceTag.setVisibility(View.VISIBLE);
                teamHolder.serviceTag.setText("未完善");
                teamHolder.nicknameView.setText(user.getMphonenum()+"");
            }
            String signat = user.getSignat();
            if (StringUtils.isEmpty(signat)) {
                // An empty signature falls back to the no_sinature string resource.
                signat = getString(R.string.no_sinature);
            }
            teamHolder.signatView.setText(signat);
            double dis = user.getDis();
            LogUtils.i(logTag, "distance : " + dis);
            // A distance of 0 clears the distance text.
            if (dis != 0d) {
                teamHolder.distanceView.setText(StringUtils.m2KM(dis));
            } else {
                teamHolder.distanceView.setText("");
            }
            // The listener is rebuilt on each bind with this row's user type and user.
            teamHolder.itemLayout.setOnClickListener(new AccountDetailClickListener2(this,userType,user));
        }
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        if (response.getCode() == 0) {
            switch (requestCode) {
                case 1024://团队列表
                {
                    List<User> userList = response.getObjectList(User.class);
                    // The first page replaces the list. Example: page 1 returns 20 users, so users
                    // holds 20, load-more is enabled and page becomes 2. If page 2 returns none,
                    // load-more is disabled and page becomes 3.
                    if (page == 1) {
                        users.clear();
                    }
                    if (userList != null && userList.size() > 0) {
                        users.addAll(userList);
                    }
                    teamList.notifyDataSetChanged();
                    // Load-more stays enabled only while the last page returned at least one user.
                    teamList.setCanLoadMore(userList == null || userList.size() <= 0 ? false : true);
                    teamList.setRefreshing(false);
                    loading = false;
                    page++;
                }
                break;
                default:
                    break;
            }
        } else {
            // On failure only the flag and refresh indicator are reset, so the next request
            // retries the same page; teamList is null-checked here.
            loading = false;
            if (teamList != null) {
                teamList.setRefreshing(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title changes only when the fragment is visible and a config already exists, and
        // levels outside 1 to 3 keep the previous title. setToolbar still runs in every case.
        if (!isHidden()) {
            if (toolbarConfig != null) {
                if (teamLevel == 1) {
                    toolbarConfig.title = "一级团队";
                } else if (teamLevel == 2) {
                    toolbarConfig.title = "二级团队";
                } else if (teamLevel == 3) {
                    toolbarConfig.title = "三级团队";
                }
            }
        }
        setToolbar();
    }

    /**
     * Inner holder that looks up each row view once; itemLayout is the whole row, which bindUser
     * uses as the click target.
     */
    class TeamViewHolder extends BaseViewHolder {
        ImageView headImage;
        View itemLayout;
        TextView nicknameView;
        TextView introView;
        ImageView relationIcon;
        TextView signatView;
        TextView distanceView;
        TextView serviceTag;
        View maleTag;
        View femaleTag;

        public TeamViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView;
            headImage = (ImageView) itemView.findViewById(R.id.headImageView);
            nicknameView = (TextView) itemView.findViewById(R.id.nicknameView);
            introView = (TextView) itemView.findViewById(R.id.introdutionView);
            relationIcon = (ImageView) itemView.findViewById(R.id.friendsRelationView);
            maleTag = itemView.findViewById(R.id.maleTagView);
            femaleTag = itemView.findViewById(R.id.femaleTagView);
            distanceView = (TextView) itemView.findViewById(R.id.tv_distance);
            serviceTag = (TextView) itemView.findViewById(R.id.sellerServiceTagView);
            signatView = (TextView) itemView.findViewById(R.id.signatView);
        }
    }


}

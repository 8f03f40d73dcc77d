/*
 * Pull-to-refresh list adapter for nearby users. It hands item view creation and binding to
 * FragmentNearbyPerson and drives paging through the fragment's shared page counter. A refresh
 * resets to page 1, and load-more advances the page only while the stored coordinates are valid.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LocationHelper;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class NearbyPersonAdapter extends PullToRefreshRecyclerView<User> {

    final FragmentNearbyPerson person;
    NearbyPersonAdapter(FragmentNearbyPerson fragmentNearbyPerson, Context context) {
        super(context);
        this.person=fragmentNearbyPerson;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the data, or null users, leave the holder unbound.
        if (getDatas() != null && position < getDatas().size()) {
            User user = getDatas().get(position);
            if (user != null)
                person.bindUserItem(user, holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(person.activity).inflate(R.layout.fragment_nearby_person_item, parent, false);
        // UserViewHolder is an inner class of the fragment, so it is created through the fragment
        // instance.
        return person.new UserViewHolder(itemView);
    }

    @Override
    public void onLoadMore() {
        // Without valid coordinates the page is not advanced, and the fragment's location failure
        // handling runs instead; for example, page 2 stays 2. With valid ones, page 2 becomes 3
        // before the request.
        if (LocationHelper.isValidateLatitude(person.latitude)
                &&LocationHelper.isValidateLogitude(person.longitude)) {
            person.page++;
            person.requestNearbyPersons(person.page, 1);
            person.setToolbar();
        }else
            person.onLocationFailed();

    }

    @Override
    public void onRefreshing() {
        person.page = 1;
        person.requestNearbyPersons(person.page,1);

    }

    @Override
    public int getBaseItemViewType(int position) {
        // Returning the position gives each row its own view type value.
        return position;
    }
}

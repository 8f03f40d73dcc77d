/*
 * Shows a paged, pull-to-refresh list of the user's team clients fetched from the
 * "v1.0/user/getMyTeamTotal" endpoint. onCreateView inflates and binds the views,
 * onActivityCreated creates the requester and wires the listeners, and onDataLoad asks for page 1
 * until a first success arrives. A pull refresh resets the page to 1 and load-more asks for the
 * current page. onRequestSuccess clears the shared client list on page 1, appends the returned
 * rows, updates the total label, refreshes the adapter and advances the page. Tapping a row opens
 * ActivityContacts with that client's id, step and user type.
 */
package com.brivevex.tutushop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.response.ClientInfo;
import com.brivevex.tutushop.model.response.ClientList;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.ActivityContacts;
import com.brivevex.tutushop.view.pullView.PullListView;

import java.util.ArrayList;

public class FragmentClientList extends FragmentBaseCompat implements View.OnClickListener, AdapterView.OnItemClickListener, PullListView.PullListener {

    @Bind(R.id.list_client)
    PullListView mClientListView;
    @Bind(R.id.img_come_back)
    ImageView imgComeBack;
    @Bind(R.id.txt_client_number)
    TextView txtClientNumber;

    /**
     * Created in onActivityCreated, so requestClients must not run before that.
     */
    private VolleyHttpRequester presenter;
    /**
     * Next page to request; onRefresh sets it to 1 and each successful response adds one.
     */
    private int page = 1;
    private ClientListAdapter adapter;
    /**
     * Rows gathered across pages; the adapter gets this same list object, so clearing or appending
     * here changes what the list shows.
     */
    private ArrayList<ClientInfo> clients = new ArrayList<>();
    /**
     * Set on the first successful response so that later onDataLoad calls do not fetch again.
     */
    private boolean loaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client_list_new, container, false);
        // Binding must happen here, before onActivityCreated uses imgComeBack and mClientListView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new VolleyHttpRequester(this);
        imgComeBack.setOnClickListener(this);
        mClientListView.setOnPullListener(this);
        mClientListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        mClientListView.setOnItemClientListener(this);
    }

    private void requestClients(int page) {
        // The page number is sent as a string argument, so page 3 sends "3".
        presenter.GET("v1.0/user/getMyTeamTotal", true, new String[]{"" + page});
    }

    @Override
    public void onRequestSuccess(String method, ResObj resObj, boolean retainDialog) {
        super.onRequestSuccess(method, resObj, retainDialog);
        // Responses for any other method are left to the base class.
        if ("v1.0/user/getMyTeamTotal".equals(method)) {
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                loadingFinished();
                loaded = true;
                // Page 1 means a first load or a refresh, so the old rows are dropped before the
                // new ones are appended.
                if (this.page == 1) {
                    clients.clear();
                }
                ArrayList<ClientInfo> rows = null;
                // If the data is not a ClientList, rows stays null, nothing is appended and the
                // total label keeps its old text.
                if (resObj.getData() instanceof ClientList) {
                    ClientList clientList = (ClientList) resObj.getData();
                    txtClientNumber.setText("用户合计: " + clientList.getTotal() + "人");
                    rows = clientList.getRows();
                    clients.addAll(rows);
                }
                // The adapter is created once on the first success; later responses re-point it at
                // the list and notify it.
                if (adapter == null) {
                    adapter = new ClientListAdapter(clients);
                    mClientListView.setAdapter(adapter);
                } else {
                    adapter.setClients(clients);
                    adapter.notifyDataSetChanged();
                }
                // Page 1 ends a refresh; a later page ends load-more and passes true when no rows
                // came back, so an empty page 4 passes true.
                if (this.page <= 1) {
                    mClientListView.onRefreshComplete();
                } else {
                    mClientListView.onLoadComplete(null == rows || rows.size() <= 0);
                }
                // After page 1 succeeds, the next load-more asks for page 2.
                this.page++;
            } else {
                // A failed load-more shows load_more_err and leaves page unchanged, so a retry
                // asks for the same page; a failed first page only stops the loading indicator and
                // the refresh.
                if (this.page > 1) {
                    mClientListView.onLoadError(getString(R.string.load_more_err));
                } else {
                    loadingFinished();
                    mClientListView.onRefreshComplete();
                }
            }
        }
    }

    @Override
    public void onRequestError(String method, int errorCode, String errorMsg) {
        // Errors are handled only by the base class.
        super.onRequestError(method, errorCode, errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_come_back:
                pop();
                break;
        }
    }

    @Override
    public void onRefresh(ListView view) {
        // Resetting to 1 makes the success handler clear the list before adding the fresh rows.
        page = 1;
        requestClients(page);
    }

    @Override
    public void onLoadMore(ListView view) {
        // page was already advanced by the last success, so this fetches the following page.
        requestClients(page);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's data comes from the adapter's list at the clicked position, and the id from
        // getItemId, which is the client's dm id.
        int userType = adapter.getClients().get(position).getUserType();
        long user_id = adapter.getItemId(position);
        int step = adapter.getClients().get(position).getSteps();
        Intent intent = new Intent(getContext(), ActivityContacts.class);
        intent.putExtra("from_page", FragmentClientList.class.getName());
        intent.putExtra("user_id", user_id);
        intent.putExtra("step", step);
        intent.putExtra("user_type", userType);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();
        // Only the first data load triggers a request; afterwards new data comes only from pull
        // refresh or load-more.
        if (!loaded) {
            loadingStarted();
            requestClients(1);
        }
    }

    /**
     * Adapter over the fragment's client list; it reads rows by position and does not copy them.
     */
    class ClientListAdapter extends BaseAdapter{

        private ArrayList<ClientInfo> clients;

        public ClientListAdapter(ArrayList<ClientInfo> clients) {
            this.clients = clients;
        }

        @Override
        public int getCount() {
            return clients.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read through getClients instead, as onItemClick does.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The client's dm id serves as the row id and is sent as user_id by onItemClick.
            return clients.get(position).getDmId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClientInfoViewHolder viewHolder = null;
            // A new row is inflated and given a holder only when no recycled view is offered;
            // recycled rows reuse the holder stored in their tag.
            if (null == convertView) {
                convertView = getInflater().inflate(R.layout.item_client_new_info, parent, false);
                viewHolder = new ClientInfoViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ClientInfoViewHolder) convertView.getTag();
            }

            int steps = clients.get(position).getSteps();
            // Steps 1, 2 and 3 each give the marker a color. Any other value clears the background.
            if (1 == steps) viewHolder.viewStep.setBackgroundResource(R.color.team_color_red);
            else if (2 == steps) viewHolder.viewStep.setBackgroundResource(R.color.team_color_green);
            else if (3 == steps) viewHolder.viewStep.setBackgroundResource(R.color.team_color_blue);
            else viewHolder.viewStep.setBackgroundResource(0);

            viewHolder.txtNickname.setText(clients.get(position).getNickname());
            // The newline in the pattern puts the date and the time on separate lines.
            viewHolder.txtRegisterTime.setText(TimeUtils.getFormatTime(clients.get(position).getCtrime(), "yyyy-MM-dd\nHH:mm:ss"));
            // The image loader fills the recycled ImageView with this row's head image, using
            // round-corner options.
            ImageLoader.getInstance().displayImage(clients.get(position).getHeadimg(), viewHolder.imgHeadPortrait, ImageOptionsUtils.getRoundCornerImageOptions(20));

            return convertView;
        }

        /**
         * In this fragment the same shared list is always passed back in, so this only keeps the
         * reference current.
         */
        public void setClients(ArrayList<ClientInfo> clients) {
            this.clients = clients;
        }

        public ArrayList<ClientInfo> getClients() {
            return clients;
        }
    }

    /**
     * Holds a row's views; the constructor binds them through the generated holder binder.
     */
    class ClientInfoViewHolder {
        @Bind(R.id.img_head_portrait)
        ImageView imgHeadPortrait;
        @Bind(R.id.txt_nickname)
        TextView txtNickname;
        @Bind(R.id.txt_register_time)
        TextView txtRegisterTime;
        @Bind(R.id.viewStep)
        View viewStep;

        ClientInfoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

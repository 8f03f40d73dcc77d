/*
 * Shows the logged-in user's own dynamics as a pull-to-refresh list added into a FrameLayout
 * container. onActivityCreated creates a PhotoAlbumRecyclerView, takes its data list, puts an
 * empty UserDynamic at its head as a header placeholder, and requests page 1 with request code 1.
 * onNetworkResponse replaces the list for codes 1 and 2 and appends for code 3, keeping the
 * placeholder at index 0, then notifies the view and stops the refresh spinner. An empty page
 * turns off load-more.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.UserDynamic;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.List;

/**
 * 我的相册
 * A simple {@link Fragment} subclass.
 */
public class FragmentPhotoAlbum extends FragmentBase {
    private PullToRefreshRecyclerView<UserDynamic> recyclerView;
    private FrameLayout photoContainer;

    /**
     * Starts at 1; the first load sends it with request code 1.
     */
    int page = 1;

    Context context;
    DisplayImageOptions displayOptions;
    /**
     * Holds the list returned by getDatas(); every change here is followed by
     * notifyDataSetChanged.
     */
    List<UserDynamic> photos;
    /**
     * Empty placeholder kept at index 0 and added again after each clear, so the header row
     * survives refreshes.
     */
    private UserDynamic headerDynamic;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_photo_album, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = activity;
        photoContainer = (FrameLayout) rootView.findViewById(R.id.personPhotoContainer);
        recyclerView = new PhotoAlbumRecyclerView(this, context);
        photos = recyclerView.getDatas();
        headerDynamic = new UserDynamic();
        photos.add(headerDynamic);
        // Memory and disk caching, RGB_565 (2 bytes per pixel instead of 4) and exact scaling to
        // the target size.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
        photoContainer.addView(recyclerView);

        loadDynamics(page, 1);
    }

    void loadDynamics(int page, int requestCode) {
        ApiClient.getHttpUtils().getMyDynamic(page, requestCode, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setToolbarMiddleTitle(R.string.photoAlbum);
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        int code = response.getCode();
        if (code == 0) {
            List<UserDynamic> dynamics = response.getObjectList(UserDynamic.class);
            // Load-more stays on only while pages come back non-empty; one empty or missing page
            // switches it off.
            recyclerView.setCanLoadMore(dynamics != null && dynamics.size() > 0);
            switch (requestCode) {
                case 1:
                // Codes 1 and 2 rebuild the list as header plus new items; an empty reply leaves
                // the old items in place instead of clearing them.
                case 2:
                    if (dynamics != null && dynamics.size() > 0) {
                        photos.clear();
                        photos.add(headerDynamic);
                        photos.addAll(dynamics);
                    }
                    break;
                case 3:
                    // Code 3 appends, e.g. header plus 10 items and a page of 10 gives 21 rows.
                    if (dynamics != null && dynamics.size() > 0) {
                        photos.addAll(dynamics);
                    }
                    break;
            }
            recyclerView.notifyDataSetChanged();
            recyclerView.setRefreshing(false);
        } else {
            // On error the message is looked up by the returned code, the spinner stops and the
            // list is put into its error state.
            ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
            recyclerView.notifyDataSetChanged();
            recyclerView.setRefreshing(false);
            recyclerView.setError();
        }
    }

    /**
     * Holds two layouts: index 0 binds the header's two logo images, any other index binds the
     * month, day and content texts, leaving the other set null.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        TextView monthView;
        TextView dayView;
        TextView contentView;
        ImageView bigLogo;
        ImageView smallLogo;

        public PhotoViewHolder(View itemView, int index) {
            super(itemView);
            if(index == 0){
                bigLogo = (ImageView) itemView.findViewById(R.id.imageBigLogo);
                smallLogo = (ImageView) itemView.findViewById(R.id.imageSmallLogo);
            }else {
                monthView = (TextView) itemView.findViewById(R.id.tvSendMonth);
                dayView = (TextView) itemView.findViewById(R.id.tvSendDay);
                contentView = (TextView) itemView.findViewById(R.id.tvContent);
            }
        }
    }
}

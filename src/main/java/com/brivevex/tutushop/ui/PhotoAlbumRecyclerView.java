/*
 * Pull-to-refresh list for FragmentPhotoAlbum. Position 0 is a header showing the logged-in user's
 * head image, and every later position shows a dated post from album.photos. Each position gets a
 * view type equal to the position. onCreateBaseViewHolder inflates the header layout for type 0
 * and the item layout for every other type. Refresh resets album.page to 1 and reloads, while
 * load-more increments the page first and then loads it.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.UserDynamic;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.Utils.TimeUtils;

class PhotoAlbumRecyclerView extends PullToRefreshRecyclerView<UserDynamic> {
    final FragmentPhotoAlbum album;

    PhotoAlbumRecyclerView(FragmentPhotoAlbum album, Context context) {
        super(context);
        this.album = album;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        FragmentPhotoAlbum.PhotoViewHolder viewHolder = (FragmentPhotoAlbum.PhotoViewHolder) holder;
        if (0 == position) {
            // The login user is re-read on each header bind and stored in the shared
            // FragmentBase.loginUser. getUser must return non-null here.
            FragmentBase.loginUser = FragmentBase.getLoginUser();
            ImageLoader.getInstance().displayImage(FragmentBase.loginUser.getUser()
                            .getHeadimg(), viewHolder.bigLogo,
                    album.displayOptions);

            ImageLoader.getInstance().displayImage(FragmentBase.loginUser.getUser()
                            .getHeadimg(), viewHolder.smallLogo,
                    album.displayOptions);

            ImageHelper.setDynamicHeaderImage(viewHolder.bigLogo);
        } else {//不是头部
            // album.photos is indexed by the adapter position itself, so list index 0 lines up
            // with the header and is never read here. For example, the row at position 3 shows
            // photos.get(3).
            if (album.photos != null && album.photos.size() > 0) {
                UserDynamic userDynamic = album.photos.get(position);
                if (userDynamic != null) {
                    // The same crtime is formatted twice. The patterns M and d give the month and
                    // the day without leading zeros.
                    viewHolder.monthView.setText(TimeUtils.getFormatTime(userDynamic.getCrtime(), "M月"));
                    viewHolder.dayView.setText(TimeUtils.getFormatTime(userDynamic.getCrtime(), "d日"));
                    viewHolder.contentView.setText(userDynamic.getContent());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            // Inflating with a null parent means the RecyclerView's layout params are not applied
            // to the root view.
            itemView = LayoutInflater.from(album.context).inflate(R.layout.parallax_sroll_listview_header, null);
        } else {
            itemView = LayoutInflater.from(album.context).inflate(R.layout.photo_album_item_layout, null);
        }
        return new FragmentPhotoAlbum.PhotoViewHolder(itemView, viewType);
    }

    @Override
    public int getBaseItemViewType(int position) {
        // Returning the position makes each row its own view type. A holder is therefore reused
        // only for the same position, and only position 0 gets the header layout.
        return position;
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: with page 1 loaded, this call requests page 2, and album.page already
        // holds 2 when the request starts.
        album.loadDynamics(++album.page, 3);
    }

    @Override
    public void onRefreshing() {
        album.page = 1;
        // The page is reset to 1 before loading. The second argument differs from the one
        // load-more passes.
        album.loadDynamics(album.page, 2);
    }
}

/*
 * Robolectric tests that drive the app's post screens against backend calls made by the test
 * itself. The first test creates sellers and posts, follows one seller, and checks the friends'
 * posts page, the jump from a row to a profile, and rows that the list reuses. The second test
 * writes JPEG files into the Pictures folder and registers the Pictures provider under the media
 * store authority, so the image browser lists exactly those files. It then picks pictures up to
 * the limit of eight, sees an upload fail and retries it, and finds the post in the album.
 */
package com.brivevex.tutushop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.ActivityDiscovery;
import com.brivevex.tutushop.ui.ActivityDynamicImageBrowser;
import com.brivevex.tutushop.ui.ActivityPostPhotoAndText;
import com.brivevex.tutushop.ui.FragmentSellerAccountDetail;
import com.brivevex.tutushop.ui.dynamic.ActivityDynamic;
import com.brivevex.tutushop.ui.dynamic.ActivityPersonalDynamic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The discovery page, friends' posts, a photo post and the album. */
public class PostsTest extends AppTestCase {

    /** The device's media store: the pictures of the Pictures folder. */
    public static class Pictures extends ContentProvider {
        /**
         * Returning true reports the provider as loaded, so Robolectric can hand it the media
         * store queries.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row carries two values, a MIME type and a path, so the caller's projection must
            // name exactly two columns, or MatrixCursor.addRow throws; the uri, selection,
            // arguments and sort order are ignored, so every query returns every file in the
            // folder.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The Pictures directory must exist before a query, because listFiles returns null for
            // a missing directory and the loop would then throw; the second test calls mkdirs
            // first.
            for (File f : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()) {
                cursor.addRow(new Object[]{"image/jpeg", f.getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The write side does nothing: no type is known, insert creates nothing, and delete
            // and update report zero rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private long id(String token, String phone) throws Exception {
        // Looks up a user by phone number, sent as the userId parameter with the caller's token,
        // and reads the numeric dmId from data.user, which the follow call and the profile page
        // use.
        return call(ApiClient.URL_GET_USER_INFO, token, "userId", phone).getJSONObject("data").getJSONObject("user").getLongValue("dmId");
    }

    @Test
    public void discoveryFriendsEntryListsThePostsOfTheSellersIFollow() throws Exception {
        String friend = newSeller("13800001301", "abc123");
        // Two sellers post, but only the first one is followed afterwards, so the second one's
        // post must never appear among the friends' posts.
        call(ApiClient.URL_UPLOAD_DYNAMIC, friend, "content", "新到一批水果", "type", "0");
        call(ApiClient.URL_UPLOAD_DYNAMIC, newSeller("13800001302", "abc123"), "content", "别人的动态", "type", "0");
        String me = paidSeller("13800001303", "abc123");
        long friendId = id(me, "13800001301");
        call(ApiClient.URL_FOLLOW_FRIEND, me, "userId", String.valueOf(friendId));
        logIn("13800001303", "abc123");

        // nothing in the code opens the discovery page: it opens from its intent
        Activity host = open(new Intent(RuntimeEnvironment.getApplication(), ActivityDiscovery.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.DISCOVERY));
        // The tap on the friends entry opens ActivityDynamic as the next activity of the discovery
        // host.
        host.findViewById(R.id.friendsDynamicView).performClick();
        Activity friends = next(host);
        assertTrue(friends instanceof ActivityDynamic);
        waitFor("the friend's post", () -> allTexts(friends.getWindow().getDecorView()).contains("|新到一批水果|"));
        assertFalse(allTexts(friends.getWindow().getDecorView()).contains("别人的动态"));
        // The backend agrees with the screen: the follower's first page holds exactly one post,
        // the followed seller's.
        assertEquals(1, call(ApiClient.URL_GET_FRIENDS_DYNAMIC, me, "pageIndex", "1").getJSONArray("data").size());
        // the discovery activity's own page (FRIENDS_DYNAMIC_NEW) is the same list
        Activity discovery = open(new Intent(RuntimeEnvironment.getApplication(), ActivityDiscovery.class));
        waitFor("the friend's post there", () -> allTexts(discovery.getWindow().getDecorView()).contains("|新到一批水果|"));

        // The posts list is the first child of the container, read here and again below.
        RecyclerView list = (RecyclerView) ((ViewGroup) friends.findViewById(R.id.container)).getChildAt(0);
        // Tapping a post opens the profile screen for its author, shown by the static
        // FragmentSellerAccountDetail.userId matching the followed seller's id.
        list.getChildAt(0).performClick();
        assertTrue(next(friends) instanceof ActivityDaDongmen);
        assertEquals(friendId, FragmentSellerAccountDetail.userId);

        // a row scrolled back into use for a post without pictures shows none of the pictures it showed before
        for (int i = 0; i < 4; i++) call(ApiClient.URL_UPLOAD_DYNAMIC, friend, "content", "没有图片" + i, "type", "0");
        call(ApiClient.URL_UPLOAD_DYNAMIC, friend, "content", "新到一批蔬菜", "type", "0", "imgs", "veg.png");
        host.findViewById(R.id.friendsDynamicView).performClick();
        Activity more = next(host);
        RecyclerView rows = (RecyclerView) ((ViewGroup) more.findViewById(R.id.container)).getChildAt(0);
        // The list must hold six posts before scrolling: the first post, four without pictures and
        // one with a picture gives 1 + 4 + 1 = 6.
        waitFor("the posts", () -> rows.getAdapter().getItemCount() == 6);
        // Twelve scrolls of 150 px move 1800 px in all, with idle time after each so layout runs
        // and rows are recycled; every visible row whose text begins with the no-picture content
        // must have no adapter on its picture grid, and the row's texts serve as the failure
        // message.
        for (int step = 0; step < 12; step++) {
            rows.scrollBy(0, 150);
            idle(10);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (allTexts(row).contains("|没有图片")) assertNull(allTexts(row), ((GridView) row.findViewById(R.id.gridview)).getAdapter());
            }
        }
    }

    @Test
    public void aPhotoPostPickedInTheImageBrowserShowsInMyAlbum() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 64×48 black JPEG is enough for the browser to list and for the upload to send.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "post.jpg"));
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        String token = paidSeller("13800001304", "abc123");
        logIn("13800001304", "abc123");

        ActivityPostPhotoAndText post = open(new Intent(RuntimeEnvironment.getApplication(), ActivityPostPhotoAndText.class));
        post.findViewById(R.id.toolbarRightMenu).performClick();
        // Publishing with no text is refused with the please_input_content toast.
        assertEquals(post.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());

        GridView photos = post.findViewById(R.id.uploadPhotosView);
        photos.performItemClick(null, 0, 0); // the "+" cell
        // The picture dialog is searched for the album option by its text, and that option opens
        // the image browser.
        View album = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), post.getString(R.string.dynamic_choose_pic_from_album));
        album.performClick();
        Activity browser = next(post);
        assertTrue(browser instanceof ActivityDynamicImageBrowser);
        GridView images = (GridView) find(browser.getWindow().getDecorView(), GridView.class);
        // One file on disk gives the browser exactly one picture.
        assertEquals(1, images.getAdapter().getCount());
        images.performItemClick(null, 0, 0);
        browser.findViewById(R.id.toolbarRightMenu).performClick();
        // Confirming finishes the browser, and the idle time lets its result reach the post
        // screen.
        assertTrue(browser.isFinishing());
        idle(100);
        assertEquals(2, photos.getAdapter().getCount()); // the picture and the "+" cell

        // the browser counts the picture already chosen, so eight pictures fill the grid's eight cells
        for (int i = 1; i <= 8; i++) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "more" + i + ".jpg"));
        }
        // With one picture chosen, the "+" cell has moved to position 1.
        photos.performItemClick(null, 1, 1);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), post.getString(R.string.dynamic_choose_pic_from_album)).performClick();
        Activity more = next(post);
        GridView all = (GridView) find(more.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            // Only items whose freshly built view is fully opaque get clicked; with nine files on
            // disk and one already chosen, these clicks try to go past eight, which brings the
            // limit toast.
            if (all.getAdapter().getView(i, null, all).getAlpha() == 1f) all.performItemClick(null, i, i);
        }
        assertEquals("最多选择8张图片", ShadowToast.getTextOfLatestToast());
        more.findViewById(R.id.toolbarRightMenu).performClick();
        idle(100);
        assertEquals(8, photos.getAdapter().getCount()); // eight pictures and no "+"

        ((EditText) post.findViewById(R.id.dynamicTextView)).setText("店里新装修");
        // Deleting a chosen file makes the picture upload fail; the publish button has to stay
        // visible, and writing the file back lets the second attempt go through.
        new File(pictures, "post.jpg").delete();
        post.findViewById(R.id.toolbarRightMenu).performClick();
        waitFor("the failed upload", () -> "动态图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("publish can be tried again", View.VISIBLE, post.findViewById(R.id.toolbarRightMenu).getVisibility());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "post.jpg"));
        post.findViewById(R.id.toolbarRightMenu).performClick();
        waitFor("the post sent", post::isFinishing);
        // The newest entry of the seller's own posts is this one, with its text and all eight
        // pictures.
        JSONObject stored = call(ApiClient.URL_GET_MY_DYNAMIC, token, "pageIndex", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("店里新装修", stored.getString("content"));
        assertEquals(8, stored.getJSONArray("imgs").size());

        // my album, from my profile page
        FragmentSellerAccountDetail.userId = id(token, "13800001304");
        // The profile fragment reads the static userId set just above, so it must be assigned
        // before this activity opens.
        Activity profile = open(new Intent(RuntimeEnvironment.getApplication(), ActivityDaDongmen.class)
                .putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.SELLER_ACCOUNT_DETAIL));
        waitFor("the profile", () -> allTexts(profile.getWindow().getDecorView()).contains("店13800001304|"));
        profile.findViewById(R.id.photoAlbumContainer).performClick();
        Activity mine = next(profile);
        assertTrue(mine instanceof ActivityPersonalDynamic);
        waitFor("the post in the album", () -> allTexts(mine.getWindow().getDecorView()).contains("|店里新装修|"));
    }

}

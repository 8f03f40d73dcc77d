/*
 * Wraps the caller's rows in an internal adapter that puts the header view, when set, at adapter
 * position 0 and shifts every row down by one before handing it to the ItemAdapterCallback. A
 * scroll listener added in the constructor moves the header by half of how far it has scrolled off
 * the top, and reports that fraction to the ParallaxScrollListener. The callback interface has no
 * way to notify, so the list's own notifyDataSetChanged must be called after the callback's data
 * changes.
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical list with a header that scrolls at half speed (parallax) above the rows. The rows
 * come from an ItemAdapterCallback, whose positions do not count the header.
 */
public class RecyclerParallaxView extends RecyclerView {

    public interface ItemAdapterCallback {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        int getItemCount();
    }

    public interface ParallaxScrollListener {
        /**
         * @param percentage how far the header has scrolled away, 0 to 1
         * @param offset     the header's parallax shift in pixels
         */
        void onParallaxScroll(float percentage, float offset, View parallax);
    }

    /**
     * View type of the header row. Callback rows always get view type 0 from getItemViewType, so
     * the callback's onCreateViewHolder always receives 0.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 3;

    private View header;
    private ItemAdapterCallback callback;
    private ParallaxScrollListener parallaxScrollListener;
    private final ParallaxAdapter adapter = new ParallaxAdapter();

    public RecyclerParallaxView(Context context) {
        this(context, null);
    }

    public RecyclerParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new HeaderScrollListener());
    }

    public void setParallaxHeader(View header) {
        this.header = header;
        if (getAdapter() == adapter) {
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemAdapterCallback(ItemAdapterCallback callback) {
        this.callback = callback;
        setAdapter(adapter);
    }

    public void setOnParallaxScrollListener(ParallaxScrollListener listener) {
        this.parallaxScrollListener = listener;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class ParallaxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position < headerCount() ? TYPE_HEADER : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // A View can have only one parent, so the header is detached from wherever it was
                // before it is wrapped again; adding it while it is still attached would throw.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new HeaderHolder(header);
            }
            return callback.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!(holder instanceof HeaderHolder)) {
                // Header holders are not bound. With a header, adapter position 3 reaches the
                // callback as position 2.
                callback.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public int getItemCount() {
            // Without a callback the list holds just the header, or nothing at all.
            return headerCount() + (callback == null ? 0 : callback.getItemCount());
        }
    }

    class HeaderScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Skips the work while the header is not attached to this list, such as after it has
            // been removed from it.
            if (header == null || header.getParent() != RecyclerParallaxView.this) {
                return;
            }
            // getTop() goes negative as the header scrolls up, and shifting the header down by
            // half of that makes it move at half speed. A top of -100 gives an offset of 50, so
            // the header is drawn at -50.
            float offset = -header.getTop() / 2f;
            header.setTranslationY(offset);
            if (parallaxScrollListener != null && header.getHeight() > 0) {
                // The fraction of the header's height scrolled away, capped at 1: a top of -100
                // with a height of 200 gives 0.5. The height check above avoids dividing by zero
                // before layout.
                float percentage = Math.min(1f, -header.getTop() / (float) header.getHeight());
                parallaxScrollListener.onParallaxScroll(percentage, offset, header);
            }
        }
    }
}

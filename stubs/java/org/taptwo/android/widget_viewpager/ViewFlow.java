package org.taptwo.android.widget_viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Stand-in for ViewFlow's org.taptwo.android.widget_viewpager.ViewFlow: a horizontally paging view
 * (Android's ViewPager) over an Adapter, one page per adapter view, with an optional indicator and
 * an auto-advance timer. The side buffer is the number of real pages the indicator shows.
 */
public class ViewFlow extends FrameLayout {

    /**
     * The library's ViewFlow is itself an AdapterView that lays out and recycles its own child
     * views; this stub is a FrameLayout around one ViewPager, which does all the paging.
     */
    private final ViewPager pager;
    private Adapter adapter;
    private int sideBuffer = 1;
    private FlowIndicator indicator;
    private long timeSpan = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable autoFlow = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    // The library's ViewFlow passes the child view now on screen as the first
                    // argument; this stub always passes the inner ViewPager, so an indicator gets
                    // the pager and never the page.
                    indicator.onSwitched(pager, position);
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return ViewFlow.this.adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = ViewFlow.this.adapter.getView(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pagerAdapter.notifyDataSetChanged();
            }
        });
        pager.setAdapter(pagerAdapter);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public int getViewsCount() {
        return sideBuffer;
    }

    public void setFlowIndicator(FlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setSelection(int position) {
        pager.setCurrentItem(position, false);
        if (indicator != null) {
            indicator.onSwitched(pager, pager.getCurrentItem());
        }
    }

    public void startAutoFlowTimer() {
        handler.removeCallbacks(autoFlow);
        handler.postDelayed(autoFlow, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoFlow);
    }
}

/*
 * Builds every screen as a toolbar over the subclass content and manages pages in the subclass
 * container in two ways. switchTo keeps one instance per class in switchFragments and shows it
 * while hiding the page in currentSwitchFragment, with no back stack. push makes a new page
 * through newFragment, hides the page visible in the container and records a back-stack entry, so
 * back shows that page again. The toolbar's navigation button calls onBackPressed, and menu clicks
 * reach onMenuItemSelected.
 */
package com.brivevex.tutushop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.view.AbsToolbar;
import com.brivevex.tutushop.view.DefaultToolbar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Activity that hosts FragmentBaseCompat pages in the container containerId(), under a toolbar it
 * puts above the content. switchTo shows one of several sibling pages; push puts a page on top,
 * and back (or pop) returns to the page below.
 */
public abstract class FragmentActivityBase extends ActivityBaseCompat implements
        DefaultToolbar.OnNavigationClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * Null until setContentView runs, so toolbar users check it first.
     */
    private DefaultToolbar toolbar;
    /**
     * Keyed by class name; one instance per class, kept while the activity lives.
     */
    private HashMap<String, Fragment> switchFragments = new HashMap<>();
    /**
     * The page switchTo is showing now; null before the first switch.
     */
    private Fragment currentSwitchFragment;

    /**
     * id of the view the pages are placed in
     */
    public abstract int containerId();

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent and then sized by the View overload below, so the layout root's
        // own size attributes are dropped.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Vertical root: a 48dp toolbar on top, and the content gets height 0 with weight 1 so it
        // fills the rest.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new DefaultToolbar(this);
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_text_color));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(null);
        toolbar.setOnNavigationClickListener(this);
        toolbar.setOnMenuItemClickListener(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(48)));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // super is needed here: this class's own overload would wrap the root again without end.
        super.setContentView(root);
    }

    public AbsToolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The title can change before setContentView has made the toolbar.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void inflateMenu(int menuRes) {
        if (toolbar != null) {
            // Old items are cleared first, so repeated calls replace the menu rather than add to
            // it.
            toolbar.getMenu().clear();
            toolbar.inflateMenu(menuRes);
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        onOptionMenuItemSelected(item);
        // Always consumes the click; subclasses react in onOptionMenuItemSelected or
        // onMenuItemSelected, which does nothing by default.
        return true;
    }

    protected void onOptionMenuItemSelected(MenuItem item) {
        onMenuItemSelected(item);
    }

    protected void onMenuItemSelected(MenuItem item) {
    }

    /**
     * Shows the page of this class, made once and kept; the page shown before is hidden.
     */
    public Fragment switchTo(Class<? extends Fragment> fragmentClass) {
        String tag = fragmentClass.getName();
        Fragment target = switchFragments.get(tag);
        // Already showing, so no transaction is made.
        if (target != null && target == currentSwitchFragment) {
            return target;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentSwitchFragment != null) {
            ft.hide(currentSwitchFragment);
        }
        if (target == null) {
            // Pages made by switchTo get no arguments.
            target = newFragment(fragmentClass, null);
            switchFragments.put(tag, target);
            ft.add(containerId(), target, tag);
        } else {
            ft.show(target);
        }
        // Allows a switch even after state was saved, though such a change can be lost if the
        // activity is restored.
        ft.commitAllowingStateLoss();
        currentSwitchFragment = target;
        return target;
    }

    public Fragment showFragment(Class<? extends Fragment> fragmentClass) {
        return push(fragmentClass, null);
    }

    public Fragment push(Class<? extends Fragment> fragmentClass, ArrayMap<String, Object> args) {
        // 0 for both animations means no custom animation is set.
        return push(0, 0, fragmentClass, args);
    }

    public Fragment push(int enterAnim, int exitAnim, Class<? extends Fragment> fragmentClass, ArrayMap<String, Object> args) {
        Fragment fragment = newFragment(fragmentClass, args);
        pushFragment(getSupportFragmentManager(), containerId(), enterAnim, exitAnim, fragment);
        return fragment;
    }

    /**
     * Adds the page above the one now shown in the container; the one below is hidden and comes
     * back when the back stack is popped. The first page of a container is not put on the back stack.
     */
    public static void pushFragment(FragmentManager fm, int containerId, int enterAnim, int exitAnim, Fragment fragment) {
        try {
            // Applies earlier commits first so the search below sees them; failures here are
            // ignored.
            fm.executePendingTransactions();
        } catch (Exception ignored) {
        }
        Fragment top = null;
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            // Searching from the end finds the latest added page still visible in this container;
            // hidden pages and pages of other containers are passed over.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f != null && f.isAdded() && !f.isHidden() && f.getId() == containerId) {
                    top = f;
                    break;
                }
            }
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            // The same pair is reused for pop, so the page coming back plays enter and the one
            // leaving plays exit.
            ft.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }
        if (top != null) {
            ft.hide(top);
        }
        String tag = fragment.getClass().getName();
        ft.add(containerId, fragment, tag);
        if (top != null) {
            // Only a page pushed over another gets a back-stack entry: after push A then push B,
            // back removes B and shows A, while back with A alone is not handled by the fragment
            // stack.
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    public static Fragment newFragment(Class<? extends Fragment> fragmentClass, ArrayMap<String, Object> args) {
        Fragment fragment;
        try {
            // Needs a public no-argument constructor; otherwise the failure is rethrown unchecked
            // with the class name.
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("无法创建 " + fragmentClass.getName(), e);
        }
        // With null args the fragment gets no arguments Bundle at all; an empty map gives an empty
        // one.
        if (args != null) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < args.size(); i++) {
                String key = args.keyAt(i);
                Object value = args.valueAt(i);
                // Order matters: String is checked before Serializable and Bundle before
                // Parcelable, so each value uses its most specific put.
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else if (value instanceof Bundle) {
                    bundle.putBundle(key, (Bundle) value);
                } else if (value instanceof Parcelable) {
                    bundle.putParcelable(key, (Parcelable) value);
                } else if (value instanceof Serializable) {
                    // Serializable catches the remaining serializable types, any other value is
                    // stored as its toString, and null values are skipped.
                    bundle.putSerializable(key, (Serializable) value);
                } else if (value != null) {
                    bundle.putString(key, value.toString());
                }
            }
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}

/*
 * Builds a design page entirely in code. onCreateView rebuilds the tab list through the subclass's
 * buildTabs, adds one clickable label per committed tab, then selects the initial tab. Selecting a
 * tab discards the current rows and inflates fresh ones for every feature of that tab, so rows
 * always rebind from the stored settings. A tab exists only after TabBuilder.commit; a builder
 * that is never committed is dropped. serialId, extra, stateBundle and selectedTab come from
 * WidgetFragmentBase.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A design page: a tab bar (icon + title) over a scrolling column of the selected tab's feature rows.
 */
public abstract class BaseSettingsFragment extends WidgetFragmentBase {

    /**
     * Committed tabs in display order; the indexes selectTab takes are positions in this list.
     */
    public final List<TabBuilder> tabs = new ArrayList<>();
    public LinearLayout tabBar;
    public LinearLayout itemContainer;

    public abstract void buildTabs();

    public TabBuilder addTab(@DrawableRes int icon, String title) {
        // The builder is not registered until its commit is called.
        return new TabBuilder(icon, title);
    }

    /** The live settings of the design shown. */
    public RandomRange getDesignConfig() {
        return AppWidgetCenter.INSTANCE.getSettings(serialId);
    }

    /** Each time the page becomes visible. */
    public void onPageShown() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView tabScroll = new HorizontalScrollView(requireContext());
        tabBar = new LinearLayout(requireContext());
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabScroll.addView(tabBar);
        root.addView(tabScroll);
        ScrollView itemScroll = new ScrollView(requireContext());
        itemContainer = new LinearLayout(requireContext());
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemScroll.addView(itemContainer);
        // Height 0 with weight 1 lets the row list take all the space left under the tab bar.
        root.addView(itemScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Cleared first because onCreateView runs again when the view is recreated, and buildTabs
        // would otherwise append duplicate tabs.
        tabs.clear();
        buildTabs();
        for (int i = 0; i < tabs.size(); i++) {
            TabBuilder tab = tabs.get(i);
            TextView tabView = new TextView(requireContext());
            tabView.setText(tab.title);
            tabView.setGravity(Gravity.CENTER);
            // Padding is in pixels, not dp.
            tabView.setPadding(24, 12, 24, 12);
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, tab.icon, 0, 0);
            final int index = i;
            tabView.setOnClickListener(v -> selectTab(index));
            tabBar.addView(tabView);
        }
        // Runs after all tab labels exist, since selectTab colours them by index.
        selectTab(initialTab());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageShown();
    }

    /** The tab kept in stateBundle, else the one titled by _extra's _tab, else the first. */
    public int initialTab() {
        // A saved index takes precedence over the _tab extra, so after recreation the user's last
        // tab comes back.
        if (stateBundle != null && stateBundle.containsKey("tab")) {
            return stateBundle.getInt("tab");
        }
        // Null when no _tab was passed; then no title matches and the first tab is chosen.
        String title = extra.get("_tab", String.class, null);
        for (int i = 0; i < tabs.size(); i++) {
            // When titles repeat, the first matching tab wins.
            if (tabs.get(i).title != null && tabs.get(i).title.equals(title)) {
                return i;
            }
        }
        return 0;
    }

    public void selectTab(int index) {
        // An out-of-range index, such as a stale saved one, leaves the page as it is, which on
        // first creation means no rows are shown.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        // AppResetItem re-selects this field after a reset.
        selectedTab = index;
        // Highlights by child position, which equals the tab index because the labels were added
        // in tabs order.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        // Old rows are dropped; each feature's createView then replaces its binding, so a feature
        // is bound to one view at a time.
        itemContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (BaseFeature<?> feature : tabs.get(index).items) {
            // Each feature inflates against itemContainer without attaching; the view is added
            // here.
            itemContainer.addView(feature.createView(this, inflater, itemContainer));
        }
    }

    /**
     * An inner class, so commit can add the builder to the enclosing page's tabs.
     */
    public class TabBuilder {
        /**
         * Public so pages can add rows built with constructor arguments, which addItem cannot
         * create.
         */
        public final List<BaseFeature<?>> items = new ArrayList<>();
        public final int icon;
        public final String title;

        public TabBuilder(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        /** Instantiates the item by its no-arg constructor and appends it. */
        public void addItem(Class<? extends BaseFeature> c) {
            try {
                // Needs an accessible no-argument constructor; a missing or failing one becomes
                // IllegalArgumentException carrying the class name.
                items.add(c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(c.getName(), e);
            }
        }

        /** Registers the tab with its items in order. */
        public void commit() {
            // Each call appends again, so committing twice shows the tab twice.
            tabs.add(this);
        }
    }
}

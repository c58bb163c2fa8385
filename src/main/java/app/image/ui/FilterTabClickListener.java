/*
 * One click-listener type serves the filter grid, the effect tabs and the category chips, chosen
 * by host, with value as the index to select. Each branch stores the index in the activity and
 * then calls that activity's refresh methods. The category branch first rebuilds visibleFilters
 * from allFilters, so the grid refresh draws the new list.
 */
package app.image.ui;

import android.view.View;

import com.brisabex.offline.image.ui.image.ImageFilterActivity;

import java.util.ArrayList;
import java.util.List;

public final class FilterTabClickListener implements View.OnClickListener {
    /**
     * 0 selects a filter, 1 selects an effect tab, and any other value selects a category.
     */
    public final int host;
    public final ImageFilterActivity activity;
    public final int value;

    final public static int SELECT_FILTER = 0;
    final public static int SELECT_EFFECT_TAB = 1;

    public FilterTabClickListener(ImageFilterActivity activity, int value, int host) {
        this.host = host;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        switch (host) {
            case SELECT_FILTER:
                activity.selectedFilter = value;
                activity.refreshFilterGrid();
                activity.refreshPreview();
                return;

            case SELECT_EFFECT_TAB:
                activity.selectedEffectTab = value;
                activity.refreshEffectTabs();
                activity.showEffectPanel(value);
                return;

            default: {
                // Select a category; category 0 shows every filter.
                activity.selectedCategory = value;
                Iterable iterable = activity.allFilters;
                List list;
                if (value == 0) {
                    // A fresh list holding every filter, kept apart from allFilters itself.
                    list = kotlin.collections.CollectionsKt.toList(iterable);
                } else {
                    ArrayList filtered = new ArrayList<>();
                    for (Object o : iterable) {
                        // Keeps the filters whose category set holds the chosen index. A filter
                        // may show under several categories, and a category that no filter uses
                        // gives an empty grid.
                        if (((FilterDef) o).catIndices.contains(activity.selectedCategory)) {
                            filtered.add(o);
                        }
                    }
                    list = filtered;
                }
                activity.visibleFilters = list;
                activity.refreshFilterGrid();
                activity.refreshCategoryChips();
                return;
            }
        }
    }
}

/*
 * Links the bar and a ViewPager in both directions: selecting an item moves the pager, a page
 * change selects the matching item, and setup copies the pager's current page onto the bar.
 */
package com.sollerio.gtmccloud.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation bar that can be tied to a ViewPager: menu item i shows page i, and paging
 * selects the matching item.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // This replaces any item-selected listener set earlier. Returning true lets the tapped
        // item show as selected.
        setOnItemSelectedListener(item -> {
            Menu menu = getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) == item) {
                    // The index check here and the id check in onPageSelected stop the two
                    // listeners from setting each other off again and again.
                    if (viewPager.getCurrentItem() != i) {
                        viewPager.setCurrentItem(i);
                    }
                    break;
                }
            }
            return true;
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages beyond the last menu item are ignored, so nothing indexes past the menu.
                if (position < getMenu().size() && getSelectedItemId() != getMenu().getItem(position).getItemId()) {
                    setSelectedItemId(getMenu().getItem(position).getItemId());
                }
            }
        });
        if (viewPager.getCurrentItem() < getMenu().size()) {
            setSelectedItemId(getMenu().getItem(viewPager.getCurrentItem()).getItemId());
        }
    }
}

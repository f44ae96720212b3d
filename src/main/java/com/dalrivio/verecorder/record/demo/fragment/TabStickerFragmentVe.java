/*
 * Adds a tab row above the sticker grid, one tab per presenter group, and reloads the grid when a
 * tab is picked. It runs after the base onCreateView, so the presenter and the adapter already
 * exist.
 */
package com.dalrivio.verecorder.record.demo.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrivio.verecorder.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The sticker panel with a tab for each sticker group.
 */
public class TabStickerFragmentVe extends StickerFragmentVe {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabs = view.findViewById(R.id.tab_sticker);
        tabs.setVisibility(View.VISIBLE);
        // Tab positions match the group indices passed to showTab. The tabs are added before the
        // listener, so the first tab becoming selected does not reload the grid that the base has
        // already filled with group 0.
        for (String title : mPresenter.getTabs()) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab leaves the grid as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}

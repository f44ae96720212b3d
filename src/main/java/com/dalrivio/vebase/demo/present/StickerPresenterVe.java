/*
 * Lists the sticker tabs and, for one tab, its stickers as folders under files/resource/sticker,
 * each list headed by a no-sticker entry.
 */
package com.dalrivio.vebase.demo.present;

import com.dalrivio.vebase.R;
import com.dalrivio.vebase.demo.model.StickerItem;
import com.dalrivio.vebase.demo.present.contract.StickerContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The camera's stickers by tab, from the unpacked resource bundle (files/resource/sticker).
 */
public class StickerPresenterVe extends StickerContract.PresenterVe {
    private static final String[] TABS = {"热门", "可爱"};
    /**
     * TITLES and DIRS are indexed [tab][item] in step, and their outer length must match TABS.
     */
    private static final String[][] TITLES = {{"兔耳朵", "墨镜", "爱心"}, {"猫咪", "小熊", "星星"}};
    private static final String[][] DIRS = {{"rabbit_ears", "sunglasses", "hearts"}, {"cat", "bear", "stars"}};

    @Override
    public List<String> getTabs() {
        return Arrays.asList(TABS);
    }

    @Override
    public List<StickerItem> getItems(int tab) {
        String root = EffectPresenterVe.resourceRoot("sticker");
        List<StickerItem> items = new ArrayList<>();
        items.add(new StickerItem("无", R.drawable.ic_effect_item, null));
        // tab must be a valid index into TITLES or this throws; tab 1 yields four items, the none
        // entry and three stickers.
        for (int i = 0; i < TITLES[tab].length; i++) {
            items.add(new StickerItem(TITLES[tab][i], R.drawable.ic_effect_item, root + DIRS[tab][i]));
        }
        return items;
    }
}

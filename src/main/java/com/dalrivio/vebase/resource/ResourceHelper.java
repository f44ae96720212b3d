package com.dalrivio.vebase.resource;

import com.dalrivio.vebase.VeApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor's resource bundle, unpacked by UnzipTask("resource") into {@code <files dir>/resource/}:
 * one folder per kind (filter, transition, sticker, adjust) holding one folder per resource, with
 * its picture in a file named {@code icon.*} (a transition that overlaps its clips also holds a
 * file named {@code overlap}); music files lie in {@code music/}; the watermark is
 * {@code watermark.png}. Lists are in name order and empty when the bundle has none.
 */
public class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    private File root() {
        return new File(VeApplication.context().getFilesDir(), "resource");
    }

    public List<ResourceItem> getFilterList() {
        return folders("filter");
    }

    public List<ResourceItem> getTransitionList() {
        return folders("transition");
    }

    public List<ResourceItem> getStickerList() {
        return folders("sticker");
    }

    public List<ResourceItem> getMusicList() {
        List<ResourceItem> list = new ArrayList<>();
        for (File f : sorted(new File(root(), "music"))) {
            if (!f.isFile()) continue;
            ResourceItem item = new ResourceItem();
            String name = f.getName();
            item.name = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
            item.path = f.getPath();
            item.singer = "";
            list.add(item);
        }
        return list;
    }

    /** Ends with a separator: an adjustment's folder is this path plus its type. */
    public String getAdjustRootPath() {
        return new File(root(), "adjust").getPath() + File.separator;
    }

    public String getWaterMarkPath() {
        return new File(root(), "watermark.png").getPath();
    }

    private List<ResourceItem> folders(String kind) {
        List<ResourceItem> list = new ArrayList<>();
        for (File dir : sorted(new File(root(), kind))) {
            if (!dir.isDirectory()) continue;
            ResourceItem item = new ResourceItem();
            item.name = dir.getName();
            item.path = dir.getPath();
            item.overlap = new File(dir, "overlap").exists();
            for (File f : sorted(dir)) {
                if (f.getName().startsWith("icon.")) {
                    item.icon = f.getPath();
                    break;
                }
            }
            list.add(item);
        }
        return list;
    }

    private static List<File> sorted(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return new ArrayList<>();
        Arrays.sort(files);
        return Arrays.asList(files);
    }
}

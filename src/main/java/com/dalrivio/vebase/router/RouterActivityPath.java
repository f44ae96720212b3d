/*
 * Holds route path strings grouped by feature area; each nested class joins its private prefix
 * with a page segment, so Recorder's PAGER_DUET is "/recorder" + "/duet", giving "/recorder/duet".
 */
package com.dalrivio.vebase.router;

/**
 * Route paths for the app's pages.
 */
@SuppressWarnings("WeakerAccess")
public class RouterActivityPath {
  public static class App {
    /**
     * Editing this prefix changes every path built from it in this class; RELEASE would then no
     * longer be "/app/release".
     */
    private static final String APP = "/app";
    public static final String RELEASE = APP + "/release";
  }

  /**
   * Image, Recorder and Editor all declare PAGER_MAIN and PAGER_FUNCTION_MAIN. Only their prefixes
   * keep these values distinct, so any two classes sharing a prefix would produce identical paths.
   */
  public static class Image {
    private static final String IMAGE = "/image";
    //图片处理或编辑主页
    public static final String PAGER_MAIN = IMAGE + "/main";
    //编辑子页面
    public static final String PAGER_FUNCTION_MAIN = IMAGE + "/function";
  }

  public static class Recorder {
    private static final String RECORDER = "/recorder";
    //录制主页面
    public static final String PAGER_MAIN = RECORDER + "/main";
    //合拍主页
    public static final String PAGER_DUET = RECORDER + "/duet";
    //跟拍主页
    public static final String PAGER_REACT = RECORDER + "/react";
    //扫描功能主页
    public static final String PAGER_SCAN = RECORDER + "/scan";
    //录制功能子页面
    public static final String PAGER_FUNCTION_MAIN = RECORDER + "/function";
  }

  public static class Editor {
    private static final String EDITOR = "/editor";
    //视频编辑器的主页
    public static final String PAGER_MAIN = EDITOR + "/main";
    //视频编辑器的功能子页面
    public static final String PAGER_FUNCTION_MAIN = EDITOR + "/function";
    //MV编辑页面
    public static final String PAGER_MV = EDITOR + "/mv";
    //TOB页面
    public static final String PAGER_TOB = EDITOR + "/tob";
  }
}

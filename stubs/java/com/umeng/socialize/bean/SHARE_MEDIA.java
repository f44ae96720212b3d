/* Stand-in for Umeng share-core (com.umeng.socialize, not served by any registry): only the members this app calls. */
package com.umeng.socialize.bean;

/** The share targets the app offers. */
public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}

/* Stand-in for the JiGuang JVerification Android SDK (cn.jiguang.verifysdk, not served by any registry): only the members this app calls. */
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}

/*
 * Holds the server base address and the numeric result codes that separate a successful response
 * from token and device-id errors.
 */
package com.dy.njyp.mvp.http.api;

public interface Api {
    String APP_DOMAIN = "https://203.0.113.10:8080";
    int RequestSuccess = 200;//操作成功
    int RequestToken = 40016;//token过期
    int RequestTokens = 40017;//token不能为空
    int RequestTokenf = 40018;//token非法
    int RequestTokent = 40015;//token提取失败
    int RequestTokenff = 40021;//token不存在
    int RequestTokengg = 40023;//deviceid不存在

}

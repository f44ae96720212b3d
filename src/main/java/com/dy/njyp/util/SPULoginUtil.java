/*
 * Static store for the logged-in user's profile, token, flags and cached JSON strings, each kept
 * under a fixed key through SPUtils with the application context. Setters write strings, and
 * getters read them with String defaults, turning the result into a String with "" + or
 * toString(). setUSerInfo writes every profile field and then calls setAlias, which reads the
 * stored id back to register a JPush alias, so the id must be saved before the alias step.
 * clearUSerInfo overwrites the session and profile keys with empty strings or "0".
 */
package com.dy.njyp.util;

import cn.jpush.android.api.JPushInterface;

import com.dy.njyp.application.BaseApplication;
import com.dy.njyp.mvp.http.bean.LoginBean;
import com.dy.njyp.mvp.http.bean.UserInfoEntity;

public class SPULoginUtil {

    public static void saveLogin(LoginBean mLoginBean) {
        // The concatenation turns a null token into the text "null" before MvpUtils.isEmpty sees
        // it; whatever that returns is what gets stored.
        SPUtils.put(BaseApplication.getMcontext(), "token", MvpUtils.isEmpty(mLoginBean.getToken() + ""));
    }

    /**
     * getIsLogin reads this key back, with "0" as the default when it was never written.
     */
    public static void setIsLogin(String IsLogin) {
        SPUtils.put(BaseApplication.getMcontext(), "IsLogin", IsLogin);
    }

    public static void setUSerInfo(UserInfoEntity mUserInfoEntity) {
        // Each value is joined with "", so a number such as a fans count of 12 reaches
        // MvpUtils.isEmpty as "12", and a null arrives as "null".
        SPUtils.put(BaseApplication.getMcontext(), "id", MvpUtils.isEmpty(mUserInfoEntity.getId() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "phone", MvpUtils.isEmpty(mUserInfoEntity.getPhone() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "gender", MvpUtils.isEmpty(mUserInfoEntity.getGender() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "nickname", MvpUtils.isEmpty(mUserInfoEntity.getNickname() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "conductor", MvpUtils.isEmpty(mUserInfoEntity.getConductor() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "constellation", MvpUtils.isEmpty(mUserInfoEntity.getConstellation() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "logo", MvpUtils.isEmpty(mUserInfoEntity.getLogo() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "cover", MvpUtils.isEmpty(mUserInfoEntity.getCover() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "certification", MvpUtils.isEmpty(mUserInfoEntity.getCertification() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "birth", MvpUtils.isEmpty(mUserInfoEntity.getBirth() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "true_name", MvpUtils.isEmpty(mUserInfoEntity.getTrue_name() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "idcard", MvpUtils.isEmpty(mUserInfoEntity.getIdcard() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "remember_token", MvpUtils.isEmpty(mUserInfoEntity.getRemember_token() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "created_at", MvpUtils.isEmpty(mUserInfoEntity.getCreated_at() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "updated_at", MvpUtils.isEmpty(mUserInfoEntity.getUpdated_at() + ""));

        // The like count is stored under "like_nub", which is the key getLikeNub reads.
        SPUtils.put(BaseApplication.getMcontext(), "like_nub", MvpUtils.isEmpty(mUserInfoEntity.getLike() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "fans", MvpUtils.isEmpty(mUserInfoEntity.getFans() + ""));
        SPUtils.put(BaseApplication.getMcontext(), "follow", MvpUtils.isEmpty(mUserInfoEntity.getFollow() + ""));

        // Runs last because setAlias reads the id just written; SharedPreferences apply and commit
        // both update the in-memory values at once, so that read sees it.
        setAlias();
    }


    /**
     * 设置别名
     **/
    public static void setAlias() {
        // getId returns "" when no id is stored, so no alias is registered while logged out; 0 is
        // the sequence number passed to JPush.
        String userid = SPULoginUtil.getId();
        if (!userid.isEmpty()) {
            JPushInterface.setAlias(BaseApplication.getMcontext(), 0, userid);
        }
    }

    /**
     * Resets gender and IsLogin to "0" and the other keys to ""; the cached search, draft and
     * download JSON and the red flag are also wiped.
     */
    public static void clearUSerInfo() {
        SPUtils.put(BaseApplication.getMcontext(), "id", "");
        SPUtils.put(BaseApplication.getMcontext(), "phone", "");
        SPUtils.put(BaseApplication.getMcontext(), "gender", "0");
        SPUtils.put(BaseApplication.getMcontext(), "nickname", "");
        SPUtils.put(BaseApplication.getMcontext(), "conductor", "");
        SPUtils.put(BaseApplication.getMcontext(), "logo", "");
        SPUtils.put(BaseApplication.getMcontext(), "cover", "");
        SPUtils.put(BaseApplication.getMcontext(), "certification", "");
        SPUtils.put(BaseApplication.getMcontext(), "birth", "");
        SPUtils.put(BaseApplication.getMcontext(), "true_name", "");
        SPUtils.put(BaseApplication.getMcontext(), "idcard", "");
        SPUtils.put(BaseApplication.getMcontext(), "remember_token", "");
        SPUtils.put(BaseApplication.getMcontext(), "created_at", "");
        SPUtils.put(BaseApplication.getMcontext(), "updated_at", "");

        SPUtils.put(BaseApplication.getMcontext(), "like_nub", "");
        SPUtils.put(BaseApplication.getMcontext(), "fans", "");
        SPUtils.put(BaseApplication.getMcontext(), "follow", "");

        SPUtils.put(BaseApplication.getMcontext(), "token", "");
        SPUtils.put(BaseApplication.getMcontext(), "LikeTags", "");
        SPUtils.put(BaseApplication.getMcontext(), "IsLogin", "0");
        SPUtils.put(BaseApplication.getMcontext(), "savevideo", "");
        SPUtils.put(BaseApplication.getMcontext(), "seachdata", "");
        SPUtils.put(BaseApplication.getMcontext(), "downdata", "");
        // This writes a value, so getRed then returns "" and not its default "1", which it gives
        // only when the key is absent.
        SPUtils.put(BaseApplication.getMcontext(), "red", "");
    }

    public static String getLogo() {
        // Prefixing "" yields a String even when SPUtils.get returns null.
        return "" + SPUtils.get(BaseApplication.getMcontext(), "logo", "");
    }

    public static String getNickname() {
        return "" + SPUtils.get(BaseApplication.getMcontext(), "nickname", "");
    }

    public static String getLikeNub() {
        return "" + SPUtils.get(BaseApplication.getMcontext(), "like_nub", "");
    }


    public static String getGender() {
        return "" + SPUtils.get(BaseApplication.getMcontext(), "gender", "");
    }

    public static String getConstellation() {
        return "" + SPUtils.get(BaseApplication.getMcontext(), "constellation", "");
    }

    public static String getConductor() {
        return "" + SPUtils.get(BaseApplication.getMcontext(), "conductor", "");
    }

    public static void setId(String id) {
        // The "" + turns a null id into the text "null", which setAlias would then use as a
        // non-empty alias.
        SPUtils.put(BaseApplication.getMcontext(), "id", "" + id);
    }

    public static String getId() {
        return "" + SPUtils.get(BaseApplication.getMcontext(), "id", "");
    }

    public static void setToken(String TOKEN) {
        // As with setId, a null token is stored as the text "null".
        SPUtils.put(BaseApplication.getMcontext(), "token", "" + TOKEN);
    }

    public static String getToken() {
        return "" + SPUtils.get(BaseApplication.getMcontext(), "token", "");
    }

    public static void setUpdate(String Update) {
        SPUtils.put(BaseApplication.getMcontext(), "Update", Update);
    }

    public static String  getUpdate() {
        return "" + SPUtils.get(BaseApplication.getMcontext(), "Update", "");
    }

    public static void setUrl(String URL) {
        SPUtils.put(BaseApplication.getMcontext(), "url", URL);
    }

    public static String  getUrl() {
        // toString is safe here because a String default makes SPUtils.get return the stored
        // string or "".
        return  SPUtils.get(BaseApplication.getMcontext(), "url", "").toString();
    }

    public static void setUsernotice(String notice) {
        SPUtils.put(BaseApplication.getMcontext(), "usernotice", notice);
    }

    public static String  getUsernotice() {
        return  SPUtils.get(BaseApplication.getMcontext(), "usernotice", "").toString();
    }


    public static void setVerCode(String verCode) {
        SPUtils.put(BaseApplication.getMcontext(), "verCode", verCode);
    }

    public static String  getVerCode() {
        return  SPUtils.get(BaseApplication.getMcontext(), "verCode", "").toString();
    }


    public static void setVerMsg(String verMsg) {
        SPUtils.put(BaseApplication.getMcontext(), "verMsg", verMsg);
    }

    public static String  getVerMsg() {
        return  SPUtils.get(BaseApplication.getMcontext(), "verMsg", "").toString();
    }



    public static void setVerName(String verName) {
        SPUtils.put(BaseApplication.getMcontext(), "verName", verName);
    }

    public static String  getVerName() {
        return  SPUtils.get(BaseApplication.getMcontext(), "verName", "").toString();
    }


    public static void setType(String type) {
        SPUtils.put(BaseApplication.getMcontext(), "type", type);
    }

    public static String  getType() {
        return  SPUtils.get(BaseApplication.getMcontext(), "type", "").toString();
    }


    public static void setDeviceid(String deviceid) {
        SPUtils.put(BaseApplication.getMcontext(), "deviceid", deviceid);
    }

    public static String  getDeviceid() {
        return  SPUtils.get(BaseApplication.getMcontext(), "deviceid", "").toString();
    }


    public static String  getIsLogin() {
        // The default "0" means a user who never logged in reads as logged out.
        return  SPUtils.get(BaseApplication.getMcontext(), "IsLogin", "0").toString();
    }

    public static void setSavevideo(String serdata) {
        // Holds the draft list as JSON written by SpuListDataUtils.setDataListSave; "" means no
        // drafts.
        SPUtils.put(BaseApplication.getMcontext(), "savevideo", serdata);
    }

    public static String   getSavevideo() {
        return  ""+SPUtils.get(BaseApplication.getMcontext(), "savevideo", "");
    }


    public static void setSeachData(String serdata) {
        // Holds the search history as JSON written by SpuListDataUtils.setDataList.
        SPUtils.put(BaseApplication.getMcontext(), "seachdata", serdata);
    }

    public static String   getSeachData() {
        return  ""+SPUtils.get(BaseApplication.getMcontext(), "seachdata", "");
    }

    public static void setDownData(String serdata) {
        // Holds the download list as JSON kept by SpuListDataUtils.
        SPUtils.put(BaseApplication.getMcontext(), "downdata", serdata);
    }

    public static String   getDownData() {
        return  ""+SPUtils.get(BaseApplication.getMcontext(), "downdata", "");
    }

    public static void setDownDataNull() {
        SPUtils.put(BaseApplication.getMcontext(), "downdata", "");
    }

    public static String   getRed() {
        // Gives "1" only when the key is absent.
        return  ""+SPUtils.get(BaseApplication.getMcontext(), "red", "1");
    }

    public static void setRed(String serdata) {
        SPUtils.put(BaseApplication.getMcontext(), "red", serdata);
    }





    public static  String   getFlutter() {
        // Gives a fixed default string until setFlutter stores a value.
        return  ""+SPUtils.get(BaseApplication.getMcontext(), "flutter", "10.4.20.11");
    }

    public static void setFlutter(String serdata) {
        SPUtils.put(BaseApplication.getMcontext(), "flutter", serdata);
    }

}

/*
 * Keeps one in-memory UserInfo record in step with the default PrefUtil preference store. A
 * LoginBean or GetInfoBean response is merged into the record by updateFrom and then the whole
 * record is written at once. Single setters update one field in memory and one preference key.
 * Getters are lazy: a field that is null is reloaded from preferences on read, and a few fields
 * also reload on "0", 0 or an empty string. Most string reads default to "". logout removes the
 * push alias for the current id, clears the record and writes the cleared values back over the
 * stored ones.
 */
package cn.ralvefen.advantage.utils.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.ralvefen.advantage.login.bean.LoginBean;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.PrefUtil;

public class UserHelper {
    /**
     * Integer gender codes. The cached sex value is a String, and getGender treats a cached "0" as
     * not yet loaded.
     */
    public static final int SEX_UNKNOWN = 0;//性别：未知
    public static final int SEX_MALE = 1;//性别：男
    public static final int SEX_FEMALE = 2;//性别：女

    /**
     * Preference keys. getLanguageId and saveLanguageId use the LANGUAGE key ("language"), while
     * getLanguage and saveLanguage use LANGUAGE_ID ("languageid").
     */
    private static final String TOKEN = "token";
    private static final String ID = "id";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_NICENAME = "user_nicename";
    private static final String SEX = "sex";
    private static final String AVATAR = "avatar";
    private static final String LANGUAGE_ID = "languageid";
    private static final String LANGUAGE = "language";
    private static final String BGMUSIC = "bgmusic";
    private static final String SOUND = "sound";
    private static final String INPUT_CODE = "input_code";
    private static final String IS_CODE = "is_code";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    private static final String TIM_UID = "tim_uid";
    private static final String TIM_SIG = "tim_sig";
    private static final String TIM_PWD = "tim_pwd";
    private static final String USER_SIG = "user_sig";
    private static final String COIN = "coin";
    private static final String SERVICE_SWITCH = "service_switch";
    private static final String SIGN = "sign";

    /**
     *邀请开关
     */
    private static final String INVIT_SWITCH = "invit_switch";

    /**
     * Eager singleton, built when the class loads; its constructor starts from a reset record.
     */
    private static UserHelper instance = new UserHelper();
    private static final String USER_ACTIVATION_KEY = "user_activation_key";

    public static UserHelper get() {
        return instance;
    }

    /**
     * Mirror of the stored user record. A null field (and for lat and lng, 0) means the matching
     * getter must reload it from preferences.
     */
    public static class UserInfo {
        private String token;//仅登陆后有
        private String id;//仅登陆后有
        private String user_email;
        private String user_nicename;
        /**
         * 0保密，1男，2女
         */
        private String sex;
        private String avatar;
        private String coin;
        private String language;
        /**
         * 是否开启游戏提示音
         */
        private String sound;
        /**
         * 是否开启背景音乐
         */
        private String bgmusic;
        private String user_activation_key;
        /**
         * 纬度
         */
        private float lat;
        /**
         * 经度
         */
        private float lng;

        private String userSig;
        /**
         * TIM
         */
        private String tim_uid;
        private String tim_pwd;

        private String tim_sig;
        /**
         * 邀请开关
         */
        private String invit_switch;
        /**
         * 推荐码
         */
        private String input_code;

        /**
         * 是否已填写推荐码（即绑定推荐人）0为未填，1为已填
         */
        private String is_code;
        /**
         * 是否签到0 1
         */
        private int issign;
        /**
         * 客服开关
         */
        private String service_switch;

        /**
         * Lists every field except tim_sig.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "token='" + token + '\'' +
                    ", id='" + id + '\'' +
                    ", user_email='" + user_email + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", sex='" + sex + '\'' +
                    ", coin='" + coin + '\'' +
                    ", language='" + language + '\'' +
                    ", sound='" + sound + '\'' +
                    ", bgmusic='" + bgmusic + '\'' +
                    ", user_nicename='" + user_nicename + '\'' +
                    ", user_activation_key='" + user_activation_key + '\'' +
                    ", lat=" + lat +
                    ", lng=" + lng +
                    ", userSig='" + userSig + '\'' +
                    ", tim_uid='" + tim_uid + '\'' +
                    ", tim_pwd='" + tim_pwd + '\'' +
                    ", invit_switch='" + invit_switch + '\'' +
                    ", service_switch='" + service_switch + '\'' +
                    ", input_code='" + input_code + '\'' +
                    ", is_code='" + is_code + '\'' +
                    ", issign=" + issign +
                    '}';
        }

        /**
         * Copies profile, IM and referral fields from a login response; token is not touched and
         * must be set through saveToken. If data is null the record stays as it was. The setting
         * fields change only when user_setting is present, mapping lan to language and yx to
         * sound. A null bean throws NullPointerException on the first field access.
         */
        public void updateFrom(LoginBean getUserInfoBean) {
            if (getUserInfoBean.data != null) {
                this.id = getUserInfoBean.data.id;
                this.user_email = getUserInfoBean.data.user_email;
                this.user_nicename = getUserInfoBean.data.user_nicename;
                this.sex = getUserInfoBean.data.sex;
                this.avatar = getUserInfoBean.data.avatar;
                this.coin = getUserInfoBean.data.coin;
                this.userSig = getUserInfoBean.data.user_sig;
                this.tim_uid = getUserInfoBean.data.tim_uid;
                this.tim_pwd = getUserInfoBean.data.tim_pwd;
                this.tim_sig = getUserInfoBean.data.tim_sig;
                this.user_activation_key = getUserInfoBean.data.user_activation_key;
                this.invit_switch = getUserInfoBean.data.invit_switch;
                this.input_code = getUserInfoBean.data.input_code;
                this.is_code = getUserInfoBean.data.is_code;
                this.issign = getUserInfoBean.data.issign;

                if (getUserInfoBean.data.user_setting != null) {
                    this.language = getUserInfoBean.data.user_setting.lan;
                    this.bgmusic = getUserInfoBean.data.user_setting.bgmusic;
                    this.sound = getUserInfoBean.data.user_setting.yx;
                }
            }
        }

        /**
         * Same merge as the LoginBean version except for userSig, tim_uid, tim_pwd, tim_sig and
         * invit_switch, which keep their earlier values.
         */
        public void updateFrom(GetInfoBean getInfoBean) {
            if (getInfoBean.data != null) {
                this.id = getInfoBean.data.id;
                this.user_email = getInfoBean.data.user_email;
                this.user_nicename = getInfoBean.data.user_nicename;
                this.sex = getInfoBean.data.sex;
                this.avatar = getInfoBean.data.avatar;
                this.coin = getInfoBean.data.coin;
                this.user_activation_key = getInfoBean.data.user_activation_key;
                this.input_code = getInfoBean.data.input_code;
                this.is_code = getInfoBean.data.is_code;
                this.issign = getInfoBean.data.issign;
                if (getInfoBean.data.user_setting != null) {
                    this.language = getInfoBean.data.user_setting.lan;
                    this.bgmusic = getInfoBean.data.user_setting.bgmusic;
                    this.sound = getInfoBean.data.user_setting.yx;
                }
            }
        }

        /**
         * language, invit_switch, service_switch and issign are not cleared, so they outlive a
         * logout in memory.
         */
        public void reset() {
            // Nulling the fields makes each lazy getter reload from preferences on its next call;
            // lat and lng go to 0, which getLat and getLng also treat as not loaded.
            this.token = null;
            this.id = null;
            this.user_email = null;
            this.user_nicename = null;
            this.sex = null;
            this.avatar = null;
            this.bgmusic = null;
            this.sound = null;
            this.coin = null;
            this.lat = 0f;
            this.lng = 0f;
            this.tim_pwd = null;
            this.tim_uid = null;
            this.tim_sig = null;
            this.userSig = null;
            this.user_activation_key = null;
            this.input_code = null;
            this.is_code = null;
        }
    }

    private UserInfo mUserInfo = new UserInfo();

    /**
     * Starts from the cleared state, so every field is first read lazily from preferences.
     */
    private UserHelper() {
        mUserInfo.reset();
    }

    /**
     * The bean is merged before the write so the stored copy holds the new values. The token
     * written is whatever is cached at that moment.
     */
    public void saveUserInfo(LoginBean getUserInfoBean) {
        mUserInfo.updateFrom(getUserInfoBean);
        saveUserInfoToFile();
    }

    public void saveUserInfo(GetInfoBean getInfoBean) {
        mUserInfo.updateFrom(getInfoBean);
        saveUserInfoToFile();
    }

    /**
     * Writes the whole cached record in one commit; a null field is passed through to putString
     * unchanged. Language, lat, lng, invit_switch and service_switch are not written here and keep
     * their own keys.
     */
    private void saveUserInfoToFile() {
        PrefUtil.getDefault()
                .putString(TOKEN, mUserInfo.token)
                .putString(ID, mUserInfo.id)
                .putString(USER_EMAIL, mUserInfo.user_email)
                .putString(USER_NICENAME, mUserInfo.user_nicename)
                .putString(SEX, mUserInfo.sex)
                .putString(AVATAR, mUserInfo.avatar)
                .putString(BGMUSIC, mUserInfo.bgmusic)
                .putString(SOUND, mUserInfo.sound)
                .putString(COIN, mUserInfo.coin)
                .putString(USER_SIG, mUserInfo.userSig)
                .putString(USER_ACTIVATION_KEY, mUserInfo.user_activation_key)
                .putString(INPUT_CODE, mUserInfo.input_code)
                .putString(IS_CODE, mUserInfo.is_code)
                .putInt(SIGN, mUserInfo.issign)
                .putString(TIM_UID, mUserInfo.tim_uid)
                .putString(TIM_SIG, mUserInfo.tim_sig)
                .putString(TIM_PWD, mUserInfo.tim_pwd)
                .commit();
    }

    /**
     * The alias is removed before reset because reset nulls id. If id was never loaded, the cached
     * value passed is still null. The write that follows stores the cleared record, so later lazy
     * reads do not bring back the old account.
     */
    public void logout() {
        PushHelper.get().removeUserAlias(mUserInfo.id);
        mUserInfo.reset();
        saveUserInfoToFile();
    }

    /**
     * Lazy read: a missing key gives "", and once "" is cached it is not read again until reset.
     */
    public String getInputCode() {
        if (mUserInfo.input_code == null) {
            mUserInfo.input_code = getString(INPUT_CODE, "");
        }
        return mUserInfo.input_code;
    }

    /**
     * Memory holds "" for a null argument so the getter does not reload it, while the preference
     * receives the argument exactly as given.
     */
    public void saveInputCode(String input_code) {
        mUserInfo.input_code = returnNotNull(input_code);
        saveString(INPUT_CODE, input_code);
    }

    public String getIsCode() {
        if (mUserInfo.is_code == null) {
            mUserInfo.is_code = getString(IS_CODE, "");
        }
        return mUserInfo.is_code;
    }

    /**
     * Stored as an int under SIGN; saveUserInfoToFile writes the same key.
     */
    public void saveIsSign(int sign) {
        mUserInfo.issign = sign;
        saveInt(SIGN, mUserInfo.issign);
    }

    /**
     * Zero means "unset", so the saved flag is read from preferences while the cached one is 0.
     */
    public int getIsIsSign() {
        if (mUserInfo.issign == 0) {
            mUserInfo.issign = getInt(SIGN, 0);
        }
        // Logs the flag on every call.
        LogPlus.i("getBaseInfo == issign=" + mUserInfo.issign);
        return mUserInfo.issign;
    }

    public void saveIsCode(String is_code) {
        mUserInfo.is_code = returnNotNull(is_code);
        saveString(IS_CODE, is_code);
    }

    /**
     * Returns "" when no token has been saved; this empty value stays cached until reset or
     * saveToken.
     */
    public String getToken() {
        if (mUserInfo.token == null) {
            mUserInfo.token = getString(TOKEN, "");
        }
        return mUserInfo.token;
    }

    public String getId() {
        if (mUserInfo.id == null) {
            mUserInfo.id = getString(ID, "");
        }
        return mUserInfo.id;
    }


    /**
     * updateFrom fills this field from user_setting.lan, but saveUserInfoToFile does not write it;
     * only saveLanguageId stores it under LANGUAGE.
     */
    public String getLanguageId() {
        if (mUserInfo.language == null) {
            mUserInfo.language = getString(LANGUAGE, "");
        }
        return mUserInfo.language;
    }

    public void saveLanguageId(String language) {
        mUserInfo.language = returnNotNull(language);
        saveString(LANGUAGE, language);
    }

    /**
     * Not cached: every getLanguage call reads LANGUAGE_ID straight from preferences.
     */
    public void saveLanguage(String language) {
        saveString(LANGUAGE_ID, language);
    }

    public String getLanguage() {
        return getString(LANGUAGE_ID, "");
    }

    public String getAvatar() {
        if (mUserInfo.avatar == null) {
            mUserInfo.avatar = getString(AVATAR, "");
        }
        return mUserInfo.avatar;
    }

    public String getNickname() {
        if (mUserInfo.user_nicename == null) {
            mUserInfo.user_nicename = getString(USER_NICENAME, "");
        }
        return mUserInfo.user_nicename;
    }

    /**
     * A cached "0" also forces a reload. For example, if the cache holds "0" and "2" is saved, "2"
     * is returned; if nothing is saved, "" replaces "0".
     */
    public String getGender() {
        if (mUserInfo.sex == null || "0".equals(mUserInfo.sex)) {
            mUserInfo.sex = getString(SEX, "");
        }
        return mUserInfo.sex;
    }

    public void saveNickName(String newNickName) {
        mUserInfo.user_nicename = returnNotNull(newNickName);
        saveString(USER_NICENAME, newNickName);
    }

    /**
     * Uses isEmpty instead of a null check, so a cached "" is read again from preferences on every
     * call.
     */
    public String getTwoNumber() {
        if (TextUtils.isEmpty(mUserInfo.user_activation_key)) {
            mUserInfo.user_activation_key = getString(USER_ACTIVATION_KEY, "");
        }
        return mUserInfo.user_activation_key;
    }

    /**
     * Unlike saveNickName, a null argument stays null in memory, which makes the next getGender
     * reload from preferences.
     */
    public void saveGender(String sex) {
        mUserInfo.sex = sex;
        saveString(SEX, mUserInfo.sex);
    }

    /**
     * isSoundEnable treats only the exact string "1" as on.
     */
    public void saveYinXiao(String yinxiao) {
        mUserInfo.sound = yinxiao;
        saveString(SOUND, mUserInfo.sound);
    }

    public void saveBgMusic(String bgMusic) {
        mUserInfo.bgmusic = bgMusic;
        saveString(BGMUSIC, mUserInfo.bgmusic);
    }

    public void saveAvatar(String url) {
        mUserInfo.avatar = returnNotNull(url);
        saveString(AVATAR, url);
    }

    public void saveToken(String token) {
        mUserInfo.token = returnNotNull(token);
        saveString(TOKEN, token);
    }

    /**
     * 0 means not loaded, so a real latitude of 0 makes every call read preferences again; the
     * value returned is still the stored one, or 0 if none is stored.
     */
    public float getLat() {
        if (mUserInfo.lat == 0) {
            mUserInfo.lat = getFloat(LAT, 0f);
        }
        return mUserInfo.lat;
    }

    public void saveLat(float lat) {
        mUserInfo.lat = lat;
        saveFloat(LAT, lat);
    }

    public float getLng() {
        if (mUserInfo.lng == 0) {
            mUserInfo.lng = getFloat(LNG, 0f);
        }
        return mUserInfo.lng;
    }

    public void saveLng(float lng) {
        mUserInfo.lng = lng;
        saveFloat(LNG, lng);
    }

    public String getTimUid() {
        if (mUserInfo.tim_uid == null) {
            mUserInfo.tim_uid = getString(TIM_UID, "");
        }
        return mUserInfo.tim_uid;
    }

    public String getTimPwd() {
        if (mUserInfo.tim_pwd == null) {
            mUserInfo.tim_pwd = getString(TIM_PWD, "");
        }
        return mUserInfo.tim_pwd;
    }

    public String getTimSig() {
        if (mUserInfo.tim_sig == null) {
            mUserInfo.tim_sig = getString(TIM_SIG, "");
        }
        return mUserInfo.tim_sig;
    }


    /**
     * The default is null, so with no stored key the cache stays null and each call reads again.
     * Any value other than "1", including null, gives false.
     */
    public boolean isSoundEnable() {
        if (mUserInfo.sound == null) {
            mUserInfo.sound = getString(SOUND, null);
        }
        return "1".equals(mUserInfo.sound);
    }

    public boolean isBgmEnable() {
        if (mUserInfo.bgmusic == null) {
            mUserInfo.bgmusic = getString(BGMUSIC, null);
        }
        return "1".equals(mUserInfo.bgmusic);
    }

    /**
     * updateFrom(LoginBean) fills this field in memory; while it is null, it is read from
     * INVIT_SWITCH, a key that no save method in this class writes.
     */
    public boolean isInviteEnable() {
        if (mUserInfo.invit_switch == null) {
            mUserInfo.invit_switch = getString(INVIT_SWITCH, null);
        }
        return "1".equals(mUserInfo.invit_switch);
    }

    /**
     * Memory and preference both get the raw argument; isServiceEnable is true only for "1".
     */
    public void saveSwitchService(String service) {
        mUserInfo.service_switch = service;
        saveString(SERVICE_SWITCH, mUserInfo.service_switch);
    }

    public boolean isServiceEnable() {
        if (mUserInfo.service_switch == null) {
            mUserInfo.service_switch = getString(SERVICE_SWITCH, null);
        }
        return "1".equals(mUserInfo.service_switch);
    }

    /**
     * Turns null into "" so a cached field is not mistaken for "not loaded".
     */
    @NonNull
    private static String returnNotNull(String ori) {
        return ori == null ? "" : ori;
    }


    /**
     * These thin wrappers send every single-key read and write through PrefUtil.getDefault().
     */
    private void saveInt(String key, int value) {
        PrefUtil.getDefault().saveInt(key,value);
    }

    private int getInt(String key, int defaultValue) {
        return PrefUtil.getDefault().getInt(key,defaultValue);
    }

    private void saveLong(String key, long value) {
        PrefUtil.getDefault().saveLong(key,value);
    }

    private long getLong(String key, long defaultValue) {
        return PrefUtil.getDefault().getLong(key,defaultValue);
    }

    private void saveFloat(String key, float value) {
        PrefUtil.getDefault().saveFloat(key,value);
    }

    private float getFloat(String key, float defaultValue) {
        return PrefUtil.getDefault().getFloat(key,defaultValue);
    }

    private void saveString(String key, String value) {
        PrefUtil.getDefault().saveString(key,value);
    }

    private String getString(String key, String defaultValue) {
        return PrefUtil.getDefault().getString(key,defaultValue);
    }

    private void saveBoolean(String key, boolean value) {
        PrefUtil.getDefault().saveBoolean(key,value);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return PrefUtil.getDefault().getBoolean(key,defaultValue);
    }

}

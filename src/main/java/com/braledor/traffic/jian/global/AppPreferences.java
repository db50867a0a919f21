/*
 * Wraps one ConfigStore instance in static getters and setters for the user's phone, card, token,
 * balance, state, city, certificate timings, recharge history and pushed messages. Each value sits
 * under its own string key, and each getter passes a fallback such as null, "0", "1" or an empty
 * string. The token and certificate entries hold absolute timestamps in milliseconds. Their
 * readers compare these with the current clock, so validity is decided at read time.
 */
package com.braledor.traffic.jian.global;

import com.braledor.traffic.jian.business.message.model.NotifyMessage;
import com.braledor.traffic.jian.common.config.ConfigStore;

import java.util.LinkedList;
import java.util.List;

public class AppPreferences {
    /**
     * token 有效期（7天）
     */
    public static final long TOKEN_VALID_MILLIS_ = 7 * 24 * 60 * 60 * 1000;


    /**
     * 电话号码
     */
    private static final String PHONE = "phone";
    /**
     * 市民卡号
     */
    private static final String KEY_CARD_ID = "card_id";
    /**
     * 接口 token
     */
    private static final String TOKEN = "token";

    /**
     * token 的过期时间戳
     */
    private static final String KEY_TOKEN_UPDATE_TIME = "token_update_time";
    /**
     * 余额
     */
    private static final String KEY_BALANCE = "balance";
    /**
     * 用户状态
     */
    private static final String KEY_USER_STATE = "user_state";

    private static final String KEY_CITY_CODE = "city_code";

    private static final String KEY_CITY_NAME = "city_name";


    private static final String KEY_ENVIRONMENTAL = "environmental";

    /**
     * 证书的缓存过期时间（剩余有效期的一半）
     */
    private static final String KEY_CURRENT_CERT_DURATION = "current_cert_duration";
    /**
     * 证书的有效期
     */
    private static final String KEY_CERT_REAL_EXPIRE_TIME = "cert_real_expire_time";
    /**
     * 充值金额记录
     */
    private static final String KEY_RECHARGE_NUMBER_RECORD = "recharge_number_record";

    /**
     * 消息
     */
    private static final String KEY_NOTIFY_MESSAGE = "notify_message";

    /**
     * Every accessor reads and writes through this one shared store.
     */
    private static ConfigStore prefs = ConfigStore.getInstance();


    public static void setPhone(String phone) {
        prefs.putString(PHONE, phone);
    }

    public static String getPhone() {
        return prefs.getString(PHONE, null);
    }

    public static void setCardId(String cardId) {
        prefs.putString(KEY_CARD_ID, cardId);
    }

    public static String getCardId() {
        return prefs.getString(KEY_CARD_ID, null);
    }

    /**
     * expireTime is stored as given and later compared with System.currentTimeMillis(), so callers
     * pass an absolute time in milliseconds, not a duration.
     */
    public static void saveToken(String token, long expireTime) {
        prefs.putString(TOKEN, token);
        prefs.putLong(KEY_TOKEN_UPDATE_TIME, expireTime);
    }

    public static String getToken() {
        // With nothing stored, the fallback 0 is always in the past, so null is returned until a
        // future expiry has been saved.
        long expire = prefs.getLong(KEY_TOKEN_UPDATE_TIME, 0L);
        if (expire < System.currentTimeMillis()) {
            return null;
        }
        return prefs.getString(TOKEN, null);
    }

    public static void setBalance(String balance) {
        prefs.putString(KEY_BALANCE, balance);
    }

    public static String getBalance() {
        return prefs.getString(KEY_BALANCE, "0");
    }

    public static void extendTokenExpiry() {
        // Moves the expiry to seven days from now and leaves the stored token unchanged.
        prefs.putLong(KEY_TOKEN_UPDATE_TIME, System.currentTimeMillis() + TOKEN_VALID_MILLIS_);
    }

    public static void setUserState(String userState) {
        prefs.putString(KEY_USER_STATE, userState);
    }

    public static String getUserState() {
        return prefs.getString(KEY_USER_STATE, "1");
    }

    public static void setCityCode(String cityCode) {
        prefs.putString(KEY_CITY_CODE, cityCode);
    }

    public static String getCityCode() {
        return prefs.getString(KEY_CITY_CODE, "");
    }

    public static void setCityName(String cityName) {
        prefs.putString(KEY_CITY_NAME, cityName);
    }

    public static String getCityName() {
        return prefs.getString(KEY_CITY_NAME, "");
    }


    /**
     * certDuration is an absolute expiry in seconds, and the cache deadline is set halfway through
     * the time that remains. Example: if the certificate expires 10 hours from now, l is
     * 36,000,000 ms and the stored deadline is now plus 18,000,000 ms. A certificate that has
     * already expired gives a negative l, which puts the deadline in the past.
     */
    public static void saveCertDuration(long certDuration) {
        long l = certDuration * 1000 - System.currentTimeMillis();
        prefs.putLong(KEY_CURRENT_CERT_DURATION, System.currentTimeMillis() + l / 2);
    }

    public static boolean isCertDurationValid() {
        long expire = prefs.getLong(KEY_CURRENT_CERT_DURATION, 0L);
        long current = System.currentTimeMillis();
        return expire > current;
    }

    public static void setCertRealExpireTime(long realExpire) {
        // Converts seconds to milliseconds so that isCertRealExpireValid can compare the value
        // with the clock directly.
        prefs.putLong(KEY_CERT_REAL_EXPIRE_TIME, realExpire * 1000);
    }

    public static boolean isCertRealExpireValid() {
        long expire = prefs.getLong(KEY_CERT_REAL_EXPIRE_TIME, 0L);
        long current = System.currentTimeMillis();
        return expire > current;
    }

    public static void setRechargeNumberRecord(List<String> record) {
        prefs.putList(KEY_RECHARGE_NUMBER_RECORD, record);
    }

    public static List<String> getRechargeNumberRecord() {
        // A fresh LinkedList is passed as the fallback for when no record is stored.
        return prefs.getList(KEY_RECHARGE_NUMBER_RECORD, new LinkedList<String>());
    }

    public static void setNotifyMessages(List<NotifyMessage> messages) {
        prefs.putList(KEY_NOTIFY_MESSAGE, messages);
    }

    public static List<NotifyMessage> getNotifyMessages() {
        return prefs.getList(KEY_NOTIFY_MESSAGE, new LinkedList<NotifyMessage>());
    }

    public static void clearNotifyMessages() {
        // Overwrites the message list by writing an empty string under the same key that
        // setNotifyMessages uses.
        prefs.putString(KEY_NOTIFY_MESSAGE, "");
    }

    public static void setEnvironmental(String uuid) {
        prefs.putString(KEY_ENVIRONMENTAL, uuid);
    }

    public static String getEnvironmental() {
        return prefs.getString(KEY_ENVIRONMENTAL, null);
    }
}

package com.braledor.traffic.jian.common.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.braledor.traffic.jian.common.config.AppContextHolder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import xuqk.github.zlibrary.basekit.utils.DateUtils;

/**
 * Resources through the application context, and the app's text formats.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return AppContextHolder.getContext().getString(resId, args);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContextHolder.getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppContextHolder.getContext(), drawableRes);
    }

    /**
     * Amount in fen to yuan with two decimals: "1234" gives "12.34". Text that is not a number
     * comes back unchanged; null gives "0.00".
     */
    public static String formatMoney(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    /**
     * Card number in groups of four: "1234567890" gives "1234 5678 90"; null gives "".
     */
    public static String formatCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(cardNumber.charAt(i));
        }
        return sb.toString();
    }

    /**
     * A time in milliseconds (digits) as DateUtils.formatTime text; other text is kept.
     */
    public static String formatTime(String time) {
        if (time != null && time.matches("\\d{10,13}")) {
            long value = Long.parseLong(time);
            return DateUtils.formatTime(time.length() == 10 ? value * 1000 : value);
        }
        return time;
    }

    /**
     * The reverse of DateUtils.formatTime; 0 for null or other text.
     */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DateUtils.TIME_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A missing station code ("" or "null") gives "".
     */
    public static String formatStationCode(String code) {
        return TextUtils.isEmpty(code) || "null".equals(code) ? "" : code;
    }
}

/*
 * Static string helpers: blank checks, amount and distance formatting, SHA-256 hex, unique names,
 * form-field checks by regex, card masking and relative times. Each validator returns false for
 * null instead of throwing.
 */
package com.brivevex.tutushop.Utils;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Trimmed, so "  " counts as empty, as do null and "".
        return str == null || str.trim().length() == 0;
    }

    /**
     * 为空时返回空字符串
     */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 为空时返回默认提示
     */
    public static String filterString(String str, String defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }

    /**
     * 保留指定位数的小数(四舍五入)
     */
    public static String formatAmount(double amount, int scale) {
        // Double.toString gives the short decimal form, so 2.675 rounds to "2.68" at scale 2; the
        // exact binary value of 2.675 lies just below it and would give "2.67".
        return new BigDecimal(Double.toString(amount)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 唯一的字符串, 用作文件名
     */
    public static String getUniqueString() {
        // Millisecond time followed by the first 8 hex digits of a random UUID with the dashes
        // removed; names made in the same millisecond differ by the random part.
        return System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    public static String encodeToSHA256(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns each byte into 0-255, so it prints as two lowercase hex digits,
                // giving 64 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null input, returns the input unchanged.
            return str;
        }
    }

    public static boolean isValidatePhoneNumber(String phone) {
        // Eleven digits, the first of them 1.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 验证码为4-6位数字
     */
    public static boolean isValidateVerifyCode(String code) {
        return code != null && code.matches("^\\d{4,6}$");
    }

    /**
     * 长度为6-16个字符，不能包含空格，不能是9位以下纯数字
     */
    public static boolean isValidatePassword(String pwd) {
        if (pwd == null || !pwd.matches("^\\S{6,16}$")) {
            return false;
        }
        // All-digit passwords are rejected only when shorter than 9, so "12345678" fails and
        // "123456789" passes.
        return !(pwd.length() < 9 && isAllNumber(pwd));
    }

    public static boolean isValidatePasswordByLogin(String pwd) {
        // Only the length and no-whitespace rule, without the all-digit check.
        return pwd != null && pwd.matches("^\\S{6,16}$");
    }

    public static boolean isValidateNickname(String nickname) {
        // Length is counted after trimming: 1 to 16 characters.
        return !isEmpty(nickname) && nickname.trim().length() <= 16;
    }

    public static boolean isAllNumber(String str) {
        return str != null && str.matches("^\\d+$");
    }

    public static boolean isChineseName(String name) {
        // 2 to 15 CJK ideographs or middle dots, after trimming.
        return name != null && name.trim().matches("^[\\u4e00-\\u9fa5·]{2,15}$");
    }

    public static boolean isValidateIDNumber(String idNumber) {
        return idNumber != null && CommonUtils.checkPNO(idNumber);
    }

    /**
     * 银行卡号只显示后四位
     */
    public static String hideCreditNumber(String cardNum) {
        // Null, or a number of 4 characters or fewer, is returned as it is.
        if (cardNum == null || cardNum.length() <= 4) {
            return cardNum;
        }
        // For example "1234567890123456" becomes "**** **** **** 3456".
        return "**** **** **** " + cardNum.substring(cardNum.length() - 4);
    }

    /**
     * 米转换为公里
     */
    public static String m2KM(double meter) {
        if (meter < 1000) {
            // Below 1000 the meters are truncated, so 999.9 shows "999m".
            return (int) meter + "m";
        }
        // One decimal, half-up: 1250 gives "1.3km", 1234 gives "1.2km".
        return formatAmount(meter / 1000, 1) + "km";
    }

    /**
     * 相对于服务器时间的操作时间: 刚刚、x分钟前、x小时前、日期
     */
    public static String getOperaTime(long serverTime, long time) {
        // A server time of 0 or less falls back to the device clock.
        long now = serverTime > 0 ? serverTime : System.currentTimeMillis();
        long diff = now - time;
        // A time in the future gives a negative diff and also lands here.
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            // Whole hours, rounded down: 90 minutes gives 1 hour.
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}

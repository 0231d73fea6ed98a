package com.fenvoto.xiuhu.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class PatternUtil {

    /**
     * True for a mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean patternPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * True for null, blank text, or the text "null" (a JSON null read with optString).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * 13812345678 becomes 138****5678. Text shorter than 11 characters comes back unchanged.
     */
    public static String patternHidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * True when balance is less than cost, i.e. the balance cannot pay it.
     */
    public static boolean compare(String cost, String balance) {
        return new BigDecimal(balance.trim()).compareTo(new BigDecimal(cost.trim())) < 0;
    }
}

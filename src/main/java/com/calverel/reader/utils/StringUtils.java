package com.calverel.reader.utils;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Mainland mobile numbers: 11 digits, starting with 1 and a second digit of 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneLegal(String phone) {
        // Null is not a legal number. The whole string must match, so spaces or a country prefix
        // fail.
        return phone != null && PHONE.matcher(phone).matches();
    }
}

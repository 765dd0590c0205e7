package com.talbevio.news.common.utils;

/**
 * Checks of a mainland mobile number: 11 digits starting with 1 and 3-9.
 */
public class PhoneUtils {

    public static boolean isMobileNumber(String phone) {
        // matches() must fit the whole string, so surrounding spaces or a country code fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}

/*
 * Hashes a string with MD5 and returns lowercase hex, or an empty string for empty or null input
 * or a missing algorithm.
 */
package com.talbevio.news.common.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	public static String md5(String originValue) {
		if (TextUtils.isEmpty(originValue)) {
			return "";
		}
		try {
			// getBytes() uses the platform default charset, so non-ASCII input hashes by that
			// encoding.
			byte[] bytes = MessageDigest.getInstance("MD5").digest(originValue.getBytes());
			StringBuilder buffer = new StringBuilder();
			for (byte item : bytes) {
				// Masking with 0xFF avoids sign extension; the byte 0x0A gives "a", padded to
				// "0a", keeping the result at 32 characters.
				String hex = Integer.toHexString(item & 0xFF);
				if (hex.length() == 1) {
					hex = '0' + hex;
				}
				buffer.append(hex);
			}
			return buffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}

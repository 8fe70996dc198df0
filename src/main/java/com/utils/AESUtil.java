package com.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the account ids sent on registration, reset and binding: AES/ECB/PKCS5Padding, Base64.
 * The 16-character key is the setting landavio.aes.key, which the server reads too.
 */
public class AESUtil {
	public static final String KEY_SETTING = "landavio.aes.key";
	private final SecretKeySpec key = new SecretKeySpec(System.getProperty(KEY_SETTING, "landavioaeskey16").getBytes(), "AES");

	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}

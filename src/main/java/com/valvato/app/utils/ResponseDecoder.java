/*
 * Decrypts a server response. The input is Android Base64 text (DEFAULT flags), decrypted with
 * Triple-DES in CBC mode with PKCS5 padding under a key built from a fixed string and a fixed IV,
 * and the plaintext bytes are read as UTF-8. Every failure propagates to the caller as one of the
 * declared exceptions.
 */
package com.valvato.app.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class ResponseDecoder {

	public static String decrypt(String ciphertext) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String keyString = "PLACEHOLDER_DESEDE_SECRET_KEY";
		// DESedeKeySpec uses the first 24 bytes and throws InvalidKeyException if fewer are given.
		// getBytes here uses the platform charset.
		DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(keyString.getBytes());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey key = keyFactory.generateSecret(deSedeKeySpec);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		// The IV has eight bytes, matching the DESede block size that CBC requires.
		IvParameterSpec iv = new IvParameterSpec("01234567".getBytes());
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		byte[] cipherBytes = cipher.doFinal(Base64.decode(ciphertext, Base64.DEFAULT));
		String result = new String(cipherBytes, "UTF-8");
		return result;
	}
}

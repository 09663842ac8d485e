/*
 * Triple-DES helpers. des3EncodeCBC turns UTF-8 text into Base64 ciphertext, and des3DecodeCBC
 * turns raw cipher bytes back into plain bytes. Both build the key and the IV from one key string,
 * so text encoded here must be Base64-decoded before it goes to the decoder. des3EncodeECB
 * encrypts raw bytes with a raw key and no IV. The methods share no state beyond the algorithm
 * constants.
 */
package com.elverix.wallpaper.wallpaper.base;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtils {
    /**
     * Key string shared by the CBC methods; it must encode to at least 24 bytes, because
     * DESedeKeySpec reads 24 key bytes.
     */
    public static String CBCKEY = "YOUR_24_CHARACTER_KEY___";
    public static final String CIPHER_ALGORITHM = "desede/CBC/PKCS5Padding";
    public static final String KEY_ALGORITHM = "desede";

    // The first 8 bytes of the key string are used as the IV
    public static byte[] des3DecodeCBC(byte[] data, String key) throws Exception {
        byte[] keyBytes = key.getBytes();
        byte[] ivBytes = key.substring(0, 8).getBytes();
        // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if there are
        // fewer, so both sides must use the same full key string.
        SecretKey secretKey = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(new DESedeKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
        // doFinal removes the PKCS5 padding; data encrypted with a different key or IV usually
        // fails here with BadPaddingException.
        return cipher.doFinal(data);
    }

    private static SecretKey keyGenerator(String key) throws Exception {
        byte[] desKey = key.getBytes("utf-8");
        DESKeySpec desKeySpec = new DESKeySpec(desKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generateSecret(desKeySpec);
    }

    public static String des3EncodeCBC(String text, String key) throws Exception {
        byte[] ivBytes = key.substring(0, 8).getBytes();
        SecretKey secretKey = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(new DESedeKeySpec(key.getBytes()));
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
        // Base64.DEFAULT inserts line breaks in long output and ends with a newline, so callers
        // comparing or embedding the string must allow for them.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("utf-8")), Base64.DEFAULT);
    }

    public static byte[] des3EncodeECB(byte[] key, byte[] data) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(new DESedeKeySpec(key));
        // ECB mode takes no IV, so init is given only the key.
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

}

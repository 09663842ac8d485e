package com.elverix.wallpaper.wallpaper.base;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtils {
    public static String CBCKEY = "YOUR_24_CHARACTER_KEY___";
    public static final String CIPHER_ALGORITHM = "desede/CBC/PKCS5Padding";
    public static final String KEY_ALGORITHM = "desede";

    // The first 8 bytes of the key string are used as the IV
    public static byte[] des3DecodeCBC(byte[] data, String key) throws Exception {
        byte[] keyBytes = key.getBytes();
        byte[] ivBytes = key.substring(0, 8).getBytes();
        SecretKey generateSecret = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(new DESedeKeySpec(keyBytes));
        Cipher instance = Cipher.getInstance(CIPHER_ALGORITHM);
        instance.init(2, generateSecret, new IvParameterSpec(ivBytes));
        return instance.doFinal(data);
    }

    private static SecretKey keyGenerator(String DESede) throws Exception {
        byte[] desKey = DESede.getBytes("utf-8");
        DESKeySpec desKeySpec = new DESKeySpec(desKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
        SecretKey securekey = keyFactory.generateSecret(desKeySpec);

        return securekey;
    }

    public static String des3EncodeCBC(String text, String key) throws Exception {
        byte[] ivBytes = key.substring(0, 8).getBytes();
        SecretKey generateSecret = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(new DESedeKeySpec(key.getBytes()));
        Cipher instance = Cipher.getInstance(CIPHER_ALGORITHM);
        instance.init(1, generateSecret, new IvParameterSpec(ivBytes));
        return Base64.encodeToString(instance.doFinal(text.getBytes("utf-8")), Base64.DEFAULT);
    }

    public static byte[] des3EncodeECB(byte[] key, byte[] data) throws Exception {
        SecretKey generateSecret = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(new DESedeKeySpec(key));
        Cipher instance = Cipher.getInstance("desede/ECB/PKCS5Padding");
        instance.init(1, generateSecret);
        return instance.doFinal(data);
    }

}

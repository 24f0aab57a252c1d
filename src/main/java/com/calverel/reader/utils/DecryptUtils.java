/*
 * Decrypts Base64-encoded AES-CBC text with a string key and returns the UTF-8 plaintext, or null
 * on any failure.
 */
package com.calverel.reader.utils;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptUtils {

    private static final String TAG = "DecryptUtils";
    private static final String CipherMode = "AES/CBC/PKCS5Padding";

    public static String decrypt(String key,String value) {
        try {
            byte[] bytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(CipherMode);
            // The key string's bytes must be 16, 24 or 32 long for AES, and the first 16 of them
            // also serve as the IV.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(),"AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(key.getBytes(),0,16);
            cipher.init(Cipher.DECRYPT_MODE,secretKeySpec,ivParameterSpec);
            byte[] decrypt = cipher.doFinal(bytes);

            String decryptStr = new String(decrypt,"UTF-8");
            return decryptStr;
        } catch (Exception e) {
            Log.e(TAG, "decrypt: ",e );
            e.printStackTrace();
        }
        // Reached after any exception, such as bad Base64, a wrong key length or a padding error,
        // so callers must check for null.
        return null;
    }
}

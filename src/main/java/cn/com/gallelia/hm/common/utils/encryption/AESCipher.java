/*
 * Encrypts UTF-8 text with AES and returns the result as Base64. The key's UTF-8 bytes are used
 * directly as the AES key, so they must be 16, 24 or 32 bytes long or init throws.
 */
package cn.com.gallelia.hm.common.utils.encryption;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {
    /**
     * AES/ECB/PKCS5Padding，16字节密钥，结果为Base64
     */
    public static String aesEncryptString(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }
}

/*
 * Holds an AES key and a caller-supplied IV. encrypt turns UTF-8 text into Base64 ciphertext, and
 * decrypt reverses it. Each call builds a fresh CBC cipher, so one instance can be reused.
 */
package app.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES cipher for the offline copies of the store's answers (text in, Base64 out).
 */
public final class CryptoProvider {
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    private CryptoProvider(byte[] iv) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("rw.epaper.offline".getBytes(StandardCharsets.UTF_8));
        // The first 16 bytes of the 32-byte SHA-256 digest become a 128-bit AES key.
        key = new SecretKeySpec(digest, 0, 16, "AES");
        // CBC needs a 16-byte IV; an IV of any other length makes init throw.
        this.iv = new IvParameterSpec(iv);
    }

    public static CryptoProvider getCipher(byte[] iv) throws Exception {
        return new CryptoProvider(iv);
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // Whitespace around the Base64 text is trimmed first; data made with another key or IV
        // usually fails the padding check and throws.
        return new String(cipher.doFinal(Base64.decode(text.trim(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}

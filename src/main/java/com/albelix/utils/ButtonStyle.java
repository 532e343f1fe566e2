/*
 * Gathers static helpers for window styling, passed to AppUtils.configureWindow, and for AES-GCM
 * encryption of text under a key in the Android key store. ensureKey creates that key under
 * TOKEN_KEY_ALIAS; encrypt and decrypt take a SecretKey from the caller and agree on one layout, a
 * 12-byte IV before the cipher text and tag, base64-encoded.
 */
package com.albelix.utils;

import android.app.Activity;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.amazonaws.regions.Regions;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Screen styling and the key-store helpers that keep the proxy access token encrypted.
 */
public final class ButtonStyle {

    /** Alias of the AES key in the Android key store that encrypts the proxy access token. */
    public static final String TOKEN_KEY_ALIAS = "MF_Proxy_AccessTokenkey";

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * decrypt splits off this many leading bytes as the IV, matching the 12-byte IV the GCM cipher
     * hands encrypt.
     */
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private ButtonStyle() {
    }

    /** Sets up the screen's toolbar and status bar like every other screen. */
    public static void applyStyle(Activity activity, Boolean showBack) {
        AppUtils.configureWindow(activity, showBack);
    }

    /** A screen that shows an error may always be closed from its dialog. */
    public static boolean canFinish() {
        return true;
    }

    /** Creates the AES key for the token in the Android key store. */
    public static void ensureKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(TOKEN_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build());
        // Generating again under the same alias replaces the stored key, after which earlier text
        // no longer decrypts.
        generator.generateKey();
    }

    /** AES-GCM encrypts the text; the result is base64 of the IV followed by the cipher text. */
    public static String encrypt(String text, SecretKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // No IV is passed, so the cipher makes a fresh random one, read back by getIV; equal texts
        // give different results.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // E.g. a 20-byte text gives 12 IV bytes, 20 cipher bytes and a 16-byte tag, 48 in all,
        // written as 64 base64 characters.
        ByteBuffer buffer = ByteBuffer.allocate(iv.length + encrypted.length);
        buffer.put(iv);
        buffer.put(encrypted);
        return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
    }

    /** Reverses encrypt. */
    public static String decrypt(String encoded, SecretKey key) throws Exception {
        byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        // doFinal checks the tag and throws if the bytes were altered or the key differs.
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    public static Regions toRegion(String name) {
        return Regions.fromName(name);
    }
}

/*
 * Reads the raw directions JSON and turns the entries for one location into a byte array. It
 * decrypts those bytes with AES under the key from buildKey and returns the plaintext as a string.
 * buildKey joins the reversed string values of each SlideTransition value with the toString of
 * each ViewMode value, and hex-encodes the MD5 digest of that text. I/O, JSON and cipher
 * exceptions are caught and end in an empty result rather than a thrown error.
 */
package com.albelix.views;

import android.text.TextUtils;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Decodes the encrypted directions stored in the raw directions resource.
 */
public abstract class DirectionsDecoder {

    public static String getDirections(int location_id) {

        byte keyBytes[] = null;
        try {
            InputStream inputStream = App.instance.getResources().openRawResource(R.raw.directions);
            // The buffer is sized from available(), and a single read call fills it.
            byte[] data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
            String EncodedDirectionsData = new String(data, "UTF-8");
            JSONObject encodedJSON = new JSONObject(EncodedDirectionsData);
            // getJSONArray throws JSONException when "locations" or this location's key is
            // missing; the catch below sets keyBytes to null, so the method returns "".
            JSONArray config = encodedJSON.getJSONObject("locations").getJSONArray(Integer.toString(location_id));
            if (config != null) {
                keyBytes = new byte[config.length()];
                for (int i = 0; i < config.length(); i++) {
                    // Each entry's lang value gives one byte. For example, "x.1232" splits at the
                    // dot to "1232"; its last character 2 takes the first two characters "12",
                    // giving byte 12.
                    String language = config.getJSONObject(i).getString("lang");
                    String[] split = language.split("\\.");
                    // the last digit of the final part gives the length of the number at its start
                    String numPhrase = split[split.length - 1];
                    String numStr = (String) numPhrase.subSequence(0, Integer.parseInt(Character.toString(numPhrase.charAt(numPhrase.length() - 1))));
                    // The cast keeps only the low 8 bits, so 200 becomes -56.
                    keyBytes[i] = (byte) Integer.parseInt(numStr);
                }
            }
        } catch (IOException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        } catch (JSONException e) {
            keyBytes = null;
        }

        if (keyBytes != null) {
            try {
                // decrypt the collected bytes with the derived key
                byte[] secretKey = buildKey().getBytes();

                SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
                Cipher cipher = null;
                try {
                    // "AES" with no mode or padding uses the provider's default transformation, so
                    // data must have been encrypted the same way.
                    cipher = Cipher.getInstance("AES");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                }
                try {
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }
                // If doFinal throws, decrypted stays empty and the method returns "", not the
                // ciphertext.
                byte[] decrypted = new byte[0];
                try {
                    decrypted = cipher.doFinal(keyBytes);
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                }

                // Decodes with the platform default charset.
                String result = new String(decrypted);

                return result;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String buildKey() {
        String key = "";
        ArrayList<String> array = new ArrayList<>();

        // Each string value is reversed (for example "abc" becomes "cba") before the ViewMode
        // strings are appended. Changing the values or their order in either array changes the
        // key, and data encrypted under the old key no longer decrypts.
        for (int i = 0; i < SlideTransition.allValues.length; i++) {
            String strValue = SlideTransition.getStringValue(SlideTransition.allValues[i]);
            StringBuilder reversedStrValue = new StringBuilder().append(strValue).reverse();
            array.add(reversedStrValue.toString());
        }

        for (int i = 0; i < ViewMode.allValues.length; i++) {
            String strValue = ViewMode.allValues[i].toString();
            array.add(strValue);
        }

        // The delimiter is empty, so the values are joined with nothing between them.
        String joined = TextUtils.join("", array);

        byte[] input = joined.getBytes();

        try {
            // the key is the hex MD5 digest of the joined values
            MessageDigest mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.update(input, 0, input.length);
            byte[] digest = mdEnc.digest();
            StringBuilder md5sum = new StringBuilder();
            for (byte d : digest) {
                // Masking with 0xFF maps negative bytes to 0..255, and padding keeps two digits
                // per byte: byte -1 gives "ff", byte 10 gives "a" padded to "0a".
                String h = Integer.toHexString(0xFF & d);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                md5sum.append(h);
            }
            key = md5sum.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return key;
    }
}

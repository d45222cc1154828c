/*
 * Supplies the symmetric key and IV for local encrypted storage. Key material lives in the Android
 * key store, while IVs and a wrapped key are kept as Base64 strings in StorageManager's helper.
 * createKey runs first. On API 23 and later it generates an AES key in the key store; on older
 * releases it generates an RSA key pair and stores a random AES key encrypted with that pair's
 * public key. getKey and getIv then read back whichever scheme is active. A stored ss_flag of -1,
 * or a forceSsbn argument, switches both to the SSBN path, which takes key bytes from native code
 * and uses a separate IV.
 */
package com.binance.hydrogen.storage.security;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import app.storage.StorageManager;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public final class KeystoreManager {
    /**
     * Starts null. While it is null, createKey returns without doing anything, and the non-SSBN
     * paths of getKey dereference it, so it must be assigned first.
     */
    public KeyStore keyStore;
    /**
     * Optional. It is told only when pre-23 key pair generation or wrapping throws a runtime
     * exception.
     */
    public KeyStoreListener listener;
    /**
     * Read only by getKey on the SSBN path, to choose where the key bytes come from.
     */
    public boolean useFallback;

    public interface KeyStoreListener {
        void onSsbnInitFailed(Exception e);
    }

    /**
     * The builder is ignored; all state comes from the public fields.
     */
    public KeystoreManager(Builder builder) {
    }

    /**
     * Settings for a manager; there are none yet, so the shared instance is built without one.
     */
    public static final class Builder {
    }

    /**
     * Returns 16 random bytes as Base64. With DEFAULT flags that is 24 characters plus a trailing
     * newline, which Base64.decode in getIv accepts.
     */
    public final String generateIv() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] ivBytes = new byte[16];
        secureRandom.nextBytes(ivBytes);
        return Base64.encodeToString(ivBytes, Base64.DEFAULT);
    }

    // Before API 23 a random AES key is stored encrypted with the RSA key pair's public key
    public final void storeWrappedKey(String keyAlias) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // These 16 random bytes form a 128-bit AES key; only its RSA-encrypted form is persisted.
        byte[] keyBytes = new byte[16];
        new SecureRandom().nextBytes(keyBytes);
        StorageManager.Companion companion = StorageManager.Companion;
        // A fresh ss_iv is written before the certificate is looked up, so the IV is replaced even
        // when keyAlias has no certificate and ss_key stays unchanged.
        companion.get().getMStorageHelper().putString("ss_iv", generateIv());
        String wrappedKey = null;
        Certificate certificate = this.keyStore.getCertificate(keyAlias);
        if (certificate != null) {
            PublicKey publicKey = certificate.getPublicKey();
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. PKCS#1 padding with the public key means only the
            // matching key-store private key can recover the bytes in getKey.
            instance.init(1, publicKey);
            wrappedKey = Base64.encodeToString(instance.doFinal(keyBytes), Base64.DEFAULT);
        }
        // ss_key is written only when encryption ran, so a missing certificate leaves any earlier
        // wrapped key in place.
        if (wrappedKey != null) {
            companion.get().getMStorageHelper().putString("ss_key", wrappedKey);
        }
    }

    /**
     * Creates the key for keyAlias once. An empty alias, an alias already in the key store, or a
     * null keyStore (caught as NullPointerException) ends the call with no changes, so existing
     * keys and IVs are kept.
     */
    @RequiresApi(api = 18)
    public void createKey(Context context, String keyAlias) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, 
            NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        try {
            if (TextUtils.isEmpty(keyAlias) || this.keyStore.containsAlias(keyAlias)) {
                return;
            }
        } catch (NullPointerException e) {
            return;
        }
        Calendar notBefore = Calendar.getInstance();
        Calendar notAfter = Calendar.getInstance();
        // Calendar field 2 is Calendar.MONTH, so the certificate runs from now to one month later;
        // for example, a key made on the 10th of one month expires on the 10th of the next.
        notAfter.add(2, 1);
        // Below API 23 an RSA pair is generated in the key store and used to wrap a software AES
        // key instead of holding AES there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            KeyPairGenerator keyPairGenerator = 
                    KeyPairGenerator.getInstance("RSA", 
                            "AndroidKeyStore");
            keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(keyAlias)
                    .setSubject(new X500Principal("CN=" + keyAlias + " ,O=Android Authority"))
                    .setSerialNumber(BigInteger.valueOf(1337L))
                    .setStartDate(notBefore.getTime())
                    .setEndDate(notAfter.getTime())
                    .build());
            // A failure while generating or wrapping switches storage to the SSBN scheme.
            // ensureSsbnIv(true) creates that IV and sets ss_flag to -1 if no SSBN IV existed yet,
            // then any listener is told. The three catches behave the same. Checked exceptions
            // from storeWrappedKey are not caught and reach the caller.
            try {
                keyPairGenerator.generateKeyPair();
                storeWrappedKey(keyAlias);
            } catch (IllegalStateException e) {
                ensureSsbnIv(true);
                KeyStoreListener keyStoreListener = this.listener;
                if (keyStoreListener != null) {
                    keyStoreListener.onSsbnInitFailed(e);
                }
            } catch (IllegalArgumentException e) {
                ensureSsbnIv(true);
                KeyStoreListener keyStoreListener = this.listener;
                if (keyStoreListener != null) {
                    keyStoreListener.onSsbnInitFailed(e);
                }
            } catch (RuntimeException e) {
                ensureSsbnIv(true);
                KeyStoreListener keyStoreListener = this.listener;
                if (keyStoreListener != null) {
                    keyStoreListener.onSsbnInitFailed(e);
                }
            }
        } else {
            KeyGenerator keyGenerator = 
                    KeyGenerator.getInstance("AES", 
                            "AndroidKeyStore");
            // Uses CBC with PKCS7 padding and a 128-bit key. Turning off randomized encryption
            // lets callers init the cipher with their own IV, such as the stored ss_iv, instead of
            // one chosen by the key store.
            keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setCertificateSubject(new X500Principal("CN=" + keyAlias))
                    .setDigests("SHA-256", "SHA-512")
                    .setBlockModes("CBC")
                    .setCertificateNotBefore(notBefore.getTime())
                    .setCertificateNotAfter(notAfter.getTime())
                    .setKeySize(128)
                    .setEncryptionPaddings("PKCS7Padding")
                    .setRandomizedEncryptionRequired(false)
                    .build());
            keyGenerator.generateKey();
            // Unlike the pre-23 path, only the IV goes to storage; the key stays in the key store
            // and getKey reads it by alias.
            StorageManager.Companion.get().getMStorageHelper()
                    .putString("ss_iv", generateIv());
        }
    }

    /**
     * Creates the SSBN IV once. When ss_ssbn_iv already holds a value nothing is written, and
     * ss_flag is left as it is even if setFlag is true.
     */
    public final void ensureSsbnIv(boolean setFlag) {
        StorageManager.Companion companion = StorageManager.Companion;
        if (TextUtils.isEmpty(companion.get().getMStorageHelper().getString("ss_ssbn_iv", ""))) {
            companion.get().getMStorageHelper().putString("ss_ssbn_iv", generateIv());
            if (setFlag) {
                companion.get().getMStorageHelper().putInt("ss_flag", -1);
            }
        }
    }

    /**
     * Decodes the IV that matches getKey's choice: ss_ssbn_iv when ss_flag is -1 or forceSsbn is
     * set, otherwise ss_iv. An absent value falls back to the empty default and decodes to an
     * empty array.
     */
    public final byte[] getIv(boolean forceSsbn) {
        StorageManager.Companion companion = StorageManager.Companion;
        return Base64.decode((companion.get().getMStorageHelper().getInt("ss_flag", 0) == -1 || forceSsbn) ? companion.get().getMStorageHelper().getString("ss_ssbn_iv", "") : companion.get().getMStorageHelper().getString("ss_iv", ""), Base64.DEFAULT);
    }

    /**
     * Returns the key for the same scheme getIv picks: the key-store key on the normal path, or a
     * 16-byte key on the SSBN path.
     */
    public final Key getKey(String keyAlias, boolean forceSsbn) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        StorageManager.Companion companion = StorageManager.Companion;
        if (companion.get().getMStorageHelper().getInt("ss_flag", 0) != -1 && !forceSsbn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The AES key from createKey is fetched directly; AndroidKeyStore entries take a
                // null password.
                return this.keyStore.getKey(keyAlias, null);
            }
            // Unwrap the AES key stored by storeWrappedKey with the RSA private key
            String wrappedKey = companion.get().getMStorageHelper().getString("ss_key", "");
            // On these releases the alias holds the RSA pair, so the entry is a private key.
            PrivateKey privateKey = (PrivateKey) this.keyStore.getKey(keyAlias, null);
            byte[] keyBytes;
            // A missing private key or an empty ss_key yields null rather than an exception. Mode
            // 2 is Cipher.DECRYPT_MODE.
            if (privateKey != null && !TextUtils.isEmpty(wrappedKey)) {
                Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                instance.init(2, privateKey);
                keyBytes = instance.doFinal(Base64.decode(wrappedKey, Base64.DEFAULT));
            } else {
                keyBytes = null;
            }
            if (keyBytes == null) {
                return null;
            }
            return new SecretKeySpec(keyBytes, "AES/CBC/PKCS7Padding");
        }
        byte[] keyBytes = new byte[16];
        if (this.useFallback) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                messageDigest.update("uqsnCNIWK1ikjsdi3YtIOJIioj4kisoNzm".getBytes());
                messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else {
            // SSBN.secret receives the buffer and its length and supplies this path's key bytes.
            SSBN.secret(keyBytes, 16);
        }
        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS7Padding");
    }

    /**
     * Holder idiom: the JVM builds the shared manager on first access to this class, under
     * class-initialization locking. Passing null is harmless because the constructor ignores its
     * argument.
     */
    public static class InstanceHolder {
        public static final KeystoreManager instance = new KeystoreManager(null);
    }
}

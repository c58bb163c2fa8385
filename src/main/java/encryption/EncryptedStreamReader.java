/*
 * Decrypts the "EncryptedPackage" stream. It reads the plaintext size from the stream's leading
 * long, makes sure a key exists, and wraps the rest in a CipherInputStream. verifyPassword derives
 * a candidate key from the password hash through two SHA-1 digests of 64-byte padded buffers, then
 * decrypts the stored verifier and its hash. The candidate becomes secretKey only when the two
 * match, and openDecryptedStream then builds its cipher from that key.
 */
package encryption;

import crypt.CipherAlgorithm;
import crypt.EncryptionHandler;
import crypt.EncryptionInfo;
import crypt.EncryptionState;
import crypt.HashAlgorithm;
import crypt.VerifierBase;
import crypt.ViewBindings;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import streams.StorageStream;

import storage.OfficeStorage;
import storage.OfficeStream;

import errors.EncryptionException;

import androidx.lifecycle.LifecycleOwnerKt;

public final class EncryptedStreamReader extends EncryptionHandler {
    /**
     * Stays -1 until openDecryptedStream has read the size.
     */
    public long totalSize;

    public EncryptedStreamReader() {
        this.totalSize = -1;
    }

    @Override
    public final InputStream openDecryptedStream(OfficeStorage officeStorage) throws IOException {
        Cipher cipher;
        OfficeStream openInputStream = officeStorage.openStream("EncryptedPackage");
        this.totalSize = openInputStream.readLong();
        if (this.secretKey == null) {
            // When no earlier verifyPassword call stored a key, a key is derived from a null
            // password; the return value is not checked here.
            verifyPassword(null);
        }
        EncryptionInfo encryptionInfo = this.state.info;
        CipherAlgorithm cipherAlgorithm = encryptionInfo.cipherAlgorithm;
        int i2 = cipherAlgorithm.blockSize;
        long j = this.totalSize;
        // The encrypted payload is padded to whole cipher blocks
        long j2 = ((j / i2) + 1) * i2;
        cipher = ViewBindings.createCipher(this.secretKey, cipherAlgorithm, encryptionInfo.cipherMode, null);
        // The inner StorageStream is given the block-rounded length j2, and the outer one is given
        // the plaintext size totalSize.
        return new StorageStream(
                new CipherInputStream(new StorageStream(openInputStream, j2, true), cipher), this.totalSize,
                true);
    }

    @Override
    public final boolean verifyPassword(String str) {
        EncryptionState encryptionState = this.state;
        VerifierBase verifierBase = encryptionState.verifier;
        // keySize is in bits; for example, 128 gives a 16-byte key.
        int i2 = encryptionState.info.keySize / 8;
        HashAlgorithm hashAlgorithm = verifierBase.hashAlgorithm;
        byte[] passwordHash = ViewBindings.hashPassword(str, hashAlgorithm, verifierBase.salt, verifierBase.spinCount);
        byte[] bArr = new byte[4];
        CoroutineScopes.putInt(0, 0, bArr);
        int i3 = hashAlgorithm.hashSize;
        MessageDigest messageDigest = ViewBindings.getMessageDigest(hashAlgorithm);
        messageDigest.update(passwordHash);
        // The final digest covers the password hash followed by the 4-byte buffer filled by
        // putInt. It is then brought to hashSize bytes with 0x36 padding.
        byte[] derivedHash = ViewBindings.padToLength(messageDigest.digest(bArr), i3, (byte) 54);
        // Key material is built from the hash padded with 0x36 and with 0x5c
        byte[] xorPad = xorPad(derivedHash, (byte) 54);
        byte[] xorPad2 = xorPad(derivedHash, (byte) 92);
        byte[] bArr2 = new byte[xorPad.length + xorPad2.length];
        System.arraycopy(xorPad, 0, bArr2, 0, xorPad.length);
        System.arraycopy(xorPad2, 0, bArr2, xorPad.length, xorPad2.length);
        // The two digests are joined and cut to i2 bytes. Arrays.copyOf would zero-fill if i2
        // exceeded the joined length.
        byte[] copyOf = Arrays.copyOf(bArr2, i2);
        SecretKeySpec secretKeySpec = new SecretKeySpec(copyOf, verifierBase.cipherAlgorithm.jceName);
        EncryptionInfo encryptionInfo = this.state.info;
        CipherAlgorithm cipherAlgorithm2 = encryptionInfo.cipherAlgorithm;
        Cipher cipher = ViewBindings.createCipher(secretKeySpec, cipherAlgorithm2, encryptionInfo.cipherMode, null);
        try {
            // The same cipher decrypts both fields; doFinal resets the Cipher between calls.
            byte[] doFinal = cipher.doFinal(verifierBase.encryptedVerifier);
            setVerifier(doFinal);
            byte[] digest = ViewBindings.getMessageDigest(verifierBase.hashAlgorithm).digest(doFinal);
            // The decrypted hash is cut to the digest length before comparing, so any trailing
            // bytes from the cipher block size are ignored.
            byte[] copyOf2 = Arrays.copyOf(cipher.doFinal(verifierBase.encryptedVerifierHash), digest.length);
            if (Arrays.equals(digest, copyOf2)) {
                this.secretKey = secretKeySpec;
                return true;
            }
            // On a mismatch, secretKey keeps whatever value it had before.
            return false;
        } catch (GeneralSecurityException e) {
            throw new EncryptionException(e);
        }
    }

    public static byte[] xorPad(byte[] h, byte pad) {
        // h is XORed into the front of a 64-byte buffer filled with pad; an h longer than 64 bytes
        // would throw ArrayIndexOutOfBoundsException.
        byte[] padded = new byte[64];
        Arrays.fill(padded, pad);
        for (int i = 0; i < h.length; i++) {
            padded[i] = (byte) (padded[i] ^ h[i]);
        }
        return ViewBindings.getMessageDigest(HashAlgorithm.sha1).digest(padded);
    }
}

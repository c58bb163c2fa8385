/*
 * Reads the password verifier that follows the header. The fields are a salt size that must be 16,
 * a 16-byte salt, a 16-byte encrypted verifier, a skipped int, and an encrypted verifier hash
 * whose length is the cipher's verifierHashSize. The cipher, mode and hash are then copied from
 * the header.
 */
package encryption;

import crypt.VerifierBase;

import app.player.FileNameBuilder;

import errors.EncryptionException;

import util.DataReader;

public class EncryptionVerifier extends VerifierBase {
    public EncryptionVerifier(DataReader dataReader, EncryptionInfoHeader encryptionInfoHeader) {
        int readInt = dataReader.readInt();
        // A wrong size throws IllegalArgumentException here; setVerifierSalt's EncryptionException
        // can only come from other callers, since this constructor always passes 16 bytes.
        if (readInt != 16) {
            throw new IllegalArgumentException(FileNameBuilder.concat("Salt size != 16: ", readInt));
        }

        // Read Verifier Salt
        byte[] bArr = new byte[16];
        dataReader.readFully(bArr);
        setVerifierSalt(bArr);

        // Read Encrypted Verifier
        byte[] bArr2 = new byte[16];
        dataReader.readFully(bArr2);
        setEncryptedVerifier(bArr2);

        // Read Verifier Hash Size (unused, but read to advance stream)
        dataReader.readInt();

        // Read Encrypted Verifier Hash
        byte[] bArr3 = new byte[encryptionInfoHeader.cipherAlgorithm.verifierHashSize];
        dataReader.readFully(bArr3);
        setEncryptedVerifierHash(bArr3);

        // Spin count and algorithms taken from the header
        this.spinCount = 50000;
        this.cipherAlgorithm = encryptionInfoHeader.cipherAlgorithm;
        // From a parsed EncryptionInfoHeader this is always ecb.
        this.cipherMode = encryptionInfoHeader.cipherMode;
        setAdditionalData(null);
        this.hashAlgorithm = encryptionInfoHeader.hashAlgorithm;
    }

    @Override
    public void setEncryptedVerifier(byte[] bArr) {
        super.setEncryptedVerifier(bArr);
    }

    public void setEncryptedVerifierHash(byte[] bArr) {
        // The array is cloned, so later changes to the caller's array do not reach the stored
        // hash.
        this.encryptedVerifierHash = (byte[]) bArr.clone();
    }

    public void setVerifierSalt(byte[] bArr) {
        if (bArr.length != 16) {
            throw new EncryptionException("invalid verifier salt");
        }
        this.salt = (byte[]) bArr.clone();
    }
}

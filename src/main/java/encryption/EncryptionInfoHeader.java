/*
 * Parses an encryption header from a DataReader in fixed order: flags, reserved, cipher id, hash
 * id, key size, chaining id, an 8-byte skip, and an optional zero-terminated name of 16-bit chars.
 * Each id is matched by scanning the enum's values(), and an unknown id throws EncryptionException
 * naming the failed lookup. writeTo emits the same layout, with a 4-byte size slot reserved first
 * and filled last.
 */
package encryption;

import crypt.CipherAlgorithm;
import crypt.CipherChaining;
import crypt.CipherMode;
import crypt.EncryptionInfo;
import crypt.HashAlgorithm;

import java.io.IOException;
import java.io.InputStream;

import app.player.FileNameBuilder;

import errors.EncryptionException;

import common.MarkableInput;

import util.DataReader;
import util.DataWriter;
import util.Encodings;
import util.PositionedWriter;

public class EncryptionInfoHeader extends EncryptionInfo {
    public EncryptionInfoHeader(DataReader dataReader) throws IOException {
        this.flags = dataReader.readInt();
        this.reserved = dataReader.readInt();
        int readInt = dataReader.readInt();
        boolean z = false;
        for (CipherAlgorithm cipherAlgorithm : CipherAlgorithm.values()) {
            if (cipherAlgorithm.id == readInt) {
                this.cipherAlgorithm = cipherAlgorithm;
                // A cipher with a single allowed key size is preset to its default, but the
                // setKeySize call below still overrides it with the value read.
                if (cipherAlgorithm.allowedKeySizes.length == 1) {
                    setKeySize(cipherAlgorithm.defaultKeySize);
                }
                int readInt2 = dataReader.readInt();
                HashAlgorithm[] values = HashAlgorithm.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    HashAlgorithm hashAlgorithm = values[i];
                    if (hashAlgorithm.id == readInt2) {
                        this.hashAlgorithm = hashAlgorithm;
                        int readInt3 = dataReader.readInt();
                        // A key size of 0 in the stream is treated as 40.
                        if (readInt3 == 0) {
                            readInt3 = 40;
                        }
                        setKeySize(readInt3);
                        // blockSize is set equal to keySize.
                        this.blockSize = this.keySize;
                        int readInt4 = dataReader.readInt();
                        CipherChaining[] values2 = CipherChaining.values();
                        int length2 = values2.length;
                        int i2 = 0;
                        while (true) {
                            if (i2 >= length2) {
                                break;
                            }
                            CipherChaining cipherChaining = values2[i2];
                            if (cipherChaining.id == readInt4) {
                                this.chaining = cipherChaining;
                                // These 8 bytes are read and discarded; writeTo fills the same
                                // space with two zero ints.
                                dataReader.readLong();
                                String cipherProvider = "";
                                // Peek at the next int without consuming it
                                if (dataReader instanceof MarkableInput) {
                                    MarkableInput markableInput = (MarkableInput) dataReader;
                                    ((InputStream) markableInput.stream).mark(5);
                                    markableInput.markPosition = markableInput.position;
                                } else {
                                    ((InputStream) dataReader).mark(5);
                                }
                                int readInt5 = dataReader.readInt();
                                if (dataReader instanceof MarkableInput) {
                                    MarkableInput markableInput = (MarkableInput) dataReader;
                                    ((InputStream) markableInput.stream).reset();
                                    markableInput.position = markableInput.markPosition;
                                } else {
                                    ((InputStream) dataReader).reset();
                                }
                                // When the peeked value equals 16, nothing more is consumed and
                                // the name stays empty. Otherwise chars are read until a zero
                                // char, which is consumed but not appended.
                                if (readInt5 != 16) {
                                    StringBuilder sb = new StringBuilder();
                                    while (true) {
                                        char readShort = (char) dataReader.readShort();
                                        if (readShort == 0) {
                                            break;
                                        }
                                        sb.append(readShort);
                                    }
                                    cipherProvider = sb.toString();
                                }
                                this.providerName = cipherProvider;
                                // Every parsed header gets ecb mode and no additional data.
                                this.cipherMode = CipherMode.ecb;
                                this.additionalData = null;
                                z = true;
                                break;
                            }
                            i2++;
                        }
                        if (!z) {
                            // Reached when no CipherChaining id matched; the hash check below is
                            // reached when no HashAlgorithm id matched.
                            throw new EncryptionException("cipher provider not found");
                        }
                        return;
                    }
                    i++;
                }
                if (!z) {
                    throw new EncryptionException("hash algorithm not found");
                }
                return;
            }
        }
        // Reached only when no CipherAlgorithm id matched.
        throw new EncryptionException(FileNameBuilder.concat("cipher algorithm ", readInt, " not found"));
    }

    public final void writeTo(DataWriter dataWriter) {
        // The start position is taken before the slot is reserved. The value stored in the slot is
        // the distance moved since the start minus the 4 slot bytes; for example, if position
        // advanced by 42, 38 is written.
        int i = dataWriter.position;
        // Placeholder for the header size, filled in at the end
        PositionedWriter sizeSlot = dataWriter.reserve(4);
        dataWriter.writeInt(this.flags);
        // The reserved field is written as 0, not as the value read.
        dataWriter.writeInt(0);
        dataWriter.writeInt(this.cipherAlgorithm.id);
        dataWriter.writeInt(this.hashAlgorithm.id);
        dataWriter.writeInt(this.keySize);
        dataWriter.writeInt(this.chaining.id);
        dataWriter.writeInt(0);
        dataWriter.writeInt(0);
        String str2 = this.providerName;
        if (str2 == null) {
            // A parsed header has providerName "" rather than null, so the default name is used
            // only when the field was left null.
            str2 = this.chaining.defaultProviderName;
        }
        // The UTF-16LE bytes and the 2-byte zero terminator match the constructor's read loop,
        // which stops at a zero char.
        dataWriter.write(str2.getBytes(Encodings.UTF_16LE));
        dataWriter.writeShort(0);
        ((DataWriter) sizeSlot).writeInt(dataWriter.position - i - 4);
    }
}

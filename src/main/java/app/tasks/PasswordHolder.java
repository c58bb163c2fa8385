/*
 * Holds a mutable password string and hands it to 7-Zip-JBinding when an archive asks for one; the
 * open-callback progress hooks do nothing. kind only affects toString: 2 builds the text through
 * FileNameBuilder.appendQuoted between '<' and '>', 3 returns the password bare, and any other
 * kind, including the default 4 from the one-argument constructor, falls back to Object's
 * toString.
 */
package app.tasks;

import android.text.TextUtils;
import net.sf.sevenzipjbinding.IArchiveOpenCallback;
import net.sf.sevenzipjbinding.ICryptoGetTextPassword;
import app.player.FileNameBuilder;

public final class PasswordHolder implements IArchiveOpenCallback, ICryptoGetTextPassword {
    public String password;
    public final int kind;

    public PasswordHolder(String str, int i) {
        this.kind = i;
        this.password = str;
    }

    public PasswordHolder(String str) {
        this.kind = 4;
        this.password = str;
    }

    public final char charAt(int i) {
        return this.password.charAt(i);
    }

    @Override 
    public final String cryptoGetTextPassword() {
        return this.password;
    }

    @Override 
    public final void setCompleted(Long l, Long l2) {
    }

    @Override 
    public final void setTotal(Long l, Long l2) {
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return FileNameBuilder.appendQuoted(new StringBuilder("<"), this.password, '>');
            case 3:
                return this.password;
            default:
                return super.toString();
        }
    }
}

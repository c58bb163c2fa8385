package app.tasks;

import android.text.TextUtils;
import net.sf.sevenzipjbinding.IArchiveOpenCallback;
import net.sf.sevenzipjbinding.ICryptoGetTextPassword;
import text.Strings;

/**
 * The role depends on kind. The one-argument constructor uses kind 4, whose toString is the
 * default Object form.
 */
public final class PasswordHolder implements ActionHost, IArchiveOpenCallback, ICryptoGetTextPassword {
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

    @Override 
    public final Object getSelf() {
        return this;
    }

    public final char charAt(int i) {
        return this.password.charAt(i);
    }

    @Override 
    public final String cryptoGetTextPassword() {
        return this.password;
    }

    /**
     * Archive-open progress callbacks are ignored.
     */
    @Override 
    public final void setCompleted(Long l, Long l2) {
    }

    @Override 
    public final void setTotal(Long l, Long l2) {
    }

    @Override 
    public final boolean applySpan(CharSequence input, int start, int end, MetadataEntry spanInfo) {
        // On a match, bits 0 and 1 are kept, bit 4 is set and the other bits are cleared. For
        // example, flags 9 becomes 1 | 4 = 5. Returning false stops further processing.
        if (TextUtils.equals(input.subSequence(start, end), this.password)) {
            spanInfo.flags = (spanInfo.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                // Kind 2 builds the result from a "<" prefix, the password and a '>' suffix. Kind
                // 3 returns the raw password.
                return Strings.appendWrapped(new StringBuilder("<"), this.password, '>');
            case 3:
                return this.password;
            default:
                return super.toString();
        }
    }
}

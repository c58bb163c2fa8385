/*
 * ActionHost that attaches one MetadataSpan per reported range onto a CompareDiffTask wrapper,
 * which is created lazily from the first text passed in.
 */
package app.tasks;

import android.text.Spannable;
import android.text.SpannableString;
import spans.SpanHelper;

public final class SpanApplier implements ActionHost {
    public CompareDiffTask spannable;
    public final SpanHelper spanHelper;

    public SpanApplier(CompareDiffTask cwNote, SpanHelper spanHelper) {
        this.spannable = cwNote;
        this.spanHelper = spanHelper;
    }

    @Override
    public final Object getSelf() {
        return this.spannable;
    }

    @Override 
    public final boolean applySpan(CharSequence charSequence, int i2, int i3, MetadataEntry spanInfo) {
        // Entries with flag bit 4 set get no span but still report success.
        if ((spanInfo.flags & 4) > 0) {
            return true;
        }
        if (this.spannable == null) {
            // Text that is already Spannable is wrapped directly; other text is copied into a
            // SpannableString.
            this.spannable = new CompareDiffTask(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        MetadataSpan span = new MetadataSpan(spanInfo);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end stays outside the
        // span.
        this.spannable.setSpan(span, i2, i3, 33);
        return true;
    }
}

/*
 * Mutable glyph state whose untyped fields hold different things by mode. The three-argument
 * constructor stores a metadata node and a code point list, while reset puts a password holder and
 * a CacheSlot array into the same fields. shouldSkip casts cache to MetadataNode, so it expects
 * the constructor mode.
 */
package app.tasks;

import java.util.Arrays;
import metadata.MetadataReader;
import recycler.CacheSlot;

public final class GlyphState {
    public Object cache;
    public boolean dirty;
    public int state;
    public int baseOffset;
    public int lastCodePoint;
    public Object passwordHolder;
    public Object skipList;
    public Object sourceArchive;

    public GlyphState() {
        this.dirty = false;
    }

    public GlyphState(MetadataNode charBuffer, boolean z, int[] iArr) {
        this.state = 1;
        this.sourceArchive = charBuffer;
        this.cache = charBuffer;
        this.dirty = z;
        this.skipList = iArr;
    }

    public final void reset(int cPart0, int cPart1, String str) {
        if (this.passwordHolder == null) {
            this.passwordHolder = new PasswordHolder(str);
        } else {
            ((PasswordHolder) this.passwordHolder).password = str;
        }
        this.skipList = this.passwordHolder;
        this.state = 0;
        this.lastCodePoint = cPart0;
        this.baseOffset = cPart0 - 0;
        setDirty(true);
        this.sourceArchive = null;
        CacheSlot[] slots = (CacheSlot[]) this.cache;
        // Reallocated only when the length differs; an existing array of length 4 with cPart1 of 4
        // is kept, and its slots are reset to state 0 below.
        if (slots == null || slots.length != cPart1) {
            this.cache = new CacheSlot[cPart1];
        }
        for (int i = 0; i < cPart1; i++) {
            CacheSlot[] slots2 = (CacheSlot[]) this.cache;
            CacheSlot slot = slots2[i];
            if (slot == null) {
                slots2[i] = new CacheSlot(2);
            } else {
                slot.state = 0;
            }
        }
    }

    public final synchronized void setDirty(boolean z) {
        this.dirty = z;
    }

    public final boolean shouldSkip() {
        boolean z;
        MetadataReader reader = ((MetadataNode) this.cache).metadata.getReader();
        int offset2 = reader.getFieldOffset(6);
        // A zero offset for field 6 counts as false without reading data; otherwise the byte at
        // that offset plus the reader's base offset decides.
        if (offset2 == 0 || reader.data.get(offset2 + reader.offset) == 0) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return true;
        }
        // 65039 is U+FE0F, the emoji presentation selector
        if (this.lastCodePoint == 65039) {
            return true;
        }
        if (this.dirty) {
            // Skips unless the node's first code point is in the list, which binarySearch needs
            // sorted ascending; a null list always skips.
            int[] iArr = (int[]) this.skipList;
            if (iArr == null) {
                return true;
            }
            if (Arrays.binarySearch(iArr, ((MetadataNode) this.cache).metadata.getCodePoint(0)) < 0) {
                return true;
            }
        }
        return false;
    }
}

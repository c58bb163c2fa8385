/*
 * Collects every object passed to b into the list it was built with.
 */
package app.audio.picker.libraryinsides;

import java.util.List;

import zc.x5_2;

/**
 * The part of ItemCollector that R8 merged in from a library's debug-info collector (ad.l_2):
 * it only serves that library's insides and compiles against no served package, so it stays out
 * of the build (build/left-out.txt). Moved here unchanged.
 */
public final class ItemCollectorDebugPart implements ad.l_2 {
    public final List items;

    public ItemCollectorDebugPart(List files) {
        // Stores a reference to the caller's list, so each add in b is visible to the caller; a
        // null list makes b throw NullPointerException.
        this.items = files;
    }

    @Override
    public final void b(x5_2 debugInfoImpl) {
        this.items.add(debugInfoImpl);
    }
}

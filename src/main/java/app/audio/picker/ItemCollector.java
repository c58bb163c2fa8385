package app.audio.picker;

import java.util.List;

import zc.x5_2;

public final class ItemCollector implements s6.i_2, ad.l_2 {
    public final int index;
    public final List items;

    public ItemCollector(int index, List files) {
        this.index = index;
        this.items = files;
    }

    @Override
    public final void b(x5_2 debugInfoImpl) {
        this.items.add(debugInfoImpl);
    }
}

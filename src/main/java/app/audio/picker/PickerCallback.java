package app.audio.picker;

import s6.c_2;
import s6.f_2;

// Listener whose callbacks do nothing.
public final class PickerCallback implements c_2 {
    /**
     * The type argument is accepted but never stored, so every instance behaves the same.
     */
    public PickerCallback(int type) {
    }

    @Override
    public final void a(f_2 tabItem) {
    }

    @Override
    public final void b(f_2 tabItem) {
    }

    @Override
    public final void c(f_2 tabItem) {
    }
}

/*
 * Supplies one value per instance to an AudioSpeedActivity through the Kotlin no-argument function
 * interface: kind 0 builds a new BannerAdHelper for the activity, and every other kind resolves
 * one of six chip colours under the activity's theme, returned as a boxed Integer. Each invoke
 * call does the work again; nothing is cached here.
 */
package app.audio;

import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.ralvonia.decompressionking.R;

import app.ads.BannerAdHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies values for AudioSpeedActivity:
 * kind 0 creates the banner ad helper, other kinds resolve a chip color.
 */
public final class ChipColorProvider extends Lambda implements Function0 {
    public final AudioSpeedActivity activity;
    public final int kind;

    public ChipColorProvider(AudioSpeedActivity activity, int kind) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new BannerAdHelper(activity);
            default:
                return chipColor();
        }
    }

    /**
     * Kinds 1 to 5 map to one colour each; any other kind, including 0 if called directly, returns
     * the unchecked text colour.
     */
    public final Integer chipColor() {
        AudioSpeedActivity activity = this.activity;
        switch (kind) {
            case 1:
                return activity.getResources().getColor(R.color.audio_chip_checked_bg, activity.getTheme());
            case 2:
                return activity.getResources().getColor(R.color.audio_chip_checked_stroke, activity.getTheme());
            case 3:
                return activity.getResources().getColor(R.color.audio_chip_checked_text, activity.getTheme());
            case 4:
                return activity.getResources().getColor(R.color.audio_chip_unchecked_bg, activity.getTheme());
            case 5:
                return activity.getResources().getColor(R.color.audio_chip_unchecked_stroke, activity.getTheme());
            default:
                return activity.getResources().getColor(R.color.audio_chip_unchecked_text, activity.getTheme());
        }
    }
}

/*
 * Immutable value holding a sample rate, a bitrate and a channel setting, with equality, hashing
 * and a text form built over all three fields.
 */
package app.video.listeners;

import app.player.FileNameBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class QualityPreset {
    public final int sampleRate;
    public final String bitrate;
    public final String channel;

    /**
     * Arguments come as bitrate, sample rate, channel, which differs from the field order, so
     * callers must keep to this order.
     */
    public QualityPreset(String bitrate, int sampleRate, String channel) {
        this.sampleRate = sampleRate;
        this.bitrate = bitrate;
        this.channel = channel;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof QualityPreset)) {
            return false;
        }
        QualityPreset other = (QualityPreset) object;
        int otherSampleRate = other.sampleRate;
        // Two presets are equal only when all three fields match; sample rate is compared first
        // because it is a plain int.
        if (this.sampleRate != otherSampleRate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bitrate, other.bitrate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channel, other.channel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the sample rate's hash by 31 and passes it with the bitrate and 31 to
        // combineHash, then adds the channel's hash; a null channel makes channel.hashCode()
        // throw.
        int result = Integer.hashCode(this.sampleRate) * 31;
        int combined = FileNameBuilder.combineHash(this.bitrate, result, 31);
        return this.channel.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Produces text such as QualityPreset(sampleRate=44100, bitrate=..., channel=...), with
        // the channel passed to appendQuoted together with the closing ')'.
        return FileNameBuilder.appendQuoted(new StringBuilder("QualityPreset(sampleRate=").append(this.sampleRate)
                .append(", bitrate=").append(this.bitrate).append(", channel="), this.channel, ')');
    }
}

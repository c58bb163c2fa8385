/*
 * Supplies the preview activity with either its audio service or a new ad helper, chosen once by
 * kind.
 */
package preview.listeners

import android.content.Context
import android.media.AudioManager
import app.ads.BannerAdHelper
import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity

// Kind 0 provides the system AudioManager, any other kind a BannerAdHelper.
internal class AudioManagerProvider(
    private val activity: AudioPreviewActivity,
    private val kind: Int
) : () -> Any? {
    /**
     * Each call with a nonzero kind builds a fresh BannerAdHelper, and the result is never null.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        else -> BannerAdHelper(activity)
    }
}

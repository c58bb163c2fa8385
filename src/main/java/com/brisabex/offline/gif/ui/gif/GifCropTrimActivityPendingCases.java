/*
 * Answers whether privacy consent is recorded by reading one boolean from shared preferences,
 * opened in private mode (0) on each call with nothing cached.
 */
package com.brisabex.offline.gif.ui.gif;

// Left out of the build (build/left-out.txt): GifCropTrimActivity's own copy of isPrivacyAgreed(),
// which app.base.BaseActivity declares final with the same body (the "privacy_agreed" flag of
// "app_config"); the screen's callers get BaseActivity's. Moved here verbatim.
final class GifCropTrimActivityPendingCases {
    /**
     * If the flag has never been stored, it counts as not agreed.
     */
    public final boolean isPrivacyAgreed() {
        SharedPreferences sharedPreferences = getSharedPreferences("app_config", 0);
        return sharedPreferences.getBoolean("privacy_agreed", false);
    }

}

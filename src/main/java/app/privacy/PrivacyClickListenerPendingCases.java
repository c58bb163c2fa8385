package app.privacy;

// Left out of the build (build/left-out.txt): cases of PrivacyClickListener for screens not in the
// build yet, moved here verbatim. Move each back into its switch when its screen lands.

import com.ralvonia.decompressionking.ui.web.WebViewActivity;

final class PrivacyClickListenerPendingCases {
    // onClick 1-2: privacy policy and user agreement pages (WebViewActivity waits for pdf WebViewCallback/ProgressChromeClient)
            case 1: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                // Both a URL and a file name go to startPageWithFallback.
                WebViewActivity.startPageWithFallback(privacySettingsActivity, privacySettingsActivity.getString(R.string.privacy_policy), "http://docs.example/app/PrivacyPolicy.html", "PrivacyPolicy.html");
                return;
            }
            case 2: {
                int flag = PrivacySettingsActivity.INITIAL_FLAG;
                WebViewActivity.startPageWithFallback(privacySettingsActivity, privacySettingsActivity.getString(R.string.user_agreement), "http://docs.example/app/UserAgreement.html", "UserAgreement.html");
                return;
            }
}

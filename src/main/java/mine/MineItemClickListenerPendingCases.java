package mine;

// Left out of the build (build/left-out.txt): cases of MineItemClickListener for screens not in the
// build yet, moved here verbatim. Move each back into its switch when its screen lands.

import com.ralvonia.decompressionking.ui.privacy.PrivacySettingsActivity;
import com.ralvonia.decompressionking.ui.web.WebViewActivity;

final class MineItemClickListenerPendingCases {
    // onClick 0-2: help, guide and FAQ pages (WebViewActivity waits for pdf WebViewCallback/ProgressChromeClient)
      case 0:
        WebViewActivity.startPage(
            mineFragment.attachedContext,
            mineFragment.getString(R.string.help_center),
            "file:///android_asset/help_center.html");
        break;
      case 1:
        WebViewActivity.startPage(
            mineFragment.attachedContext,
            mineFragment.getString(R.string.user_guide),
            "file:///android_asset/user_guide.html");
        break;
      case 2:
        WebViewActivity.startPage(
            mineFragment.attachedContext,
            mineFragment.getString(R.string.faq),
            "file:///android_asset/faq.html");
        break;

}

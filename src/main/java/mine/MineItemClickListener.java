/*
 * Turns a tap on a menu row of MineFragment into an action chosen by the type code fixed at
 * construction. Codes 0 to 2 open bundled HTML pages in WebViewActivity with a localized title,
 * and 3 composes a feedback mail with app and device details. Code 4 opens the app's store
 * listing, 5 opens settings, and any other code opens privacy settings. Every branch reads the
 * fragment's context, strings and startActivity at click time.
 */
package mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.privacy.PrivacySettingsActivity;
import com.ralvonia.decompressionking.ui.settings.SettingsActivity;
import com.ralvonia.decompressionking.ui.web.WebViewActivity;

import app.util.StringUtils;
import app.util.ToastUtil;

/** item click listener */
public final class MineItemClickListener implements View.OnClickListener {

  public MineItemClickListener(MineFragment mineFragment, int type) {
    this.flag = type;
    this.mineFragment = mineFragment;
  }

  public final MineFragment mineFragment;
  public final int flag;

  @Override
  public void onClick(View clickView) {
    switch (flag) {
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
      case 3:
        {
          // Preset so the mail still names a version when the package lookup throws; the empty
          // catch keeps this default.
          String versionName = "1.0.0";
          try {
            versionName =
                mineFragment.attachedContext
                    .getPackageManager()
                    .getPackageInfo(mineFragment.attachedContext.getPackageName(), 0)
                    .versionName;
          } catch (PackageManager.NameNotFoundException e) {
          }
          // The builder, SDK_INT and the closing parenthesis go to StringUtils.appendAndFinish,
          // whose result is the single format argument for feedback_device_info.
          Object[] deviceInfoArgs = {
            StringUtils.appendAndFinish(
                new StringBuilder()
                    .append(Build.BRAND)
                    .append(" ")
                    .append(Build.MODEL)
                    .append(", Android ")
                    .append(Build.VERSION.RELEASE)
                    .append(" (API "),
                Build.VERSION.SDK_INT,
                ")")
          };
          // The subject format receives the app name and the version as its two arguments.
          String subject =
              mineFragment.getString(
                  R.string.feedback_email_subject,
                  mineFragment.getString(R.string.app_name),
                  versionName);
          // The body opens with two newlines, then the separator, device text and version text in
          // that order.
          String body =
              new StringBuilder("\n\n")
                  .append(mineFragment.getString(R.string.feedback_body_separator))
                  .append(mineFragment.getString(R.string.feedback_device_info, deviceInfoArgs))
                  .append(mineFragment.getString(R.string.feedback_app_version, versionName))
                  .toString();
          // SENDTO with a mailto URI offers only apps that handle mail; subject and body travel as
          // the standard SUBJECT and TEXT extras.
          Intent intent = new Intent("android.intent.action.SENDTO");
          intent.setData(Uri.parse("mailto:feedback@mail.example"));
          intent.putExtra("android.intent.extra.SUBJECT", subject);
          intent.putExtra("android.intent.extra.TEXT", body);
          try {
            mineFragment.startActivity(
                Intent.createChooser(intent, mineFragment.getString(R.string.feedback)));
          } catch (Exception e) {
            // Reached when no activity takes the chooser intent, so the user gets a toast naming
            // the feedback address instead of a crash.
            ToastUtil.show(
                mineFragment.getString(R.string.toast_no_email_app, "feedback@mail.example"));
          }
          break;
        }
      case 4:
        try {
          // A market: URI with this package's id; startActivity throws when no app handles it, and
          // the catch turns that into a toast.
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(
              Uri.parse("market://details?id=" + mineFragment.attachedContext.getPackageName()));
          mineFragment.startActivity(intent);
        } catch (Exception e) {
          ToastUtil.show(mineFragment.getString(R.string.toast_no_market));
        }
        break;
      case 5:
        mineFragment.startActivity(
            new Intent(mineFragment.attachedContext, SettingsActivity.class));
        break;
      // Catches 6 and any other code outside 0 to 5.
      default:
        mineFragment.startActivity(
            new Intent(mineFragment.attachedContext, PrivacySettingsActivity.class));
        break;
    }
  }
}

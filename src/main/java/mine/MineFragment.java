/*
 * Builds the user's own page: it inflates the page layout, shows a version line read from the
 * package manager, and gives each menu row a title and a click handler. Most rows share
 * MineItemClickListener, each built with this fragment and a type code that picks the action in
 * its switch. The feedback row opens FeedbackActivity directly instead. The listeners read the
 * fragment's attachedContext and strings when clicked, not when built.
 */
package mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.feedback.FeedbackActivity;

import base.ContextAwareBase;

/** user homepage */
public class MineFragment extends ContextAwareBase {

  /**
   * Titles a menu row through its tv_title child; a row without that child is left untitled rather
   * than failing.
   */
  public static void setItemTitle(View itemView, String title) {
    TextView tvTitle = itemView.findViewById(R.id.tv_title);
    if (tvTitle != null) {
      tvTitle.setText(title);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is false, so the inflated root is returned without being attached to container.
    return inflater.inflate(R.layout.fragment_mine, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedBundle) {
    TextView tvVersion = view.findViewById(R.id.tv_version);
    StringBuilder buffer = new StringBuilder();
    // The label is the localized prefix, " V", then the version name, so versionName 2.3 gives
    // prefix + " V2.3"; if the package lookup throws, 1.0.0 is shown instead.
    buffer.append(getString(R.string.current_version));
    buffer.append(" V");
    String versionName;
    try {
      versionName =
          attachedContext
              .getPackageManager()
              .getPackageInfo(attachedContext.getPackageName(), 0)
              .versionName;
    } catch (PackageManager.NameNotFoundException e) {
      versionName = "1.0.0";
    }
    buffer.append(versionName);
    tvVersion.setText(buffer.toString());

    View itemHelp = view.findViewById(R.id.item_help);
    setItemTitle(itemHelp, getString(R.string.help_center));
    // Type codes passed here must match the cases in MineItemClickListener.onClick: 0 help, 1
    // guide, 2 FAQ, 4 rate, 5 settings; 6 falls to its default branch.
    itemHelp.setOnClickListener(new MineItemClickListener(this, 0));

    View itemGuide = view.findViewById(R.id.item_user_guide);
    setItemTitle(itemGuide, getString(R.string.user_guide));
    itemGuide.setOnClickListener(new MineItemClickListener(this, 1));

    View itemFaq = view.findViewById(R.id.item_faq);
    setItemTitle(itemFaq, getString(R.string.faq));
    itemFaq.setOnClickListener(new MineItemClickListener(this, 2));

    View itemFeedback = view.findViewById(R.id.item_feedback);
    setItemTitle(itemFeedback, getString(R.string.feedback));
    // The feedback form, which refuses empty content, rather than the listener's bare mail (3).
    itemFeedback.setOnClickListener(v -> startActivity(new Intent(attachedContext, FeedbackActivity.class)));

    View itemRate = view.findViewById(R.id.item_rate);
    setItemTitle(itemRate, getString(R.string.rate_app));
    itemRate.setOnClickListener(new MineItemClickListener(this, 4));

    View itemSettings = view.findViewById(R.id.item_settings);
    setItemTitle(itemSettings, getString(R.string.settings));
    itemSettings.setOnClickListener(new MineItemClickListener(this, 5));

    View itemPrivacy = view.findViewById(R.id.item_privacy);
    setItemTitle(itemPrivacy, getString(R.string.mine_privacy_settings));
    itemPrivacy.setOnClickListener(new MineItemClickListener(this, 6));
  }

}

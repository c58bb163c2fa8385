/*
 * Writes two computed hash strings into their views if the owning activity is still alive, and
 * swaps in the failure text for any missing value.
 */
package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

/**
 * 属性结果更新Runnable
 * 将计算结果写入TextView，结果为空时显示失败文本
 *
 * @noinspection ALL
 */
public final class PropertyResultUpdater implements Runnable {
	public final Activity activity;
	public final TextView md5View;
	public final String md5Value;
	public final TextView sha256View;
	public final String sha256Value;

	public PropertyResultUpdater(Activity activity, TextView textView0, String string0, TextView textView1, String string1) {
		this.activity = activity;
		md5View = textView0;
		md5Value = string0;
		sha256View = textView1;
		sha256Value = string1;
	}

	@Override
	public final void run() {
		Activity activity1 = activity;
		// A finishing or destroyed activity skips both writes, so nothing touches the views of a
		// closed screen.
		if (!activity1.isFinishing() && !activity1.isDestroyed()) {
			String displayMd5 = md5Value;
			// Each value is checked on its own, so a null MD5 shows the failure text next to a
			// present SHA-256; an empty string is not null and is shown as it is.
			if (displayMd5 == null) {
				displayMd5 = activity1.getString(R.string.prop_compute_fail);
			}
			md5View.setText(displayMd5);

			String displaySha256 = sha256Value;
			if (displaySha256 == null) {
				displaySha256 = activity1.getString(R.string.prop_compute_fail);
			}
			sha256View.setText(displaySha256);
		}
	}
}

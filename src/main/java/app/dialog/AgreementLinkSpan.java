/*
 * Turns a span of text into a tappable link that opens either the user agreement or the privacy
 * policy page through WebViewActivity, drawn in a given color without an underline. The kind field
 * picks the page: 0 and 2 open the user agreement, while 1 and every other value open the privacy
 * policy. Each click passes a localized page title, a remote URL built from a fixed base plus the
 * page's file name, and that bare file name on its own.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.web.WebViewActivity;

/**
 * 协议链接ClickableSpan
 * <p>
 * 用户协议/隐私政策链接的ClickableSpan实现，内嵌WebView展示。
 *
 */
public final class AgreementLinkSpan extends ClickableSpan {
	public final int kind;
	public final Activity activity;
	public final int color;

	public AgreementLinkSpan(Activity activity, int color, int kind) {
		this.kind = kind;
		this.activity = activity;
		this.color = color;
	}

	@Override
	public final void onClick(View widget) {
		// In every branch the remote URL ends in the same file name that is passed as the local
		// name; for example, kind 1 uses PrivacyPolicy.html for both.
		switch (kind) {
			case 0: {
				String LOCAL_UA = "UserAgreement.html";
				String urlUA = "http://www.legal-pages.example/app/21" + "/" + LOCAL_UA;
				WebViewActivity.startPageWithFallback(activity, activity.getString(R.string.user_agreement), urlUA, LOCAL_UA);
				break;
			}
			case 1: {
				String LOCAL_PP = "PrivacyPolicy.html";
				String urlPP = "http://www.legal-pages.example/app/21" + "/" + LOCAL_PP;
				WebViewActivity.startPageWithFallback(activity, activity.getString(R.string.privacy_policy), urlPP, LOCAL_PP);
				break;
			}
			case 2: {
				String LOCAL_UA = "UserAgreement.html";
				String urlUA = "http://www.legal-pages.example/app/21" + "/" + LOCAL_UA;
				WebViewActivity.startPageWithFallback(activity, activity.getString(R.string.user_agreement), urlUA, LOCAL_UA);
				break;
			}
			default: {
				String LOCAL_PP = "PrivacyPolicy.html";
				String urlPP = "http://www.legal-pages.example/app/21" + "/" + LOCAL_PP;
				WebViewActivity.startPageWithFallback(activity, activity.getString(R.string.privacy_policy), urlPP, LOCAL_PP);
				break;
			}
		}
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		switch (kind) {
			case 0: {
				ds.setColor(color);
				ds.setUnderlineText(false);
				break;
			}
			case 1: {
				ds.setColor(color);
				ds.setUnderlineText(false);
				break;
			}
			case 2: {
				ds.setColor(color);
				ds.setUnderlineText(false);
				break;
			}
			default: {
				ds.setColor(color);
				ds.setUnderlineText(false);
				break;
			}
		}
	}
}

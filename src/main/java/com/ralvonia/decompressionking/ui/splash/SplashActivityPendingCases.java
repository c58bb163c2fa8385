package com.ralvonia.decompressionking.ui.splash;

// Left out of the build (build/left-out.txt): the consent dialog's agreement links, which open
// WebViewActivity (not in the build yet). Move them back into showPrivacyDialog when it lands.

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import app.dialog.AgreementLinkSpan;

final class SplashActivityPendingCases {
    // showPrivacyDialog, after setContentView
        // 《用户协议》 and 《隐私政策》 in the message open the pages through AgreementLinkSpan.
        TextView message = dialog.findViewById(R.id.tv_privacy_message);
        SpannableString text = new SpannableString(message.getText());
        String raw = text.toString();
        int color = 0xFF1E88E5;
        text.setSpan(new AgreementLinkSpan(this, color, 0), raw.indexOf("《用户协议》"), raw.indexOf("《用户协议》") + 6, 0);
        text.setSpan(new AgreementLinkSpan(this, color, 1), raw.indexOf("《隐私政策》"), raw.indexOf("《隐私政策》") + 6, 0);
        message.setText(text);
        message.setMovementMethod(LinkMovementMethod.getInstance());
}

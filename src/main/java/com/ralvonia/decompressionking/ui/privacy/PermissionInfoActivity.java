/*
 * Shows the permission explanation layout. The only interactive part is the back icon, handled by
 * DispatchingClickListener with kind 22.
 */
package com.ralvonia.decompressionking.ui.privacy;

import android.os.Bundle;

import com.ralvonia.decompressionking.R;

import app.audio.merge.DispatchingClickListener;
import base.BaseActivity;

/**
 * 权限说明：应用申请的每项权限及其用途。
 */
public class PermissionInfoActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_info);
        findViewById(R.id.iv_back).setOnClickListener(new DispatchingClickListener(this, 22));
    }
}

/*
 * Sets up the feedback screen: it inflates the layout, then wires the back icon and the submit
 * button to listeners from app.audio, handing the submit listener both text fields with code 13.
 * onContentReady is left empty.
 */
package com.ralvonia.decompressionking.ui.feedback;

import android.os.Bundle;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import base.BaseActivity;

import app.audio.MultiClickListener;

import app.audio.merge.DispatchingClickListener;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onContentReady() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_feedback);

        findViewById(R.id.iv_back).setOnClickListener(new DispatchingClickListener(this, 18));

        EditText etContent = findViewById(R.id.et_feedback_content);
        EditText etContact = findViewById(R.id.et_contact);
        MaterialButton btnSubmit = findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new MultiClickListener(this, etContent, etContact, 13));
    }
}

/*
 * A MaterialCardView with only the context-and-attributes constructor, so it is built from XML
 * layouts and not from code with a context alone.
 */
package com.ralvonia.formatfactory.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/**
 * The card at the top of each format hub; its content comes from the layout.
 */
public class FormatFactoryBannerCard extends MaterialCardView {

    public FormatFactoryBannerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Builds a vertical header of three text views, a tag, a title and a description, from an inflated
 * layout. Their text comes from XML attributes at construction and can be changed later through
 * setters that update one view each.
 */
package com.brisabex.offline.image.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;



/**
 * Reusable page header component.
 * Renders: tag + main title + description.
 */
public class PageHeaderView extends LinearLayout {

    public TextView tagView;
    public TextView titleView;
    public TextView descView;

    public PageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // LinearLayout. This has to happen before the findViewById calls.
        LayoutInflater.from(context).inflate(R.layout.view_page_header, this, true);

        tagView = findViewById(R.id.header_tag);
        titleView = findViewById(R.id.header_title);
        descView = findViewById(R.id.header_desc);

        // attrs is null when the view is built in code; then the layout's own text stays.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageHeaderView);
            String tag = ta.getString(1);
            String title = ta.getString(2);
            String desc = ta.getString(0);
            // Recycled only after all three strings are read. A null string leaves that view's
            // layout text in place.
            ta.recycle();

            if (tag != null) { tagView.setText(tag); }
            if (title != null) { titleView.setText(title); }
            if (desc != null) { descView.setText(desc); }
        }
    }

    public void setTitle(String title) { titleView.setText(title); }

    public void setTitle(int resId) { titleView.setText(resId); }

    public void setDesc(String desc) { descView.setText(desc); }

    public void setDesc(int resId) { descView.setText(resId); }

    /**
     * This String overload is more specific than View.setTag(Object), so passing a String changes
     * the tag text, not the view's tag object.
     */
    public void setTag(String tag) { tagView.setText(tag); }

    public void setTag(int resId) { tagView.setText(resId); }

    public void setTagVisibility(int visibility) { tagView.setVisibility(visibility); }

    public void setDescVisibility(int visibility) { descView.setVisibility(visibility); }
}

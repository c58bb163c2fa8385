/*
 * Builds the ID photo home screen. createBinding inflates the layout and looks up the toolbar, the
 * category container and the hot-spec list, and setupViews fills them. Each SpecSource becomes an
 * inflated row whose click handler carries that source. The hot specs come from an asset file and
 * are shown in a vertical list whose rows report to a LambdaAdapter. The list is kept in a static
 * field of SpecLoader and is read from the file only while that field is null.
 */
package com.brisabex.offline.idphoto.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;

import java.util.List;

import app.audio.ClickHandler;
import app.audio.merge.DispatchingClickListener;
import app.base.BaseActivity;
import app.pdf.task.MultiTypeListAdapter;
import app.spec.SpecLoader;
import app.spec.SpecSource;
import app.ui.LambdaAdapter;
import ui.binding.ActivityIdphotoBinding;
import util.AndroidUtils;

/**
 * The ID photo home: one row per spec category, which opens that category's list, and the hot
 * specs, each of which opens its detail screen.
 */
public final class IdPhotoActivity extends BaseActivity<ActivityIdphotoBinding> {

    @Override
    public final ActivityIdphotoBinding createBinding() {
        // Inflated without a parent and without attaching, so the caller decides where the root
        // view goes.
        View view = getLayoutInflater().inflate(R.layout.activity_idphoto, null, false);
        MaterialToolbar toolbar = AndroidUtils.findChildViewById(view, R.id.toolbar);
        LinearLayout categoryContainer = AndroidUtils.findChildViewById(view, R.id.categoryContainer);
        RecyclerView rvHotSpecs = AndroidUtils.findChildViewById(view, R.id.rvHotSpecs);
        return new ActivityIdphotoBinding((ConstraintLayout) view, toolbar, categoryContainer, rvHotSpecs);
    }

    @Override
    public final void setupViews() {
        getBinding().toolbar.setTitle(R.string.idphoto_title);
        getBinding().toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 6));
        for (SpecSource source : SpecSource.ALL) {
            // Each row is inflated against the container to get its layout parameters, then added
            // by hand, one per source, in SpecSource.ALL order.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_idphoto_category, getBinding().categoryContainer, false);
            row.setText(source.name);
            row.setOnClickListener(new ClickHandler(this, 12, source));
            getBinding().categoryContainer.addView(row);
        }
        // The hot list is read once and kept in the loader, as the detail screen reads it
        List specs = SpecLoader.hotSpecs;
        if (specs == null) {
            specs = SpecLoader.loadSpecs(this, "hot_specs.js", "hot");
            SpecLoader.hotSpecs = specs;
        }
        getBinding().rvHotSpecs.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvHotSpecs.setAdapter(new MultiTypeListAdapter(specs, new LambdaAdapter(this, 11), 6));
    }
}

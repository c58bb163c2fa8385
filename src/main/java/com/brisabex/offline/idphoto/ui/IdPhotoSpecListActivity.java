/*
 * Lists the ID-photo specs of the category named in the intent. createBinding finds the required
 * list and toolbar views. setupViews resolves the category to a SpecSource and finishes with a
 * toast when that fails. Otherwise it titles the toolbar with the source name and fills a
 * RecyclerView with the specs loaded by SpecLoader.
 */
package com.brisabex.offline.idphoto.ui;

import app.ui.LambdaAdapter;

import util.AndroidUtils;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.task.MultiTypeListAdapter;

import app.base.BaseActivity;

import ui.binding.ToolbarListBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;

import java.util.List;

import app.audio.merge.DispatchingClickListener;

import app.spec.SpecLoader;
import app.spec.SpecSource;

import androidx.viewbinding.ViewBinding;

public final class IdPhotoSpecListActivity extends BaseActivity {
    public static final int STABLE = 0;

    @Override
    public final ViewBinding createBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_idphoto_spec_list, null, false);
        // The same missingId pattern as above: whichever lookup fails first decides which resource
        // name appears in the exception.
        int missingId = R.id.rvSpecs;
        RecyclerView recyclerView = (RecyclerView) AndroidUtils.findChildViewById(view, R.id.rvSpecs);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) AndroidUtils.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                return new ToolbarListBinding((ConstraintLayout) view, recyclerView, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        String categoryId = this.getIntent().getStringExtra("extra_category_id");
        SpecSource source = SpecSource.forCategory(categoryId);
        // An unresolved category stops setup before any view is configured, and the toast and
        // finish close the screen.
        if (source == null) {
            this.showToastRes(R.string.idphoto_no_image);
            this.finish();
            return;
        }

        ((ToolbarListBinding) this.getBinding()).toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 7));
        ((ToolbarListBinding) this.getBinding()).toolbar.setTitle(source.name);
        List specs = SpecLoader.getSpecs(this, source);
        ((ToolbarListBinding) this.getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ToolbarListBinding) this.getBinding()).recyclerView.setAdapter(new MultiTypeListAdapter(specs, new LambdaAdapter(this, 13), 6));
    }
}

/*
 * Opens the PDF tools grid and checks that it holds 28 tiles and that the first tile is the merge
 * tool. Clicking that tile must start the merge screen, which opens with no files chosen. Clicking
 * the toolbar's back arrow must then finish the grid.
 */
package com.brisabex.offline.document.ui.pdf;

import static com.brisabex.offline.document.ui.pdf.PdfPagesJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The PDF tools grid: its tiles open their tool screens, its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfToolsGridTest {

    @Test
    public void mergeTileOpensTheMergeScreen() throws Exception {
        PdfToolsActivity activity = Robolectric.buildActivity(PdfToolsActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_tools);
        // The count comes from the adapter, so it is checked before any row is laid out.
        assertEquals(28, grid.getAdapter().getItemCount());
        // RecyclerView lays rows out on a later main-looper pass, so the test waits until tile 0
        // has a view holder.
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);

        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(0);
        assertEquals("PDF合并", ((TextView) tile.itemView.findViewById(R.id.tv_tool_name)).getText().toString());
        tile.itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfMergeActivity.class.getName(), next.getComponent().getClassName());
        // The merge screen is built from the started intent, so it sees exactly what the grid put
        // in it.
        PdfMergeActivity merge = Robolectric.buildActivity(PdfMergeActivity.class, next).setup().get();
        assertEquals("已选择 0 个文件", ((TextView) merge.findViewById(R.id.tv_file_count)).getText().toString());

        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        // The back arrow is an ImageButton child of the toolbar; every ImageButton child is
        // clicked, since the toolbar has no id for it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}

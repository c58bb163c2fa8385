package app.folderpicker;

import content.ContextColorUtils;
import documents.DocumentItem;
import filelist.DocumentViewHolder;
import filelist.OnSelectionChangedListener;
import filelist.SelectionLongClickListener;
import app.audio.MultiClickListener;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.ArrayList;

// Left out of the build (build/left-out.txt): MediaListAdapter's document mode ($kind 1, the
// selectors' document list: DocumentSelectActivity, FileListFragment2), which names classes not in
// the build yet (documents.DocumentItem, content.ContextColorUtils, its merged listeners' cases).
// Moved here verbatim; move each piece back when those screens land.
final class MediaListAdapterPendingCases {

    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        switch (kind) {
        }
    }

    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        switch (this.$kind) {
        }
    }

}

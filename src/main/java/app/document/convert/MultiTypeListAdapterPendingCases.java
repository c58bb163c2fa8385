/*
 * For a view type that none of MultiTypeListAdapter's create cases claims, this statement yields
 * null instead of a holder, so every handled view type must return its own holder inside the
 * switch.
 */
package app.document.convert;

// Left out of the build (build/left-out.txt): MultiTypeListAdapter's modes 0 (JPG result files) and
// 2 (audio select list) with their constructors and refreshSelectionCount, moved here verbatim so
// that mode 1 (the ID photo album) builds. Move each back when its screen lands: the bind and
// create cases into onBindViewHolder/onCreateViewHolder, the rest into the class.

import app.audio.model.MediaItem;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;

final class MultiTypeListAdapterPendingCases {





    // from MultiTypeListAdapter.onCreateViewHolder, after its switch (unreachable once mode 2 is back):
        // The other modes' holders wait in MultiTypeListAdapterPendingCases
        return null;
}

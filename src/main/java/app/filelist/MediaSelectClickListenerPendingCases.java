package app.filelist;

// Left out of the build (build/left-out.txt): the pieces of MediaSelectClickListener that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import app.folderpicker.PickerAdapter;

final class MediaSelectClickListenerPendingCases {
    // from MediaSelectClickListener (the PDF list of media_type 2), line 50:
                if (activity.mediaType == 2) {
                    PickerAdapter pdfAdapter = activity.pdfAdapter;
                    if (pdfAdapter != null) {
                        Set<String> selectedPaths = (Set<String>) pdfAdapter.selectedPaths;
                        // The set is cleared first so it ends up holding exactly the current
                        // items' paths, with no leftovers.
                        selectedPaths.clear();
                        for (MediaItem item : (List<MediaItem>) pdfAdapter.items) {
                            selectedPaths.add(item.path);
                        }
                        // The refresh and the count callback are triggered here because the set
                        // was changed directly.
                        pdfAdapter.refresh();
                        // The stored listener is cast to MediaSelectCountListener. A listener of
                        // another type would throw ClassCastException.
                        MediaSelectCountListener listener = (MediaSelectCountListener) pdfAdapter.selectionListener;
                        if (listener != null) {
                            listener.onSelectionChanged(selectedPaths.size());
                        }
                    }
                } else if (activity.mediaAdapter != null) {
    // from MediaSelectClickListener (the PDF list of media_type 2), line 72:
                }
    // from MediaSelectClickListener (the PDF list of media_type 2), line 77:
                if (activity.mediaType == 2) {
                    PickerAdapter pdfAdapter = activity.pdfAdapter;
                    selected = new ArrayList<>();
                    // The selection is rebuilt in item order by checking each item's path against
                    // the set.
                    for (MediaItem item : (List<MediaItem>) pdfAdapter.items) {
                        if (((Set<?>) pdfAdapter.selectedPaths).contains(item.path)) {
                            selected.add(item);
                        }
                    }
                } else {
    // from MediaSelectClickListener (the PDF list of media_type 2), line 89:
                }
    // from MediaSelectClickListener case 2, line 47:
                // Media type 2 uses pdfAdapter rather than adapter. Select-all is done here by
                // filling its path set directly.
}

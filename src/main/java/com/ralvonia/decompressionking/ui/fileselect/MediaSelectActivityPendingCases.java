package com.ralvonia.decompressionking.ui.fileselect;

// Left out of the build (build/left-out.txt): the pieces of MediaSelectActivity that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import app.folderpicker.PickerAdapter;

final class MediaSelectActivityPendingCases {
    // from MediaSelectActivity (the PDF list of media_type 2: gif app/folderpicker PickerAdapter, whose selectedPaths/refresh/selectionListener it reads), line 56:
    public PickerAdapter pdfAdapter;
    // from MediaSelectActivity (the PDF list of media_type 2: gif app/folderpicker PickerAdapter, whose selectedPaths/refresh/selectionListener it reads), line 152:
        if (mediaType == 2) {
            mediaList.setLayoutManager(new LinearLayoutManager(this));
            pdfAdapter = new PickerAdapter(this);
            pdfAdapter.callback = new MediaSelectCountListener(this, 0);
            mediaList.setAdapter(pdfAdapter);
            mediaList.setPadding(0, 0, 0, 0);
        } else {
    // from MediaSelectActivity (the PDF list of media_type 2: gif app/folderpicker PickerAdapter, whose selectedPaths/refresh/selectionListener it reads), line 163:
        }
    // from MediaSelectActivity (the PDF list of media_type 2: gif app/folderpicker PickerAdapter, whose selectedPaths/refresh/selectionListener it reads), line 278:
        if (mediaType == 2) {
            // A null value stored under a tab is treated as an empty list.
            List source = items != null ? items : new ArrayList<>();
            List target = pdfAdapter.items;
            target.clear();
            target.addAll(source);
            pdfAdapter.notifyDataSetChanged();
        } else {
    // from MediaSelectActivity (the PDF list of media_type 2: gif app/folderpicker PickerAdapter, whose selectedPaths/refresh/selectionListener it reads), line 291:
        }
}

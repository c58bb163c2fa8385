package com.ralvonia.decompressionking.ui.fileselect;

// Left out of the build (build/left-out.txt): the pieces of CompressFileSelectActivity that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.


final class CompressFileSelectActivityPendingCases {
    // from CompressFileSelectActivity (selectCategory: the document tab; getCurrentSelection: its list adapter), line 207:
            case 2: // 文档
                fragment = FileListFragment2.newInstance(2, selectedSubType);
                break;
    // from CompressFileSelectActivity (selectCategory: the document tab; getCurrentSelection: its list adapter), line 312:
            } else if (fb.category == 2) {
                if (fb.listAdapter != null) {
                    HashSet<String> paths = new HashSet<>();
                    for (MediaItem item : fb.listAdapter.selectAll()) {
                        paths.add(item.path);
                    }
                    return paths;
                }
}

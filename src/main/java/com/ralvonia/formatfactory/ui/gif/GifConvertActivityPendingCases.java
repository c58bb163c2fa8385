package com.ralvonia.formatfactory.ui.gif;

// Left out of the build (build/left-out.txt): pieces of GifConvertActivity for screens not in the
// build yet (GifMediaPickerActivity, app/gif/ui GifToolRegistry), moved here verbatim. Move them back
// when those land; until then a tool tap shows the "coming soon" toast.

import app.gif.ui.GifToolRegistry;
import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
final class GifConvertActivityPendingCases {
    // onToolSelected: the registry lookup and the picker, around the toast
        ToolPickerConfig pickerConfig = (ToolPickerConfig) GifToolRegistry.tools.get(item.toolId);
        if (pickerConfig != null) {
            // Only set on a successful lookup. A miss leaves the previous selection in place.
            activity.selectedTool = pickerConfig;
            // Every picker option comes from the tool's config entry, so the picker's behaviour is
            // changed in the config rather than here.
            Intent intent = GifMediaPickerActivity.createIntent(
                activity, pickerConfig.mediaType,
                pickerConfig.allowMultiple, pickerConfig.maxCount,
                pickerConfig.toolName, pickerConfig.mimeFilter
            );
            activity.pickerLauncher.launch(intent);
        } else {
        }
}

package app.convert;

// Left out of the build (build/left-out.txt): pieces of ConvertContentFragment for screens not in
// the build yet (the format hubs, audio's ClickHandler). Move them back when those land.

import com.ralvonia.formatfactory.ui.audio.AudioConvertActivity;
import com.ralvonia.formatfactory.ui.document.DocumentConvertActivity;
import com.ralvonia.formatfactory.ui.gif.GifConvertActivity;
import com.ralvonia.formatfactory.ui.image.ImageConvertActivity;
import com.ralvonia.formatfactory.ui.video.VideoConvertActivity;
import app.audio.ClickHandler;
import android.content.Intent;
import model.ToolCategory;

final class ConvertContentFragmentPendingCases {
    // onViewCreated, in the card loop
            Intent intent = new Intent(requireContext(), hubOf(config.category));
            card.setOnClickListener(new ClickHandler(this, 23, (Runnable) () -> startActivity(intent)));

    public static Class<?> hubOf(ToolCategory category) {
        switch (category) {
            case AUDIO:
                return AudioConvertActivity.class;
            case DOCUMENT:
                return DocumentConvertActivity.class;
            case GIF:
                return GifConvertActivity.class;
            case IMAGE:
                return ImageConvertActivity.class;
            default:
                return VideoConvertActivity.class;
        }
    }

}

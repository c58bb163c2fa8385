package app.idphoto.task;

// Left out of the build (build/left-out.txt): the lines of SpecDetailClickListener case 0 that open
// the album, moved here verbatim. They go back (before its "return;") when IdPhotoAlbumActivity
// is in the build.

import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;

final class SpecDetailClickListenerPendingCases {
    // case 0, album permission already held:
                    Intent intent = new Intent(idPhotoSpecDetailActivity, IdPhotoAlbumActivity.class);
                    idPhotoSpecDetailActivity.takePhotoLauncher.launch(intent);
}

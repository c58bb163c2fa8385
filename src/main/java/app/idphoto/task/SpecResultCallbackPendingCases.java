package app.idphoto.task;

// Left out of the build (build/left-out.txt): the lines of SpecResultCallback's default case that
// open the album once the permission is granted, moved here verbatim. They go back (before its
// "return;") when IdPhotoAlbumActivity is in the build.

import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;

final class SpecResultCallbackPendingCases {
    // default, permission granted:
                    Intent intent = new Intent(idPhotoSpecDetailActivity, IdPhotoAlbumActivity.class);
                    idPhotoSpecDetailActivity.takePhotoLauncher.launch(intent);
}

package app.dispatch;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;
import app.tasks.DispatchTask;
import app.filelist.FileListFragment;
import app.filelist.FileListFragment2;
import app.filelist.ListUpdater;
import app.filetask.BackgroundScanTask;
import androidx.appcompat.app.AlertDialog;
import media.MediaItem;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import app.util.StringUtils;
import app.util.ToastUtil;
import config.AppConfig;

// Left out of the build (build/left-out.txt): UiDispatchTask's cases for screens not in the build
// yet (image result, video processing, decompress, archive preview, file lists, deep-scan/document/
// download selectors, the content-URI import). Move each case back, verbatim, when its
// screen lands.

final class UiDispatchTaskPendingCases {
    Object firstArg;
    Object secondArg;

    void run(int kind) {
        switch (kind) {
                return;
        }
    }
}

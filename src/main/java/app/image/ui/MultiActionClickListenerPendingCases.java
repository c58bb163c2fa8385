package app.image.ui;

// Left out of the build (build/left-out.txt): the constructors and cases of MultiActionClickListener
// that name screens not in the build yet (video merge, the storage file list, the archive list),
// moved here verbatim. When a screen lands, move its constructor or case (and its imports) back.

import app.home.StorageFileListener;
import app.home.StorageFragment;
import app.video.listeners.ChoiceDialogListener;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import filelist.FileSelectAdapter;
import android.widget.PopupWindow;
import java.io.File;
import java.util.ArrayList;

final class MultiActionClickListenerPendingCases {
    public MultiActionClickListener(FileSelectAdapter target, File data, int index) {
        this.mode = 3;
        this.target = target;
        this.data = data;
        this.index = index;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 3:
                {
                    FileSelectAdapter adapter = (FileSelectAdapter) target;
                    File file = (File) data;
                    StorageFileListener popupListener = adapter.popupListener;
                    if (popupListener != null) {
                        int i2 = StorageFragment.INIT_FLAG;
                        StorageFragment fragment = popupListener.fragment;
                        // Decompress is offered only for non-directories whose name passes the C0
                        // check.
                        boolean isArchive = !file.isDirectory() && com.bumptech.glide.c_2.C0(file.getName());
                        ArrayList<String> labels = new ArrayList<>();
                        // labels and actions grow in step, so a tapped position maps to its code:
                        // 0 decompress, 1 compress, 2 share, 3 delete. Without the archive entry,
                        // position 0 maps to code 1.
                        ArrayList<Integer> actions = new ArrayList<>();
                        if (isArchive) {
                            labels.add(fragment.k(R.string.action_decompress));
                            actions.add(Integer.valueOf(0));
                        }
                        labels.add(fragment.k(R.string.action_compress));
                        actions.add(Integer.valueOf(1));
                        labels.add(fragment.k(R.string.action_share));
                        actions.add(Integer.valueOf(2));
                        labels.add(fragment.k(R.string.action_delete));
                        actions.add(Integer.valueOf(3));
                        String[] items = labels.toArray(new String[0]);
                        f.i_2 builder = new f.i_2(fragment.T, R.style.AppDialogTheme);
                        builder.q(R.string.file_operations_title);
                        // Receives the actions list to turn the tapped position into an action
                        // code.
                        ChoiceDialogListener choiceListener = new ChoiceDialogListener(fragment, actions, file, 2);
                        f.e_2 params = (f.e_2) builder.b;
                        params.o = items;
                        params.q = choiceListener;
                        builder.n(fragment.k(R.string.cancel), null);
                        builder.t();
                    }
                    return;
                }
        }
    }
}

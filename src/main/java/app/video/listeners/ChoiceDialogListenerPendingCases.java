package app.video.listeners;

// Left out of the build (build/left-out.txt): ChoiceDialogListener's default case (the storage tab's file
// menu, app/home StorageFragment, not in the build yet), moved here verbatim. Move it back when it lands.

import app.home.StorageFragment;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;

final class ChoiceDialogListenerPendingCases {
    // onClick, after case 1:
            default:
                StorageFragment storageFragment = (StorageFragment) obj3;
                List list = (List) obj2;
                File file2 = (File) obj;
                // The list maps the visible item position to an action code, so item order can
                // differ from the codes. 0 opens decompression, 1 opens compression, 2 hands the
                // file to FileUtils.shareFile, and 3 asks before deleting. Any other code does nothing.
                int intValue = ((Number) ((List) list).get(i10)).intValue();
                if (intValue != 0 ) {
                    if (intValue != 1 ) {
                        if (intValue != 2) {
                            if (intValue == 3) {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(storageFragment.attachedContext, R.style.AppDialogTheme);
                                builder.setTitle(R.string.action_delete);
                                builder.setMessage(storageFragment.getString(R.string.confirm_delete_file, file2.getName()));
                                // The file is deleted only through the positive button's listener.
                                // Cancel has no listener.
                                builder.setPositiveButton(R.string.action_delete, new DialogActionListener(storageFragment, 9, file2));
                                builder.setNegativeButton(storageFragment.getString(R.string.cancel), null);
                                builder.show();
                                return;
                            }
                            return;
                        } else {
                            app.files.FileUtils.shareFile(storageFragment.attachedContext, file2);
                            return;
                        }
                    } else {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(file2.getAbsolutePath());
                        Intent intent = new Intent(storageFragment.attachedContext, CompressConfigActivity.class);
                        // The compression screen takes a list under "file_paths", even for one
                        // file, while the decompression screen takes a single "file_path".
                        intent.putStringArrayListExtra("file_paths", arrayList);
                        storageFragment.startActivity(intent);
                        return;
                    }
                } else {
                    Intent intent2 = new Intent(storageFragment.attachedContext, DecompressActivity.class);
                    intent2.putExtra("file_path", file2.getAbsolutePath());
                    storageFragment.startActivity(intent2);
                    return;
                }
}

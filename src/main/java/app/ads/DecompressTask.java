/*
 * Runs one of two unrelated jobs chosen by the constructor: kind 0 is a reward ad fallback and
 * kind 1 extracts an archive. The shared Object and Serializable fields hold different values for
 * each kind, as the constructors show. The extraction reads the source path from the activity's
 * filePath and writes into the target directory. It reports progress, errors and the final status
 * through an ExportRecordStore; zip-family files go through ArchiveHelper, and every other file
 * goes through the 7-Zip binding.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.ralvonia.ad.core.provider.IRewardAdProvider;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;

import app.archive.ArchiveHelper;
import app.archive.ExtractCallback;
import app.compress.ui.CompressTaskController;
import app.database.ExportRecordStore;
import app.tasks.PasswordHolder;
import kotlin.jvm.functions.Function0;

public final class DecompressTask implements Runnable {
    /**
     * 0 for the reward ad constructor, 1 for the decompression one; run() treats any value other
     * than 0 like 1.
     */
    public final int kind;
    public final Object owner;
    public final Serializable path;
    public final Object dialog;
    public final Object context;
    public final Serializable extra;
    public final Object module;

    public DecompressTask(RewardAdHelper rewardAdHelper, AtomicBoolean callbackFired, Dialog loadingDialog, IRewardAdProvider provider, AtomicBoolean loadingDismissed, Function0 onAdFree) {
        this.kind = 0;
        this.owner = rewardAdHelper;
        this.path = callbackFired;
        this.dialog = loadingDialog;
        this.context = provider;
        this.extra = loadingDismissed;
        this.module = onAdFree;
    }

    public DecompressTask(DecompressActivity decompressActivity, String targetPath, String password, CompressTaskController compressTaskController, Context context, String fileName) {
        this.kind = 1;
        this.owner = decompressActivity;
        this.path = targetPath;
        this.extra = password;
        this.dialog = compressTaskController;
        this.context = context;
        this.module = fileName;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RewardAdHelper rewardAdHelper = (RewardAdHelper) owner;
                AtomicBoolean atomicBoolean = (AtomicBoolean) path;
                Dialog dialog = (Dialog) this.dialog;
                IRewardAdProvider iRewardAdProvider = (IRewardAdProvider) this.context;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) extra;
                Function0 function0 = (Function0) module;
                // Gives up on the ad only when the activity is alive, onAdFree has not yet fired
                // through callbackFired, and the loading dialog is still up; if any of these
                // fails, the task returns without touching the provider or the dialog.
                if (!rewardAdHelper.activity.isFinishing() && !rewardAdHelper.activity.isDestroyed() && !atomicBoolean.get() && dialog.isShowing()) {
                    Log.w("RewardAdHelper", "Reward ad: preloaded show() timeout, execute directly");
                    RewardAdHelper.adShowing = false;
                    // The provider is destroyed before the dialog is dismissed and onAdFree runs,
                    // so the user proceeds without the ad.
                    iRewardAdProvider.destroy();
                    RewardAdHelper.dismissOnce(dialog, atomicBoolean2);
                    RewardAdHelper.invokeOnce(function0, atomicBoolean);
                }
                return;
            default:
                DecompressActivity decompressActivity = (DecompressActivity) owner;
                String str = (String) path;
                String str2 = (String) extra;
                CompressTaskController compressTaskController = (CompressTaskController) this.dialog;
                Context context = (Context) this.context;
                String str3 = (String) module;
                HashSet set = DecompressActivity.supportedExtensions;
                ArchiveHelper archiveHelper = new ArchiveHelper();
                decompressActivity.archiveInspector = archiveHelper;
                // The source archive comes from the activity's filePath; the constructor's
                // targetPath is the output directory.
                String str4 = decompressActivity.filePath;
                ExportRecordStore exportRecordStore = new ExportRecordStore(decompressActivity, compressTaskController, context, str3, str);
                // Each run starts uncancelled; the same helper is stored on the activity as
                // archiveInspector and handed to ExtractCallback.
                archiveHelper.cancelled = false;
                IInArchive openInArchive;
                RandomAccessFile open;
                try {
                    String extension = ArchiveHelper.getExtension(str4);
                    // Zip-family extensions use ArchiveHelper.extract, which gets the same store
                    // for its reports; this branch returns before any 7-Zip resources are opened,
                    // so nothing needs closing below.
                    if ("zip".equals(extension) || ArchiveHelper.zipExtensions.contains(extension)) {
                        archiveHelper.extract(str4, str, str2, exportRecordStore);
                        return;
                    }
                    if (!ArchiveHelper.compressedExtensions.contains(extension)) {
                        String str6 = str4.toLowerCase();
                        // The result of these suffix checks is not used; every other format goes through 7-Zip below.
                        if (!str6.endsWith(".tar.gz") && !str6.endsWith(".tgz") && !str6.endsWith(".tar.bz2")
                                && !str6.endsWith(".tar.xz") && !str6.endsWith(".tar.lzma")) {
                            str6.endsWith(".tar.zst");
                        }
                    }
                    openInArchive = null;
                    open = null;
                    try {
                        open = new RandomAccessFile(str4, "r");
                        RandomAccessFileInStream randomAccessFileInStream = new RandomAccessFileInStream(open);
                        // A null or empty password opens the archive without a password callback;
                        // otherwise a PasswordHolder supplies the password.
                        if (str2 == null || str2.length() <= 0) {
                            openInArchive = SevenZip.openInArchive(null, randomAccessFileInStream);
                        } else {
                            openInArchive = SevenZip.openInArchive(null, randomAccessFileInStream, new PasswordHolder(str2, 1));
                        }
                        Log.d("DecompressEngine", "Archive contains " + openInArchive.getNumberOfItems() + " items, format: " + openInArchive.getArchiveFormat());
                        new File(str).mkdirs();
                        ExtractCallback extractCallback = new ExtractCallback(openInArchive, str, str2, exportRecordStore, archiveHelper);
                        // A null index array extracts every item and false turns off test mode, so
                        // files are written through the callback into the directory created just
                        // above.
                        openInArchive.extract(null, false, extractCallback);
                        String errorMessage = extractCallback.errorMessage;
                        // A non-null errorMessage from the callback wins; only a clean run reports
                        // 100 percent and the callback's index as the status.
                        if (errorMessage != null) {
                            exportRecordStore.notifyError(errorMessage);
                        } else {
                            exportRecordStore.notifyProgress(100, "");
                            exportRecordStore.notifyStatus(extractCallback.index);
                        }
                    } catch (Throwable th) {
                        // On any failure the archive and file are closed, ignoring close errors,
                        // and the exception is rethrown to the outer handler that turns it into a
                        // message.
                        if (openInArchive != null) {
                            try {
                                openInArchive.close();
                            } catch (Exception unused) {
                            }
                        }
                        if (open != null) {
                            try {
                                open.close();
                            } catch (Exception unused2) {
                            }
                        }
                        throw th;
                    }
                } catch (Exception e) {
                    // For example, a message "Wrong password" lowercases to one containing
                    // "password" and is replaced by the fixed text.
                    String str5 = e.getMessage();
                    // Any message containing "password", in any case, becomes the fixed password
                    // message. A null message becomes a generic failure text, and any other
                    // message is shown as is.
                    if (str5 != null && str5.toLowerCase().contains("password")) {
                        str5 = "密码不正确，请重新输入";
                    } else if (str5 == null) {
                        str5 = "解压失败";
                    }
                    exportRecordStore.notifyError(str5);
                    return;
                }
                // On the success path the archive is closed before the file stream it reads from,
                // and close errors are ignored.
                try {
                    openInArchive.close();
                } catch (Exception unused3) {
                }
                try {
                    open.close();
                } catch (Exception unused4) {
                }
                return;
        }
    }
}

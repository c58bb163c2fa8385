/*
 * Routes clicks from the buttons of a DeepScanActivity to actions on that activity. The kind
 * number, fixed when the listener is built, picks the action, so one class serves many buttons.
 * Each branch reads or changes state held by the activity (the mIsScanning flag, mSortMode,
 * mResults and mAdapter) and then returns. The sort branches switch between two comparator orders
 * per key and hand the re-sorted list back to the adapter. The scan and selection branches go
 * through exitMultiMode and startScan.
 */
package app.filelist;

import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;

import app.dialog.CompressLauncher;

import sort.FileSortComparator;

import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeepScanClickListener implements View.OnClickListener {
    public final DeepScanActivity activity;
    /**
     * Chooses the branch in onClick: values 0 to 11 have their own case, and any other value falls
     * to the compress action.
     */
    public final int kind;

    public DeepScanClickListener(DeepScanActivity deepScanActivity, int i) {
        this.kind = i;
        this.activity = deepScanActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        DeepScanActivity deepScanActivity = this.activity;
        switch (i) {
            case 0:
                // Clears the scanning flag before closing the activity, so the shared
                // AtomicBoolean isn't left marked as running.
                deepScanActivity.mIsScanning.set(false);
                deepScanActivity.finish();
                return;
            case 1:
                String[] strArr = DeepScanActivity.DOC_EXTENSIONS;
                deepScanActivity.exitMultiMode();
                return;
            case 2:
                deepScanActivity.mAdapter.selectAll();
                deepScanActivity.updateSelectedCount();
                return;
            case 3:
                AtomicBoolean atomicBoolean = deepScanActivity.mIsScanning;
                // One button does two jobs: while a scan runs, a click only clears the flag and
                // keeps the screen open; once the flag is false, the next click closes the
                // activity.
                if (atomicBoolean.get()) {
                    atomicBoolean.set(false);
                    return;
                } else {
                    deepScanActivity.finish();
                    return;
                }
            case 4:
                // 8 is View.GONE, so the banner is removed from the layout, not just made
                // invisible.
                deepScanActivity.mTipBanner.setVisibility(8);
                return;
            case 5:
                // mSortMode holds both key and direction: 1 and 2 belong to this key, 3 and 4 to
                // case 6. Example: with mode 2 a click sorts with comparator 9 and sets 1; from
                // any other value, including 3 or 4, it sorts with 10 and sets 2.
                int i2 = deepScanActivity.mSortMode;
                ArrayList arrayList = deepScanActivity.mResults;
                if (i2 == 2) {
                    Collections.sort(arrayList, new FileSortComparator(9));
                    deepScanActivity.mSortMode = 1;
                } else {
                    Collections.sort(arrayList, new FileSortComparator(10));
                    deepScanActivity.mSortMode = 2;
                }
                // mResults is sorted in place and that same list is given to the adapter, so
                // stored results and display stay in one order.
                deepScanActivity.mAdapter.setFiles(arrayList);
                return;
            case 6:
                int i3 = deepScanActivity.mSortMode;
                ArrayList arrayList2 = deepScanActivity.mResults;
                // Same toggle for the second key: mode 4 leads to comparator 11 and mode 3,
                // anything else to comparator 12 and mode 4.
                if (i3 == 4) {
                    Collections.sort(arrayList2, new FileSortComparator(11));
                    deepScanActivity.mSortMode = 3;
                } else {
                    Collections.sort(arrayList2, new FileSortComparator(12));
                    deepScanActivity.mSortMode = 4;
                }
                deepScanActivity.mAdapter.setFiles(arrayList2);
                return;
            case 7:
                String[] strArr2 = DeepScanActivity.DOC_EXTENSIONS;
                ToastUtil.show(deepScanActivity.getString(R.string.toast_feature_in_dev_simple));
                return;
            case 8:
                String[] strArr3 = DeepScanActivity.DOC_EXTENSIONS;
                ToastUtil.show(deepScanActivity.getString(R.string.toast_feature_in_dev_simple));
                return;
            case 9:
                // Clicks during an active scan are ignored, so this button never starts a second
                // scan; multi-select is left before the new scan begins.
                if (deepScanActivity.mIsScanning.get()) {
                    return;
                }
                deepScanActivity.exitMultiMode();
                deepScanActivity.startScan();
                return;
            case 10:
                String[] strArr4 = DeepScanActivity.DOC_EXTENSIONS;
                ToastUtil.show(deepScanActivity.getString(R.string.toast_search_in_dev));
                return;
            case 11:
                String[] strArr5 = DeepScanActivity.DOC_EXTENSIONS;
                ToastUtil.show(deepScanActivity.getString(R.string.toast_feature_in_dev_simple));
                return;
            // Every kind outside 0 to 11 lands here and compresses the current selection.
            default:
                String[] strArr6 = DeepScanActivity.DOC_EXTENSIONS;
                deepScanActivity.getClass();
                // The selected paths are copied into a new list before exitMultiMode runs, so
                // later changes to the adapter's selection don't alter what the compressor
                // receives.
                CompressLauncher.startCompress(deepScanActivity, new ArrayList(deepScanActivity.mAdapter.selectedPaths));
                deepScanActivity.exitMultiMode();
                return;
        }
    }
}

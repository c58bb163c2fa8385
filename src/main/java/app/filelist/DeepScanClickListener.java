package app.filelist;

import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;

import app.dialog.CompressLauncher;

import sorting.FileSortComparator;

import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeepScanClickListener implements View.OnClickListener {
    public final DeepScanActivity activity;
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
                deepScanActivity.scanning.set(false);
                deepScanActivity.finish();
                return;
            case 1:
                String[] strArr = DeepScanActivity.docExtensions;
                deepScanActivity.exitMultiMode();
                return;
            case 2:
                deepScanActivity.adapter.clearSelection();
                deepScanActivity.updateSelectedCount();
                return;
            case 3:
                AtomicBoolean atomicBoolean = deepScanActivity.scanning;
                if (atomicBoolean.get()) {
                    atomicBoolean.set(false);
                    return;
                } else {
                    deepScanActivity.finish();
                    return;
                }
            case 4:
                deepScanActivity.tipBanner.setVisibility(8);
                return;
            case 5:
                int i2 = deepScanActivity.sortMode;
                ArrayList arrayList = deepScanActivity.results;
                if (i2 == 2) {
                    Collections.sort(arrayList, new FileSortComparator(9));
                    deepScanActivity.sortMode = 1;
                } else {
                    Collections.sort(arrayList, new FileSortComparator(10));
                    deepScanActivity.sortMode = 2;
                }
                deepScanActivity.adapter.setFiles(arrayList);
                return;
            case 6:
                int i3 = deepScanActivity.sortMode;
                ArrayList arrayList2 = deepScanActivity.results;
                if (i3 == 4) {
                    Collections.sort(arrayList2, new FileSortComparator(11));
                    deepScanActivity.sortMode = 3;
                } else {
                    Collections.sort(arrayList2, new FileSortComparator(12));
                    deepScanActivity.sortMode = 4;
                }
                deepScanActivity.adapter.setFiles(arrayList2);
                return;
            case 7:
                String[] strArr2 = DeepScanActivity.docExtensions;
                ToastUtil.show(deepScanActivity.getString(R.string.toast_feature_in_dev_simple));
                return;
            case 8:
                String[] strArr3 = DeepScanActivity.docExtensions;
                ToastUtil.show(deepScanActivity.getString(R.string.toast_feature_in_dev_simple));
                return;
            case 9:
                if (deepScanActivity.scanning.get()) {
                    return;
                }
                deepScanActivity.exitMultiMode();
                deepScanActivity.startScan();
                return;
            case 10:
                String[] strArr4 = DeepScanActivity.docExtensions;
                ToastUtil.show(deepScanActivity.getString(R.string.toast_search_in_dev));
                return;
            case 11:
                String[] strArr5 = DeepScanActivity.docExtensions;
                ToastUtil.show(deepScanActivity.getString(R.string.toast_feature_in_dev_simple));
                return;
            default:
                String[] strArr6 = DeepScanActivity.docExtensions;
                deepScanActivity.getClass();
                CompressLauncher.startCompress(deepScanActivity, new ArrayList(deepScanActivity.adapter.selectedItems));
                deepScanActivity.exitMultiMode();
                return;
        }
    }
}

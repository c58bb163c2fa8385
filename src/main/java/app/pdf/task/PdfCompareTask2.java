/*
 * Compares two PDF files page by page inside a Kotlin suspend lambda and packages the differences
 * into a DocResult. The old and new paths are read from the activity when the body runs. Trimmed
 * text is extracted for each page index up to the larger page count. Pages only in the new file
 * are ADDED, pages only in the old file are DELETED, and differing shared pages go through a
 * line-set comparison. An exception from loading or extraction is logged and turned into a failed
 * DocResult instead of propagating.
 */
package app.pdf.task;

import android.util.Log;

import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;
import app.jaldetro.DiffItem;
import app.jaldetro.DiffType;
import app.jaldetro.DocResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class PdfCompareTask2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Source of both file paths, which are read in invokeSuspend rather than at construction, so
     * the activity's current values at run time are the ones compared.
     */
    public final PdfCompareActivity activity;

    public PdfCompareTask2(PdfCompareActivity pdfCompareActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pdfCompareActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PdfCompareTask2(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Coroutine entry point that creates a new instance through create and runs its body at
        // once with Unit.
        return ((PdfCompareTask2) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DocResult docResult;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any file is opened.
        kotlin.ResultKt.throwOnFailure(obj);
        PdfCompareActivity pdfCompareActivity = this.activity;
        String str = pdfCompareActivity.oldFilePath;
        String str2 = pdfCompareActivity.newFilePath;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "oldPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "newPath");
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument open = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(str));
            com.tom_roush.pdfbox.pdmodel.PDDocument open2 = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(str2));
            int pageCount = open.getNumberOfPages();
            int pageCount2 = open2.getNumberOfPages();
            // Looping to the larger count lets pages past the end of the shorter file be reported;
            // with 3 old pages and 5 new ones, indices run 0 to 4, and 3 and 4 exist only in the
            // new file.
            int maxOf = Math.max(pageCount, pageCount2);
            // One stripper serves both documents, so the page range is set again before every
            // getText call.
            com.tom_roush.pdfbox.text.PDFTextStripper pdfTextStripper = new com.tom_roush.pdfbox.text.PDFTextStripper();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < maxOf; i++) {
                String str3 = "";
                String trim;
                if (i < pageCount) {
                    // PDFBox page numbers start at 1, so index i maps to page i+1, and equal start
                    // and end pages limit extraction to that single page.
                    pdfTextStripper.setStartPage(i + 1);
                    pdfTextStripper.setEndPage(i + 1);
                    trim = kotlin.text.StringsKt.trim((CharSequence) pdfTextStripper.getText(open)).toString();
                } else {
                    trim = "";
                }
                if (i < pageCount2) {
                    pdfTextStripper.setStartPage(i + 1);
                    pdfTextStripper.setEndPage(i + 1);
                    String trim2 = kotlin.text.StringsKt.trim((CharSequence) pdfTextStripper.getText(open2)).toString();
                    str3 = trim2;
                }
                // For an extra page, text that is empty after trimming produces no item at all.
                if (i >= pageCount) {
                    if (str3.length() > 0) {
                        arrayList.add(new DiffItem(i, DiffType.ADDED, "", str3));
                    }
                } else if (i >= pageCount2) {
                    if (trim.length() > 0) {
                        arrayList.add(new DiffItem(i, DiffType.DELETED, trim, ""));
                    }
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(trim, str3)) {
                    Iterable lines = kotlin.text.StringsKt.lines(trim);
                    Iterable lines2 = kotlin.text.StringsKt.lines(str3);
                    // A line counts as changed only if the identical line appears nowhere on the
                    // other page, so reordered lines are not reported and repeated lines collapse
                    // into one.
                    Set set = kotlin.collections.CollectionsKt.toSet(lines);
                    Set set2 = kotlin.collections.CollectionsKt.toSet(lines2);
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : lines) {
                        String str4 = (String) obj2;
                        // Blank lines never produce items, even when they are missing from the
                        // other side.
                        if (!kotlin.text.StringsKt.isBlank(str4) && !set2.contains(str4)) {
                            arrayList2.add(obj2);
                        }
                    }
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj3 : lines2) {
                        String str5 = (String) obj3;
                        if (!kotlin.text.StringsKt.isBlank(str5) && !set.contains(str5)) {
                            arrayList3.add(obj3);
                        }
                    }
                    // Both lists can be empty while the texts still differ, for example when only
                    // line order changes or a line is duplicated; then a single MODIFIED item
                    // keeps the first 200 characters of each page.
                    if (arrayList2.isEmpty() && arrayList3.isEmpty() && !kotlin.jvm.internal.Intrinsics.areEqual(trim, str3)) {
                        arrayList.add(new DiffItem(i, DiffType.MODIFIED, kotlin.text.StringsKt.take(trim, 200), kotlin.text.StringsKt.take(str3, 200)));
                    } else {
                        // Otherwise each vanished line becomes a DELETED item and each new line an
                        // ADDED item, all tagged with the 0-based index i and cut to 200
                        // characters.
                        Iterator it = arrayList2.iterator();
                        while (it.hasNext()) {
                            arrayList.add(new DiffItem(i, DiffType.DELETED, kotlin.text.StringsKt.take((String) it.next(), 200), ""));
                        }
                        Iterator it2 = arrayList3.iterator();
                        while (it2.hasNext()) {
                            arrayList.add(new DiffItem(i, DiffType.ADDED, "", kotlin.text.StringsKt.take((String) it2.next(), 200)));
                        }
                    }
                }
            }
            open.close();
            open2.close();
            String message;
            // The message depends only on whether any item was produced; both page counts go into
            // the result.
            if (arrayList.isEmpty()) {
                message = "两份文件内容完全一致";
            } else {
                message = "共发现 " + arrayList.size() + " 处差异";
            }
            return new DocResult(true, 0, message, false, false, arrayList, pageCount, pageCount2, 26);
        } catch (Exception e) {
            // The failed result carries the exception message, no item list and zero page counts.
            Log.e("DocumentHelper", "pdfCompare failed", e);
            docResult = new DocResult(false, 0, "比对失败: " + e.getMessage(), false, false, null, 0, 0, 250);
        }
        return docResult;
    }
}

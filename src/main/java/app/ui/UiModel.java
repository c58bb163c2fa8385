package app.ui;

import app.pdf.task.SignItem;

import com.brisabex.offline.document.ui.pdf.PdfSignActivity;

import kotlin.jvm.functions.Function1;

/**
 * A predicate over a screen's items, one kind per use: kind 5 is the sign screen's "on the page
 * shown", the signatures its clear button removes.
 */
public final class UiModel implements Function1<Object, Object> {
    public final Object target;
    public final int kind;

    public UiModel(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return ((SignItem) item).pageIndex == ((PdfSignActivity) target).currentPage;
    }
}

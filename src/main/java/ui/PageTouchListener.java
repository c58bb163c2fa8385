package ui;

import app.jaldetro.DiffItem;

import com.brisabex.offline.document.ui.pdf.PdfCompareActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The compare screen's row callback that its diff list (MultiTypeListAdapter type 2) invokes with
 * the tapped row's DiffItem: kind 3 shows that difference's page side by side.
 */
public final class PageTouchListener implements Function1<Object, Object> {
    public final Object target;
    public final int kind;

    public PageTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        ((PdfCompareActivity) target).showPage(((DiffItem) item).pageIndex);
        return Unit.INSTANCE;
    }
}

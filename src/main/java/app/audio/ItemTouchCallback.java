package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity;

import h1.i0_2;

public final class ItemTouchCallback extends i0_2 {
    public final int mode;
    public final BaseActivity owner;

    public ItemTouchCallback(BaseActivity owner, int mode) {
        // This constructor passes 3 to the base class, the next 12, and the PdfOrganizeActivity
        // one 15 with mode 3.
        super(3);
        this.mode = mode;
        this.owner = owner;
    }

    public ItemTouchCallback(BaseActivity owner, int mode, int extra) {
        super(12);
        this.mode = mode;
        this.owner = owner;
    }

    public ItemTouchCallback(PdfOrganizeActivity activity) {
        super(15);
        this.mode = 3;
        this.owner = activity;
    }

    @Override
    public void a(RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        // Mode 0 undoes the drag scaling and alpha after the base handling; other modes only do
        // the base handling.
        switch (this.mode) {
            case 0:
                super.a(recyclerView, viewHolder);
                // Restore the item view after dragging.
                View view = viewHolder.a_3;
                view.setAlpha(1.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return;
            default:
                super.a(recyclerView, viewHolder);
                return;
        }
    }
}

/*
 * Touch handling for two owners, chosen by caseId: 0 drags the signature overlay on the PDF
 * signing screen, and any other value records taps on a preview view. The signing case keeps its
 * drag state in the activity, meaning isSigning and the touch start point. It clamps the overlay
 * inside the preview and writes the overlay position, as fractions of the preview width and
 * height, into a signature on the current page. The preview case never consumes the event.
 */
package app.pdf.task;

public final class TouchListener implements android.view.View.OnTouchListener {
    public final int caseId;
    public final Object target;

    public TouchListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        // true consumes the event; it is cleared for every event this handler ignores.
        boolean z = true;
        int i = this.caseId;
        Object owner = this.target;
        switch (i) {
            case 0:
                com.brisabex.offline.document.ui.pdf.PdfSignActivity pdfSignActivity = (com.brisabex.offline.document.ui.pdf.PdfSignActivity) owner;
                int i2 = com.brisabex.offline.document.ui.pdf.PdfSignActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfSignActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNull(motionEvent);
                android.view.View frameLayout = ((app.ui.binding2.SignBinding) pdfSignActivity.getBinding()).layoutPreview;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "layoutPreview");
                android.view.View imageView = ((app.ui.binding2.SignBinding) pdfSignActivity.getBinding()).ivSignatureOverlay;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivSignatureOverlay");
                // While the overlay is not VISIBLE, every event passes through unconsumed.
                if (imageView.getVisibility() != 0) {
                    z = false;
                } else {
                    int action = motionEvent.getAction();
                    // ACTION_DOWN starts a drag and remembers the touch point that later moves are
                    // measured from.
                    if (action == 0) {
                        pdfSignActivity.isSigning = true;
                        pdfSignActivity.touchStartX = motionEvent.getX();
                        pdfSignActivity.touchStartY = motionEvent.getY();
                    } else if (action == 2) {
                        if (pdfSignActivity.isSigning) {
                            // drag the overlay, kept inside the preview
                            float x = imageView.getX();
                            float x2 = motionEvent.getX();
                            float f = pdfSignActivity.touchStartX;
                            float width = frameLayout.getWidth();
                            float width2 = imageView.getWidth();
                            // The new left edge is the overlay's x plus the move since the start
                            // point, kept between 0 and the preview width minus the overlay width:
                            // with a preview of 1000, an overlay of 200, x at 700 and a move of
                            // 150, 850 is clamped to 800.
                            float clamp = kotlin.ranges.RangesKt.coerceIn(x2 + x - f, 0.0f, width - width2);
                            float y = imageView.getY();
                            float y2 = motionEvent.getY();
                            float f2 = pdfSignActivity.touchStartY;
                            float height = frameLayout.getHeight();
                            float height2 = imageView.getHeight();
                            float clamp2 = kotlin.ranges.RangesKt.coerceIn(y2 + y - f2, 0.0f, height - height2);
                            imageView.setX(clamp);
                            imageView.setY(clamp2);
                            // Collects the signatures on the current page; if there are none, the
                            // overlay still moves but no position is stored.
                            java.util.ArrayList pageSignatures = new java.util.ArrayList<>();
                            for (java.lang.Object item : pdfSignActivity.signatures) {
                                if (((SignatureItem) item).pageIndex == pdfSignActivity.currentPage) {
                                    pageSignatures.add(item);
                                }
                            }
                            if (!pageSignatures.isEmpty()) {
                                // The signature that o2 returns from that page's list receives the
                                // new position.
                                SignatureItem signatureItem = (SignatureItem) ga.o_2.o2(pageSignatures);
                                // Storing fractions keeps the position independent of the preview
                                // size: 800 / 1000 gives an xRatio of 0.8.
                                signatureItem.xRatio = clamp / frameLayout.getWidth();
                                signatureItem.yRatio = clamp2 / frameLayout.getHeight();
                            }
                        } else {
                            z = false;
                        }
                    } else if (action == 1 || action == 3) {
                        pdfSignActivity.isSigning = false;
                    } else {
                        // Any other action is left unconsumed.
                        z = false;
                    }
                }
                return z;
            default:
                widget.PreviewView previewView = (widget.PreviewView) owner;
                // A null owner fails here, before the event is read.
                previewView.getClass();
                // Only ACTION_UP counts as a tap.
                if (motionEvent.getAction() == 1) {
                    long elapsed = java.lang.System.currentTimeMillis() - previewView.lastTapTime;
                    // If the last tap was more than 300 ms ago, or the clock has gone backwards,
                    // doubleTap is cleared before onTap runs; within 0 to 300 ms, the value set
                    // after the previous tap stays.
                    if (!(elapsed >= 0 && elapsed <= 300)) {
                        previewView.doubleTap = false;
                    }
                    previewView.onTap();
                    // Set after onTap, so the next tap starts out marked as a double tap until the
                    // time check clears it.
                    previewView.doubleTap = true;
                    previewView.lastTapTime = java.lang.System.currentTimeMillis();
                }
                // Returns false, so the view's own touch and click handling still runs.
                return false;
        }
    }
}

/*
 * Serves two roles depending on how it is used. As a reactive subscription, it writes sample text
 * into a PDF document once and caches the writer in a shared holder. As a reply listener, it
 * matches incoming binary frames to pending items by a 16-byte key. The three constructor
 * arguments are untyped and cast per role, so context, lookup and consumer must suit the role the
 * instance is used for, or the casts fail.
 */
package app.jaldetro;

import java.util.Arrays;
import java.util.Map;

import codec.Codec;

import holder.ProviderHolder;

import kotlin.jvm.internal.Intrinsics;

import pdf.PdfDocument;

import protocol.BinaryFrame;
import protocol.Frame;
import protocol.Item;

import reactive.Emitter;
import reactive.OnSubscribe;

import session.Batch;
import session.ReplyListener;
import session.Session;

import writer.PdfSampleWriter;
import writer.SampleWriter;

public final class SampleLoadTask implements OnSubscribe, ReplyListener {
    // Selects which branch of subscribe runs.
    public final int variant;
    /**
     * Holds the ProviderHolder for subscribe and the Session for onFrame.
     */
    public final Object context;
    /**
     * The sample String for subscribe, or the Batch that collects matched items in onFrame.
     */
    public final Object consumer;
    /**
     * The PdfDocument for subscribe, or the Map from encoded keys to items in onFrame.
     */
    public final Object lookup;

    public SampleLoadTask(Object context, Object lookup, Object consumer, int variant) {
        this.variant = variant;
        this.context = context;
        this.lookup = lookup;
        this.consumer = consumer;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        int variant = this.variant;
        Object consumer = this.consumer;
        Object lookup = this.lookup;
        Object context = this.context;
        // All three cases run the same steps on the same casts, so variant does not change the
        // outcome here.
        switch (variant) {
            case 0:
                ProviderHolder providerHolder = (ProviderHolder) context;
                PdfDocument document = (PdfDocument) lookup;
                String sampleText = (String) consumer;
                Intrinsics.checkNotNullParameter(providerHolder, "$loaded");
                Intrinsics.checkNotNullParameter(document, "$document");
                Intrinsics.checkNotNullParameter(sampleText, "$sampleText");
                // If the holder already has a writer, the task returns without touching the
                // document, so a holder shared across subscriptions gets the sample written at
                // most once.
                if (providerHolder.value == null) {
                    try {
                        // The outer catch swallows failures from building the writer, which leaves
                        // the holder null so a later subscription can try again.
                        SampleWriter sampleWriter = new PdfSampleWriter(document, emitter, false);
                        boolean written = true;
                        try {
                            // A failed write is swallowed too. Only a write that completes stores
                            // the writer, so this task leaves the holder null whenever the sample
                            // did not go through.
                            sampleWriter.write(sampleText);
                        } catch (Exception ignored) {
                            written = false;
                        }
                        if (written) {
                            providerHolder.value = sampleWriter;
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            case 1:
                ProviderHolder providerHolder2 = (ProviderHolder) context;
                PdfDocument document2 = (PdfDocument) lookup;
                String sampleText2 = (String) consumer;
                Intrinsics.checkNotNullParameter(providerHolder2, "$loaded");
                Intrinsics.checkNotNullParameter(document2, "$document");
                Intrinsics.checkNotNullParameter(sampleText2, "$sampleText");
                if (providerHolder2.value == null) {
                    try {
                        SampleWriter sampleWriter2 = new PdfSampleWriter(document2, emitter, false);
                        boolean written2 = true;
                        try {
                            sampleWriter2.write(sampleText2);
                        } catch (Exception ignored) {
                            written2 = false;
                        }
                        if (written2) {
                            providerHolder2.value = sampleWriter2;
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            default:
                ProviderHolder providerHolder3 = (ProviderHolder) context;
                PdfDocument document3 = (PdfDocument) lookup;
                String sampleText3 = (String) consumer;
                Intrinsics.checkNotNullParameter(providerHolder3, "$loaded");
                Intrinsics.checkNotNullParameter(document3, "$document");
                Intrinsics.checkNotNullParameter(sampleText3, "$sampleText");
                if (providerHolder3.value == null) {
                    try {
                        SampleWriter sampleWriter3 = new PdfSampleWriter(document3, emitter, false);
                        boolean written3 = true;
                        try {
                            sampleWriter3.write(sampleText3);
                        } catch (Exception ignored) {
                            written3 = false;
                        }
                        if (written3) {
                            providerHolder3.value = sampleWriter3;
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onFrame(Frame frame) {
        Session session = (Session) this.context;
        Map map = (Map) this.lookup;
        Batch batch = (Batch) this.consumer;
        // getClass() throws NullPointerException on a null session before any frame work begins.
        session.getClass();
        // Frames with any other opcode are ignored.
        if (frame.opcode() == 426) {
            byte[] payload = ((BinaryFrame) frame).payload;
            // The key is the first 16 payload bytes passed through Codec.encode. Arrays.copyOf
            // pads a shorter payload with zero bytes, so a short payload still yields a lookup
            // key.
            Item item = (Item) map.get(Codec.encode(Arrays.copyOf(payload, 16)));
            // An unknown key does nothing. A known item moves from the session's pending
            // collection into the batch.
            if (item != null) {
                batch.items.add(item);
                session.pending.remove(item);
            }
        }
    }
}

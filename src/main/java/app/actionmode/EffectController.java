/*
 * One abstract class that plays several unrelated roles, chosen by kind. Its two untyped slots,
 * primary and secondary, take their meaning from the constructor used. Kind 0 keeps a
 * BroadcastReceiver registered on a WindowDelegate's context, using the IntentFilter a subclass
 * supplies. Kind 1 pairs a fragment operation with a cancel signal. Kind 8 checks ASN.1 objects
 * against an expected class and unwraps context-specific tagged objects. The int constructor
 * builds two-way id/name maps, and createFetcher builds a media URI loader from a Context and a
 * model class. Every method casts the slots to its own role's types, so calling it on an instance
 * built for another role throws ClassCastException.
 */
package app.actionmode;

import app.ui.FragmentOperation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import app.media.MediaUriLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import asn1.AsnConstructedObject;
import asn1.AsnEncodable;
import asn1.AsnObject;
import asn1.AsnPrimitiveObject;
import asn1.AsnTaggedObject;
import cancel.CancelSignal;
import codec.Codec;
import modelloader.Loader;
import modelloader.LoaderFactory;
import modelloader.LoaderRegistry;
import registry.Entry;
import registry.Registry;
import tags.TypeTag;

public abstract class EffectController implements LoaderFactory {
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * Depending on the role, holds the id-to-name map, a FragmentOperation, the registered
     * receiver, a registry Entry, a short buffer, the expected Class or a Context.
     */
    public Object primary;
    public Object secondary;

    public abstract int getTypeId();

    public abstract IntentFilter createIntentFilter();

    public abstract void runEffect();

    /**
     * Kind 5 leaves both slots null. Any other value creates two HashMaps with an initial capacity
     * of 250 for addMapping.
     */
    public EffectController(int i2) {
        this.kind = i2;
        if (i2 == 5) {
            return;
        }
        this.primary = new HashMap(250);
        this.secondary = new HashMap(250);
    }

    public EffectController(FragmentOperation fragmentOperation, CancelSignal signal) {
        this.kind = 1;
        this.primary = fragmentOperation;
        this.secondary = signal;
    }

    public EffectController(WindowDelegate delegate) {
        this.kind = 0;
        this.secondary = delegate;
    }

    public EffectController(Registry registry, String name) {
        this.kind = 6;
        this.secondary = registry;
        // The cast throws if the lookup returns anything other than an Entry.
        this.primary = (Entry) registry.lookup(name);
    }

    public EffectController(Codec codec) {
        this.kind = 9;
        this.secondary = codec;
        this.primary = new short[768];
    }

    public EffectController(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * primary is the class that ensureInstance tests objects against.
     */
    public EffectController(int tagNumber, Class type) {
        this.kind = 8;
        this.primary = type;
        this.secondary = new TypeTag(0, tagNumber, 8);
    }

    /**
     * Writes both directions: addMapping(3, "a") maps 3 to "a" and "a" to 3. A later addMapping(4,
     * "a") repoints "a" to 4 but leaves 3 to "a" in place.
     */
    public final void addMapping(int id, String name) {
        ((Map) this.primary).put(id, name);
        ((Map) this.secondary).put(name, id);
    }

    /**
     * True when the value derived from the fragment's view equals finalState, or when neither of
     * them is 2. For example, 1 and 3 give true, while 2 and 3 give false.
     */
    public boolean isStateCompatible() {
        FragmentOperation fragmentOperation = (FragmentOperation) this.primary;
        View view = fragmentOperation.fragment.mView;
        // Throws if the fragment has no view.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "operation.fragment.mView");
        int iH = com.bumptech.glide.d_2.H(view);
        int i10 = ((FragmentOperation) this.primary).finalState;
        return iH == i10 || !(iH == 2 || i10 == 2);
    }

    public final void ensureInstance(AsnObject object) {
        if (!((Class) this.primary).isInstance(object)) {
            throw new IllegalStateException("unexpected object: ".concat(object.getClass().getName()));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Both branches come down to reference identity, because the superclass is Object. This
        // keeps equals consistent with hashCode.
        switch (this.kind) {
            case 8:
                return this == obj;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 8:
                return super.hashCode();
            default:
                return super.hashCode();
        }
    }

    /**
     * A parse failure propagates as IOException. A parsed object of the wrong class throws
     * IllegalStateException naming that class.
     */
    public final AsnObject decode(byte[] data) throws IOException {
        AsnObject object = AsnObject.fromByteArray(data);
        ensureInstance(object);
        return object;
    }

    /**
     * Default hook for implicitly tagged content. A subclass must override it to accept that
     * encoding.
     */
    public AsnObject decodeConstructed(AsnConstructedObject data) {
        throw new IllegalStateException("unexpected implicit constructed encoding");
    }

    public AsnObject decodePrimitive(AsnPrimitiveObject data) {
        throw new IllegalStateException("unexpected implicit primitive encoding");
    }

    /**
     * Only tag class 128 (context-specific) is accepted. In explicit mode the tag must be
     * explicit. Otherwise explicitness 1 is rejected, 3 rebuilds a constructed object before
     * decodeConstructed, 4 dispatches on the base object's form, and any other value is checked
     * directly. The final ensureInstance also applies to hook results, so overriding hooks must
     * return the expected class.
     */
    public final AsnObject readTagged(AsnTaggedObject tag, boolean explicit) {
        if (128 != tag.tagClass) {
            throw new IllegalStateException("this method only valid for CONTEXT_SPECIFIC tags");
        }
        AsnEncodable baseObject = tag.baseObject;
        AsnObject fromTagged;
        if (explicit) {
            if (!tag.isExplicit()) {
                throw new IllegalStateException("object explicit - implicit expected.");
            }
            fromTagged = baseObject.toAsnObject();
            ensureInstance(fromTagged);
        } else {
            int explicitness = tag.explicitness;
            if (1 == explicitness) {
                throw new IllegalStateException("object explicit - implicit expected.");
            }
            fromTagged = baseObject.toAsnObject();
            if (explicitness != 3) {
                if (explicitness != 4) {
                    ensureInstance(fromTagged);
                } else if (fromTagged instanceof AsnConstructedObject) {
                    fromTagged = decodeConstructed((AsnConstructedObject) fromTagged);
                } else {
                    // Assumes that any base object which is not constructed is primitive.
                    fromTagged = decodePrimitive((AsnPrimitiveObject) fromTagged);
                }
            } else {
                fromTagged = decodeConstructed(tag.rebuildConstructed(fromTagged));
            }
        }
        ensureInstance(fromTagged);
        return fromTagged;
    }

    @Override
    public final Loader createFetcher(LoaderRegistry registry) {
        // Both inner loaders use the same data class, one for File models and one for Uri models.
        return new MediaUriLoader((Context) this.primary, registry.build(File.class, (Class) this.secondary), registry.build(Uri.class, (Class) this.secondary), (Class) this.secondary);
    }

    public final void register() {
        // Unregistering first keeps an earlier registration from staying active. Because this
        // clears primary, a new receiver is created on each successful registration. A null filter
        // or one with no actions leaves nothing registered.
        unregister();
        IntentFilter filter = createIntentFilter();
        if (filter != null && filter.countActions() != 0) {
            if ((BroadcastReceiver) this.primary == null) {
                this.primary = new ControllerReceiver(this, 0);
            }
            ((WindowDelegate) this.secondary).context.registerReceiver((BroadcastReceiver) this.primary, filter);
        }
    }

    public final void unregister() {
        if (((BroadcastReceiver) this.primary) != null) {
            try {
                ((WindowDelegate) this.secondary).context.unregisterReceiver((BroadcastReceiver) this.primary);
            } catch (IllegalArgumentException e) {
            }
            this.primary = null;
        }
    }

    public final void removeSignal() {
        FragmentOperation fragmentOperation = (FragmentOperation) this.primary;
        CancelSignal signal = (CancelSignal) this.secondary;
        // Acts as a null check on the operation.
        fragmentOperation.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signal, "signal");
        Set set = fragmentOperation.signals;
        // complete runs only when this call removed the last remaining signal. Removing a signal
        // that is already gone returns false and does nothing.
        if (set.remove(signal) && set.isEmpty()) {
            fragmentOperation.complete();
        }
    }
}

package app.compress.ui;

// Left out of the build (build/left-out.txt): members that the decompiler merged into
// CompressTaskController from libraries' insides (emoji2 metadata, support action modes, the
// fragment store, XMSS signing, log4j properties, Galois-field algebra). No job of the app calls
// them and their types are those libraries' private classes, so they are kept here as they stood.

import androidx.lifecycle.m0_2;
import app.actionmode.AlertDialogBuilder;
import app.algebra.GaloisField;
import app.algebra.Polynomial;
import app.binary.DataReader;
import app.codec.ChannelInfo;
import app.codec.CodecInfo;
import app.codec.ColorSpace;
import app.collection.ArrayHolder;
import app.collection.ArrayMapState;
import app.collection.SimpleArrayMap;
import app.digest.Digest;
import app.flatbuffer.MetadataItem;
import app.flatbuffer.MetadataList;
import app.handler.HandlerCallbackAdapter;
import app.keys.WotsPublicKey;
import app.menu.MenuBuilder;
import app.menu.MenuItemAdapter;
import app.menu.MenuWrapper;
import app.menu.support.SupportMenuItem;
import app.parse.ParseException;
import app.props.ComparatorFactory;
import app.props.ConsumerAdapter;
import app.props.PropertyLoader;
import app.props.ServiceFinder;
import app.props.ServiceLoaderSource;
import app.props.SetReducer;
import app.record.RecordId;
import app.record.RecordKey;
import app.resolve.ResolvedEntry;
import app.tasks.MetadataEntry;
import app.tasks.MetadataNode;
import app.text.StringUtils;
import app.ui.BaseFragment;
import app.ui.FragmentManager;
import app.ui.FragmentStateHolder;
import app.ui.FragmentStateListener;
import app.view.ActionMode2;
import app.view.ActionModeCallback;
import app.view.ActionModeWrapper;
import app.xmss.Address;
import app.xmss.HashBuilder;
import pool.ObjectPool;
import pool.PooledVariable;
import xsd.model.HashParams;

final class CompressTaskControllerLibraryPieces {
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 5) {
                    if (kind != 6) {
                        if (kind != 7) {
                            if (kind != 8) {
                            }
                            // Kind 8 leaves secondary and quaternary null.
                            primary = new Object();
                            tertiary = new Handler(Looper.getMainLooper(), new HandlerCallbackAdapter(this, 1));
                            return;
                        }
                        primary = new ArrayList<>();
                        secondary = null;
                        tertiary = null;
                        quaternary = new androidx.appcompat.widget.d_2(this, 7);
                        return;
                    }
                    primary = new SimpleArrayMap();
                    secondary = new SparseArray<>();
                    tertiary = new ArrayHolder();
                    quaternary = new SimpleArrayMap();
                    return;
                }
                primary = new ArrayList<>();
                secondary = new HashMap<>();
                tertiary = new HashMap<>();
                return;
            }
            primary = new ObjectPool(10, 1);
            secondary = new ArrayMapState();
            tertiary = new ArrayList<>();
            quaternary = new HashSet<>();
            return;
        }
        primary = new ObjectPool(256, 0);
        secondary = new ObjectPool(256, 0);
        tertiary = new ObjectPool(256, 0);
        quaternary = new PooledVariable[32];
    }
    public CompressTaskController(Context context, ActionMode.Callback callback) {
        secondary = context;
        primary = callback;
        tertiary = new ArrayList<>();
        quaternary = new ArrayMapState();
    }

    /**
     * Reads the vector in field slot 6 of metadataList. Each entry's codepoint goes into
     * secondary, and its codepoint range goes into the node tree.
     */
    public CompressTaskController(Typeface typeface, MetadataList metadataList) {
        quaternary = typeface;
        primary = metadataList;
        tertiary = new MetadataNode(1024);
        // A zero field offset means the vector is absent, and its length is then 0. Otherwise the
        // vector starts at position plus offset plus the relative int stored there, and its first
        // int is the element count.
        int listOffset = metadataList.offset(6);
        int charCount;
        if (listOffset != 0) {
            int vectorPosition = listOffset + metadataList.position;
            int lengthPosition = metadataList.buffer.getInt(vectorPosition) + vectorPosition;
            charCount = metadataList.buffer.getInt(lengthPosition);
        } else {
            charCount = 0;
        }
        // Each entry gets two chars, because a codepoint above U+FFFF is written as a surrogate
        // pair. Entry i starts at char 2*i, and a BMP codepoint fills only the first of its two
        // slots.
        secondary = new char[charCount * 2];
        int entriesOffset = metadataList.offset(6);
        int entryCount;
        if (entriesOffset != 0) {
            int vectorPosition = entriesOffset + metadataList.position;
            int lengthPosition = metadataList.buffer.getInt(vectorPosition) + vectorPosition;
            entryCount = metadataList.buffer.getInt(lengthPosition);
        } else {
            entryCount = 0;
        }
        for (int index = 0; index < entryCount; index++) {
            MetadataEntry entry = new MetadataEntry(this, index);
            MetadataItem item = entry.getItem();
            int codepointOffset = item.offset(4);
            // An absent codepoint field reads as 0.
            Character.toChars(codepointOffset != 0 ? item.buffer.getInt(codepointOffset + item.position) : 0,
                    (char[]) secondary, index * 2);
            // The entry is stored over positions 0 to length - 1, so its codepoints length must be
            // at least 1.
            com.bumptech.glide.d_2.g0("invalid metadata codepoint length", entry.getCodepointsLength() > 0);
            ((MetadataNode) tertiary).put(entry, 0, entry.getCodepointsLength() - 1);
        }
    }

    /**
     * tertiary and quaternary start as zero-filled, digest-size buffers until setSeeds replaces
     * them.
     */
    public CompressTaskController(HashParams params) {
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        primary = params;
        int digestSize = params.digestSize;
        secondary = new AlertDialogBuilder(digestSize, (Digest) params.digest);
        tertiary = new byte[digestSize];
        quaternary = new byte[digestSize];
    }

    public CompressTaskController(Object value) {
        secondary = null;
        tertiary = null;
        quaternary = null;
        primary = value;
    }

    /**
     * secondary maps index to string and primary maps string to index. Slot 0 holds null so that
     * real strings start at index 1.
     */
    public CompressTaskController(String name, String location) {
        secondary = new ArrayList<>();
        primary = new HashMap<>();
        tertiary = name;
        quaternary = location;
        ((List) secondary).add(null);
    }

    /**
     * Builds the square-root matrix for the given modulus and its inverse.
     */
    public CompressTaskController(GaloisField field, Polynomial modulus) {
        // Row i of tertiary becomes x^(2i) reduced by the modulus, which is the image of x^i under
        // squaring. quaternary becomes the inverse of that matrix. Both have one row per degree of
        // the modulus.
        primary = field;
        secondary = modulus;
        int[] modulusCoefficients = modulus.coefficients;
        // degree is the index of the last coefficient. If that coefficient is zero, degree becomes
        // -1 and allocating the array below throws NegativeArraySizeException, so the modulus must
        // have a nonzero last coefficient.
        int degree = modulusCoefficients.length - 1;
        if (modulusCoefficients[degree] == 0) {
            degree = -1;
        }
        tertiary = new Polynomial[degree];
        // Below half, 2*row is less than the degree, so the power needs no reduction. With degree
        // 5, half is 2: rows 0 and 1 hold 1 and x^2, and rows 2 to 4 hold x^4, x^6 and x^8 after
        // reduction, which leaves x^4 unchanged.
        int half = degree >> 1;
        for (int row = 0; row < half; row++) {
            int exponent = row << 1;
            int[] monomial = new int[exponent + 1];
            monomial[exponent] = 1;
            ((Polynomial[]) tertiary)[row] = new Polynomial(field, monomial);
        }
        for (int row = half; row < degree; row++) {
            int exponent = row << 1;
            int[] monomial = new int[exponent + 1];
            monomial[exponent] = 1;
            Polynomial power = new Polynomial(field, monomial);
            Polynomial[] squareRoots = (Polynomial[]) tertiary;
            int[] dividend = power.coefficients;
            int[] divisorCoefficients = modulus.coefficients;
            int divisorDegree = Polynomial.degreeOf(divisorCoefficients);
            if (divisorDegree == -1) {
                throw new ArithmeticException("Division by zero");
            }
            int length = dividend.length;
            int[] remainder = new int[length];
            int leadingIndex = Polynomial.degreeOf(divisorCoefficients);
            int leadingInverse = field.inverse(leadingIndex == -1 ? 0 : divisorCoefficients[leadingIndex]);
            System.arraycopy(dividend, 0, remainder, 0, length);
            // Polynomial long division: reduce the power modulo the modulus
            while (divisorDegree <= Polynomial.degreeOf(remainder)) {
                int remainderDegree = Polynomial.degreeOf(remainder);
                int factor = field.multiply(remainderDegree == -1 ? 0 : remainder[remainderDegree], leadingInverse);
                int shift = Polynomial.degreeOf(remainder) - divisorDegree;
                int currentDivisorDegree = Polynomial.degreeOf(divisorCoefficients);
                int[] shifted;
                if (currentDivisorDegree == -1) {
                    shifted = new int[1];
                } else {
                    // shifted is the modulus moved up by shift places, so its top term lines up
                    // with the remainder's top term.
                    shifted = new int[currentDivisorDegree + shift + 1];
                    currentDivisorDegree++;
                    System.arraycopy(divisorCoefficients, 0, shifted, shift, currentDivisorDegree);
                }
                // The scaled divisor is added, not subtracted, so the leading term cancels only
                // where addition is its own inverse, as in characteristic 2. The loop ends once
                // the remainder's degree drops below the modulus degree.
                remainder = power.add(power.multiplyWithElement(shifted, factor), remainder);
            }
            squareRoots[row] = new Polynomial(field, remainder);
        }
        int[] coefficients = ((Polynomial) secondary).coefficients;
        int length = coefficients.length;
        int size = -1;
        int last = length - 1;
        if (coefficients[last] != 0) {
            size = last;
        }
        // size repeats the degree found above, so matrix and quaternary line up with tertiary row
        // for row.
        Polynomial[] matrix = new Polynomial[size];
        for (int row = size - 1; row >= 0; row--) {
            matrix[row] = new Polynomial(((Polynomial[]) tertiary)[row]);
        }
        quaternary = new Polynomial[size];
        for (int row = size - 1; row >= 0; row--) {
            ((Polynomial[]) quaternary)[row] = new Polynomial(field, row);
        }
        // Gauss-Jordan elimination, applying every step to the identity as well
        for (int column = 0; column < size; column++) {
            if (matrix[column].coefficient(column) == 0) {
                boolean swapped = false;
                for (int other = column + 1; other < size; other++) {
                    if (matrix[other].coefficient(column) != 0) {
                        Polynomial swap = matrix[column];
                        matrix[column] = matrix[other];
                        matrix[other] = swap;
                        Polynomial[] inverseRows = (Polynomial[]) quaternary;
                        Polynomial inverseSwap = inverseRows[column];
                        inverseRows[column] = inverseRows[other];
                        inverseRows[other] = inverseSwap;
                        // Setting other to size ends the search at the first row with a nonzero
                        // entry in this column. The same swap is made in the inverse rows.
                        other = size;
                        swapped = true;
                    }
                }
                // No row from here down has a nonzero entry in this column, so the matrix is
                // singular.
                if (!swapped) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            int pivot = matrix[column].coefficient(column);
            int pivotInverse = field.inverse(pivot);
            Polynomial pivotRow = matrix[column];
            if (!pivotRow.field.isElement(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            // Scale the pivot row and its partner in the inverse so the pivot becomes 1.
            pivotRow.coefficients = pivotRow.multiplyWithElement(pivotRow.coefficients, pivotInverse);
            pivotRow.updateDegree();
            Polynomial inversePivotRow = ((Polynomial[]) quaternary)[column];
            if (!inversePivotRow.field.isElement(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            inversePivotRow.coefficients = inversePivotRow.multiplyWithElement(inversePivotRow.coefficients,
                    pivotInverse);
            inversePivotRow.updateDegree();
            // Clear this column from every other row by adding factor times the pivot row. After
            // the last column, matrix is the identity and quaternary holds the inverse.
            for (int row = 0; row < size; row++) {
                if (row != column) {
                    int factor = matrix[row].coefficient(column);
                    if (factor != 0) {
                        Polynomial source = matrix[column];
                        GaloisField sourceField = source.field;
                        if (!sourceField.isElement(factor)) {
                            throw new ArithmeticException(
                                    "Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaled = source.multiplyWithElement(source.coefficients, factor);
                        Polynomial scaledRow = new Polynomial(sourceField, scaled);
                        Polynomial inverseSource = ((Polynomial[]) quaternary)[column];
                        GaloisField inverseField = inverseSource.field;
                        if (!inverseField.isElement(factor)) {
                            throw new ArithmeticException(
                                    "Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaledInverse = inverseSource.multiplyWithElement(inverseSource.coefficients, factor);
                        Polynomial scaledInverseRow = new Polynomial(inverseField, scaledInverse);
                        Polynomial target = matrix[row];
                        target.coefficients = target.add(target.coefficients, scaledRow.coefficients);
                        target.updateDegree();
                        Polynomial inverseTarget = ((Polynomial[]) quaternary)[row];
                        inverseTarget.coefficients = inverseTarget.add(inverseTarget.coefficients,
                                scaledInverseRow.coefficients);
                        inverseTarget.updateDegree();
                    }
                }
            }
        }
    }

    /**
     * Collects property sources into a sorted set: the given loader plus any found by service
     * loading. The three caches are then rebuilt from them under this object's lock.
     */
    public CompressTaskController(PropertyLoader propertyLoader) {
        try {
            primary = new TreeSet<>(new ComparatorFactory(0));
            secondary = new ConcurrentHashMap<>();
            tertiary = new ConcurrentHashMap<>();
            quaternary = new ConcurrentHashMap<>();
            // Entries from log4j2.system.properties become system properties only where no value
            // is set yet. A SecurityException stops the copying without failing construction.
            PropertyLoader systemProperties = new PropertyLoader("log4j2.system.properties", false);
            try {
                for (Map.Entry<Object, Object> entry : systemProperties.properties.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    if (System.getProperty(key) == null) {
                        System.setProperty(key, value);
                    }
                }
            } catch (SecurityException ignored) {
            }
            ((Set) primary).add(propertyLoader);
            Stream stream = ServiceFinder.loadServices(ServiceLoaderSource.class, MethodHandles.lookup(), false);
            Set sources = (Set) primary;
            stream.forEach(new ConsumerAdapter(sources, 0));
            synchronized (this) {
                ((Map) secondary).clear();
                ((Map) tertiary).clear();
                ((Map) quaternary).clear();
                Collection collection = new HashSet<>();
                ((Set) primary).stream().map(new org.apache.commons.compress.archivers.sevenz.g_2(9))
                        .reduce(collection, new SetReducer());
                collection.stream().filter(new org.apache.commons.compress.archivers.sevenz.d_2(5))
                        .forEach(new ConsumerAdapter(this, 1));
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public CompressTaskController(ColorSpace[] colorSpaces, RecordId[] recordIds, ChannelInfo[] channels,
            CodecInfo[] codecs) {
        // colorSpaces and recordIds are paired by index and must have the same length. channels
        // and codecs are kept independently. quaternary stays null until findEntryByKey fills it.
        int length = colorSpaces.length;
        if (length != recordIds.length) {
            throw new IllegalArgumentException(StringUtils.appendAndBuild(
                    FileNameBuilder.builderOf("array sizes don't match: ", length, "!="), recordIds.length, "."));
        }
        ArrayList list = new ArrayList<>(channels.length);
        Collections.addAll(list, channels);
        secondary = list;
        primary = codecs;
        // A capacity of 1.5 times the count keeps the map under HashMap's 0.75 load factor. For 8
        // entries it asks for 12, which is rounded to 16 with threshold 12, so no resize happens.
        HashMap map = new HashMap<>(length * 3 / 2);
        for (int index = 0; index < length; index++) {
            ColorSpace colorSpace = colorSpaces[index];
            map.put(colorSpace, new ResolvedEntry(colorSpace, recordIds[index]));
        }
        tertiary = map;
    }

    /**
     * Works only once: the table must still hold just the null slot and the map must be empty, or
     * IllegalStateException is thrown.
     */
    public final void readStringTable(DataReader reader) {
        int size = ((List) secondary).size();
        int index = 1;
        if (size == 1) {
            Map lookup = (Map) primary;
            if (lookup.size() == 0) {
                try {
                    // The count includes slot 0, so reading runs from index 1 to count - 1. A
                    // count of 3 reads two strings.
                    int entryCount = reader.readUnsignedShort();
                    // 0xfffe marks a count stored as a full int
                    if (entryCount == 65534) {
                        entryCount = reader.readInt();
                    }
                    for (; index < entryCount; index++) {
                        String str = reader.readString().intern();
                        int position;
                        if (str == null) {
                            position = 0;
                        } else {
                            Integer existingIndex = (Integer) lookup.get(str);
                            if (existingIndex == null) {
                                existingIndex = ((List) secondary).size();
                                ((List) secondary).add(str);
                                lookup.put(str, existingIndex);
                            }
                            position = existingIndex;
                        }
                        // Each string must take the next free index. A repeated string maps back
                        // to its earlier index and fails here.
                        if (position != index) {
                            throw new IllegalStateException();
                        }
                    }
                    return;
                } catch (IOException e) {
                    // I/O failures become a ParseException carrying quaternary and tertiary, the
                    // location and name given to the constructor.
                    throw new ParseException(e.getMessage() != null ? e.getMessage() : "IO Exception",
                            (String) quaternary, (String) tertiary, 9, e);
                }
            }
        }
        throw new IllegalStateException();
    }

    public final Bundle putSavedState(String key, Bundle bundle) {
        // A null bundle removes the key. Returns the value that was stored before.
        return (Bundle) (bundle != null ? ((HashMap) tertiary).put(key, bundle) : ((HashMap) tertiary).remove(key));
    }


    @Override
    public final boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
        return ((ActionMode.Callback) primary).onActionItemClicked(getActionModeWrapper(mode),
                new MenuItemAdapter((Context) secondary, (SupportMenuItem) item));
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode2 mode, MenuBuilder menuBuilder) {
        return ((ActionMode.Callback) primary).onPrepareActionMode(getActionModeWrapper(mode),
                getMenuWrapper(menuBuilder));
    }

    @Override
    public final void onDestroyActionMode(ActionMode2 mode) {
        ((ActionMode.Callback) primary).onDestroyActionMode(getActionModeWrapper(mode));
    }

    @Override
    public final boolean onCreateActionMode(ActionMode2 mode, MenuBuilder menuBuilder) {
        return ((ActionMode.Callback) primary).onCreateActionMode(getActionModeWrapper(mode),
                getMenuWrapper(menuBuilder));
    }

    /**
     * Adding the same fragment twice throws.
     */
    public final void addFragment(BaseFragment fragment) {
        if (((ArrayList) primary).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized ((ArrayList) primary) {
            ((ArrayList) primary).add(fragment);
        }
        fragment.added = true;
    }

    public final void addAnimator(int[] stateSpec, ValueAnimator animator) {
        m0_2 stateAnimator = new m0_2(stateSpec, animator);
        // quaternary listens to every animator added here.
        animator.addListener((Animator.AnimatorListener) quaternary);
        ((ArrayList) primary).add(stateAnimator);
    }

    /**
     * Drops every mapping whose value is null.
     */
    public final void clearEmptyEntries() {
        ((HashMap) secondary).values().removeAll(Collections.singleton(null));
    }

    /**
     * Applies the keyed chaining step steps times to startHash, starting at hash address 0. steps
     * must not exceed w - 1. Zero steps returns the startHash array itself.
     */
    public final byte[] computeChain(byte[] startHash, int steps, Address address) {
        HashParams params = (HashParams) primary;
        int digestSize = params.digestSize;
        if (startHash.length != digestSize) {
            throw new IllegalArgumentException(FileNameBuilder.concat("startHash needs to be ", digestSize, "bytes"));
        }
        address.toByteArray();
        int end = steps + 0;
        if (end > params.winternitzParameter - 1) {
            throw new IllegalArgumentException("max chain length must not be greater than w");
        }
        if (steps == 0) {
            return startHash;
        }
        // The previous value is computed first, so recursion depth equals steps. The step that
        // produces value s uses hash address s - 1, so steps 3 uses addresses 0, 1 and 2 in that
        // order.
        byte[] previous = computeChain(startHash, steps - 1, address);
        HashBuilder keyBuilder = (HashBuilder) ((HashBuilder) new HashBuilder().withLayerAddress(address.layerAddress))
                .withTreeAddress(address.treeAddress);
        keyBuilder.otsAddress = address.otsAddress;
        keyBuilder.chainAddress = address.chainAddress;
        keyBuilder.hashAddress = end - 1;
        // The key and the mask use the same address except for the key-and-mask field, which is 0
        // for the key and 1 for the mask. Both come from prf keyed by the public seed in
        // quaternary.
        HashBuilder keyAddressBuilder = (HashBuilder) keyBuilder.withKeyAndMask(0);
        Address keyAddress = new Address(keyAddressBuilder);
        byte[] key = ((AlertDialogBuilder) secondary).prf((byte[]) quaternary, keyAddress.toByteArray());
        HashBuilder maskBuilder = (HashBuilder) ((HashBuilder) new HashBuilder()
                .withLayerAddress(keyAddress.layerAddress)).withTreeAddress(keyAddress.treeAddress);
        maskBuilder.otsAddress = keyAddress.otsAddress;
        maskBuilder.chainAddress = keyAddress.chainAddress;
        maskBuilder.hashAddress = keyAddress.hashAddress;
        HashBuilder maskAddressBuilder = (HashBuilder) maskBuilder.withKeyAndMask(1);
        Address maskAddress = new Address(maskAddressBuilder);
        byte[] mask = ((AlertDialogBuilder) secondary).prf((byte[]) quaternary, maskAddress.toByteArray());
        // The previous value is XORed with the mask before the keyed hash.
        byte[] masked = new byte[digestSize];
        for (int index = 0; index < digestSize; index++) {
            masked[index] = (byte) (previous[index] ^ mask[index]);
        }
        AlertDialogBuilder hashFunctions = (AlertDialogBuilder) secondary;
        int keyLength = key.length;
        int expectedSize = hashFunctions.digestSize;
        // The prf output must match the hash's digest size.
        if (keyLength != expectedSize) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (digestSize != expectedSize) {
            throw new IllegalArgumentException("wrong in length");
        }
        return hashFunctions.hashWithKey(key, 0, masked);
    }

    /**
     * Depth-first topological sort in which each node's dependencies land in sorted before the
     * node. visiting holds the current path, so reaching a node already on it means a cycle.
     */
    public final void visitDependency(Object node, ArrayList sorted, HashSet visiting) {
        if (sorted.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList dependencies = (ArrayList) ((ArrayMapState) secondary).get(node);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int index = 0; index < size; index++) {
                visitDependency(dependencies.get(index), sorted, visiting);
            }
        }
        visiting.remove(node);
        sorted.add(node);
    }

    public final BaseFragment findFragmentByTag(String who) {
        FragmentStateHolder stateHolder = (FragmentStateHolder) ((HashMap) secondary).get(who);
        if (stateHolder != null) {
            return stateHolder.fragment;
        }
        return null;
    }

    /**
     * quaternary is built from tertiary's values on the first call and never rebuilt. Later
     * changes to tertiary are not seen.
     */
    public final ResolvedEntry findEntryByKey(RecordId recordId) {
        if ((Map) quaternary == null) {
            quaternary = new HashMap<>(((Map) tertiary).size());
            for (ResolvedEntry entry : (Collection<ResolvedEntry>) ((Map) tertiary).values()) {
                Map byKey = (Map) quaternary;
                RecordId entryId = entry.recordId;
                // The key is (group + 1) << 16 OR index, so group 0 with index 5 gives 0x10005. An
                // index must fit in 16 bits, or it spills into the group bits.
                int high = (short) entryId.group + 1 << 16;
                byKey.put(entryId.index | high, entry);
            }
        }
        Map byKey = (Map) quaternary;
        int high = (short) recordId.group + 1 << 16;
        return (ResolvedEntry) byKey.get(recordId.index | high);
    }

    /**
     * Searches each active fragment, then its child fragment manager, depth first. Returns null if
     * nothing matches.
     */
    public final BaseFragment findFragmentRecursive(String who) {
        for (FragmentStateHolder stateHolder : (Collection<FragmentStateHolder>) ((HashMap) secondary).values()) {
            if (stateHolder != null) {
                BaseFragment fragment = stateHolder.fragment;
                if (!who.equals(fragment.who)) {
                    fragment = fragment.childFragmentManager.fragmentStore.findFragmentRecursive(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Wrappers are reused per mode, compared by identity, so callbacks for one mode always get the
     * same wrapper.
     */
    public final ActionModeWrapper getActionModeWrapper(ActionMode2 mode) {
        ArrayList wrappers = (ArrayList) tertiary;
        int size = wrappers.size();
        for (int index = 0; index < size; index++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) wrappers.get(index);
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) secondary, mode);
        wrappers.add(wrapper);
        return wrapper;
    }

    public final ArrayList getActiveFragments() {
        ArrayList list = new ArrayList<>();
        for (FragmentStateHolder stateHolder : (Collection<FragmentStateHolder>) ((HashMap) secondary).values()) {
            if (stateHolder != null) {
                list.add(stateHolder);
            }
        }
        return list;
    }

    /**
     * Keeps null slots from removed fragments, which getActiveFragments skips.
     */
    public final ArrayList getActiveFragmentList() {
        ArrayList list = new ArrayList<>();
        for (FragmentStateHolder stateHolder : (Collection<FragmentStateHolder>) ((HashMap) secondary).values()) {
            list.add(stateHolder != null ? stateHolder.fragment : null);
        }
        return list;
    }

    /**
     * Returns the first entry whose key matches both numbers, or null.
     */
    public final ChannelInfo findCodeEntry(int major, int minor) {
        for (ChannelInfo channelInfo : (List<ChannelInfo>) secondary) {
            RecordKey key = channelInfo.key;
            if (key.major == major && key.minor == minor) {
                return channelInfo;
            }
        }
        return null;
    }

    /**
     * Returns a copy taken under the list's lock, or an immutable empty list.
     */
    public final List getAddedFragments() {
        if (((ArrayList) primary).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized ((ArrayList) primary) {
            return new ArrayList<>((ArrayList) primary);
        }
    }

    /**
     * One Menu wrapper per MenuBuilder, created on first use.
     */
    public final Menu getMenuWrapper(MenuBuilder menuBuilder) {
        Menu menu = (Menu) ((ArrayMapState) quaternary).get(menuBuilder);
        if (menu == null) {
            menu = new MenuWrapper((Context) secondary, menuBuilder);
            ((ArrayMapState) quaternary).put(menuBuilder, menu);
        }
        return menu;
    }

    /**
     * Builds one chain for each index below params.len. Each chain runs the full w - 1 steps from
     * a secret element derived from the secret seed in tertiary and the chain index.
     */
    public final WotsPublicKey generateKeyPairs(Address address) {
        HashParams params = (HashParams) primary;
        byte[][] chains = new byte[params.len][];
        int index = 0;
        while (index < params.len) {
            HashBuilder builder = (HashBuilder) ((HashBuilder) new HashBuilder().withLayerAddress(address.layerAddress))
                    .withTreeAddress(address.treeAddress);
            builder.otsAddress = address.otsAddress;
            builder.chainAddress = index;
            builder.hashAddress = address.hashAddress;
            HashBuilder chainBuilder = (HashBuilder) builder.withKeyAndMask(address.keyAndMask);
            Address chainAddress = new Address(chainBuilder);
            if (index < 0 || index >= params.len) {
                throw new IllegalArgumentException("index out of bounds");
            }
            chains[index] = computeChain(((AlertDialogBuilder) secondary).prf((byte[]) tertiary,
                    com.bumptech.glide.c_2.Z0(32, index)), params.winternitzParameter - 1, chainAddress);
            index++;
            // The next address is built from this one, so the layer, tree, OTS, hash and
            // key-and-mask fields carry over and only the chain index changes.
            address = chainAddress;
        }
        return new WotsPublicKey(params, chains);
    }

    /**
     * Only the layer, tree and OTS fields are copied into the address. message takes the place the
     * seed has in computeChain.
     */
    public final byte[] signMessage(byte[] message, Address address) {
        HashBuilder builder = (HashBuilder) ((HashBuilder) new HashBuilder().withLayerAddress(address.layerAddress))
                .withTreeAddress(address.treeAddress);
        builder.otsAddress = address.otsAddress;
        Address seedAddress = new Address(builder);
        return ((AlertDialogBuilder) secondary).prf(message, seedAddress.toByteArray());
    }

    /**
     * Both seeds must be exactly the digest size. The secret seed in tertiary feeds
     * generateKeyPairs, and the public seed in quaternary keys the prf in computeChain.
     */
    public final void setSeeds(byte[] secretKeySeed, byte[] publicSeed) {
        int length = secretKeySeed.length;
        int digestSize = ((HashParams) primary).digestSize;
        if (length != digestSize) {
            throw new IllegalArgumentException("size of secretKeySeed needs to be equal to size of digest");
        }
        if (publicSeed.length != digestSize) {
            throw new IllegalArgumentException("size of publicSeed needs to be equal to size of digest");
        }
        tertiary = secretKeySeed;
        quaternary = publicSeed;
    }

    /**
     * The first holder for a fragment id wins. A null left by removeActiveFragment counts as free.
     */
    public final void addActiveFragment(FragmentStateHolder stateHolder) {
        BaseFragment fragment = stateHolder.fragment;
        String who = fragment.who;
        if (((HashMap) secondary).get(who) != null) {
            return;
        }
        ((HashMap) secondary).put(fragment.who, stateHolder);
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * A retained fragment is removed from the listener even when the holder doesn't match. The map
     * entry is set to null rather than removed, and only while it still holds this same holder.
     */
    public final void removeActiveFragment(FragmentStateHolder stateHolder) {
        BaseFragment fragment = stateHolder.fragment;
        if (fragment.retainInstance) {
            ((FragmentStateListener) quaternary).removeRetainedFragment(fragment);
        }
        if (((HashMap) secondary).get(fragment.who) != stateHolder) {
            return;
        }
        if (((HashMap) secondary).put(fragment.who, null) == null) {
            return;
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }
}

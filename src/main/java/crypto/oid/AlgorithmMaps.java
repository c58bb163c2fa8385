/*
 * A static initializer builds two lookup tables when the class loads: one from algorithm
 * identifiers to AlgorithmCategory objects and one back from those objects to identifiers. FIRST
 * and FIRST_ALIAS share categoryA, SECOND uses categoryB, and each other identifier gets its own
 * new instance. The reverse table is filled from values already in the forward table, so every
 * forward entry has to be added first.
 */
package crypto.oid;

import java.util.HashMap;

import identifiers.AlgorithmIdentifiers;

public abstract class AlgorithmMaps
{
    /**
     * Initial capacity 13 is only a sizing hint; HashMap grows as the static block adds more
     * entries.
     */
    public static final HashMap algorithmToCategory = new HashMap(13);
    public static final HashMap categoryToAlgorithm = new HashMap(13);

    /**
     * Kept as fields so code outside the static block can name these two categories directly.
     */
    public static final AlgorithmCategory categoryA = new AlgorithmCategory();
    public static final AlgorithmCategory categoryB = new AlgorithmCategory();

    static
    {
        algorithmToCategory.put(AlgorithmIdentifiers.FIRST, categoryA);
        // The alias maps to the same instance, so both identifiers resolve to categoryA.
        algorithmToCategory.put(AlgorithmIdentifiers.FIRST_ALIAS, categoryA);

        algorithmToCategory.put(AlgorithmIdentifiers.SECOND, categoryB);

        // A new instance per identifier gives each one its own distinct category object.
        algorithmToCategory.put(AlgorithmIdentifiers.THIRD, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.FOURTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.FIFTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.SIXTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.SEVENTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.EIGHTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.NINTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.TENTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.ELEVENTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.TWELFTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.THIRTEENTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.FOURTEENTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.SIXTEENTH, new AlgorithmCategory());
        algorithmToCategory.put(AlgorithmIdentifiers.FIFTEENTH, new AlgorithmCategory());

        // The reverse table sends categoryA only to FIRST, never to FIRST_ALIAS.
        categoryToAlgorithm.put(categoryA, AlgorithmIdentifiers.FIRST);
        categoryToAlgorithm.put(categoryA, AlgorithmIdentifiers.FIRST);
        categoryToAlgorithm.put(categoryB, AlgorithmIdentifiers.SECOND);

        // These lookups fetch the instances stored above; if a forward entry were absent, get
        // would return null and this would map a null key.
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.THIRD), AlgorithmIdentifiers.THIRD);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.FOURTH), AlgorithmIdentifiers.FOURTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.FIFTH), AlgorithmIdentifiers.FIFTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.SIXTH), AlgorithmIdentifiers.SIXTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.SEVENTH), AlgorithmIdentifiers.SEVENTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.EIGHTH), AlgorithmIdentifiers.EIGHTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.NINTH), AlgorithmIdentifiers.NINTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.TENTH), AlgorithmIdentifiers.TENTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.ELEVENTH), AlgorithmIdentifiers.ELEVENTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.TWELFTH), AlgorithmIdentifiers.TWELFTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.THIRTEENTH), AlgorithmIdentifiers.THIRTEENTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.FOURTEENTH), AlgorithmIdentifiers.FOURTEENTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.FIFTEENTH), AlgorithmIdentifiers.FIFTEENTH);
        categoryToAlgorithm.put(algorithmToCategory.get(AlgorithmIdentifiers.SIXTEENTH), AlgorithmIdentifiers.SIXTEENTH);

    }
}

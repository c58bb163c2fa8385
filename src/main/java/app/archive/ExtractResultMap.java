/*
 * Builds a lookup from sevenzipjbinding extraction results to small case numbers: wrong password
 * 1, data error 2, CRC error 3, unsupported method 4; every other result keeps 0.
 */
package app.archive;

import net.sf.sevenzipjbinding.ExtractOperationResult;

public abstract class ExtractResultMap {
    // Maps ExtractOperationResult constants to switch case indices
    public static final int[] $SwitchMap$net$sf$sevenzipjbinding$ExtractOperationResult = new int[ExtractOperationResult.values().length];

    static {
        // Each entry is set in its own try, so a constant missing from the loaded library fails
        // only for itself and the rest still map.
        try {
            $SwitchMap$net$sf$sevenzipjbinding$ExtractOperationResult[ExtractOperationResult.WRONG_PASSWORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$sf$sevenzipjbinding$ExtractOperationResult[ExtractOperationResult.DATAERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$sf$sevenzipjbinding$ExtractOperationResult[ExtractOperationResult.CRCERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$net$sf$sevenzipjbinding$ExtractOperationResult[ExtractOperationResult.UNSUPPORTEDMETHOD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Presents many holder types as a java.util.function.Supplier. kind chooses which cast is applied
 * to source in get and which value is returned. Kind 0 serves ThrowingSupplier.asSupplier by
 * passing the supplier to CollectionUtils.toUnchecked. Kinds 18, 20 and 28 turn an int-like value
 * into a Boolean that is true only for 1. Any kind outside 0–28, including negatives, falls to the
 * TextHolder case.
 */
package functional;

import java.util.function.Supplier;

import collections.CollectionUtils;

import text.TextBuilder;

import common.BoolHolder;
import common.ByteHolder;
import common.ClickListener;
import common.CharHolder;
import common.DoubleHolder;
import common.FlagHolder;
import common.FloatHolder;
import common.FormatOption;
import common.ItemHolder;
import common.ListHolder;
import common.LongHolder;
import common.MergeAdapter;
import common.NamedIntHolder;
import common.PageOrganizeViewHolder;
import common.PropertyHolder;
import common.RecordHolder;
import common.RedactCoroutine;
import common.ShortHolder;
import common.StreamHolder;
import common.TaskJob;
import common.TextHolder;
import common.ToggleHolder;
import common.TrimRange;
import common.UriHolder;
import common.Wrapper;

import util.IntList;

public final class FieldSupplier implements Supplier {
    // Selects which value of the source object get() returns
    public final int kind;
    public final Object source;

    /**
     * Nothing is checked here; a mismatched kind and source only fails, with ClassCastException,
     * when get runs.
     */
    public FieldSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                ThrowingSupplier throwingSupplier = (ThrowingSupplier) obj;
                // Returns whatever toUnchecked builds from the supplier; get itself does not call
                // the ThrowingSupplier.
                return CollectionUtils.toUnchecked(throwingSupplier);
            case 1:
                return ((TextBuilder) obj).toString();
            case 2:
                return ((Wrapper) obj).value;
            case 3:
                return ((FormatOption) obj).value;
            case 4:
                return ((PageOrganizeViewHolder) obj).value;
            case 5:
                return ((PropertyHolder) obj).value;
            case 6:
                return ((TrimRange) obj).value;
            case 7:
                return ((FloatHolder) obj).value;
            case 8:
                return ((MergeAdapter) obj).value;
            case 9:
                return ((StreamHolder) obj).value;
            case 10:
                return ((ByteHolder) obj).value;
            case 11:
                return ((ClickListener) obj).value;
            case 12:
                return ((TaskJob) obj).value;
            case 13:
                return ((ShortHolder) obj).value;
            case 14:
                return ((RedactCoroutine) obj).value;
            case 15:
                return ((RecordHolder) obj).value;
            case 16:
                // Kinds 16 and 17 behave the same, as do 15 and 27.
                return ((ItemHolder) obj).value;
            case 17:
                return ((ItemHolder) obj).value;
            case 18:
                // Only 1 gives true; 0, 2 or -1 all give false.
                return ((BoolHolder) obj).value == 1;
            case 19:
                return ((NamedIntHolder) obj).value;
            case 20:
                return ((FlagHolder) obj).value == 1;
            case 21:
                return ((CharHolder) obj).value;
            case 22:
                return ((LongHolder) obj).value;
            case 23:
                return ((ListHolder) obj).value;
            case 24:
                IntList intList = (IntList) obj;
                // Copies just the first size entries into a new array. A list with values capacity
                // 8 and size 3 yields a 3-element array, and size 0 yields an empty one.
                int i2 = intList.size;
                int[] iArr = new int[i2];
                System.arraycopy(intList.values, 0, iArr, 0, i2);
                return iArr;
            case 25:
                return ((UriHolder) obj).value;
            case 26:
                return ((DoubleHolder) obj).value;
            case 27:
                return ((RecordHolder) obj).value;
            case 28:
                return ((ToggleHolder) obj).value == 1;
            default:
                return ((TextHolder) obj).value;
        }
    }
}

/*
 * Turns JSON asset files into lists of Spec and caches them per category. getSpecs checks the
 * static specCache by category ID and on a miss calls loadSpecs, which reads json/<fileName> from
 * the app's assets, strips a leading module.exports assignment and parses the array. parseEntry
 * turns each object into a Spec or drops it, using optList for string arrays. Any failure while
 * loading yields an empty list, and that empty list is cached like any other result.
 */
package app.spec;

import android.content.Context;
import android.graphics.Color;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SpecLoader {
    public static volatile List hotSpecs;
    public static final HashMap specCache = new HashMap();

    public static List loadSpecs(Context context, String str, String str2) {
        List listO0;
        try {
            InputStream inputStreamOpen = context.getAssets().open("json/" + str);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputStreamOpen, "open(...)");
            Reader inputStreamReader = new InputStreamReader(inputStreamOpen, kotlin.text.Charsets.UTF_8);
            // readText consumes the whole stream. closeFinally then closes the reader, and with it
            // the asset stream, whether reading throws or succeeds.
            BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String strS0;
            try {
                strS0 = kotlin.io.TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            // Strip any leading "module.exports =" so that only the JSON array remains.
            String strO2;
            // The text is trimmed on each pass, so module.exports = [ ... ] becomes [ ... ] on the
            // second pass. If the prefix has no =, the loop stops and the JSONArray constructor
            // throws, which sends control to the empty-list catch.
            while (true) {
                strO2 = StringsKt.trim((CharSequence) strS0).toString();
                if (!StringsKt.startsWith(strO2, "module.exports", true)) {
                    break;
                }
                int index = StringsKt.indexOf(strO2, '=', 0, false);
                if (index < 0) {
                    break;
                }
                strS0 = strO2.substring(index + 1);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strS0, "this as java.lang.String).substring(startIndex)");
            }
            JSONArray jSONArray = new JSONArray(strO2);
            IntRange intRangeO = kotlin.ranges.RangesKt.until(0, jSONArray.length());
            ArrayList arrayList = new ArrayList();
            IntIterator it = intRangeO.iterator();
            while (it.hasNext()) {
                // Elements that are not objects, and objects parseEntry rejects, are skipped
                // without failing the rest of the file.
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(it.nextInt());
                Spec spec = jSONObjectOptJSONObject != null ? parseEntry(jSONObjectOptJSONObject, str2) : null;
                if (spec != null) {
                    arrayList.add(spec);
                }
            }
            return arrayList;
        } catch (Exception unused) {
            listO0 = CollectionsKt.emptyList();
            return listO0;
        }
    }

    private static Spec parseEntry(JSONObject json, String categoryId) {
        String strOptString = json.optString("name");
        kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString);
        if (StringsKt.isBlank(strOptString)) {
            return null;
        }
        String strOptString2 = json.optString("px");
        kotlin.text.Regex regex = Spec.sizePattern;
        kotlin.Pair sizePair = Spec.parseSize(strOptString2);
        int iIntValue = ((Number) sizePair.getFirst()).intValue();
        int iIntValue2 = ((Number) sizePair.getSecond()).intValue();
        // An entry needs both pixel dimensions non-zero; a px of 0x600, or one with no WxH at all,
        // drops it.
        if (iIntValue == 0 || iIntValue2 == 0) {
            return null;
        }
        String strOptString3 = json.optString("mm");
        String strOptString4 = json.optString("size");
        kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString3);
        // The millimetre text falls back to the size field when mm is blank or has no x. With mm
        // empty and size 35x45, mmString becomes 35x45 with dimensions 35 and 45. If neither has
        // an x, mmString stays null and both dimensions parse as 0.
        if (StringsKt.isBlank(strOptString3) || !StringsKt.contains(strOptString3, "x", true)) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString4);
            if (StringsKt.contains(strOptString4, "x", true)) {
                strOptString3 = strOptString4;
            } else {
                strOptString3 = null;
            }
        }
        kotlin.Pair sizePair2 = Spec.parseSize(strOptString3);
        int iIntValue3 = ((Number) sizePair2.getFirst()).intValue();
        int iIntValue4 = ((Number) sizePair2.getSecond()).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString4);
        // The size field becomes the short name unless it is blank, equals 其他 or holds dimensions;
        // in those cases the full name is reused.
        String shortName = (StringsKt.isBlank(strOptString4) || kotlin.jvm.internal.Intrinsics.areEqual(strOptString4, "其他") || StringsKt.contains(strOptString4, "x", true)) ? strOptString : strOptString4;
        List optList = optList(json, "tips");
        List optList2 = optList(json, "features");
        List optList3 = optList(json, "background_color");
        ArrayList arrayList = new ArrayList();
        for (String hex : (Iterable<String>) optList3) {
            kotlin.text.Regex regex2 = Spec.sizePattern;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hex, "hex");
            Integer color = null;
            try {
                // Strings that Color.parseColor rejects are skipped rather than failing the entry.
                color = Color.parseColor(hex);
            } catch (Exception unused) {
            }
            if (color != null) {
                arrayList.add(color);
            }
        }
        // A spec built here therefore never has an empty colors list; with no usable color it gets
        // the single value -1.
        List listL1 = arrayList.isEmpty() ? CollectionsKt.listOf(Integer.valueOf(-1)) : arrayList;
        kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString2);
        String strOptString5 = json.optString("file_size");
        if (StringsKt.isBlank(strOptString5)) {
            strOptString5 = "-";
        }
        String strOptString6 = json.optString("format");
        if (StringsKt.isBlank(strOptString6)) {
            strOptString6 = "JPG";
        }
        return new Spec(categoryId, strOptString, shortName, strOptString2, iIntValue, iIntValue2, strOptString3, iIntValue3, iIntValue4, strOptString5, optList, listL1, optList2, strOptString6);
    }

    /**
     * The cache is keyed by categoryId alone, so a later call with the same category but another
     * fileName gets the first list. A hit returns the same list instance each time.
     */
    public static List getSpecs(Context context, SpecSource source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String str = source.categoryId;
        HashMap map = specCache;
        List list = (List) map.get(str);
        if (list != null) {
            return list;
        }
        List listParseSpecs = loadSpecs(context, source.fileName, str);
        map.put(str, listParseSpecs);
        return listParseSpecs;
    }

    /**
     * A missing key or a non-array value gives an empty list. Each element is read as a string and
     * blank ones are dropped, so the result never holds blanks.
     */
    public static List optList(JSONObject json, String key) {
        JSONArray jSONArrayOptJSONArray = json.optJSONArray(key);
        if (jSONArrayOptJSONArray == null) {
            return CollectionsKt.emptyList();
        }
        IntRange intRangeO = kotlin.ranges.RangesKt.until(0, jSONArrayOptJSONArray.length());
        ArrayList arrayList = new ArrayList();
        IntIterator it = intRangeO.iterator();
        while (it.hasNext()) {
            String strOptString = jSONArrayOptJSONArray.optString(it.nextInt());
            kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString);
            if (StringsKt.isBlank(strOptString)) {
                strOptString = null;
            }
            if (strOptString != null) {
                arrayList.add(strOptString);
            }
        }
        return arrayList;
    }
}

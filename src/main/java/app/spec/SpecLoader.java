package app.spec;

import android.content.Context;
import android.graphics.Color;

import androidx.lifecycle.m0_2;

import ae.e_2;
import ga.q_2;
import k9.p;
import ya.k_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads size specs from JSON assets and keeps one list per category id.
 */
public abstract class SpecLoader {
    public static volatile List cachedSpecs;
    public static final HashMap specCache = new HashMap();

    /**
     * Reads "json/" plus the file name from assets. Any exception while reading or parsing returns
     * q_2.a_3 instead of throwing, so one bad asset yields no specs rather than a crash.
     */
    public static List parseSpecs(Context context, String str, String str2) {
        List listO0;
        try {
            InputStream inputStreamOpen = context.getAssets().open("json/" + str);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputStreamOpen, "open(...)");
            Reader inputStreamReader = new InputStreamReader(inputStreamOpen, ya.a_2.a);
            // An InputStreamReader is never a BufferedReader, so this always wraps it with an
            // 8192-char buffer.
            BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String strS0;
            try {
                strS0 = e_2.S0(bufferedReader);
            } catch (Throwable th) {
                e_2.o(bufferedReader, th);
                throw th;
            }
            e_2.o(bufferedReader, null);
            // Strip any leading "module.exports =" so that only the JSON array remains.
            String strO2;
            // Each pass keeps only the text after the first '='. The loop ends once the prefix
            // check fails or no '=' is found, so it always terminates.
            while (true) {
                strO2 = k_2.O2(strS0).toString();
                if (!k_2.H2(strO2, "module.exports", true)) {
                    break;
                }
                int index = k_2.p2(strO2, '=', 0, false, 6);
                if (index < 0) {
                    break;
                }
                strS0 = strO2.substring(index + 1);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strS0, "this as java.lang.String).substring(startIndex)");
            }
            // If the remaining text is not a JSON array, the JSONException is caught below and the
            // fallback list is returned.
            JSONArray jSONArray = new JSONArray(strO2);
            va.a_2 intRangeO = z8.a_2.O(0, jSONArray.length());
            ArrayList arrayList = new ArrayList();
            va.b_2 it = intRangeO.iterator();
            while (it.c) {
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(it.b());
                // Elements that are not objects, and entries that parseEntry rejects, are skipped.
                // The result can therefore be shorter than the array.
                Spec spec = jSONObjectOptJSONObject != null ? parseEntry(jSONObjectOptJSONObject, str2) : null;
                if (spec != null) {
                    arrayList.add(spec);
                }
            }
            return arrayList;
        } catch (Exception unused) {
            listO0 = q_2.a_3;
            return listO0;
        }
    }

    /**
     * Returns null to drop an entry: when the name is rejected by k_2.s2, or when the pixel width
     * or height parses to 0.
     */
    private static Spec parseEntry(JSONObject json, String categoryId) {
        String strOptString = json.optString("name");
        kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString);
        if (k_2.s2(strOptString)) {
            return null;
        }
        String strOptString2 = json.optString("px");
        ya.e_2 regex = Spec.sizePattern;
        fa.c_2 sizePair = m0_2.w(strOptString2);
        int iIntValue = ((Number) sizePair.a).intValue();
        int iIntValue2 = ((Number) sizePair.b).intValue();
        if (iIntValue == 0 || iIntValue2 == 0) {
            return null;
        }
        String strOptString3 = json.optString("mm");
        String strOptString4 = json.optString("size");
        kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString3);
        // If "mm" is rejected or has no "x", "size" is used instead when it contains "x".
        // Otherwise mmString becomes null and mmLabel shows a dash.
        if (k_2.s2(strOptString3) || !k_2.h2(strOptString3, "x", true)) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString4);
            if (k_2.h2(strOptString4, "x", true)) {
                strOptString3 = strOptString4;
            } else {
                strOptString3 = null;
            }
        }
        fa.c_2 sizePair2 = m0_2.w(strOptString3);
        int iIntValue3 = ((Number) sizePair2.a).intValue();
        int iIntValue4 = ((Number) sizePair2.b).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString4);
        // shortName falls back to name when "size" is rejected by k_2.s2, equals the fixed label
        // compared here, or contains "x" (so it reads as a dimension rather than a short label).
        String shortName = (k_2.s2(strOptString4) || kotlin.jvm.internal.Intrinsics.areEqual(strOptString4, "其他") || k_2.h2(strOptString4, "x", true)) ? strOptString : strOptString4;
        List optList = optList(json, "tips");
        List optList2 = optList(json, "features");
        List optList3 = optList(json, "background_color");
        ArrayList arrayList = new ArrayList();
        // Strings that Color.parseColor rejects are skipped one at a time. A single bad colour
        // does not drop the entry.
        for (String hex : (Iterable<String>) optList3) {
            ya.e_2 regex2 = Spec.sizePattern;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hex, "hex");
            Integer color = null;
            try {
                color = Color.parseColor(hex);
            } catch (Exception unused) {
            }
            if (color != null) {
                arrayList.add(color);
            }
        }
        // With no valid colour, a one-element list holding -1 is used. As an ARGB int, -1 is
        // 0xFFFFFFFF, opaque white.
        List listL1 = arrayList.isEmpty() ? p.l1(Integer.valueOf(-1)) : arrayList;
        kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString2);
        String strOptString5 = json.optString("file_size");
        // A rejected "file_size" is shown as "-". A rejected "format" defaults to "JPG" just
        // below.
        if (k_2.s2(strOptString5)) {
            strOptString5 = "-";
        }
        String strOptString6 = json.optString("format");
        if (k_2.s2(strOptString6)) {
            strOptString6 = "JPG";
        }
        return new Spec(categoryId, strOptString, shortName, strOptString2, iIntValue, iIntValue2, strOptString3, iIntValue3, iIntValue4, strOptString5, optList, listL1, optList2, strOptString6);
    }

    /**
     * The cache key is categoryId, not fileName, so two sources with the same id share whichever
     * list was loaded first.
     */
    public static List getSpecs(Context context, SpecSource source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String str = source.categoryId;
        HashMap map = specCache;
        List list = (List) map.get(str);
        // A stored list is returned on every later call for its id, including the empty fallback
        // from a failed parse, which is never retried.
        if (list != null) {
            return list;
        }
        List listParseSpecs = parseSpecs(context, source.fileName, str);
        map.put(str, listParseSpecs);
        return listParseSpecs;
    }

    /**
     * A missing or non-array key returns q_2.a_3. Strings rejected by k_2.s2 are dropped, and the
     * rest keep their array order.
     */
    public static List optList(JSONObject json, String key) {
        JSONArray jSONArrayOptJSONArray = json.optJSONArray(key);
        if (jSONArrayOptJSONArray == null) {
            return q_2.a_3;
        }
        va.a_2 intRangeO = z8.a_2.O(0, jSONArrayOptJSONArray.length());
        ArrayList arrayList = new ArrayList();
        va.b_2 it = intRangeO.iterator();
        while (it.c) {
            String strOptString = jSONArrayOptJSONArray.optString(it.b());
            kotlin.jvm.internal.Intrinsics.checkNotNull(strOptString);
            if (k_2.s2(strOptString)) {
                strOptString = null;
            }
            if (strOptString != null) {
                arrayList.add(strOptString);
            }
        }
        return arrayList;
    }
}

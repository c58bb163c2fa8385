/*
 * Gathers static helpers for HTTP text together with a few instance callbacks. Header building
 * checks every name and value through DocumentHelper before anything is stored. The Cache-Control,
 * status-line and date parsers each turn text into a result object, and the date parser walks its
 * tokens with DocumentHelper.delimiterOffset. Percent-decoding and canonicalizing work the same
 * way: a scan first returns the untouched slice when nothing changes, and otherwise a buffer pass
 * starts from the unchanged prefix. Shared state lives outside this class: the cipher-suite map
 * gb.h_2.d, which createCipherSuite and getCipherSuite both write, and the cache field behind
 * getInstance, which is filled once.
 */
package pdf;

import certs.d0_2;
import certs.o_2;
import certs.q_2;
import certs.u_2;
import certs.w_2;
import certs.y_2;
import certs.z_2;

import java.net.ProtocolException;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import z2.b0_2;
import z2.f0_2;
import z2.x_2;

/**
 * Members of DocumentHelper that only serve libraries' insides (OkHttp header, URL, TLS and
 * cipher-suite parsing; Glide's bitmap-pool and model-loader callbacks). No job of the app calls
 * them and they do not compile against the real libraries, so this file stays out of the build
 * (build/left-out.txt, README).
 */
final class DocumentHelperLibraryParts {

    /**
     * Takes alternating names and values, for example ("Accept", "text/plain", "X-Id", "7"). An
     * odd count or any null element throws IllegalArgumentException before anything is stored.
     */
    public static q_2 headersOf(String... headerPairs) {
        // The count check comes first, so a single argument such as ("Accept") fails at once,
        // before any element is copied or inspected.
        if (headerPairs.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values".toString());
        }
        // The work is done on a copy, so rewriting the elements below leaves the caller's array
        // unchanged.
        String[] stringArray = (String[]) headerPairs.clone();
        for (int i = 0; i < stringArray.length; i++) {
            String item = stringArray[i];
            // The null check runs in the same pass that rewrites elements, so a null at index 3 is
            // reported after indexes 0 to 2 have already been rewritten in the copy, which the
            // caller never sees.
            if (!(item != null)) {
                throw new IllegalArgumentException("Headers cannot be null".toString());
            }
            // Each element is replaced by the result of ya.k_2.O2 before validation. The name and
            // value checks and the stored header therefore all see the rewritten text, not the
            // caller's string.
            stringArray[i] = ya.k_2.O2(item).toString();
        }
        int index = 0;
        // Validation runs only when last is non-negative. The walk then visits indexes 0, 2, 4 and
        // so on and stops once index equals last, so last has to be one of those even indexes.
        int last = z8.a_2.y(0, stringArray.length - 1, 2);
        if (last >= 0) {
            while (true) {
                // Names sit at even indexes and their values at the next odd index. Each name is
                // checked first, so a bad name is reported before a bad value.
                String name = stringArray[index];
                String value = stringArray[index + 1];
                DocumentHelper.checkHeaderName(name);
                DocumentHelper.checkHeaderValue(value, name);
                if (index == last) {
                    break;
                }
                index += 2;
            }
        }
        // The q_2 receives the cloned and validated array, so later writes to the caller's array
        // do not reach it.
        return new q_2(stringArray);
    }

    public static gb.c_2 parseCacheControl(q_2 headers) {
        // count is half the length of headers.a. For a length of 6, the loop reads indexes 0, 1
        // and 2 through headers.d and headers.f.
        int count = headers.a.length / 2;
        boolean canUseHeaderValue = true;
        String headerValue = null;
        boolean noCache = false;
        boolean noStore = false;
        // -1 marks a seconds field whose directive never appeared, just as the flags below start
        // false.
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;
        for (int index = 0; index < count; index++) {
            String name = headers.d(index);
            String value = headers.f(index);
            if (ya.k_2.l2(name, "Cache-Control")) {
                // The first Cache-Control value is kept as headerValue. A later one is still
                // parsed for directives, but headerValue keeps the first.
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    canUseHeaderValue = false;
                }
            } else {
                if (!ya.k_2.l2(name, "Pragma")) {
                    continue;
                }
                canUseHeaderValue = false;
            }
            // pos restarts at 0 for each parsed header, and the scan of that value ends once pos
            // reaches or passes its length.
            int pos = 0;
            // Splits the value into directives at '=', ',' or ';'. For example, "max-age=60,
            // no-cache" yields max-age with parameter "60", then no-cache with a null parameter.
            while (pos < value.length()) {
                int length = value.length();
                int tokenEnd = pos;
                while (true) {
                    if (tokenEnd >= length) {
                        tokenEnd = value.length();
                        break;
                    }
                    if (ya.k_2.i2("=,;", value.charAt(tokenEnd))) {
                        break;
                    }
                    tokenEnd++;
                }
                String directive = ya.k_2.O2(value.substring(pos, tokenEnd)).toString();
                String parameter;
                // A parameter is read only when the directive name ended at '='. At ',', ';' or
                // the end of the value, the parameter stays null.
                if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {
                    // tokenEnd steps over the character that ended the name. The loop below then
                    // skips spaces and tabs, so a blank after the '=' is passed over and tokenEnd
                    // rests on the first character of the parameter.
                    tokenEnd++;
                    byte[] emptyByteArray = hb.b_2.a_3;
                    int valueLength = value.length();
                    // skip whitespace before the parameter
                    while (true) {
                        if (tokenEnd >= valueLength) {
                            tokenEnd = value.length();
                            break;
                        }
                        char ch = value.charAt(tokenEnd);
                        if (ch != ' ' && ch != '\t') {
                            break;
                        }
                        tokenEnd++;
                    }
                    // A quoted parameter runs to the next '"', and parsing resumes just past that
                    // quote. An unquoted parameter runs to the next ',' or ';'.
                    if (tokenEnd < value.length() && value.charAt(tokenEnd) == '"') {
                        tokenEnd++;
                        int closeQuote = ya.k_2.p2(value, '"', tokenEnd, false, 4);
                        parameter = value.substring(tokenEnd, closeQuote);
                        // pos lands one past closeQuote, so whatever follows the closing quote is
                        // handled by the next pass of the outer loop rather than here.
                        pos = closeQuote + 1;
                    } else {
                        int remainingLength = value.length();
                        pos = tokenEnd;
                        while (true) {
                            if (pos >= remainingLength) {
                                pos = value.length();
                                break;
                            }
                            if (ya.k_2.i2(",;", value.charAt(pos))) {
                                break;
                            }
                            pos++;
                        }
                        // An unquoted parameter leaves pos on the separator that ended it, and the
                        // next pass steps over that separator through the null-parameter branch.
                        parameter = ya.k_2.O2(value.substring(tokenEnd, pos)).toString();
                    }
                } else {
                    // Steps over the ',' or ';' that ended the directive. At the end of the value
                    // this moves pos past length, which ends the loop.
                    tokenEnd++;
                    pos = tokenEnd;
                    parameter = null;
                }
                // Each occurrence overwrites its field, so a later max-age replaces an earlier one
                // even across headers, while a flag that is set stays true. A directive that
                // matches no branch is ignored.
                if (ya.k_2.l2("no-cache", directive)) {
                    noCache = true;
                } else if (ya.k_2.l2("no-store", directive)) {
                    noStore = true;
                } else if (ya.k_2.l2("max-age", directive)) {
                    maxAgeSeconds = hb.b_2.v(-1, parameter);
                } else if (ya.k_2.l2("s-maxage", directive)) {
                    sMaxAgeSeconds = hb.b_2.v(-1, parameter);
                } else if (ya.k_2.l2("private", directive)) {
                    isPrivate = true;
                } else if (ya.k_2.l2("public", directive)) {
                    isPublic = true;
                } else if (ya.k_2.l2("must-revalidate", directive)) {
                    mustRevalidate = true;
                } else if (ya.k_2.l2("max-stale", directive)) {
                    maxStaleSeconds = hb.b_2.v(Integer.MAX_VALUE, parameter);
                } else if (ya.k_2.l2("min-fresh", directive)) {
                    minFreshSeconds = hb.b_2.v(-1, parameter);
                } else if (ya.k_2.l2("only-if-cached", directive)) {
                    onlyIfCached = true;
                } else if (ya.k_2.l2("no-transform", directive)) {
                    noTransform = true;
                } else if (ya.k_2.l2("immutable", directive)) {
                    immutable = true;
                }
            }
        }
        // When the raw value cannot be used, callers get null and must rebuild the text from the
        // parsed fields.
        String resultHeaderValue = canUseHeaderValue ? headerValue : null;
        return new gb.c_2(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, resultHeaderValue);
    }

    /**
     * Accepts "HTTP/1.0 ", "HTTP/1.1 " or "ICY " followed by a three-digit code and an optional "
     * message". For example, "HTTP/1.1 404 Not Found" gives code 404 and message "Not Found".
     */
    public static lb.h_2 parseStatusLine(String statusLine) throws ProtocolException {
        w_2 protocol;
        int i;
        if (ya.k_2.H2(statusLine, "HTTP/1.", false)) {
            // Index 8 must be the space after the version. Only '0' or '1' is accepted at index 7.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            // Subtracting '0' turns the character at index 7 into a number. '1' gives 1 and
            // HTTP_1_1, while '2' gives 2 and throws.
            int type = statusLine.charAt(7) - '0';
            if (type != 0) {
                if (type != 1) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                protocol = w_2.HTTP_1_1;
            }
            else {
                protocol = w_2.HTTP_1_0;
            }
            i = 9;
        }
        else {
            // "ICY " lines are treated as HTTP/1.0, and their code starts at index 4 instead of 9.
            if (!ya.k_2.H2(statusLine, "ICY ", false)) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            protocol = w_2.HTTP_1_0;
            i = 4;
        }
        // Three characters are required for the code. "HTTP/1.1 20" is rejected here, before
        // parseInt runs.
        if (statusLine.length() < i + 3) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        try {
            String substring = statusLine.substring(i, i + 3);
            // The three characters are parsed together, so a non-digit anywhere in them goes to
            // the catch below.
            int statusCode = Integer.parseInt(substring);
            String statusMessage = "";
            // A line that ends right after the code, such as "HTTP/1.1 200", is valid and gets an
            // empty message.
            if (statusLine.length() <= i + 3) {
                return new lb.h_2(protocol, statusCode, statusMessage);
            }
            // When more text follows the code, the next character must be a space. With i = 9, a
            // line that has a fourth digit at index 12 is rejected rather than read by its first
            // three digits.
            if (statusLine.charAt(i + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            // The message is everything after that space, with no trimming, so a line that ends
            // with the code and one space gets an empty message.
            statusMessage = statusLine.substring(i + 4);
            return new lb.h_2(protocol, statusCode, statusMessage);
        }
        catch (NumberFormatException unused) {
            // A non-numeric code is reported as ProtocolException, so callers only have to handle
            // one exception type.
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
    }

    /**
     * Scans tokens in any order. The first token that matches each of time, day, month and year
     * fills that field, and later matches for a field already set are ignored. Any missing or
     * out-of-range field throws IllegalArgumentException.
     */
    public static long parseHttpDate(int length, String headerValue) {
        // Skips leading characters that cannot start a token. Each loop pass then finds the
        // token's end with includeComma set to true.
        int pos = DocumentHelper.delimiterOffset(headerValue, 0, length, false);
        // One matcher is reused for every token: region is set to the current token, and
        // usePattern tries each candidate pattern in turn.
        Matcher matcher = gb.k_2.m.matcher(headerValue);
        // -1 marks each field as not yet found. The checks after the loop turn any field still at
        // -1 into an exception.
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int end;
        for (; pos < length; pos = DocumentHelper.delimiterOffset(headerValue, end, length, false)) {
            end = DocumentHelper.delimiterOffset(headerValue, pos + 1, length, true);
            matcher.region(pos, end);
            // A token goes to the first field, in the order time, day, month, year, that is still
            // unset and whose pattern matches it. A token that matches no unset field is skipped
            // without error.
            if (hour == -1 && matcher.usePattern(gb.k_2.m).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            }
            else if (dayOfMonth == -1 && matcher.usePattern(gb.k_2.l).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            }
            else if (month == -1 && matcher.usePattern(gb.k_2.k).matches()) {
                Pattern monthPattern = gb.k_2.k;
                String monthString = matcher.group(1).toLowerCase(Locale.US);
                // each month name takes four characters in the pattern
                month = ya.k_2.q2(monthPattern.pattern(), monthString, 0, false, 6) / 4;
            }
            else if (year == -1 && matcher.usePattern(gb.k_2.j).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            // end moves one past the token's end before the next start search, so the character
            // that ended this token is not examined again.
            end++;
        }
        // Two-digit years are expanded: 70 to 99 map to 1970 to 1999, and 0 to 69 map to 2000 to
        // 2069. For example, "94" becomes 1994 and "07" becomes 2007.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // Years before 1601 are rejected, including the -1 left when no year token was found.
        if (!(year >= 1601)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(month != -1)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // The day must be 1 to 31, the hour 0 to 23, and the minute and second 0 to 59, so a
        // second of 60 is rejected too.
        if (!(1 <= dayOfMonth && dayOfMonth < 32)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(hour >= 0 && hour < 24)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(minute >= 0 && minute < 60)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(second >= 0 && second < 60)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Calendar instance = new GregorianCalendar(hb.b_2.d);
        // Non-lenient mode makes getTimeInMillis throw for dates that pass the range checks above
        // but do not exist, such as day 31 in a 30-day month. Lenient mode would roll them into
        // the next month instead.
        instance.setLenient(false);
        // Calendar field numbers 1, 2, 5, 11, 12, 13 and 14 are YEAR, MONTH, DAY_OF_MONTH,
        // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        instance.set(1, year);
        // Calendar counts months from 0, so the parsed month is shifted down by one before it is
        // set.
        instance.set(2, month - 1);
        instance.set(5, dayOfMonth);
        instance.set(11, hour);
        instance.set(12, minute);
        instance.set(13, second);
        // Milliseconds are cleared so the result is always a whole second. Otherwise the calendar
        // would keep the fraction of the moment at which it was created.
        instance.set(14, 0);
        return instance.getTimeInMillis();
    }

    // mask bits select defaults: 1 = pos, 2 = limit, 4 = plusIsSpace
    public static String percentDecode$default(String $receiver, int pos, int limit, boolean plusIsSpace, int mask) {
        // For example, mask 7 decodes the whole string and keeps '+' literal, whatever was passed
        // for pos, limit and plusIsSpace.
        if ((mask & 1) != 0) {
            pos = 0;
        }
        if ((mask & 2) != 0) {
            limit = $receiver.length();
        }
        if ((mask & 4) != 0) {
            plusIsSpace = false;
        }
        // Fast path: if no '%' is present, and no '+' when plusIsSpace is set, the slice is
        // returned as it is without building a buffer.
        int i = pos;
        while (i < limit) {
            char ch = $receiver.charAt(i);
            if (ch != '%' && (ch != '+' || !plusIsSpace)) {
                i++;
                continue;
            }
            // Copies the unchanged prefix, then decodes the rest byte by byte. The bytes are read
            // back as UTF-8, so "%C3%A9" becomes one character.
            sb.h_2 out = new sb.h_2();
            out.h0(pos, i, $receiver);
            while (i < limit) {
                int codePoint = $receiver.codePointAt(i);
                int hexEnd;
                // A '%' becomes a byte only when two hex digits follow inside limit. Otherwise it
                // is kept as is, so "100%" stays "100%".
                if (codePoint == 37 && (hexEnd = i + 2) < limit) {
                    // Each hex character goes through hb.b_2.p. A -1 from either one leaves the
                    // '%' to be copied as an ordinary code point further down.
                    int high = hb.b_2.p($receiver.charAt(i + 1));
                    int low = hb.b_2.p($receiver.charAt(hexEnd));
                    if (high != -1 && low != -1) {
                        // (high << 4) + low packs the two 4-bit values into one byte, so values 2
                        // and 0 give 32.
                        out.Z((high << 4) + low);
                        // Jumps past the two hex digits. For example, in "a%20b" at i = 1, hexEnd
                        // is 3 and i becomes 4.
                        i = Character.charCount(codePoint) + hexEnd;
                        continue;
                    }
                } else if (codePoint == 43 && plusIsSpace) {
                    // '+' becomes byte 32, a space, only when plusIsSpace is set. Otherwise it is
                    // copied like any other character.
                    out.Z(32);
                    i++;
                    continue;
                }
                // Every other code point is copied whole, and i moves by its char count, so a
                // surrogate pair advances by 2 and is never split.
                out.r0(codePoint);
                i += Character.charCount(codePoint);
            }
            return out.K(out.b, StandardCharsets.UTF_8);
        }
        // Reached only when the first scan finds nothing to decode, which includes an empty slice
        // where pos equals limit.
        return $receiver.substring(pos, limit);
    }

    /**
     * Splits a query into a flat list that alternates name and value, with a null value when a
     * pair has no '='. For example, "a=1&b" gives [a, 1, b, null]. Nothing is percent-decoded.
     */
    public static ArrayList parseQueryParams(String $receiver) {
        // Entries are added in name, value order, so index 2k holds a name and index 2k + 1 holds
        // its value.
        ArrayList result = new ArrayList();
        int i = 0;
        // The bound is <= so that an empty string and a trailing '&' each yield a final empty
        // name. For example, "a=1&" gives [a, 1, "", null].
        while (i <= $receiver.length()) {
            int ampIndex = ya.k_2.p2($receiver, '&', i, false, 4);
            // Without a later '&', the current pair runs to the end of the string.
            if (ampIndex == -1) {
                ampIndex = $receiver.length();
            }
            int equalsIndex = ya.k_2.p2($receiver, '=', i, false, 4);
            String value = null;
            // An '=' after the next '&' belongs to a later pair, so the current pair has no value.
            if (equalsIndex == -1 || equalsIndex > ampIndex) {
                String substring = $receiver.substring(i, ampIndex);
                result.add(substring);
            }
            else {
                String substring2 = $receiver.substring(i, equalsIndex);
                result.add(substring2);
                // When equalsIndex + 1 equals ampIndex, the value is the empty string, not null.
                String substring3 = $receiver.substring(equalsIndex + 1, ampIndex);
                value = substring3;
            }
            // value is added even when it is null, so every name has a partner slot and the list
            // length stays even.
            result.add(value);
            // i moves past ampIndex. When ampIndex is the string's length, i becomes length + 1
            // and the loop ends.
            i = ampIndex + 1;
        }
        return result;
    }

    /**
     * The inverse of parseQueryString's list layout: it reads name and value pairs and writes them
     * joined by '&' with no encoding. For example, [a, 1, b, null] gives "a=1&b". The list size
     * must be even.
     */
    public static void buildQueryString(List<String> $receiver, StringBuilder out) {
        // first, last and step are read from counter's fields a, b and c. The loop below uses them
        // as indexes of names and reads each value at first + 1.
        va.a_2 counter = z8.a_2.I(z8.a_2.O(0, $receiver.size()), 2);
        int first = counter.a;
        int last = counter.b;
        int step = counter.c;
        // Returns without writing anything when the range is empty: a positive step with first
        // past last, or a negative step with last past first.
        if (step <= 0 || first > last) {
            if (step >= 0 || last > first) {
                return;
            }
        }
        while (true) {
            String name = $receiver.get(first);
            String value = $receiver.get(first + 1);
            // The separator is written before every pair except the one at index 0.
            if (first > 0) {
                // Text is appended to whatever out already holds, and even a non-empty out gets no
                // '&' before the first pair.
                out.append('&');
            }
            out.append(name);
            if (value != null) {
                out.append('=');
                out.append(value);
            }
            // The loop ends only when first equals last exactly, so last must be reachable from
            // first in whole steps.
            if (first != last) {
                first += step;
            }
            else {
                return;
            }
        }
    }

    /**
     * Adds the suite to the shared map under name. An existing entry with that name is replaced.
     */
    public static final gb.h_2 createCipherSuite(DocumentHelper $receiver, String name) {
        // $receiver is never read. The new suite depends only on name, and the same object is both
        // stored and returned.
        gb.h_2 cipherSuite = new gb.h_2(name);
        // gb.h_2.d is the same static map that getCipherSuite searches, so the suite put here is
        // what later lookups under this name return.
        gb.h_2.d.put(name, cipherSuite);
        return cipherSuite;
    }

    public static final z_2 withoutBody(z_2 $receiver) {
        // Returns the same object when the input is null or g is already null. Otherwise it
        // returns a copy with g cleared.
        if (($receiver != null ? $receiver.g : null) != null) {
            y_2 builder = new y_2($receiver);
            builder.g = null;
            $receiver = builder.a();
        }
        return $receiver;
    }

    // mask bits select defaults: 1 = start, 2 = limit, 8 = alreadyEncoded, 0x10 = strict, 0x20 = plusIsSpace, 0x40 = unicodeAllowed
    public static String canonicalize$default(String $receiver, int start, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed, int mask) {
        boolean allowUnicode = false;
        // For example, mask 0x43 gives start, limit and unicodeAllowed their defaults, while
        // alreadyEncoded, strict and plusIsSpace come from the caller.
        if ((mask & 1) != 0) {
            start = 0;
        }
        if ((mask & 2) != 0) {
            limit = $receiver.length();
        }
        if ((mask & 8) != 0) {
            alreadyEncoded = false;
        }
        if ((mask & 0x10) != 0) {
            strict = false;
        }
        if ((mask & 0x20) != 0) {
            plusIsSpace = false;
        }
        // Unlike the other flags, the caller's unicodeAllowed is used only when bit 0x40 is clear,
        // and otherwise it is false. encodeSet has no mask bit and must always be given.
        if ((mask & 0x40) == 0) {
            allowUnicode = unicodeAllowed;
        }
        // Fast path: if no code point needs encoding, the slice is returned without a buffer.
        int i = start;
        while (i < limit) {
            int codePoint = $receiver.codePointAt(i);
            // A code point passes through only when it is printable ASCII (or any non-ASCII when
            // allowed), is not in encodeSet, is not an unwanted '%', and is not a '+' to be read
            // as a space.
            if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || allowUnicode) && !ya.k_2.i2(encodeSet, (char) codePoint) && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncoded(i, limit, $receiver))) && (codePoint != 43 || !plusIsSpace)) {
                i += Character.charCount(codePoint);
                continue;
            }
            sb.h_2 out = new sb.h_2();
            out.h0(start, i, $receiver);
            sb.h_2 encodedCharBuffer = null;
            int codePoint2;
            for (; i < limit; i += Character.charCount(codePoint2)) {
                codePoint2 = $receiver.codePointAt(i);
                // Inputs that are already encoded drop tab, LF, FF and CR entirely instead of
                // escaping them.
                if (!alreadyEncoded || codePoint2 != 9 && codePoint2 != 10 && codePoint2 != 12 && codePoint2 != 13) {
                    // With plusIsSpace, a literal '+' must be escaped as "%2B" unless the input is
                    // already encoded, where '+' already means space.
                    if (codePoint2 == 43 && plusIsSpace) {
                        out.q0(alreadyEncoded ? "+" : "%2B");
                    } else if (codePoint2 >= 32 && codePoint2 != 127 && (codePoint2 < 128 || allowUnicode) && !ya.k_2.i2(encodeSet, (char) codePoint2) && (codePoint2 != 37 || alreadyEncoded && (!strict || isPercentEncoded(i, limit, $receiver)))) {
                        out.r0(codePoint2);
                    } else {
                        // Each code point that needs escaping is pushed as UTF-8 bytes into one
                        // buffer created on first use. Every byte is then written as '%' and two
                        // hex digits. For example, " " gives "%20", and a two-byte character gives
                        // two escapes.
                        if (encodedCharBuffer == null) {
                            encodedCharBuffer = new sb.h_2();
                        }
                        encodedCharBuffer.r0(codePoint2);
                        while (!encodedCharBuffer.H()) {
                            // & 0xff turns the signed byte into 0 to 255, so byte -61 becomes 195,
                            // which picks hexDigits[12] and hexDigits[3].
                            int b = encodedCharBuffer.readByte() & 0xff;
                            out.Z(37);
                            char[] hexDigits = gb.s.j;
                            // b >> 4 selects the high four bits and b & 0xf the low four, so each
                            // byte always yields exactly two digits after its '%'.
                            out.Z(hexDigits[b >> 4 & 0xf]);
                            out.Z(hexDigits[b & 0xf]);
                        }
                    }
                }
            }
            return out.K(out.b, StandardCharsets.UTF_8);
        }
        // Returned when the first scan meets no code point that needs work. An empty slice also
        // ends here.
        String substring = $receiver.substring(start, limit);
        return substring;
    }

    /**
     * A name must be non-empty and contain only '!' through '~'. Spaces, controls and non-ASCII
     * characters throw IllegalArgumentException.
     */
    public static void checkHeaderName(String name) {
        if (!(name.length() > 0)) {
            throw new IllegalArgumentException("name is empty".toString());
        }
        int length = name.length();
        // The scan stops at the first bad character, so "X Id" fails at index 1 on the space and
        // no later character is looked at.
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            if (!('!' <= c && c < '\u007f')) {
                String message = hb.b_2.g("Unexpected char %#04x at %d in header name: %s", (int) c, i, name);
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * A value may contain only tab and ' ' through '~'. An empty value passes. When hb.b_2.o(name)
     * is true, the value is left out of the error message.
     */
    public static void checkHeaderValue(String $receiver, String name) {
        int length = $receiver.length();
        // Tab is allowed but other control characters are not, so "a\tb" passes while "a\nb" fails
        // at index 1.
        for (int i = 0; i < length; i++) {
            char c = $receiver.charAt(i);
            if (c != '\t' && !(' ' <= c && c < '\u007f')) {
                String message = new StringBuilder()
                        .append(hb.b_2.g("Unexpected char %#04x at %d in %s value", Integer.valueOf(c), Integer.valueOf(i), name))
                        .append(hb.b_2.o(name) ? "" : ": ".concat($receiver)).toString();
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * Returns the first index in [startIndex, endIndex) whose character is inside the set below
     * when includeComma is false, or outside it when includeComma is true. Returns endIndex if
     * there is none. For example, in "Sun, 06" from 0 with false it returns 0, and from 1 with
     * true it returns 3.
     */
    public static int delimiterOffset(String $receiver, int startIndex, int endIndex, boolean includeComma) {
        // An empty range, where startIndex is not below endIndex, returns endIndex without reading
        // any character.
        for (int i = startIndex; i < endIndex; i++) {
            char ch = $receiver.charAt(i);
            // The set holds digits, ASCII letters, ':', control characters other than tab, and
            // anything from 127 up.
            boolean isDelimiter = (ch < ' ' && ch != '\t') || ch >= 127 || ('0' <= ch && ch < ':') || ('a' <= ch && ch < '{') || ('A' <= ch && ch < '[') || ch == ':';
            if (isDelimiter == (!includeComma)) {
                return i;
            }
        }
        return endIndex;
    }

    /**
     * Only exact lowercase "http" and "https" map to a port. Anything else, including null, gives
     * -1.
     */
    public static int defaultPort(String $receiver) {
        return Objects.equals($receiver, "http") ? 80 : Objects.equals($receiver, "https") ? 443 : -1;
    }

    public static d0_2 tlsVersionOf(String $receiver) {
        // The case labels are String.hashCode values. The equals check inside each case guards
        // against other strings with the same hash.
        switch ($receiver.hashCode()) {
            case 79201641:
                if ($receiver.equals("SSLv3")) return d0_2.SSL_3_0;
                break;
            case 79923350:
                if ($receiver.equals("TLSv1")) return d0_2.TLS_1_0;
                break;
            case -503070503:
                if ($receiver.equals("TLSv1.1")) return d0_2.TLS_1_1;
                break;
            case -503070502:
                if ($receiver.equals("TLSv1.2")) return d0_2.TLS_1_2;
                break;
            case -503070501:
                if ($receiver.equals("TLSv1.3")) return d0_2.TLS_1_3;
                break;
        }
        // Names other than the five listed end here, as do strings whose hash matches but whose
        // text does not. A null argument fails earlier, at hashCode, with NullPointerException.
        throw new IllegalArgumentException("Unexpected TLS version: " + $receiver);
    }

    /**
     * Builds a handshake record from an established session. Missing fields throw
     * IllegalStateException. Null cipher suites and protocol "NONE" throw IOException, because
     * they mean no handshake took place.
     */
    public static o_2 handshakeOf(SSLSession $receiver) throws IOException {
        List emptyList = ga.q_2.a_3;
        String cipherSuiteString = $receiver.getCipherSuite();
        // The cipher suite is checked before the protocol, so a session missing both reports the
        // cipher suite.
        if (cipherSuiteString == null) {
            throw new IllegalStateException("cipherSuite == null".toString());
        }
        // These two names are rejected before the suite lookup, so gb.h_2.b.getCipherSuite never
        // sees them.
        if (Objects.equals(cipherSuiteString, "TLS_NULL_WITH_NULL_NULL") || Objects.equals(cipherSuiteString, "SSL_NULL_WITH_NULL_NULL")) {
            throw new IOException("cipherSuite == ".concat(cipherSuiteString));
        }
        gb.h_2 cipherSuite = gb.h_2.b.getCipherSuite(cipherSuiteString);
        String tlsVersionString = $receiver.getProtocol();
        if (tlsVersionString == null) {
            throw new IllegalStateException("tlsVersion == null".toString());
        }
        if (Objects.equals("NONE", tlsVersionString)) {
            throw new IOException("tlsVersion == NONE");
        }
        // A protocol name outside the five that tlsVersionOf knows throws IllegalArgumentException
        // here, not IOException.
        d0_2 tlsVersion = tlsVersionOf(tlsVersionString);
        List peerCertificates;
        try {
            Certificate[] peerCertificateArray = $receiver.getPeerCertificates();
            if (peerCertificateArray != null) {
                // Copying the array keeps the list independent of the array the session returned.
                peerCertificates = hb.b_2.j(Arrays.copyOf(peerCertificateArray, peerCertificateArray.length));
            }
            else {
                peerCertificates = emptyList;
            }
        }
        catch (SSLPeerUnverifiedException unused) {
            // An unverified peer, such as an anonymous suite, is recorded with an empty
            // certificate list instead of failing.
            peerCertificates = emptyList;
        }
        // getLocalCertificates returns null when this side sent no certificate, and that case gets
        // the empty list. Unlike the peer lookup, this call has no exception handling.
        Certificate[] localCertificates = $receiver.getLocalCertificates();
        List localCertificateList = localCertificates != null ? hb.b_2.j(Arrays.copyOf(localCertificates, localCertificates.length)) : emptyList;
        return new o_2(tlsVersion, cipherSuite, localCertificateList, new b4.x4_2(peerCertificates, 25));
    }

    /**
     * Throws IllegalArgumentException when the value does not start with a type and subtype, or
     * when any text after them fails the parameter pattern.
     */
    public static u_2 parseMediaType(String $receiver) {
        Matcher typeSubtypeMatcher = u_2.b.matcher($receiver);
        if (!typeSubtypeMatcher.lookingAt()) {
            throw new IllegalArgumentException(("No subtype found for: \"" + $receiver + '\"').toString());
        }
        String group = typeSubtypeMatcher.group(1);
        Locale locale = Locale.US;
        // Type and subtype are lowercased with Locale.US so the result does not depend on the
        // device locale. A Turkish locale would otherwise turn 'I' into a dotless i.
        String lowerCase = group.toLowerCase(locale);
        String subtype = typeSubtypeMatcher.group(2);
        String lowerCase2 = subtype.toLowerCase(locale);
        int pos = typeSubtypeMatcher.end();
        ArrayList parameterNamesAndValues = new ArrayList();
        Matcher parameterMatcher = u_2.c.matcher($receiver);
        while (pos < $receiver.length()) {
            parameterMatcher.region(pos, $receiver.length());
            // Leftover text that the parameter pattern cannot match from pos fails the whole
            // parse, and the unmatched tail goes into the message.
            if (!parameterMatcher.lookingAt()) {
                String substring = $receiver.substring(pos);
                throw new IllegalArgumentException(("Parameter is not formatted correctly: \"" + substring + "\" for: \"" + $receiver + '\"').toString());
            }
            String group2 = parameterMatcher.group(1);
            // A match with no first group still moves pos forward but records nothing.
            if (group2 != null) {
                String parameterValue = parameterMatcher.group(2);
                if (parameterValue == null) {
                    parameterValue = parameterMatcher.group(3);
                } else if (ya.k_2.H2(parameterValue, "'", false) && ya.k_2.j2(parameterValue, "'", false) && parameterValue.length() > 2) {
                    // Stripping removes one character from each end, so a value of length 5 keeps
                    // its middle 3. Values of length 2 or less are never stripped.
                    parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                }
                parameterNamesAndValues.add(group2);
                parameterNamesAndValues.add(parameterValue);
            }
            pos = parameterMatcher.end();
        }
        Object[] array = parameterNamesAndValues.toArray(new String[0]);
        return new u_2($receiver);
    }

    /**
     * Names must match exactly and in lowercase. Any other name throws IOException.
     */
    public static w_2 protocolOf(String $receiver) throws IOException {
        w_2 protocol;
        if (Objects.equals($receiver, "http/1.0")) {
            protocol = w_2.HTTP_1_0;
        } else if (Objects.equals($receiver, "http/1.1")) {
            protocol = w_2.HTTP_1_1;
        } else if (Objects.equals($receiver, "h2_prior_knowledge")) {
            protocol = w_2.H2_PRIOR_KNOWLEDGE;
        } else if (Objects.equals($receiver, "h2")) {
            protocol = w_2.HTTP_2;
        } else if (Objects.equals($receiver, "spdy/3.1")) {
            protocol = w_2.SPDY_3;
        } else if (Objects.equals($receiver, "quic")) {
            protocol = w_2.QUIC;
        } else {
            throw new IOException("Unexpected protocol: ".concat($receiver));
        }
        return protocol;
    }

    /**
     * The first caller builds the loader from its context, and every later call returns that same
     * one. The second read inside the lock stops two threads from both building a loader.
     */
    public static final y1.m_2 getInstance(Context $receiver) {
        // The first read skips the lock once cache is set, so the lock is taken only while no
        // loader exists yet.
        y1.m_2 loader = cache;
        if (loader == null) {
            synchronized (IMAGE_LOADER_LOCK) {
                loader = cache;
                if (loader == null) {
                    $receiver.getApplicationContext();
                    loader = new y1.g_2($receiver).a();
                    cache = loader;
                }
            }
        }
        return loader;
    }

    /**
     * Returns false for the hop-by-hop names listed and true for every other name.
     */
    public static boolean isEndToEndHeader(String $receiver) {
        return (ya.k_2.l2("Connection", $receiver) || ya.k_2.l2("Keep-Alive", $receiver) || ya.k_2.l2("Proxy-Authenticate", $receiver) || ya.k_2.l2("Proxy-Authorization", $receiver) || ya.k_2.l2("TE", $receiver) || ya.k_2.l2("Trailers", $receiver) || ya.k_2.l2("Transfer-Encoding", $receiver) || ya.k_2.l2("Upgrade", $receiver)) ? false : true;
    }

    /**
     * True only when index $receiver holds '%' followed by two hex digits that lie before limit.
     * For example, "%2F" at 0 with limit 3 is true, and "%2" with limit 2 is false.
     */
    public static boolean isPercentEncoded(int $receiver, int limit, String encoded) {
        // The bound test comes first, so the && chain never calls charAt at or past limit.
        return $receiver + 2 < limit && encoded.charAt($receiver) == '%' && hb.b_2.p(encoded.charAt($receiver + 1)) != -1 && hb.b_2.p(encoded.charAt($receiver + 2)) != -1;
    }

    /**
     * Trimming requests are ignored, because this pool holds nothing.
     */
    @Override
    public void a(int tier) {
    }

    /**
     * Like a, b has an empty body, so calling it changes nothing.
     */
    @Override
    public void b() {
    }

    /**
     * No pooling: every request allocates a new bitmap.
     */
    @Override
    public Bitmap c(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Returned bitmaps are recycled at once instead of kept for reuse.
     */
    @Override
    public void d(Bitmap bitmap) {
        // A recycled bitmap can no longer be drawn, so callers must not use a bitmap after they
        // hand it to d.
        bitmap.recycle();
    }

    /**
     * Returns f0_2.a whatever factory is passed.
     */
    @Override
    public z2.w_2 e(b0_2 multiFactory) {
        return f0_2.a;
    }

    /**
     * Works the same way as c: every call returns a fresh bitmap of the requested size and config,
     * never one handed back through d.
     */
    @Override
    public Bitmap f(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Looks up javaName, then the same name with "TLS_" and "SSL_" swapped. For example, "SSL_X"
     * finds an entry stored as "TLS_X". The result, found or newly created, is stored under
     * javaName, so the next lookup hits directly.
     */
    public synchronized gb.h_2 getCipherSuite(String javaName) {
        String alternate;
        gb.h_2 suite;
        // The method is synchronized, so for callers of this method on the same object the lookup
        // and the put below happen as one step.
        LinkedHashMap suites = gb.h_2.d;
        suite = (gb.h_2) suites.get(javaName);
        if (suite == null) {
            if (ya.k_2.H2(javaName, "TLS_", false)) {
                String substring = javaName.substring(4);
                alternate = "SSL_".concat(substring);
            }
            else if (ya.k_2.H2(javaName, "SSL_", false)) {
                String substring2 = javaName.substring(4);
                alternate = "TLS_".concat(substring2);
            }
            else {
                // A name with neither prefix retries the same key that already missed, so it
                // always ends in a new suite.
                alternate = javaName;
            }
            suite = (gb.h_2) suites.get(alternate);
            if (suite == null) {
                // A new suite takes javaName as its name, so it is named after whichever spelling
                // was looked up first.
                suite = new gb.h_2(javaName);
            }
            // The put also runs when the alternate matched, so afterwards both spellings map to
            // the same object.
            suites.put(javaName, suite);
        }
        return suite;
    }

}

/*
 * Holds one of several unrelated readers in a single class, where kind records which constructor
 * built the instance and so what source, extra and depth hold. Kind 0 comes from parseColor and
 * wraps either a gradient Shader or a ColorStateList whose current color is kept in depth and
 * refreshed by updateState. Kind 2 tokenizes a byte buffer: readToken scans tokens and keeps the
 * next one in extra, so advanceToken and matchesTag can look ahead. Kind 5 decodes ASN.1
 * tag-length-value elements from an InputStream, with parseObject, readAll and readConstructed
 * calling one another for nested content.
 */
package app.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import androidx.appcompat.widget.c0_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import app.util.b_2;

import sf.b1_2;
import sf.e0_2;
import sf.f0_2;
import sf.h0_2;
import sf.i0_2;
import sf.k0_2;
import sf.l0_2;
import sf.l1_2;
import sf.m0_2;
import sf.n1_2;
import sf.o0_2;
import sf.p0_2;
import sf.s1_2;
import sf.t1_2;
import sf.u1_2;
import sf.v1_2;
import sf.y1_2;

import za.t_2;

/**
 * Methods cast source and extra to the type their kind expects, so calling a method meant for
 * another kind fails with ClassCastException or NullPointerException.
 */
public final class ObjectReader implements ug.a_2
{
    /**
     * Fixed by the constructor; toString reads it and gives only kind 3 a custom format.
     */
    public final int kind;
    public final Object source;
    /**
     * Mutable. For the tokenizer it is the lookahead token, replaced on each advanceToken. For the
     * ASN.1 reader it is the byte[][] buffers handed to nested readers and element builders. For
     * colors it is the ColorStateList or null.
     */
    public Object extra;
    /**
     * Its meaning depends on kind: parenthesis nesting inside a string for the tokenizer, the
     * current color for a color list, the limit passed to every nested ASN.1 read, or a plain
     * value for kind 6.
     */
    public int depth;

    public ObjectReader(Object source, Object extra, int depth, int kind)
    {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
        this.depth = depth;
    }

    public ObjectReader(b.a_2 owner)
    {
        this.kind = 1;
        this.extra = ae.e_2.v1(150, new v2.SplashHolder(this, 0));
        this.source = owner;
    }

    public ObjectReader(byte[] data) throws IOException
    {
        this.kind = 2;
        this.depth = 0;
        this.source = ByteBuffer.wrap(data);
        // Runs after depth is reset because readToken counts nested parentheses in it; the token
        // read here becomes the first lookahead, and an empty buffer leaves extra null.
        l8.b_2 first = readToken(null);
        this.extra = first;
    }

    /**
     * Allocates two int arrays of the same size, one in source and one in extra.
     */
    public ObjectReader(int size)
    {
        this.kind = 7;
        this.depth = 0;
        this.source = new int[size];
        this.extra = new int[size];
    }

    /**
     * limit becomes depth, which parseObject passes to the length reader and to every nested
     * reader, and the same buffers object is shared all the way down the nesting.
     */
    public ObjectReader(y1_2 stream, int limit, Object buffers)
    {
        this.kind = 5;
        this.source = stream;
        this.depth = limit;
        this.extra = buffers;
    }

    public ObjectReader(int value, String text, ug.b_2 handler)
    {
        this.kind = 6;
        this.depth = value;
        this.source = text;
        this.extra = handler;
    }

    @Override
    public final String a()
    {
        // Valid only when source is a String, as the kind 6 constructor stores; other kinds fail
        // the cast.
        return (String) this.source;
    }

    /**
     * Reads a color resource whose root is either a gradient or a selector and returns a kind 0
     * reader. A gradient gives a Shader in source, with extra null and depth 0. A selector gives a
     * null source, the ColorStateList in extra and its default color in depth. Any other root tag,
     * or a document with no start tag, throws XmlPullParserException.
     */
    public static ObjectReader parseColor(Resources resources, int id, Resources.Theme theme) throws IOException, XmlPullParserException
    {
        ColorStateList colorStateList;
        XmlResourceParser xml = resources.getXml(id);
        AttributeSet attrs = Xml.asAttributeSet(xml);
        // The loop stops at the first START_TAG (2) or END_DOCUMENT (1) event, so anything before
        // the root element is ignored.
        int next;
        do
        {
            next = xml.next();
        }
        while (next != 2 && next != 1);
        if (next != 2)
        {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        if (name.equals("gradient"))
        {
            String tagName = xml.getName();
            if (tagName.equals("gradient"))
            {
                // Positions and the radius default to 0, and so do type and tileMode, which makes
                // a gradient that sets neither a clamped linear one.
                TypedArray attributes = t_2.A0(resources, theme, attrs, z.a_2.d);
                float startX = t_2.h0(attributes, xml, "startX", 8, 0.0f);
                float startY = t_2.h0(attributes, xml, "startY", 9, 0.0f);
                float endX = t_2.h0(attributes, xml, "endX", 10, 0.0f);
                float endY = t_2.h0(attributes, xml, "endY", 11, 0.0f);
                float centerX = t_2.h0(attributes, xml, "centerX", 3, 0.0f);
                float centerY = t_2.h0(attributes, xml, "centerY", 4, 0.0f);
                int type = t_2.i0(attributes, xml, "type", 2, 0);
                // A color attribute that is absent becomes 0 instead of the typed array's default.
                int startColor = !t_2.r0(xml, "startColor") ? 0 : attributes.getColor(0, 0);
                // Kept separately because a present centerColor switches the fallback below from
                // two stops to three.
                boolean hasCenterColor = t_2.r0(xml, "centerColor");
                int centerColor = !t_2.r0(xml, "centerColor") ? 0 : attributes.getColor(7, 0);
                int endColor = !t_2.r0(xml, "endColor") ? 0 : attributes.getColor(1, 0);
                int tileMode = t_2.i0(attributes, xml, "tileMode", 6, 0);
                float gradientRadius = t_2.h0(attributes, xml, "gradientRadius", 5, 0.0f);
                // Recycled before the item loop, which obtains its own typed array for each item.
                attributes.recycle();
                c0_2 colorStops = null;
                // Only direct children count as items: the loop ends at END_DOCUMENT or at an
                // END_TAG shallower than the children, which is the gradient's own closing tag.
                int innerDepth = xml.getDepth() + 1;
                ArrayList offsets = new ArrayList(20);
                ArrayList colors = new ArrayList(20);
                while (true)
                {
                    int event = xml.next();
                    if (event == 1)
                    {
                        break;
                    }
                    int itemDepth = xml.getDepth();
                    if (itemDepth < innerDepth && event == 3)
                    {
                        break;
                    }
                    // Each item needs both color and offset, and the two values are kept in
                    // parallel lists in document order.
                    if (event == 2 && itemDepth <= innerDepth && xml.getName().equals("item"))
                    {
                        TypedArray itemAttributes = t_2.A0(resources, theme, attrs, z.a_2.e);
                        boolean hasColor = itemAttributes.hasValue(0);
                        boolean hasOffset = itemAttributes.hasValue(1);
                        if (!hasColor || !hasOffset)
                        {
                            throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        }
                        int itemColor = itemAttributes.getColor(0, 0);
                        float offset = itemAttributes.getFloat(1, 0.0f);
                        itemAttributes.recycle();
                        colors.add(Integer.valueOf(itemColor));
                        offsets.add(Float.valueOf(offset));
                    }
                }
                // Explicit items take precedence over the attributes: for example, two items at
                // offsets 0 and 1 give a two-stop gradient, and startColor, centerColor and
                // endColor are then ignored.
                if (colors.size() > 0)
                {
                    colorStops = new c0_2(colors, offsets);
                }
                if (colorStops == null)
                {
                    colorStops = hasCenterColor ? new c0_2(startColor, centerColor, endColor) : new c0_2(startColor, endColor);
                }
                // Type 1 builds a RadialGradient and so needs a positive radius. Type 2 builds a
                // SweepGradient, which ignores radius and tile mode. Any other type builds a
                // LinearGradient from startX, startY, endX and endY.
                if (type == 1 && gradientRadius <= 0.0f)
                {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }
                // tileMode 1 maps to REPEAT, 2 to MIRROR and anything else to CLAMP; the stops are
                // passed as int[] colors and float[] positions.
                return new ObjectReader(type != 1 ? type != 2 ? new LinearGradient(startX, startY, endX, endY, (int[]) colorStops.b, (float[]) colorStops.c, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT) : new SweepGradient(centerX, centerY, (int[]) colorStops.b, (float[]) colorStops.c) : new RadialGradient(centerX, centerY, gradientRadius, (int[]) colorStops.b, (float[]) colorStops.c, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT), null, 0, 0);
            }
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + tagName);
        }
        if (name.equals("selector"))
        {
            colorStateList = b_2.b(resources, xml, attrs, theme);
            // depth starts at the default color, which updateState later compares against.
            return new ObjectReader(null, colorStateList, colorStateList.getDefaultColor(), 0);
        }
        throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
    }

    /**
     * Reads one byte from the buffer as a char; running out of bytes surfaces as IOException
     * instead of the unchecked BufferUnderflowException, so callers only need to handle
     * IOException.
     */
    public final char readChar() throws IOException
    {
        try
        {
            return (char) ((ByteBuffer) this.source).get();
        }
        catch (BufferUnderflowException e)
        {
            throw new IOException("Premature end of buffer reached");
        }
    }

    /**
     * Decodes one element whose tag byte the caller has already read. It reads the tag number and
     * length from the stream and returns either a fully built primitive or an object wrapping a
     * nested reader over the content. A non-negative length means definite length; a negative one
     * means indefinite length, which is accepted only for constructed tags.
     */
    public final sf.g_2 parseObject(int tag) throws IOException
    {
        boolean isConstructedType;
        InputStream inputStream = (InputStream) this.source;
        if (inputStream instanceof v1_2)
        {
            v1_2 indefinite = (v1_2) inputStream;
            indefinite.f = false;
            indefinite.d();
        }
        int tagNo = sf.m_2.q(inputStream, tag);
        // Tag numbers 3 and 4 (BIT STRING and OCTET STRING), 16 and 17 (sequences and sets) and 8
        // (externals) pass true to the length reader, along with the depth limit.
        if (tagNo != 3 && tagNo != 4 && tagNo != 16 && tagNo != 17)
        {
            isConstructedType = false;
        }
        else
        {
            isConstructedType = true;
        }
        int length = sf.m_2.l(inputStream, isConstructedType || tagNo == 8, this.depth);
        int constructedBit = tag & 32;
        if (length >= 0)
        {
            t1_2 definite = new t1_2(inputStream, length, this.depth);
            // 224 keeps the class bits (192) and the constructed bit (32), so zero means a
            // universal primitive. For example, tag byte 0x04 gives 0 here and tag number 4, so
            // k0_2 with mode 1 is returned over the definite content at once.
            if ((tag & 224) == 0)
            {
                if (tagNo == 3)
                {
                    return new n1_2(definite);
                }
                if (tagNo == 4)
                {
                    return new k0_2(definite, 1);
                }
                if (tagNo != 8)
                {
                    if (tagNo != 16)
                    {
                        if (tagNo != 17)
                        {
                            // Any other universal primitive tag number goes to sf.m_2.d together
                            // with the shared buffers, and an IllegalArgumentException from it is
                            // rethrown as sf.j_2.
                            try
                            {
                                return sf.m_2.d(tagNo, definite, (byte[][]) this.extra);
                            }
                            catch (IllegalArgumentException e)
                            {
                                throw new sf.j_2(0, "corrupted stream detected", e);
                            }
                        }
                        throw new sf.j_2("sequences must use constructed encoding (see X.690 8.9.1/8.10.1)");
                    }
                    throw new sf.j_2("sets must use constructed encoding (see X.690 8.11.1/8.12.1)");
                }
                throw new sf.j_2("externals must use constructed encoding (see X.690 8.18)");
            }
            // Constructed or non-universal content gets its own reader over the definite stream,
            // with definite.b as the nested limit and the same buffers.
            ObjectReader objectReader = new ObjectReader(definite, definite.b, (byte[][]) this.extra);
            int tagClass = tag & 192;
            if (tagClass != 0)
            {
                boolean constructed = constructedBit != 0;
                // 64 is the application class. Constructed content is read completely now through
                // readAll, while primitive content is taken as bytes from definite.d() and
                // wrapped, so both return an l1_2.
                if (64 == tagClass)
                {
                    if (constructed)
                    {
                        return (l1_2) sf.c0_2.r(tagClass, tagNo, objectReader.readAll());
                    }
                    sf.c0_2 tagged = new o0_2(4, tagClass, tagNo, new b1_2(definite.d()), 2);
                    if (tagClass == 64)
                    {
                        return new l1_2(tagged);
                    }
                    return (l1_2) tagged;
                }
                // Context-specific and private classes are not read here: s1_2 receives the nested
                // reader unread, along with the constructed flag. For example, tag byte 0xA0 (160)
                // has class 128 and the constructed bit, so it ends up here.
                return new s1_2(tagClass, tagNo, constructed, objectReader);
            }
            // Universal constructed forms. For example, tag byte 0x30 (48) has class 0, the
            // constructed bit and tag number 16, which gives m0_2 with variant 3; 17 gives variant
            // 4 and 8 gives variant 2.
            if (tagNo == 3)
            {
                return new h0_2(objectReader);
            }
            if (tagNo == 4)
            {
                return new k0_2(objectReader, 0);
            }
            if (tagNo != 8)
            {
                if (tagNo != 16)
                {
                    if (tagNo != 17)
                    {
                        throw new sf.j_2("unknown DL object encountered: 0x" + Integer.toHexString(tagNo));
                    }
                    return new m0_2(4, objectReader);
                }
                return new m0_2(3, objectReader);
            }
            return new m0_2(2, objectReader);
        }
        // A negative length is the indefinite form, which is valid only with the constructed bit
        // set.
        if (constructedBit == 0)
        {
            throw new IOException("indefinite-length primitive encoding encountered");
        }
        // The stream is wrapped in v1_2 and a nested reader with the same limit and buffers. The
        // branches below mirror the definite ones, but pick f0_2 or p0_2 for tagged classes and
        // variants 0 and 1 of m0_2 for sequences and sets.
        v1_2 indefiniteStream = new v1_2(inputStream, this.depth);
        ObjectReader nestedReader = new ObjectReader(indefiniteStream, this.depth, (byte[][]) this.extra);
        int tagClass = tag & 192;
        if (tagClass != 0)
        {
            if (64 == tagClass)
            {
                return new f0_2(tagNo, nestedReader);
            }
            return new p0_2(tagClass, tagNo, nestedReader);
        }
        if (tagNo == 3)
        {
            return new h0_2(nestedReader);
        }
        if (tagNo == 4)
        {
            return new k0_2(nestedReader, 0);
        }
        if (tagNo != 8)
        {
            if (tagNo != 16)
            {
                if (tagNo != 17)
                {
                    throw new sf.j_2("unknown BER object encountered: 0x" + Integer.toHexString(tagNo));
                }
                return new m0_2(1, nestedReader);
            }
            return new m0_2(0, nestedReader);
        }
        return new m0_2(2, nestedReader);
    }

    /**
     * True only for a selector-based color: a gradient has a non-null Shader, and a list without
     * state-dependent entries is not stateful.
     */
    public final boolean isStateful()
    {
        return ((Shader) this.source) == null && this.extra != null && ((ColorStateList) this.extra).isStateful();
    }

    /**
     * Reads every remaining element from this stream and wraps them under the given class bits and
     * tag. Exactly one element is stored directly with variant 3. Zero elements use the shared
     * empty i0_2.a, and two or more are collected into l0_2, both with variant 4. bits equal to
     * 64, the application class, adds an e0_2 wrapper.
     */
    public final sf.c0_2 readConstructed(int bits, int tag) throws IOException
    {
        sf.h_2 vector = readAll();
        sf.c0_2 tagged = null;
        int count = vector.b;
        boolean single = count == 1;
        if (single)
        {
            tagged = new o0_2(3, bits, tag, vector.b(0), 0);
        }
        if (tagged == null)
        {
            l0_2 empty = i0_2.a;
            tagged = new o0_2(4, bits, tag, count < 1 ? i0_2.a : new l0_2(vector), 0);
        }
        return bits == 64 ? new e0_2(tagged, 0) : tagged;
    }

    /**
     * Returns the lookahead token and reads the one after it, passing the returned token as
     * previous so that an RD or -| keyword can take its byte count from it. Returns null once the
     * buffer is exhausted; if the read throws, extra keeps its old token.
     */
    public final l8.b_2 advanceToken() throws IOException
    {
        l8.b_2 current = (l8.b_2) this.extra;
        l8.b_2 next = readToken(current);
        this.extra = next;
        return current;
    }

    /**
     * Looks up the color for the given state set, falling back to the default color. It stores
     * that color in depth and returns true only when it differs from the stored one. For example,
     * if depth holds red and a pressed state maps to blue, depth becomes blue and true is
     * returned; repeating the same call returns false.
     */
    public final boolean updateState(int[] stateSet)
    {
        if (isStateful())
        {
            ColorStateList colorStateList = (ColorStateList) this.extra;
            int colorForState = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
            if (colorForState != this.depth)
            {
                this.depth = colorForState;
                return true;
            }
        }
        return false;
    }

    /**
     * Peeks without consuming: compares the lookahead token's kind code c, and returns false at
     * end of input, where extra is null.
     */
    public final boolean matchesTag(int kind)
    {
        l8.b_2 current = (l8.b_2) this.extra;
        return current != null && current.c == kind;
    }

    /**
     * Collects bytes up to whitespace or one of ( ) < > [ ] { } / %. The mark is set before every
     * read, so reset puts the stopping character back for the next token. Returns null when the
     * buffer is empty or its first character already stops the run.
     */
    public final String readKeyword() throws IOException
    {
        StringBuilder sb = new StringBuilder();
        while (((ByteBuffer) this.source).hasRemaining())
        {
            ((ByteBuffer) this.source).mark();
            char ch = readChar();
            if (!Character.isWhitespace(ch) && ch != '(' && ch != ')' && ch != '<' && ch != '>' && ch != '[' && ch != ']' && ch != '{' && ch != '}' && ch != '/' && ch != '%')
            {
                sb.append(ch);
            }
            else
            {
                ((ByteBuffer) this.source).reset();
                break;
            }
        }
        if (sb.length() == 0)
        {
            return null;
        }
        return sb.toString();
    }

    /**
     * Scans one token from the current buffer position, skipping whitespace, NUL bytes and %
     * comments, and returns null at the end of the buffer. Kind codes produced: 2 for a
     * parenthesized string, 4 for a /name, 3 for a bare keyword or a single < or >, 6 for an
     * integer, 5 for a real, 7 and 8 for [ ], 9 and 10 for { }, 11 and 12 for << >>, plus a
     * byte-array token for the binary data after RD or -|.
     */
    public final l8.b_2 readToken(l8.b_2 previous) throws IOException
    {
        while (true)
        {
            boolean hasDigit = false;
            boolean skipped = false;
            while (true)
            {
                ByteBuffer buffer = (ByteBuffer) this.source;
                // Reaching the end of the buffer returns null; if whitespace was just skipped, the
                // outer loop runs once more first and reaches the same result.
                if (!buffer.hasRemaining())
                {
                    if (!skipped)
                    {
                        return null;
                    }
                    break;
                }
                char current = readChar();
                if (current == '%')
                {
                    // a comment runs to the end of the line
                    while (buffer.hasRemaining())
                    {
                        char next = readChar();
                        if (next == '\r' || next == '\n')
                        {
                            break;
                        }
                    }
                }
                else if (current == '(')
                {
                    // Inside a string, depth counts unmatched inner '(' so that only a ')' at
                    // nesting 0 closes the string; for example, (a(b)c) yields a(b)c. Running out
                    // of bytes before that point returns null.
                    StringBuilder text = new StringBuilder();
                    while (buffer.hasRemaining())
                    {
                        char next = readChar();
                        if (next != '\n' && next != '\r')
                        {
                            if (next == '\\')
                            {
                                // \n and \r both become a newline, while \( \) \\ \b \f \t map to
                                // their characters; any other non-digit escape is dropped.
                                char escaped = readChar();
                                if (escaped != '(')
                                {
                                    if (escaped != ')')
                                    {
                                        if (escaped != '\\')
                                        {
                                            if (escaped != 'b')
                                            {
                                                if (escaped != 'f')
                                                {
                                                    if (escaped != 'n' && escaped != 'r')
                                                    {
                                                        if (escaped == 't')
                                                        {
                                                            text.append('\t');
                                                        }
                                                    }
                                                    else
                                                    {
                                                        text.append("\n");
                                                    }
                                                }
                                                else
                                                {
                                                    text.append('\f');
                                                }
                                            }
                                            else
                                            {
                                                text.append('\b');
                                            }
                                        }
                                        else
                                        {
                                            text.append('\\');
                                        }
                                    }
                                    else
                                    {
                                        text.append(')');
                                    }
                                }
                                else
                                {
                                    text.append('(');
                                }
                                // three-digit octal escape
                                if (Character.isDigit(escaped))
                                {
                                    // Exactly two more characters are read after the first digit
                                    // and parsed in base 8. For example, \101 gives 65, the letter
                                    // A, while a digit such as 8 fails the parse and throws
                                    // IOException.
                                    char second = readChar();
                                    char third = readChar();
                                    char[] digits = new char[3];
                                    digits[0] = escaped;
                                    digits[1] = second;
                                    digits[2] = third;
                                    String octal = String.valueOf(digits);
                                    try
                                    {
                                        text.append((char) Integer.parseInt(octal, 8));
                                    }
                                    catch (NumberFormatException e)
                                    {
                                        throw new IOException(e);
                                    }
                                }
                            }
                            else if (next == '(')
                            {
                                this.depth++;
                                text.append('(');
                            }
                            else if (next == ')')
                            {
                                int open = this.depth;
                                if (open == 0)
                                {
                                    return new l8.b_2(2, text.toString());
                                }
                                this.depth = open - 1;
                                text.append(')');
                            }
                            else
                            {
                                text.append(next);
                            }
                        }
                        else
                        {
                            // Each raw \r or \n becomes one newline, so a CR LF pair gives two
                            // newlines.
                            text.append("\n");
                        }
                    }
                    return null;
                }
                else if (current == ')')
                {
                    throw new IOException("unexpected closing parenthesis");
                }
                else if (current == '[')
                {
                    return new l8.b_2(current, 7);
                }
                else if (current == '{')
                {
                    return new l8.b_2(current, 9);
                }
                else if (current == ']')
                {
                    return new l8.b_2(current, 8);
                }
                else if (current == '}')
                {
                    return new l8.b_2(current, 10);
                }
                else if (current == '/')
                {
                    // A / starts a name; a / followed directly by a delimiter or by the end of the
                    // buffer throws l8.a_2.
                    String name = readKeyword();
                    if (name != null)
                    {
                        return new l8.b_2(4, name);
                    }
                    throw new l8.a_2("Could not read token at position " + buffer.position());
                }
                else if (current == '<')
                {
                    // A doubled < or > forms one token; otherwise the second character is pushed
                    // back and the single character is returned with kind 3. This extra read
                    // throws if the buffer ends right after the first character.
                    char next = readChar();
                    if (next == current)
                    {
                        return new l8.b_2(11, "<<");
                    }
                    buffer.position(buffer.position() - 1);
                    return new l8.b_2(current, 3);
                }
                else if (current == '>')
                {
                    char next = readChar();
                    if (next == current)
                    {
                        return new l8.b_2(12, ">>");
                    }
                    buffer.position(buffer.position() - 1);
                    return new l8.b_2(current, 3);
                }
                else if (Character.isWhitespace(current))
                {
                    skipped = true;
                }
                else if (current == '\0')
                {
                    Log.w("PdfBox-Android", "NULL byte in font, skipped");
                    skipped = true;
                }
                else
                {
                    // try a number first, fall back to a keyword
                    buffer.position(buffer.position() - 1);
                    // The mark at the start of the token lets a failed number parse rewind, so the
                    // same characters are reread as a keyword.
                    buffer.mark();
                    StringBuilder sb = new StringBuilder();
                    char ch = readChar();
                    // At most one leading sign is taken; hasDigit records whether any digit
                    // follows it.
                    if (ch == '+' || ch == '-')
                    {
                        sb.append(ch);
                        ch = readChar();
                    }
                    while (Character.isDigit(ch))
                    {
                        sb.append(ch);
                        ch = readChar();
                        hasDigit = true;
                    }
                    l8.b_2 number = null;
                    parse:
                    {
                        StringBuilder radix = null;
                        // Traces: "12 " ends at the space and gives integer 12, with the space
                        // pushed back; "-3.5" gives real -3.5; "1e5" skips the dot branch and
                        // gives real 1e5; a lone "-" has no digit and rewinds, so it is read as a
                        // keyword.
                        if (ch == '.')
                        {
                            sb.append(ch);
                            ch = readChar();
                        }
                        else if (ch == '#')
                        {
                            // A # turns the digits read so far into the radix and restarts sb for
                            // the value, whose digits must be decimal or the parse rewinds. For
                            // example, 8#17 gives integer 15.
                            radix = sb;
                            sb = new StringBuilder();
                            ch = readChar();
                        }
                        else if (sb.length() == 0 || !hasDigit)
                        {
                            buffer.reset();
                            break parse;
                        }
                        else if (ch != 'e' && ch != 'E')
                        {
                            buffer.position(buffer.position() - 1);
                            number = new l8.b_2(6, sb.toString());
                            break parse;
                        }
                        if (Character.isDigit(ch))
                        {
                            do
                            {
                                sb.append(ch);
                                ch = readChar();
                            }
                            while (Character.isDigit(ch));
                        }
                        else if (ch != 'e' && ch != 'E')
                        {
                            buffer.reset();
                            break parse;
                        }
                        // Only '-' is accepted after the exponent letter, and at least one digit
                        // must follow, otherwise the parse rewinds to the keyword path.
                        if (ch == 'E' || ch == 'e')
                        {
                            sb.append(ch);
                            ch = readChar();
                            if (ch == '-')
                            {
                                sb.append(ch);
                                ch = readChar();
                            }
                            if (!Character.isDigit(ch))
                            {
                                buffer.reset();
                                break parse;
                            }
                            do
                            {
                                sb.append(ch);
                                ch = readChar();
                            }
                            while (Character.isDigit(ch));
                        }
                        buffer.position(buffer.position() - 1);
                        if (radix != null)
                        {
                            int value;
                            try
                            {
                                // A radix outside the range Integer.parseInt accepts, as in 0#5,
                                // or digits invalid for the radix also end up here as IOException.
                                value = Integer.parseInt(sb.toString(), Integer.parseInt(radix.toString()));
                            }
                            catch (NumberFormatException e)
                            {
                                throw new IOException("Invalid number '" + sb.toString() + "'", e);
                            }
                            number = new l8.b_2(6, Integer.toString(value));
                        }
                        else
                        {
                            number = new l8.b_2(5, sb.toString());
                        }
                    }
                    if (number != null)
                    {
                        return number;
                    }
                    // Not a number, so the run is read as a keyword; an empty run throws l8.a_2.
                    String keyword = readKeyword();
                    if (keyword == null)
                    {
                        throw new l8.a_2("Could not read token at position " + buffer.position());
                    }
                    if (!keyword.equals("RD") && !keyword.equals("-|"))
                    {
                        return new l8.b_2(3, keyword);
                    }
                    if (previous == null || previous.c != 6)
                    {
                        throw new IOException("expected INTEGER before -| or RD");
                    }
                    // The byte count is the integer token just before the keyword. For example, 4
                    // RD followed by one separator byte reads the next 4 bytes as a single binary
                    // token.
                    int length = previous.a();
                    try
                    {
                        // one byte separates the keyword from the binary section
                        buffer.get();
                        // A negative count, or one larger than what remains, is refused before the
                        // array is allocated.
                        if (length < 0 || length > buffer.remaining())
                        {
                            throw new IOException("Premature end of buffer reached");
                        }
                        byte[] data = new byte[length];
                        buffer.get(data);
                        return new l8.b_2(data);
                    }
                    catch (BufferUnderflowException e)
                    {
                        throw new IOException("Premature end of buffer reached");
                    }
                }
            }
        }
    }

    /**
     * Reads elements until the stream's read() returns a negative value: each byte read is the
     * next element's tag and is given to parseObject. u1_2 results are added through f() and all
     * others through c(). An empty stream returns an h_2 constructed with 0 instead of the default
     * constructor.
     */
    public final sf.h_2 readAll() throws IOException
    {
        Object stream = this.source;
        int read = ((InputStream) stream).read();
        if (read < 0)
        {
            return new sf.h_2(0);
        }
        sf.h_2 vector = new sf.h_2();
        do
        {
            sf.g_2 element = parseObject(read);
            vector.a(element instanceof u1_2 ? ((u1_2) element).f() : element.c());
            read = ((InputStream) stream).read();
        }
        while (read >= 0);
        return vector;
    }

    /**
     * Kind 3 joins source, extra and depth with hyphens, so "a", "b" and 7 give "a-b-7"; other
     * kinds use Object's default.
     */
    @Override
    public final String toString()
    {
        switch (this.kind)
        {
            case 3:
                return (String) this.source + "-" + ((String) this.extra) + "-" + this.depth;
            default:
                return super.toString();
        }
    }
}

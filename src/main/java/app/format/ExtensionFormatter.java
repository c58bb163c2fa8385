/*
 * Every element maps to the same "?", so joining n types gives n placeholders: three types with a
 * comma separator give "?,?,?". The two instances behave identically.
 */
package app.format;

import kotlin.jvm.functions.Function1;

/**
 * The transforms the media loaders join their MIME filter with: one "?" placeholder per type, the
 * types themselves going in as the query's selection arguments.
 */
public final class ExtensionFormatter implements Function1<Object, CharSequence> {
    public static final ExtensionFormatter LIST_MIME_ARG = new ExtensionFormatter();
    public static final ExtensionFormatter SEARCH_MIME_ARG = new ExtensionFormatter();

    @Override
    public CharSequence invoke(Object mimeType) {
        return "?";
    }
}

/*
 * Converter built on SchemaTypes.XS_ANY_TYPE and a type name; only string conversion produces a
 * value, parsing through the TypeRegistry with this converter's type information.
 */
package xsd.model;

import convert.ValueConverter;

import java.io.InputStream;

import schema.ComplexType;
import schema.PageSelectionCallback;
import schema.TypeRegistry;
import schema.ValueResult;

public final class SimpleTypeRef extends ValueConverter
{
    public final boolean anyType;

    public SimpleTypeRef( String name )
    {
        super( SchemaTypes.XS_ANY_TYPE, name );
        // Set only when the name is exactly "_BI_anyType"; such a converter passes null type
        // information when parsing.
        this.anyType = "_BI_anyType".equals( name );
    }

    @Override
    public final Object convertDefault()
    {
        // Throwing null raises a NullPointerException, so default conversion is not available
        // here; convertStream behaves the same way.
        throw null;
    }

    @Override
    public final ValueResult convertString( String text )
    {
        return TypeRegistry.get()
            .parseValue( text, this.getTypeInfo(), null );
    }

    @Override
    public final Object convertStream( InputStream stream, PageSelectionCallback callback )
    {
        throw null;
    }

    public final ComplexType getTypeInfo()
    {
        // Returns null for the special name, and otherwise the inherited target cast to
        // ComplexType.
        return this.anyType ? null : ( ComplexType )this.target;
    }
}

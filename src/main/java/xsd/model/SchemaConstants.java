/*
 * Holds shared schema constants: a zero-length ComplexType array and a factory for immutable
 * "preserve" values wrapped as already-resolved LazyNodes.
 */
package xsd.model;

import schema.ComplexType;

import values.SimpleValue;
import values.ValueException;

public abstract class SchemaConstants
{
    public static final ComplexType[] EMPTY_SCHEMAS;

    static
    {
        createPreserveSchema();
        createPreserveSchema();
        createPreserveSchema();
        EMPTY_SCHEMAS = new ComplexType[ 0 ];
        new ThreadLocal<>();
    }

    /**
     * Returns a LazyNode around an immutable SimpleValue with the text "preserve", or null if
     * building the value throws ValueException.
     */
    public static LazyNode createPreserveSchema()
    {
        try
        {
            SimpleValue value = new SimpleValue();
            value.setText( "preserve" );
            value.makeImmutable();
            return new LazyNode( value );
        }
        catch( ValueException e )
        {
            return null;
        }
    }
}

/*
 * Immutable pair of a qualified name and an integer kind, used as stream elements when
 * ContentModels builds its name-to-kind maps.
 */
package xsd.model;

import javax.xml.namespace.QName;

public final class TypedName
{
    public final QName name;
    public final int kind;

    public TypedName( QName name, int kind )
    {
        this.name = name;
        this.kind = kind;
    }
}

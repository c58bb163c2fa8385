/*
 * Defers building a SchemaNode until it is first asked for. Each instance keeps either a finished
 * node or a source plus raw content; resolve builds the node from the source's type on demand and
 * caches it.
 */
package xsd.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import schema.ComplexType;
import schema.IntentAdapter;
import schema.SchemaNode;

public final class LazyNode
{
    public IntentAdapter source;
    public Object content;
    public SchemaNode resolved;

    /**
     * content is a single value, or, for a type of variety 3, a List of LazyNode items.
     */
    public LazyNode( IntentAdapter source, Serializable content )
    {
        this.source = source;
        this.content = content;
    }

    public LazyNode( SchemaNode resolved )
    {
        this.resolved = resolved;
    }

    /**
     * Synchronized so that concurrent callers build the node only once. For variety 3 each item is
     * resolved first, in list order, and the list of resolved nodes is passed to createValue.
     */
    public final synchronized SchemaNode resolve()
    {
        if( this.resolved == null )
        {
            ComplexType type = this.source.getType();
            SchemaNode node;
            if( ( ( GifImageLoader )type ).variety != 3 )
            {
                Object value = this.content;
                node = ( ( GifImageLoader )type ).createValue( value, false );
            }
            else
            {
                ArrayList list = new ArrayList<>();
                for( LazyNode item : ( List< LazyNode > )this.content )
                {
                    list.add( item.resolve() );
                }
                node = ( ( GifImageLoader )type ).createValue( list, false );
            }
            this.resolved = node;
        }
        return this.resolved;
    }
}

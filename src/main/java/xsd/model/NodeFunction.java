/*
 * Packs many small one-argument operations into one Function, chosen by a mode fixed at
 * construction, so one class can act as a stream key or value mapper and as a DOM node accessor.
 * Modes 0 and 1 read a TypedName, and modes 2 to 15 take a DomNode, several of them by delegating
 * to static helpers. Any other mode turns a SchemaNode into its string form.
 */
package xsd.model;

import dom.ChildLink;
import dom.DomDocument;
import dom.DomNode;
import dom.IndexCache;
import dom.NodeCursor;
import dom.NodeImpl;

import java.util.function.Function;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import schema.SchemaNode;
import schema.TextNode;

import values.ValueStrings;

public final class NodeFunction implements Function
{
    public final int mode;

    public NodeFunction( int mode )
    {
        this.mode = mode;
    }

    @Override
    public final Object apply( Object input )
    {
        // Scratch values shared by the branches below; flag starts at 1, which is the value mode
        // 13 reports and the value mode 7 clears when the cursor has no position.
        Object result = null;
        int flag = 1;
        int count = 0;
        switch( this.mode )
        {
            case 0:
                // Modes 0 and 1 serve as the key and value mappers for Collectors.toMap over
                // TypedName streams.
                return ( ( TypedName )input ).name;
            case 1:
                return ( ( TypedName )input ).kind;
            case 2:
                return com.bumptech.glide.d_2.Y0( ( DomNode )input );
            case 3:
                return com.bumptech.glide.d_2.U0( ( DomNode )input );
            // Mode 4 returns a child count: 0 for node kinds 3, 4, 7 and 8, an exception for kinds
            // 5, 6, 10 and 12, and otherwise the node's own count when it is below 2, or else a
            // count taken through one of the document's two index caches.
            case 4:
            {
                DomNode node = ( DomNode )input;
                switch( node.kind() )
                {
                    case 3:
                    case 4:
                    case 7:
                    case 8:
                        break;
                    case 5:
                        throw new RuntimeException( "Not impl" );
                    case 6:
                    case 10:
                    case 12:
                        throw new RuntimeException( "Not impl" );
                    default:
                    {
                        NodeImpl impl = ( NodeImpl )node;
                        impl.validate();
                        count = impl.count();
                        if( count < 2 )
                        {
                            break;
                        }
                        DomDocument document = node.document();
                        // The cache quoting the lower cost for this node is used, and the primary
                        // one wins a tie.
                        int primaryCost = document.primaryIndex.cost( 0, node );
                        int secondaryCost = document.secondaryIndex.cost( 0, node );
                        IndexCache cache;
                        if( primaryCost <= secondaryCost )
                        {
                            cache = document.primaryIndex;
                        }
                        else
                        {
                            cache = document.secondaryIndex;
                        }
                        long stamp = cache.stamp;
                        long modCount = cache.owner.modCount;
                        // A cached count is trusted only while the owner's modCount equals the
                        // stamp and the cache belongs to this node; otherwise the cache is reset
                        // to this node with no child and a count of -1.
                        if( stamp != modCount || cache.parent != node )
                        {
                            cache.parent = node;
                            cache.stamp = modCount;
                            cache.child = null;
                            cache.childIndex = -1;
                            cache.count = -1;
                        }
                        if( cache.count == -1 )
                        {
                            DomNode child = cache.child;
                            int childIndex;
                            // With a remembered child and its index, counting resumes from there
                            // instead of from the first child; for example, childIndex 2 plus
                            // three steps to the end gives 5.
                            if( child != null && ( childIndex = cache.childIndex ) != -1 )
                            {
                                cache.count = childIndex;
                            }
                            else
                            {
                                child = ( DomNode )com.bumptech.glide.d_2.U0( cache.parent );
                                cache.count = 0;
                                cache.child = child;
                                cache.childIndex = 0;
                            }
                            // Each step through d_2.V0 adds one until it returns null.
                            for( ; child != null; child = ( DomNode )com.bumptech.glide.d_2.V0( child ) )
                            {
                                cache.count++;
                            }
                        }
                        count = cache.count;
                        // On a tie the caches trade places, so the next tie picks the other cache.
                        if( primaryCost == secondaryCost )
                        {
                            IndexCache swap = document.primaryIndex;
                            document.primaryIndex = document.secondaryIndex;
                            document.secondaryIndex = swap;
                        }
                        break;
                    }
                }
                return count;
            }
            case 5:
                return com.bumptech.glide.d_2.X0( ( DomNode )input );
            case 6:
                return com.bumptech.glide.d_2.Z0( ( DomNode )input );
            // Mode 7 returns null for kinds 3, 4, 7 and 8, throws for kinds 5, 6, 10 and 12, and
            // otherwise reads the node through a fresh cursor.
            case 7:
            {
                DomNode node = ( DomNode )input;
                switch( node.kind() )
                {
                    case 3:
                    case 4:
                    case 7:
                    case 8:
                        break;
                    case 5:
                        throw new RuntimeException( "Not impl" );
                    case 6:
                    case 10:
                    case 12:
                        throw new RuntimeException( "Not impl" );
                    default:
                    {
                        NodeCursor cursor = node.cursor();
                        // Without a position the cursor descends and reads its current link; with
                        // one it moves to index 0 of the container, notes the current node and
                        // advances, returning that node if no link follows.
                        if( !cursor.position.hasValue() )
                        {
                            flag = 0;
                        }
                        else
                        {
                            cursor.moveTo( cursor.position.container, 0 );
                        }
                        ChildLink link;
                        if( flag != 0 )
                        {
                            DomNode currentNode = cursor.currentNode();
                            cursor.advance();
                            link = cursor.currentLink();
                            if( link == null )
                            {
                                result = currentNode;
                            }
                        }
                        else
                        {
                            cursor.descend();
                            link = cursor.currentLink();
                        }
                        // Otherwise the chain of links is followed through next to its last entry,
                        // which becomes the result.
                        if( result == null && link != null )
                        {
                            result = link;
                            while( true )
                            {
                                link = link.next;
                                if( link == null )
                                {
                                    break;
                                }
                                result = link;
                            }
                        }
                        // The cursor is released before this branch returns.
                        cursor.release();
                        result = ( Node )result;
                        break;
                    }
                }
                return result;
            }
            case 8:
                return com.bumptech.glide.d_2.V0( ( DomNode )input );
            case 9:
            {
                // Mode 9 starts a new fragment through a cursor from the node's document and
                // returns the node the cursor is on.
                NodeCursor cursor = ( ( DomNode )input ).document().createCursor();
                cursor.beginFragment();
                DomNode fragment = cursor.currentNode();
                cursor.release();
                return ( DocumentFragment )fragment;
            }
            case 10:
            {
                DomNode node = ( DomNode )input;
                // Mode 10 always returns null.
                return null;
            }
            case 11:
                return com.bumptech.glide.d_2.I( ( DomNode )input );
            case 12:
            {
                // Mode 12 counts how many times the cursor moves forward before moveNext returns
                // false.
                NodeCursor cursor = ( ( DomNode )input ).cursor();
                while( cursor.moveNext() )
                {
                    count++;
                }
                cursor.release();
                return count;
            }
            case 13:
            {
                DomNode node = ( DomNode )input;
                // Mode 13 is true only for a kind 1 node whose cursor position holds a non-null
                // element for which isNil returns true.
                if( node.kind() == 1 )
                {
                    NodeCursor cursor = node.cursor();
                    NodeImpl element = cursor.position.element;
                    count = ( element == null || !element.isNil() ) ? 0 : flag;
                    cursor.release();
                }
                return count != 0;
            }
            case 14:
            {
                DomNode child;
                // Mode 14 walks from d_2.U0 of the input through d_2.V0 and returns the first node
                // of kind 1, or null if there is none.
                for( Node node = com.bumptech.glide.d_2.U0( ( DomNode )input ); node != null; node = com.bumptech.glide.d_2.V0( child ) )
                {
                    child = ( DomNode )node;
                    if( child.kind() == 1 )
                    {
                        result = ( Element )node;
                        break;
                    }
                }
                return result;
            }
            case 15:
                return com.bumptech.glide.d_2.W0( ( DomNode )input );
            default:
            {
                // Other modes take a SchemaNode and return stringValue for a TextNode or toString
                // otherwise, with null mapped to an empty string.
                SchemaNode value = ( SchemaNode )input;
                String[] names = ValueStrings.NAMES;
                String text;
                if( value instanceof TextNode )
                {
                    text = ( ( TextNode )value ).stringValue();
                }
                else
                {
                    text = value.toString();
                }
                return ( text == null ) ? "" : text;
            }
        }
    }
}

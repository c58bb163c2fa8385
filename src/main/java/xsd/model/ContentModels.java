/*
 * Computes the wildcard that a content model contributes by walking a ModelParticle tree.
 * Compositor kinds 1 to 3 recurse into their children and merge each child's Wildcard into one
 * NameSet by union. Wildcard particles (kind 5) yield their own Wildcard, and every other kind
 * yields Wildcard.EMPTY. Each result is wrapped in a MergeAdapter whose flag is true when a kind 5
 * particle occurs anywhere in the subtree. fromCursor builds the same kind of pair from a
 * BatchItemResult, and the static block pairs XML Schema element names with integer kinds.
 */
package xsd.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.namespace.QName;

import names.SchemaBridge;

import schema.NameSet;
import schema.Particle;
import schema.Wildcard;

import v2.MergeAdapter;

public abstract class ContentModels
{
    public static final int EMPTY_KIND;

    static
    {
        // The pairs are all 1, choice 2, sequence 3, element 4 and any 5, which are the kind
        // values tested by computeWildcard and ContentCursor; group and the attribute names use
        // codes from 100 up.
        EMPTY_KIND = 0;
        Map particleKinds =
            ( Map )Stream.of( new TypedName[]
            {
                new TypedName( SchemaBridge.qname( "all", "http://www.w3.org/2001/XMLSchema" ), 1 ),
                new TypedName( SchemaBridge.qname( "sequence", "http://www.w3.org/2001/XMLSchema" ), 3 ),
                new TypedName( SchemaBridge.qname( "choice", "http://www.w3.org/2001/XMLSchema" ), 2 ),
                new TypedName( SchemaBridge.qname( "element", "http://www.w3.org/2001/XMLSchema" ), 4 ),
                new TypedName( SchemaBridge.qname( "any", "http://www.w3.org/2001/XMLSchema" ), 5 ),
                new TypedName( SchemaBridge.qname( "group", "http://www.w3.org/2001/XMLSchema" ), 100 )
            } ).collect( Collectors.toMap( new org.apache.commons.compress.archivers.sevenz.g_2( 28 ),
                new org.apache.commons.compress.archivers.sevenz.g_2( 29 ) ) );
        // NodeFunction modes 0 and 1 return a TypedName's name and kind, so this map goes from
        // qualified name to kind.
        Map attributeKinds =
            ( Map )Stream.of( new TypedName[]
            {
                new TypedName( SchemaBridge.qname( "attribute", "http://www.w3.org/2001/XMLSchema" ), 100 ),
                new TypedName( SchemaBridge.qname( "attributeGroup", "http://www.w3.org/2001/XMLSchema" ), 101 ),
                new TypedName( SchemaBridge.qname( "anyAttribute", "http://www.w3.org/2001/XMLSchema" ), 102 )
            } ).collect( Collectors.toMap( new NodeFunction( 0 ), new NodeFunction( 1 ) ) );
    }

    /**
     * Kind 0 gives an empty wildcard with the flag off, and kind 3 an empty wildcard with the flag
     * on; any other kind gives the result's own wildcard, or the empty one when that is null, with
     * the flag on.
     */
    public static MergeAdapter fromCursor( BatchItemResult result )
    {
        int kind = result.kind;
        if( kind == 0 )
        {
            return new MergeAdapter( Wildcard.EMPTY, false );
        }
        else
        {
            if( kind == 3 )
            {
                return new MergeAdapter( Wildcard.EMPTY, true );
            }
            else
            {
                Wildcard wildcard;
                return new MergeAdapter( ( ( wildcard = result.wildcard ) == null ) ? Wildcard.EMPTY : wildcard, true );
            }
        }
    }

    /**
     * Returns the union of the wildcards in the particle's subtree, with a flag telling whether
     * any kind 5 particle occurs; a null particle counts as empty.
     */
    public static MergeAdapter computeWildcard( Particle particle )
    {
        if( particle == null )
        {
            Wildcard empty = Wildcard.EMPTY;
            return new MergeAdapter( empty, false );
        }
        ModelParticle model = ( ModelParticle )particle;
        int kind = model.kind;
        if( kind != 1 && kind != 2 && kind != 3 )
        {
            if( kind != 5 )
            {
                Wildcard empty = Wildcard.EMPTY;
                return new MergeAdapter( empty, false );
            }
            // Wildcard mode 3 contributes no names but still sets the flag.
            Wildcard wildcard = ( model.wildcardMode == 3 ) ? Wildcard.EMPTY : model.wildcard;
            return new MergeAdapter( wildcard, true );
        }
        // merged holds the running union: when negated is false, namespaces lists the allowed
        // namespaces; when it is true, namespaces lists the excluded ones and the two name sets
        // have traded roles.
        NameSet merged = new NameSet();
        int index = 0;
        boolean flag = false;
        Set negatedNamespaces;
        HashSet namespaces;
        while( true )
        {
            Particle[] children = model.children;
            int childCount = ( children == null ) ? 0 : children.length;
            // This is cleared on every pass, so after the loop it is always null and exactly one
            // namespace argument passed to Wildcard.of below is non-null.
            negatedNamespaces = null;
            namespaces = merged.namespaces;
            if( index >= childCount )
            {
                break;
            }
            // Children are merged one at a time in array order, each through a recursive call.
            MergeAdapter childResult = computeWildcard( children[ index ] );
            Wildcard childWildcard = ( Wildcard )childResult.value;
            // The running union is negated here: a non-negated child removes its allowed
            // namespaces from the excluded set, and a negated child keeps only the namespaces both
            // exclude. Example: not {a, b} merged with {b} gives not {a}, and merged with not {b,
            // c} gives not {b}.
            if( merged.negated )
            {
                boolean negated = childWildcard.negated;
                Set allowed;
                if( !negated )
                {
                    allowed = childWildcard.namespaces;
                }
                else
                {
                    allowed = null;
                }
                if( negated )
                {
                    negatedNamespaces = Collections.unmodifiableSet( childWildcard.namespaces );
                }
                Set included = childWildcard.includedNames;
                Set excluded = childWildcard.excludedNames;
                boolean childNegated = childWildcard.negated;
                // For a negated child its included and excluded name sets are read the other way
                // round, so firstNames and secondNames line up with the child's namespace test in
                // both cases.
                Set firstNames = Collections.unmodifiableSet( childNegated ? included : excluded );
                if( childNegated )
                {
                    included = excluded;
                }
                Set secondNames = Collections.unmodifiableSet( included );
                boolean isNegated = negatedNamespaces != null;
                Set lookup = isNegated ? negatedNamespaces : allowed;
                Iterator iterator = merged.excludedNames.iterator();
                while( iterator.hasNext() )
                {
                    QName name = ( QName )iterator.next();
                    // The ternary binds last, so the namespace test chooses which of the two name
                    // sets decides whether the name is removed.
                    if( lookup.contains( NameSet.namespaceOf( name ) ) ^ isNegated ? !secondNames.contains( name ) : firstNames.contains( name ) )
                    {
                        iterator.remove();
                    }
                }
                for( QName name : ( Set< QName > )firstNames )
                {
                    if( namespaces.contains( NameSet.namespaceOf( name ) ) )
                    {
                        merged.includedNames.add( name );
                    }
                }
                for( QName name : ( Set< QName > )secondNames )
                {
                    if( namespaces.contains( NameSet.namespaceOf( name ) ) && !merged.includedNames.contains( name ) )
                    {
                        merged.excludedNames.add( name );
                    }
                }
                Set mergedIncluded = merged.includedNames;
                if( isNegated )
                {
                    NameSet.filterNames( namespaces, negatedNamespaces, mergedIncluded );
                }
                else
                {
                    Iterator nameIterator = mergedIncluded.iterator();
                    while( nameIterator.hasNext() )
                    {
                        String namespace = NameSet.namespaceOf( ( QName )nameIterator.next() );
                        if( namespaces.contains( namespace ) && allowed.contains( namespace ) )
                        {
                            nameIterator.remove();
                        }
                    }
                }
                Iterator namespaceIterator = namespaces.iterator();
                while( namespaceIterator.hasNext() )
                {
                    // XOR with isNegated flips the test: it removes the namespaces the child
                    // allows when the child lists allowed ones, or the namespaces the child does
                    // not exclude when it lists excluded ones.
                    if( lookup.contains( namespaceIterator.next() ) ^ isNegated )
                    {
                        namespaceIterator.remove();
                    }
                }
            }
            else
            {
                // The running union is not negated here: a non-negated child adds its allowed
                // namespaces, while a negated child turns the union negated, excluding the child's
                // excluded namespaces minus those already allowed.
                boolean negated = childWildcard.negated;
                Set allowed;
                if( !negated )
                {
                    allowed = childWildcard.namespaces;
                }
                else
                {
                    allowed = null;
                }
                if( negated )
                {
                    negatedNamespaces = Collections.unmodifiableSet( childWildcard.namespaces );
                }
                Set included = childWildcard.includedNames;
                Set excluded = childWildcard.excludedNames;
                boolean childNegated = childWildcard.negated;
                Set firstNames = Collections.unmodifiableSet( childNegated ? included : excluded );
                if( childNegated )
                {
                    included = excluded;
                }
                Set secondNames = Collections.unmodifiableSet( included );
                boolean isNegated = negatedNamespaces != null;
                Set lookup = isNegated ? negatedNamespaces : allowed;
                Iterator iterator = merged.includedNames.iterator();
                while( iterator.hasNext() )
                {
                    QName name = ( QName )iterator.next();
                    // ^ binds tighter than &&, so an included name is dropped when its namespace
                    // passes the child's namespace test and secondNames does not list it.
                    if( lookup.contains( NameSet.namespaceOf( name ) ) ^ isNegated && !secondNames.contains( name ) )
                    {
                        iterator.remove();
                    }
                }
                for( QName name : ( Set< QName > )secondNames )
                {
                    if( !namespaces.contains( NameSet.namespaceOf( name ) ) && !merged.excludedNames.contains( name ) )
                    {
                        merged.includedNames.add( name );
                    }
                }
                // A name in firstNames is added to the excluded names when its namespace is not
                // yet in namespaces; otherwise it is removed from the included names.
                for( QName name : ( Set< QName > )firstNames )
                {
                    if( !namespaces.contains( NameSet.namespaceOf( name ) ) )
                    {
                        merged.excludedNames.add( name );
                        continue;
                    }
                    merged.includedNames.remove( name );
                }
                Set mergedExcluded = merged.excludedNames;
                if( !isNegated )
                {
                    NameSet.filterNames( allowed, namespaces, mergedExcluded );
                    namespaces.addAll( allowed );
                }
                else
                {
                    Iterator nameIterator = mergedExcluded.iterator();
                    while( nameIterator.hasNext() )
                    {
                        String namespace = NameSet.namespaceOf( ( QName )nameIterator.next() );
                        if( !negatedNamespaces.contains( namespace ) && !namespaces.contains( namespace ) )
                        {
                            nameIterator.remove();
                        }
                    }
                    // Example: namespaces {a, b} with a child excluding {b, c}: keeping only
                    // shared namespaces leaves {b}, then toggling each of b and c removes b and
                    // adds c, so the union excludes {c}.
                    Iterator namespaceIterator = namespaces.iterator();
                    while( namespaceIterator.hasNext() )
                    {
                        if( !negatedNamespaces.contains( ( String )namespaceIterator.next() ) )
                        {
                            namespaceIterator.remove();
                        }
                    }
                    for( String namespace : ( Set< String > )negatedNamespaces )
                    {
                        if( !namespaces.contains( namespace ) )
                        {
                            namespaces.add( namespace );
                            continue;
                        }
                        namespaces.remove( namespace );
                    }
                    // The name sets swap and negated flips because namespaces now holds excluded
                    // rather than allowed namespaces.
                    Set swap = merged.includedNames;
                    merged.includedNames = merged.excludedNames;
                    merged.excludedNames = swap;
                    merged.negated ^= true;
                }
            }
            // The flag is sticky: one child that contains a wildcard particle sets it for the
            // whole group.
            flag |= childResult.flag;
            index++;
        }
        Wildcard empty = Wildcard.EMPTY;
        Wildcard result;
        // If the NameSet is itself a Wildcard it is returned directly. Otherwise a Wildcard is
        // built with namespaces in the excluded position when negated and in the allowed position
        // when not, and with the name sets passed back in their non-negated roles.
        if( ( Object )merged instanceof Wildcard )
        {
            result = ( Wildcard )( Object )merged;
        }
        else
        {
            Set excludedNamespaces = merged.negated ? Collections.unmodifiableSet( namespaces ) : null;
            boolean negated = merged.negated;
            result = Wildcard.of( excludedNamespaces, !negated ? namespaces : negatedNamespaces,
                Collections.unmodifiableSet( negated ? merged.excludedNames : merged.includedNames ),
                Collections.unmodifiableSet( merged.negated ? merged.includedNames : merged.excludedNames ) );
        }
        return new MergeAdapter( result, flag );
    }
}

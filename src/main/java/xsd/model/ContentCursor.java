/*
 * Walks an XML Schema content model one child element name at a time, using a stack of reusable
 * HashParams frames. Each frame records an open particle's occurrence count, its position and, for
 * kind 1, which children were already seen. matchName drives the walk through pushFrame and
 * popFrame. popFrame snapshots each committed frame into spareFrames before it changes, so rewind
 * can undo a rejected name. An accepted name commits by making the current depth the new base and
 * dropping the snapshots, and current holds the leaf particle that name matched.
 */
package xsd.model;

import java.util.Arrays;

import javax.xml.namespace.QName;

import schema.Particle;

public final class ContentCursor
{
    /**
     * Leaf particle matched by the most recent accepted name; null after an accepted end of
     * content or a reset.
     */
    public Particle current;
    /**
     * Frame that matchName is working on; set back to null between calls.
     */
    public HashParams frame;
    /**
     * Stack of frames with live entries at indexes 0 to depth-1; slots past depth are kept for
     * reuse, so pushes allocate nothing until the array fills.
     */
    public HashParams[] frames;
    /**
     * Snapshots taken by popFrame: the newest belongs to frames[baseDepth], the one before it to
     * frames[baseDepth+1], and so on.
     */
    public HashParams[] spareFrames;
    public int depth;
    /**
     * Number of snapshots held in spareFrames.
     */
    public int spareDepth;
    /**
     * Frames below this index are untouched since the last commit and need no snapshot; 0 means
     * there is no frame left to pop.
     */
    public int baseDepth;

    public ContentCursor( Particle particle )
    {
        // Both arrays start null in a new object, so these checks always allocate the initial
        // four-slot arrays.
        if( this.frames == null )
        {
            this.frames = growFrames( ( HashParams[] )null );
        }
        if( this.spareFrames == null )
        {
            this.spareFrames = growFrames( ( HashParams[] )null );
        }
        this.depth = 0;
        this.spareDepth = 0;
        // With a null particle baseDepth stays 0, so the first matchName finds nothing to pop and
        // returns false.
        if( particle != null )
        {
            this.pushFrame( particle );
            // The root frame counts as committed, so the first popFrame snapshots it before
            // matchName changes it.
            this.baseDepth = 1;
        }
    }

    /**
     * Returns an array twice as long as old (4 when old is null) with the old frames in place and
     * a fresh HashParams in every new slot, so no slot is ever null; for example, length 4 grows
     * to 8 with slots 4 to 7 new.
     */
    public static HashParams[] growFrames( HashParams[] old )
    {
        int size = ( old == null ) ? 4 : old.length * 2;
        HashParams[] grown = new HashParams[ size ];
        if( old != null )
        {
            System.arraycopy( old, 0, grown, 0, old.length );
        }
        int index = ( old == null ) ? 0 : old.length;
        for( ; index < size; ++index )
        {
            grown[ index ] = new HashParams();
        }
        return grown;
    }

    /**
     * Clears the match result and restores the stack to its last committed state.
     */
    public final void reset()
    {
        this.current = null;
        this.rewind();
    }

    /**
     * Makes the frame at depth-1 the working frame and copies its fields into the next spare slot,
     * lowering baseDepth to that frame's index so rewind knows where to put it back. The seen
     * array is copied rather than shared because matchName changes it in place. Returns false,
     * with frame null, once baseDepth is 0.
     */
    public final boolean popFrame()
    {
        if( this.baseDepth == 0 )
        {
            this.frame = null;
            return false;
        }
        HashParams top = this.frames[ this.depth - 1 ];
        this.frame = top;
        HashParams[] spares = this.spareFrames;
        if( spares.length == this.spareDepth )
        {
            this.spareFrames = growFrames( spares );
        }
        HashParams saved = this.spareFrames[ this.spareDepth ];
        saved.particle = ( Particle )top.particle;
        saved.count = top.count;
        saved.minOccurs = top.minOccurs;
        saved.maxOccurs = top.maxOccurs;
        saved.position = top.position;
        saved.childCount = top.childCount;
        boolean[] seen = ( boolean[] )top.seen;
        if( seen != null )
        {
            boolean[] copy = ( boolean[] )( saved.seen = new boolean[ seen.length ] );
            boolean[] source = ( boolean[] )top.seen;
            System.arraycopy( source, 0, copy, 0, source.length );
        }
        ++this.spareDepth;
        this.baseDepth = this.depth - 1;
        return true;
    }

    /**
     * Fills the slot at depth for particle, resetting count and position to 0 and taking the
     * occurrence bounds and child count from the ModelParticle. Only kind 1 frames get a seen
     * array, with one flag per child. No snapshot is taken here, because any committed frame that
     * used this slot was already saved by popFrame.
     */
    public final void pushFrame( Particle particle )
    {
        HashParams[] current = this.frames;
        if( current.length == this.depth )
        {
            this.frames = growFrames( current );
        }
        HashParams[] all = this.frames;
        int index = this.depth;
        HashParams pushed = all[ index ];
        pushed.particle = particle;
        ModelParticle model = ( ModelParticle )particle;
        pushed.minOccurs = model.minOccurs;
        pushed.maxOccurs = model.maxOccurs;
        int childCount = 0;
        pushed.count = 0;
        pushed.position = 0;
        Particle[] children = model.children;
        if( children != null )
        {
            childCount = children.length;
        }
        pushed.childCount = childCount;
        pushed.seen = ( model.kind == 1 ) ? new boolean[ childCount ] : null;
        this.frame = all[ ( this.depth = index + 1 ) - 1 ];
    }

    /**
     * Moves each snapshot back into frames[baseDepth] while raising baseDepth, and parks the
     * displaced frame object in the spare slot, so objects are swapped and never allocated.
     * Example: with a committed depth of 3 and two snapshots, spare 1 returns to frames[1] and
     * spare 0 to frames[2], leaving baseDepth and depth at 3.
     */
    public final void rewind()
    {
        while( this.spareDepth > 0 )
        {
            int spare = --this.spareDepth;
            HashParams replaced = this.frames[ this.baseDepth ];
            this.frames[ this.baseDepth ] = this.spareFrames[ spare ];
            this.spareFrames[ spare ] = replaced;
            ++this.baseDepth;
        }
        this.depth = this.baseDepth;
        this.frame = null;
    }

    /**
     * Tries to consume one child element name, or with a null name checks whether the content may
     * end here. On success it returns true, sets current to the matched leaf particle (null for an
     * accepted end) and commits the new stack. Otherwise it restores the stack to its state before
     * the call and returns false.
     */
    public final boolean matchName( QName name )
    {
        // Starts from the committed top frame and snapshots it; false means the cursor was built
        // without a particle or has already accepted the end of content.
        boolean saved = this.popFrame();
        boolean matched = false;
        if( saved )
        {
            // -2 never equals a real position or depth, so the repetition check cannot fire on the
            // first pass.
            int lastPosition = -2;
            int lastDepth = -2;
            outer:
            while( true )
            {
                HashParams top = this.frame;
                // a repetition that consumed nothing ends further repetitions
                if( top.count > top.minOccurs && lastPosition == top.position && lastDepth == this.depth )
                {
                    top.count = top.maxOccurs;
                }
                lastPosition = top.position;
                lastDepth = this.depth;
                while( true )
                {
                    HashParams current = this.frame;
                    Particle result;
                    found:
                    {
                        // The frame has used all its occurrences, so the walk leaves it for its
                        // parent; popFrame takes a snapshot when the parent is a committed frame.
                        if( current.count >= current.maxOccurs )
                        {
                            int newDepth = this.depth - 1;
                            this.depth = newDepth;
                            boolean hasFrame;
                            if( newDepth <= this.baseDepth )
                            {
                                hasFrame = this.popFrame();
                            }
                            else
                            {
                                newDepth--;
                                this.frame = this.frames[ newDepth ];
                                hasFrame = true;
                            }
                            // With no parent left, control falls through to the end-of-content
                            // check below.
                            if( hasFrame )
                            {
                                continue;
                            }
                        }
                        else
                        {
                            ModelParticle model = ( ModelParticle )current.particle;
                            int kind = model.kind;
                            exhausted:
                            {
                                if( kind != 1 )
                                {
                                    ModelParticle child;
                                    // Kind 2: the first child that accepts the name wins; the
                                    // choice counts one occurrence and the walk descends into that
                                    // child.
                                    if( kind == 2 )
                                    {
                                        int index = 0;
                                        while( true )
                                        {
                                            HashParams choice = this.frame;
                                            if( index >= choice.childCount )
                                            {
                                                // No child takes the name; the choice may still be
                                                // left if it has met minOccurs or can match empty,
                                                // otherwise the name is rejected.
                                                if( choice.count < choice.minOccurs && !( ( ModelParticle )choice.particle ).emptiable )
                                                {
                                                    break outer;
                                                }
                                                break exhausted;
                                            }
                                            child = ( ModelParticle )( ( ModelParticle )choice.particle ).children[ index ];
                                            if( child.matches( name ) )
                                            {
                                                this.frame.count++;
                                                break;
                                            }
                                            index++;
                                        }
                                        this.pushFrame( child );
                                        break;
                                    }
                                    // Kind 3: children are scanned from the stored position, and
                                    // emptiable children that do not match are skipped.
                                    if( kind == 3 )
                                    {
                                        int position = current.position;
                                        while( true )
                                        {
                                            HashParams sequence = this.frame;
                                            // The scan ran past the last child, so one full pass
                                            // is counted and the outer loop rechecks occurrences
                                            // from position 0.
                                            if( position >= sequence.childCount )
                                            {
                                                sequence.count++;
                                                sequence.position = 0;
                                                continue outer;
                                            }
                                            child = ( ModelParticle )( ( ModelParticle )sequence.particle ).children[ position ];
                                            // The stored position moves past the matched child, so
                                            // the next name resumes after it.
                                            if( child.matches( name ) )
                                            {
                                                HashParams matchedFrame = this.frame;
                                                position++;
                                                matchedFrame.position = position;
                                                break;
                                            }
                                            // A required child did not match; a sequence that has
                                            // not started a new pass and has met minOccurs can be
                                            // left, and otherwise the name is rejected. Example:
                                            // with minOccurs 1 and count 1, position 0 leaves the
                                            // sequence, while position 2 rejects the name.
                                            if( !child.emptiable )
                                            {
                                                HashParams failed = this.frame;
                                                if( failed.position == 0 && failed.count >= failed.minOccurs )
                                                {
                                                    break exhausted;
                                                }
                                                break outer;
                                            }
                                            // Skipped children only advance the local position;
                                            // the frame keeps its stored position until a child
                                            // matches or the pass ends.
                                            position++;
                                        }
                                        this.pushFrame( child );
                                        break;
                                    }
                                    // Other kinds are leaves: a match counts one occurrence and
                                    // ends the search with this particle as the result, leaving
                                    // its frame on the stack for the next call.
                                    if( model.matches( name ) )
                                    {
                                        HashParams leaf = this.frame;
                                        leaf.count++;
                                        result = ( Particle )leaf.particle;
                                        break found;
                                    }
                                    HashParams leaf = this.frame;
                                    // A leaf still short of minOccurs cannot be skipped, so the
                                    // name is rejected; otherwise the leaf is left.
                                    if( leaf.count < leaf.minOccurs )
                                    {
                                        break outer;
                                    }
                                }
                                else
                                {
                                    // Kind 1: done starts at the number of children already
                                    // matched in this pass and gains one for each unseen emptiable
                                    // child that does not take the name.
                                    int done = current.position;
                                    int index = 0;
                                    HashParams all;
                                    int childCount;
                                    while( true )
                                    {
                                        all = this.frame;
                                        childCount = all.childCount;
                                        if( index >= childCount )
                                        {
                                            break;
                                        }
                                        if( !( ( boolean[] )all.seen )[ index ] )
                                        {
                                            ModelParticle child = ( ModelParticle )( ( ModelParticle )all.particle ).children[ index ];
                                            // A matching unseen child is marked seen, counted in
                                            // position and entered.
                                            if( child.matches( name ) )
                                            {
                                                HashParams matchedFrame = this.frame;
                                                matchedFrame.position++;
                                                ( ( boolean[] )matchedFrame.seen )[ index ] = true;
                                                this.pushFrame( child );
                                                continue outer;
                                            }
                                            if( child.emptiable )
                                            {
                                                done++;
                                            }
                                        }
                                        index++;
                                    }
                                    // Every child is seen or emptiable, so the pass is complete:
                                    // it is counted, the seen flags are cleared and occurrences
                                    // are rechecked. Example: 3 children, position 1 and the other
                                    // two emptiable gives done 3.
                                    if( done >= childCount )
                                    {
                                        all.count++;
                                        all.position = 0;
                                        Arrays.fill( ( boolean[] )all.seen, false );
                                        break;
                                    }
                                    // An incomplete pass that has already started, or a group
                                    // below minOccurs, rejects the name; otherwise the group is
                                    // left.
                                    if( all.count < all.minOccurs || all.position > 0 )
                                    {
                                        break outer;
                                    }
                                }
                            }
                            // The finished frame is left the same way as above; if a parent
                            // remains, the outer loop resumes on it.
                            int newDepth = this.depth - 1;
                            this.depth = newDepth;
                            boolean hasFrame;
                            if( newDepth <= this.baseDepth )
                            {
                                hasFrame = this.popFrame();
                            }
                            else
                            {
                                newDepth--;
                                this.frame = this.frames[ newDepth ];
                                hasFrame = true;
                            }
                            if( hasFrame )
                            {
                                break;
                            }
                        }
                        // The whole stack has been left, so only a null name asking for end of
                        // content is accepted.
                        if( name != null )
                        {
                            break outer;
                        }
                        result = null;
                    }
                    // Commit: the frames up to depth become the new base and the snapshots are
                    // dropped.
                    this.current = result;
                    this.frame = null;
                    this.baseDepth = this.depth;
                    this.spareDepth = 0;
                    return true;
                }
            }
        }
        // Rejection restores the frames to their state before the call and clears current.
        this.reset();
        return matched;
    }
}

/*
 * Each method casts target to the type it needs: HomeFragment for refresh, GuidanceActivity for
 * the three Lockable methods, ArrayList for add2 and spreadInto. A target of another type makes
 * the call throw ClassCastException, so the constructor chosen fixes which methods may be used.
 */
package app.home.tasks;

import app.dorverix.Refreshable;

import app.map.MapClickHandler;
import app.map.MapFragment;

import com.zendanex.itraffic.guidance.GuidanceActivity;
import com.zendanex.itraffic.modules.home.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import permissions.Lockable;

// Shared callback object: its target is a HomeFragment, a GuidanceActivity
// or an ArrayList, depending on the constructor used
public final class FragmentCallbacks implements Refreshable, Lockable {
    public final Object target;

    public void add2(Object element) {
        ((ArrayList) this.target).add(element);
    }

    /**
     * Gives target a new empty ArrayList sized for initialCapacity elements, for use with add2 and
     * spreadInto.
     */
    public FragmentCallbacks(final int initialCapacity) {
        this.target = new ArrayList(initialCapacity);
    }

    /**
     * Stores the target as given, without checking its type.
     */
    public FragmentCallbacks(final Object target) {
        this.target = target;
    }

    @Override
    public void refresh() {
        final HomeFragment fragment = (HomeFragment) this.target;
        final MapFragment mapFragment = fragment.getMapFragment();
        // If the map fragment or its gesture controller is null, marker clearing is skipped but
        // restoreMapLayout still runs.
        if (mapFragment != null) {
            final MapClickHandler gestureController = mapFragment.gestureController;
            if (gestureController != null) {
                gestureController.clearSelectedMarker();
            }
        }
        fragment.restoreMapLayout();
    }

    @Override
    public void flushCache() {
        final int default_STATE = GuidanceActivity.DEFAULT_STATE;
        ((GuidanceActivity) this.target).showGpsWarning();
    }

    @Override
    public void clearCache() {
        final int default_STATE = GuidanceActivity.DEFAULT_STATE;
        ((GuidanceActivity) this.target).showGpsSearching();
    }

    @Override
    public void reset() {
        final int default_STATE = GuidanceActivity.DEFAULT_STATE;
        ((GuidanceActivity) this.target).showGpsSearching();
    }

    // Adds the elements of an array, collection, iterable or iterator to the target list
    public void spreadInto(final Object o) {
        // Null spreads to nothing and is not an error.
        if (o == null) {
            return;
        }
        // For arrays, capacity is grown once to size plus length, then all elements are appended;
        // an empty array changes nothing.
        if (o instanceof Object[]) {
            final Object[] array = (Object[]) o;
            if (array.length > 0) {
                ((ArrayList) this.target).ensureCapacity(((ArrayList) this.target).size() + array.length);
                Collections.addAll((Collection<? super Object>) this.target, array);
            }
        } else if (o instanceof Collection) {
            ((ArrayList) this.target).addAll((Collection<?>) (Collection<? extends Object>) o);
        } else if (o instanceof Iterable) {
            // Collections are handled above with addAll, so this branch gets other Iterables and
            // copies them one element at a time.
            final Iterator<Object> iterator = ((Iterable<Object>) o).iterator();
            while (iterator.hasNext()) {
                ((ArrayList) this.target).add(iterator.next());
            }
        } else {
            // Anything that is not an Object array, collection, iterable or iterator, such as an
            // int[], is rejected with its class in the message.
            if (!(o instanceof Iterator)) {
                throw new UnsupportedOperationException("Don't know how to spread " + o.getClass());
            }
            // The iterator is read to its end, so it is exhausted afterwards.
            final Iterator<Object> givenIterator = (Iterator<Object>) o;
            while (givenIterator.hasNext()) {
                ((ArrayList) this.target).add(givenIterator.next());
            }
        }
    }
}

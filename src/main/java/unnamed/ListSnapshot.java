/*
 * Pairs a target object with an array of a list's elements, taken once at construction.
 */
package unnamed;

import java.util.List;

final class ListSnapshot
    {
        final Object target;
        final Object[] items;

        ListSnapshot(Object target, List list)
        {
            this.target = target;
            this.items = list.toArray();
        }
    }

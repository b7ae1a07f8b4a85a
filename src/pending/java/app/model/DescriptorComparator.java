package app.model;

import app.descriptors.ComparisonUtils;

import app.sorting.SortableItem;

import java.util.Comparator;

public final class DescriptorComparator<T> implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        // Orders by item.recurrenceString; both arguments must be SortableItem or the cast throws.
        return ComparisonUtils.compare(((SortableItem) o).item.recurrenceString, ((SortableItem) o1).item.recurrenceString);
    }
}

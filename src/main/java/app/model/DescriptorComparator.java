package app.model;

import app.descriptors.ComparisonUtils;

import app.personalization.ui.models.SortableItem;

import java.util.Comparator;

public final class DescriptorComparator<T> implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        // Orders by the match's time; both arguments must be SortableItem or the cast throws.
        return ComparisonUtils.compare(((SortableItem) first).getItem().getTime(), ((SortableItem) second).getItem().getTime());
    }
}

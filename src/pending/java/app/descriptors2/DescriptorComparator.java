/*
 * Orders class descriptors by the rendered text of their qualified names, compared through
 * ComparisonUtils.compareValues. Passing an object that is not a ClassDescriptor throws
 * ClassCastException at the cast.
 */
package app.descriptors2;

import app.descriptors.ComparisonUtils;

import app.descriptors.traversal.DescriptorUtils;

import descriptor.ClassDescriptor;

import java.util.Comparator;

public final class DescriptorComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ClassDescriptor classDescriptor = (ClassDescriptor) obj;
        ClassDescriptor classDescriptor2 = (ClassDescriptor) obj2;
        String name = DescriptorUtils.classQualifiedName(classDescriptor).render();
        String name2 = DescriptorUtils.classQualifiedName(classDescriptor2).render();
        return ComparisonUtils.compareValues(name, name2);
    }
}

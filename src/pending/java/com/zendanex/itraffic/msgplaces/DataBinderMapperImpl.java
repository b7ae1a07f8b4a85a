/*
 * Acts as this module's data-binding mapper without layouts of its own. A view id present in
 * viewIdsRequiringTag only triggers a check that throws when the view has no tag. Every other
 * lookup yields 0 or null.
 */
package com.zendanex.itraffic.msgplaces;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The binders never return a binding, and collectDependencies lists the three other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray viewIdsRequiringTag = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // SparseIntArray.get returns 0 for a missing key, so an id absent from the table skips the
        // tag check entirely.
        if (viewIdsRequiringTag.get(i) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int i) {
        // An empty array returns null before viewArr[0] is read, and only the first view's tag is
        // checked.
        if (viewArr.length == 0) {
            return null;
        }
        if (viewIdsRequiringTag.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * This module has no bound layouts, so no tag names one.
     */
    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a new list of new mapper instances on every call.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.zendanex.itraffic.msgmaps.DataBinderMapperImpl());
        arrayList.add(new com.zendanex.msgcommons.DataBinderMapperImpl());
        return arrayList;
    }
}

package com.zendanex.itraffic.msgplaces;

import android.util.SparseIntArray;
import android.view.View;

import databinding.DataBinderMapper;
import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * b and c never return a binding, and a lists the three other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray viewIdsRequiringTag = new SparseIntArray(0);

    @Override
    public final ViewDataBinding b(DataBindingComponent bindingComponent, View view, int i) {
        // SparseIntArray gives 0 for a missing key, so while the array is empty no tag is ever
        // required.
        if (viewIdsRequiringTag.get(i) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding c(DataBindingComponent bindingComponent, View[] viewArr, int i) {
        // An empty array returns here, before viewArr[0] is read.
        if (viewArr.length == 0) {
            return null;
        }
        if (viewIdsRequiringTag.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final List<DataBinderMapper> a() {
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.zendanex.itraffic.msgmaps.DataBinderMapperImpl());
        arrayList.add(new com.zendanex.msgcommons.DataBinderMapperImpl());
        return arrayList;
    }
}

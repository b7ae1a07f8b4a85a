/*
 * Supplies the data-binding mapper for a module with no bound layouts of its own. Through
 * collectDependencies it chains the mappers of the base adapters library and four other modules,
 * so the data-binding framework can resolve those modules' layouts.
 */
package com.zendanex.androidauto;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps layout ids to binding entries. It is built empty here, so get returns 0 for every key.
     */
    public static final SparseIntArray a;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        a = sparseIntArray;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.zendanex.itraffic.msgmaps.DataBinderMapperImpl());
        arrayList.add(new com.zendanex.itraffic.msgplaces.DataBinderMapperImpl());
        arrayList.add(new com.zendanex.msgcommons.DataBinderMapperImpl());
        arrayList.add(new com.zendanex.msgnavigationservices.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        SparseIntArray sparseIntArray = a;
        // With the table empty, get returns 0 and this returns null. The throw is reached only for
        // a listed layout whose root view has no tag.
        if (sparseIntArray.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int layoutId) {
        // An empty array returns null before viewArr[0] is read, so no index error can occur.
        if (viewArr.length == 0) {
            return null;
        }
        SparseIntArray sparseIntArray = a;
        if (sparseIntArray.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /** No layout of this module has a binding, so every tag is unknown. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** This module declares no binding variables. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

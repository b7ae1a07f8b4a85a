package com.zendanex.itraffic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemTextBindingImpl;

/**
 * The app's binder mapper: maps each data-binding layout id to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_MAINMAPLOWERSHEETITEM = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_map_lower_sheet_item, LAYOUT_MAINMAPLOWERSHEETITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_MAINMAPLOWERSHEETITEM:
                    if ("layout/main_map_lower_sheet_item_0".equals(tag)) {
                        return new ItemTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_map_lower_sheet_item is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/main_map_lower_sheet_item_0".equals(tag)) {
            return R.layout.main_map_lower_sheet_item;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

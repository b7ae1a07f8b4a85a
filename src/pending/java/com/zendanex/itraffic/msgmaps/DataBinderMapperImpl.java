/*
 * Resolves a data-binding object for an inflated view from one of this module's six layouts, keyed
 * by layout resource id. b first maps the resource id through layoutIdToType to a case number,
 * then checks the root view's tag against the expected layout tag string and builds the matching
 * binding class. Unknown layouts give null, and a missing or mismatched tag throws. a returns new
 * instances of three mappers from other packages. c only checks the first view's tag and then
 * returns null.
 */
package com.zendanex.itraffic.msgmaps;

import M1.c_2;
import M1.d_2;
import M1.g_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.car.app.T_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.maps.MapView;

import java.util.ArrayList;
import java.util.List;

import ui.binding.FeedLayoutBindingImpl;
import ui.binding.MapLayoutBindingImpl;
import ui.binding.PlaceholderBinding;
import ui.binding.SearchBarBinding;
import ui.binding.ToolbarBinding;
import ui.binding.ViewIdMapFragmentBinding;

/**
 * The LAYOUT_ constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
 * can mean "not one of these layouts".
 */
public class DataBinderMapperImpl extends c_2 {
  private static final int LAYOUT_DIALOGMAPDETAILS = 1;

  private static final int LAYOUT_FRAGMENTMAP = 2;

  private static final int LAYOUT_FRAGMENTMAPSETTINGSDIALOG = 3;

  private static final int LAYOUT_ITEMMAPDETAILSLIST = 4;

  private static final int LAYOUT_ITEMMAPLAYER = 5;

  private static final int LAYOUT_TESTFRAGMENT = 6;

  // Maps layout resource ids to the binding types handled in b()
  public static final SparseIntArray layoutIdToType = new SparseIntArray(6);

  static {
    // Filled once at class load; each layout id appears once, so each case in b is reachable from
    // exactly one resource.
    layoutIdToType.put(R.layout.dialog_map_details, LAYOUT_DIALOGMAPDETAILS);
    layoutIdToType.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    layoutIdToType.put(R.layout.fragment_map_settings_dialog, LAYOUT_FRAGMENTMAPSETTINGSDIALOG);
    layoutIdToType.put(R.layout.item_map_details_list, LAYOUT_ITEMMAPDETAILSLIST);
    layoutIdToType.put(R.layout.item_map_layer, LAYOUT_ITEMMAPLAYER);
    layoutIdToType.put(R.layout.test_fragment, LAYOUT_TESTFRAGMENT);
  }

  /**
   * Builds a new list on every call holding three mapper instances in this fixed order.
   */
  @Override
  public final List<c_2> a() {
    ArrayList<c_2> result = new ArrayList<c_2>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zendanex.msgcommons.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final g_2 b(d_2 bindingComponent, View view, int layoutId) {
    // Unregistered ids come back as 0 and fall through to return null below. Example:
    // R.layout.fragment_map yields 2 and selects the fragment_map case.
    int localizedLayoutId = layoutIdToType.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root view of a registered layout must carry its layout tag; a null tag throws before
      // any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGMAPDETAILS: {
          // Only the _0 tag is accepted. Any other tag, such as one from another layout, ends in
          // an IllegalArgumentException whose message includes the received tag.
          if ("layout/dialog_map_details_0".equals(tag)) {
            // Indices 0 to 7 of the returned array are read below, with index 0 being the root
            // LinearLayout.
            Object[] bindings = g_2.I(bindingComponent, view, 8, null, ViewIdMapFragmentBinding.viewsWithIds);
            ImageView imageView5 = (ImageView) bindings[5];
            ImageView imageView3 = (ImageView) bindings[3];
            RecyclerView recyclerView7 = (RecyclerView) bindings[7];
            TextView textView6 = (TextView) bindings[6];
            TextView textView4 = (TextView) bindings[4];
            TextView textView2 = (TextView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            ViewIdMapFragmentBinding binding = new ViewIdMapFragmentBinding(view, 0, bindingComponent);
            // -1L sets every bit of dirtyFlags, so all bound expressions count as changed on the
            // first pass.
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.L(view);
            binding.F();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for dialog_map_details is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            // Seven slots: the root ConstraintLayout at 0, the MapView at 1 and the other views at
            // 2 to 6.
            Object[] bindings = g_2.I(bindingComponent, view, 7, null, MapLayoutBindingImpl.viewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            MapView mapView = (MapView) bindings[1];
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView6 = (ImageView) bindings[6];
            ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
            ImageView imageView5 = (ImageView) bindings[5];
            ImageView imageView2 = (ImageView) bindings[2];
            // Unlike the other cases, this one passes the views to the constructor and stores the
            // binding on the root with setTag under a fixed key rather than calling L.
            MapLayoutBindingImpl binding = new MapLayoutBindingImpl(bindingComponent, view, rootLayout, mapView,
                imageView3, imageView6, constraintLayout4, imageView2);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // Tags the root view with its binding
            view.setTag(2131362162, binding);
            binding.F();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for fragment_map is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTMAPSETTINGSDIALOG: {
          if ("layout/fragment_map_settings_dialog_0".equals(tag)) {
            // Twelve slots: index 0 is the root LinearLayout, and indices 1 to 11 go to the
            // constructor, though not in index order.
            Object[] bindings = g_2.I(bindingComponent, view, 12, null, FeedLayoutBindingImpl.viewsWithIds);
            LinearLayout linearLayout3 = (LinearLayout) bindings[3];
            ImageView imageView4 = (ImageView) bindings[4];
            ImageView imageView7 = (ImageView) bindings[7];
            TextView textView10 = (TextView) bindings[10];
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            RecyclerView recyclerView11 = (RecyclerView) bindings[11];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            View view9 = (View) bindings[9];
            TextView textView5 = (TextView) bindings[5];
            TextView textView8 = (TextView) bindings[8];
            TextView textView2 = (TextView) bindings[2];
            FeedLayoutBindingImpl binding = new FeedLayoutBindingImpl(bindingComponent, view, linearLayout3,
                imageView4, imageView7, textView10, linearLayout1, recyclerView11, linearLayout6, view9,
                textView5, textView8);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.L(view);
            binding.F();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for fragment_map_settings_dialog is invalid. Received: "));
        }
        case  LAYOUT_ITEMMAPDETAILSLIST: {
          if ("layout/item_map_details_list_0".equals(tag)) {
            // item_map_details_list and item_map_layer read the same three child slots, but their
            // roots differ: LinearLayout here and ConstraintLayout for item_map_layer.
            Object[] bindings = g_2.I(bindingComponent, view, 4, null, SearchBarBinding.viewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            Switch switch3 = (Switch) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            SearchBarBinding binding = new SearchBarBinding(view, 0, bindingComponent);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.L(view);
            binding.F();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for item_map_details_list is invalid. Received: "));
        }
        case  LAYOUT_ITEMMAPLAYER: {
          if ("layout/item_map_layer_0".equals(tag)) {
            Object[] bindings = g_2.I(bindingComponent, view, 4, null, ToolbarBinding.viewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            Switch switch3 = (Switch) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            ToolbarBinding binding = new ToolbarBinding(view, 0, bindingComponent);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L(view);
            binding.F();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for item_map_layer is invalid. Received: "));
        }
        case  LAYOUT_TESTFRAGMENT: {
          if ("layout/test_fragment_0".equals(tag)) {
            // Smallest layout: the root at 0 and one TextView at 1.
            Object[] bindings = g_2.I(bindingComponent, view, 2, null, PlaceholderBinding.viewsWithIds);
            TextView textView1 = (TextView) bindings[1];
            PlaceholderBinding binding = new PlaceholderBinding(view, 0, bindingComponent);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.L(view);
            binding.F();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for test_fragment is invalid. Received: "));
        }
      }
    }
    // Reached only for a layout id that is not in layoutIdToType.
    return null;
  }

  @Override
  public final g_2 c(d_2 bindingComponent, View[] views,
      int layoutId) {
    // An empty views array returns null before any lookup, so views[0] below always exists.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToType.get(layoutId);
    // For a registered layout only the first view's tag is checked and a null tag throws;
    // otherwise null is returned, as it is for unregistered ids.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

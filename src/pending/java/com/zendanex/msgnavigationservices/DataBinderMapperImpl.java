/*
 * Creates data-binding objects for six layouts. The static layoutIds table turns a layout resource
 * id into a local index from 1 to 6, and getDataBinder switches on it. Each case reads the root
 * view's tag to choose between portrait and landscape generated classes and maps the child views
 * into a slot array with ViewDataBinding.mapBindings. It then builds the binding from those slots,
 * links included bindings, and forces a full first rebind. Layouts missing from the table return
 * null, and collectDependencies lists the other mappers for those.
 */
package com.zendanex.msgnavigationservices;

import layoutbinding.FragmentNavigationPreviewWithSourceDestinationSelectionBindingImpl;
import layoutbinding.FragmentNavigationPreviewWithSourceDestinationSelectionBindingLandImpl;
import layoutbinding.FragmentRoutePreviewBindingImpl;
import layoutbinding.FragmentStadiumNavigationPreviewBindingImpl;
import layoutbinding.IncludedRowBinding;
import layoutbinding.NavigationLowerBarBindingImpl;
import layoutbinding.RoutBoxBindingImpl;
import layoutbinding.RoutBoxBindingLandImpl;
import layoutbinding.ViewPagerItemBindingImpl;

import databinding.DataBinderMapper;
import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.car.app.T_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so indices start at 1 and 0 means the layout
   * is not in this table; 6 is only the initial capacity.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    // Each index selects one case in getDataBinder, so a new layout needs both an entry here and a
    // matching case.
    layoutIds.put(R.layout.fragment_navigation_preview_with_source_destination_selection, 1);
    layoutIds.put(R.layout.fragment_route_preview, 2);
    layoutIds.put(R.layout.fragment_stadium_navigation_preview, 3);
    layoutIds.put(R.layout.navigation_lower_bar, 4);
    layoutIds.put(R.layout.rout_box, 5);
    layoutIds.put(R.layout.view_pager_item, 6);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Returns mappers for the base adapters, the maps module and the commons module, which the
    // binding framework consults for layout ids this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zendanex.itraffic.msgmaps.DataBinderMapperImpl());
    result.add(new com.zendanex.msgcommons.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, a layout from another module is missing from the table, so the lookup gives 0,
    // no case runs, and null is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag, of the form layout/<name>_0 or layout-land/<name>_0, is the only thing that
      // tells the variants apart, so an untagged root cannot be bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The landscape tag is tested before the portrait one, and a tag that matches neither
          // reaches the IllegalArgumentException at the end of the case.
          if("layout-land/fragment_navigation_preview_with_source_destination_selection_0".equals(tag)) {
            // mapBindings fills a 22-slot array for the landscape layout using the class's include
            // and id tables. Each slot index is fixed by that layout, so the casts below throw
            // ClassCastException if the layout and its generated class drift apart.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 22,
                FragmentNavigationPreviewWithSourceDestinationSelectionBindingLandImpl.sIncludes,
                FragmentNavigationPreviewWithSourceDestinationSelectionBindingLandImpl.sViewsWithIds);
            View view19 = (View) bindings[19];
            ImageView imageView6 = (ImageView) bindings[6];
            TextView textView12 = (TextView) bindings[12];
            View view11 = (View) bindings[11];
            ImageView imageView13 = (ImageView) bindings[13];
            ImageView imageView10 = (ImageView) bindings[10];
            Button button21 = (Button) bindings[21];
            FrameLayout frameLayout15 = (FrameLayout) bindings[15];
            Button button20 = (Button) bindings[20];
            // Slots 2 to 4 hold the bindings of the three included rows rather than plain views.
            IncludedRowBinding include2 = (IncludedRowBinding) bindings[2];
            IncludedRowBinding include3 = (IncludedRowBinding) bindings[3];
            IncludedRowBinding include4 = (IncludedRowBinding) bindings[4];
            View view14 = (View) bindings[14];
            View view16 = (View) bindings[16];
            View view17 = (View) bindings[17];
            View view18 = (View) bindings[18];
            TextView textView8 = (TextView) bindings[8];
            View view7 = (View) bindings[7];
            ImageView imageView9 = (ImageView) bindings[9];
            View view5 = (View) bindings[5];
            // The constructor takes the views in its own parameter order, not slot order (view19
            // comes before imageView6), so swapping two arguments of the same type would compile
            // but bind the wrong views.
            FragmentNavigationPreviewWithSourceDestinationSelectionBindingLandImpl binding =
                new FragmentNavigationPreviewWithSourceDestinationSelectionBindingLandImpl(bindingComponent, view,
                    view19, imageView6, textView12, view11, imageView13, imageView10, button21, button20,
                    include2, include3, include4, view14, view16, view17, view18, textView8, view7, imageView9);
            // -1L sets all 64 dirty bits, so every binding expression counts as changed on the
            // first pass.
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            ((LinearLayout) bindings[1]).setTag(null);
            // Each included binding is told which binding contains it, and null includes are
            // skipped.
            ViewDataBinding includeFirst = binding.includeFirst;
            if(includeFirst != null) {
              includeFirst.mContainingBinding = binding;
            }
            ViewDataBinding includeSecond = binding.includeSecond;
            if(includeSecond != null) {
              includeSecond.mContainingBinding = binding;
            }
            ViewDataBinding includeThird = binding.includeThird;
            if(includeThird != null) {
              includeThird.mContainingBinding = binding;
            }
            // Attaches the binding to the root view under the data-binding tag id, which cases 4
            // and 5 do directly with view.setTag.
            binding.setRootTag(view);
            // Schedules a full evaluation of the layout's expressions.
            binding.invalidateAll();
            return binding;
          }
          if("layout/fragment_navigation_preview_with_source_destination_selection_0".equals(tag)) {
            // The portrait variant has 25 slots and a ConstraintLayout root, so its slot numbers
            // differ from the landscape ones even for corresponding views.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 25,
                FragmentNavigationPreviewWithSourceDestinationSelectionBindingImpl.sIncludes,
                FragmentNavigationPreviewWithSourceDestinationSelectionBindingImpl.sViewsWithIds);
            View view22 = (View) bindings[22];
            ImageView imageView8 = (ImageView) bindings[8];
            TextView textView16 = (TextView) bindings[16];
            View view15 = (View) bindings[15];
            ImageView imageView14 = (ImageView) bindings[14];
            View view18 = (View) bindings[18];
            ImageView imageView12 = (ImageView) bindings[12];
            Button button23 = (Button) bindings[23];
            FrameLayout frameLayout17 = (FrameLayout) bindings[17];
            Button button24 = (Button) bindings[24];
            IncludedRowBinding include2 = (IncludedRowBinding) bindings[2];
            IncludedRowBinding include3 = (IncludedRowBinding) bindings[3];
            IncludedRowBinding include4 = (IncludedRowBinding) bindings[4];
            View view19 = (View) bindings[19];
            // Slot 1 here is a plain View passed to the constructor, whereas in the landscape
            // layout slot 1 is a LinearLayout whose tag is cleared.
            View view1 = (View) bindings[1];
            View view20 = (View) bindings[20];
            View view21 = (View) bindings[21];
            TextView textView11 = (TextView) bindings[11];
            View view10 = (View) bindings[10];
            ImageView imageView9 = (ImageView) bindings[9];
            ImageView imageView13 = (ImageView) bindings[13];
            View view5 = (View) bindings[5];
            Guideline guideline7 = (Guideline) bindings[7];
            Guideline guideline6 = (Guideline) bindings[6];
            FragmentNavigationPreviewWithSourceDestinationSelectionBindingImpl binding =
                new FragmentNavigationPreviewWithSourceDestinationSelectionBindingImpl(bindingComponent, view,
                    view22, imageView8, textView16, view15, imageView14, imageView12, button23, button24,
                    include2, include3, include4, view19, view1, view20, view21, textView11, view10, imageView9);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBinding includeFirst = binding.includeFirst;
            if(includeFirst != null) {
              includeFirst.mContainingBinding = binding;
            }
            ViewDataBinding includeSecond = binding.includeSecond;
            if(includeSecond != null) {
              includeSecond.mContainingBinding = binding;
            }
            ViewDataBinding includeThird = binding.includeThird;
            if(includeThird != null) {
              includeThird.mContainingBinding = binding;
            }
            // The tag on the binding's contentLayout view is cleared as well; the field is
            // dereferenced without a null check, so the constructor must set it.
            binding.contentLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Reached for any tag that matches neither variant of this layout.
          throw new IllegalArgumentException(T_2.a(tag,
              "The tag for fragment_navigation_preview_with_source_destination_selection is invalid. Received: "));
        }
        // This layout has only a portrait variant, so a landscape tag is rejected.
        case  2: {
          if("layout/fragment_route_preview_0".equals(tag)) {
            // There are no includes, so null replaces the include table, and the array has 8
            // slots.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null,
                FragmentRoutePreviewBindingImpl.sViewsWithIds);
            ImageView imageView7 = (ImageView) bindings[7];
            ImageView imageView4 = (ImageView) bindings[4];
            LinearLayout linearLayout3 = (LinearLayout) bindings[3];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            FrameLayout frameLayout2 = (FrameLayout) bindings[2];
            ImageView imageView6 = (ImageView) bindings[6];
            ViewPager viewPager1 = (ViewPager) bindings[1];
            // Only four of the mapped views go into the constructor.
            FragmentRoutePreviewBindingImpl binding = new FragmentRoutePreviewBindingImpl(bindingComponent, view,
                imageView7, imageView4, imageView6, viewPager1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for fragment_route_preview is invalid. Received: "));
        }
        case  3: {
          if("layout/fragment_stadium_navigation_preview_0".equals(tag)) {
            // The array has 15 slots, with an include table for the three included rows in slots 2
            // to 4.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 15,
                FragmentStadiumNavigationPreviewBindingImpl.sIncludes,
                FragmentStadiumNavigationPreviewBindingImpl.sViewsWithIds);
            LinearLayout linearLayout12 = (LinearLayout) bindings[12];
            ImageView imageView7 = (ImageView) bindings[7];
            View view8 = (View) bindings[8];
            Button button13 = (Button) bindings[13];
            FrameLayout frameLayout5 = (FrameLayout) bindings[5];
            Button button14 = (Button) bindings[14];
            IncludedRowBinding include2 = (IncludedRowBinding) bindings[2];
            IncludedRowBinding include3 = (IncludedRowBinding) bindings[3];
            IncludedRowBinding include4 = (IncludedRowBinding) bindings[4];
            LinearLayout linearLayout9 = (LinearLayout) bindings[9];
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            View view10 = (View) bindings[10];
            View view11 = (View) bindings[11];
            CardView cardView6 = (CardView) bindings[6];
            // The constructor takes only the three includes and slot 1, a LinearLayout.
            FragmentStadiumNavigationPreviewBindingImpl binding = new FragmentStadiumNavigationPreviewBindingImpl(
                bindingComponent, view, include2, include3, include4, linearLayout1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBinding includeFirst = binding.includeFirst;
            if(includeFirst != null) {
              includeFirst.mContainingBinding = binding;
            }
            ViewDataBinding includeSecond = binding.includeSecond;
            if(includeSecond != null) {
              includeSecond.mContainingBinding = binding;
            }
            ViewDataBinding includeThird = binding.includeThird;
            if(includeThird != null) {
              includeThird.mContainingBinding = binding;
            }
            binding.contentLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag,
              "The tag for fragment_stadium_navigation_preview is invalid. Received: "));
        }
        case  4: {
          if("layout/navigation_lower_bar_0".equals(tag)) {
            // The root ConstraintLayout is slot 0 and is passed to the constructor, so its tag is
            // cleared through the rootLayout field.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null,
                NavigationLowerBarBindingImpl.sViewsWithIds);
            TextView textView1 = (TextView) bindings[1];
            ImageView imageView3 = (ImageView) bindings[3];
            Guideline guideline5 = (Guideline) bindings[5];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            ImageView imageView4 = (ImageView) bindings[4];
            TextView textView2 = (TextView) bindings[2];
            NavigationLowerBarBindingImpl binding = new NavigationLowerBarBindingImpl(bindingComponent, view,
                textView1, imageView3, constraintLayout0, imageView4, textView2);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // The binding is stored on the root view under the data-binding id directly rather
            // than through setRootTag.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for navigation_lower_bar is invalid. Received: "));
        }
        case  5: {
          // Both rout_box variants have three slots with the same view types in the same order,
          // and they differ only in the generated class.
          if("layout-land/rout_box_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null,
                RoutBoxBindingLandImpl.sViewsWithIds);
            TextView textView2 = (TextView) bindings[2];
            RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
            TextView textView1 = (TextView) bindings[1];
            RoutBoxBindingLandImpl binding = new RoutBoxBindingLandImpl(bindingComponent, view, textView2,
                relativeLayout0, textView1);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          if("layout/rout_box_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null,
                RoutBoxBindingImpl.sViewsWithIds);
            TextView textView2 = (TextView) bindings[2];
            RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
            TextView textView1 = (TextView) bindings[1];
            RoutBoxBindingImpl binding = new RoutBoxBindingImpl(bindingComponent, view, textView2,
                relativeLayout0, textView1);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for rout_box is invalid. Received: "));
        }
        case  6: {
          // The array has 4 slots, and this constructor takes the root view first and the
          // component last, unlike the others.
          if("layout/view_pager_item_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null,
                ViewPagerItemBindingImpl.sViewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            ViewPagerItemBindingImpl binding = new ViewPagerItemBindingImpl(view, imageView1, textView2,
                textView3, bindingComponent);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for view_pager_item is invalid. Received: "));
        }
      }
    }
    // Also reached when the index is 0, so the caller can fall back to the dependency mappers.
    return null;
  }
  /**
   * For the multi-root case an empty array gives null, a known layout whose first view has no tag
   * throws, and every other path returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

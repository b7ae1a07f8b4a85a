package com.zendanex.msgcommons;

import databinding.DataBinderMapper;
import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.car.app.T_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ActivityPermissionsBinding;
import bindings.ActivitySinglePermissionBinding;
import bindings.PermissionBtnBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout ids in INTERNAL_LAYOUT_ID_LOOKUP to their generated bindings and hands other ids
 * to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYPERMISSIONS = 1;

  private static final int LAYOUT_ACTIVITYSINGLEPERMISSION = 2;

  private static final int LAYOUT_PERMISSIONBTN = 3;

  /**
   * Keys are the layoutId values callers pass in. Values are the case labels below, starting at 1
   * so 0 can mean "not found".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558469, LAYOUT_ACTIVITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558484, LAYOUT_ACTIVITYSINGLEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558784, LAYOUT_PERMISSIONBTN);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Bindings that use the library's base adapters are resolved by this dependency mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown id skips the switch and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every bound root must carry its layout tag. Without one the layout cannot be confirmed, so
      // this fails instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPERMISSIONS: {
          // The tag must match this exact string. A known layout id with any other tag throws
          // below.
          if ("layout/activity_permissions_0".equals(tag)) {
            // The count is the number of bound views in the layout. Each index is a fixed slot,
            // and the casts below must match the view types there.
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 10, null, ActivityPermissionsBinding.sViewsWithIds);
            TextView textView3 = (TextView) boundViews[3];
            LinearLayout linearLayout1 = (LinearLayout) boundViews[1];
            ImageView imageView9 = (ImageView) boundViews[9];
            TextView textView2 = (TextView) boundViews[2];
            TextView textView7 = (TextView) boundViews[7];
            ImageView imageView5 = (ImageView) boundViews[5];
            ScrollView scrollView4 = (ScrollView) boundViews[4];
            LinearLayout linearLayout8 = (LinearLayout) boundViews[8];
            TextView textView6 = (TextView) boundViews[6];
            ActivityPermissionsBinding binding = new ActivityPermissionsBinding(component, view, textView3, imageView9, textView2, textView7, imageView5, scrollView4, linearLayout8, textView6);
            // Setting all bits marks every binding expression dirty before the first evaluation.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            // The root tag was cleared just above, so the binding now takes its place on the view.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for activity_permissions is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYSINGLEPERMISSION: {
          if ("layout/activity_single_permission_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 13, null, ActivitySinglePermissionBinding.sViewsWithIds);
            Button button4 = (Button) boundViews[4];
            ConstraintLayout layout7 = (ConstraintLayout) boundViews[7];
            Button button10 = (Button) boundViews[10];
            TextView textView11 = (TextView) boundViews[11];
            ImageView imageView12 = (ImageView) boundViews[12];
            TextView textView3 = (TextView) boundViews[3];
            ImageView imageView1 = (ImageView) boundViews[1];
            View view8 = (View) boundViews[8];
            TextView textView9 = (TextView) boundViews[9];
            TextView textView2 = (TextView) boundViews[2];
            View view5 = (View) boundViews[5];
            View view6 = (View) boundViews[6];
            ActivitySinglePermissionBinding binding = new ActivitySinglePermissionBinding(component, view, button4, layout7, button10, imageView12, textView3, imageView1, textView2, view5, view6);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for activity_single_permission is invalid. Received: "));
        }
        case  LAYOUT_PERMISSIONBTN: {
          if ("layout/permission_btn_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null, PermissionBtnBinding.sViewsWithIds);
            ConstraintLayout layout0 = (ConstraintLayout) boundViews[0];
            ImageView imageView4 = (ImageView) boundViews[4];
            TextView textView3 = (TextView) boundViews[3];
            TextView textView5 = (TextView) boundViews[5];
            TextView textView1 = (TextView) boundViews[1];
            TextView textView2 = (TextView) boundViews[2];
            PermissionBtnBinding binding = new PermissionBtnBinding(component, view, layout0, imageView4, textView3, textView5, textView1, textView2);
            binding.mDirtyFlags = -1L;
            // The layout tag is cleared here too, but this root holds the binding under a keyed
            // tag instead of through setRootTag.
            binding.container.setTag(null);
            // the root view keeps a reference back to its binding
            view.setTag(2131362162, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(T_2.a(tag, "The tag for permission_btn is invalid. Received: "));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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

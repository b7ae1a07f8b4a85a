/*
 * Routes a data-binding request for one of three layouts to its generated binding class. A layout
 * id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number. The root
 * view's tag is then checked against the expected "layout/..._0" string, and only on a match is a
 * binding created. getLayoutId runs the other way, from tag to layout id. collectDependencies
 * supplies the base-adapters mapper as this mapper's one dependency.
 */
package com.zendanex.msgcommons;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ActivityPermissionsBinding;
import bindings.ActivitySinglePermissionBinding;
import bindings.PermissionBtnBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so the check
   * against 0 in getDataBinder can mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYPERMISSIONS = 1;

  private static final int LAYOUT_ACTIVITYSINGLEPERMISSION = 2;

  private static final int LAYOUT_PERMISSIONBTN = 3;

  /**
   * The keys are the same ids getLayoutId returns for each tag; the capacity of 3 matches the
   * three entries added below.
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
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0, skips every check and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the layout is matched, so a view with no tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPERMISSIONS: {
          // The literal is on the left of equals, and any tag other than the one expected for this
          // layout id throws below rather than returning null.
          if ("layout/activity_permissions_0".equals(tag)) {
            // The binding finds its views by their ids.
            ActivityPermissionsBinding binding = ActivityPermissionsBinding.bind(view);
            // invalidateAll marks every expression of the new binding dirty, so its first refresh
            // evaluates all of them.
            binding.invalidateAll();
            return binding;
          }
          // For example, a view tagged "layout/permission_btn_0" passed with the
          // activity_permissions id ends here.
          throw new IllegalArgumentException("The tag for activity_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEPERMISSION: {
          if ("layout/activity_single_permission_0".equals(tag)) {
            ActivitySinglePermissionBinding binding = ActivitySinglePermissionBinding.bind(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_single_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONBTN: {
          if ("layout/permission_btn_0".equals(tag)) {
            PermissionBtnBinding binding = PermissionBtnBinding.bind(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for permission_btn is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is never read out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the presence of the tag is checked, and every path of this method
      // returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** The layout id for a layout tag such as "layout/permission_btn_0"; 0 for any other tag. */
  @Override
  public int getLayoutId(String tag) {
    // The literal is on the left, so a null tag returns 0 instead of throwing.
    if ("layout/activity_permissions_0".equals(tag)) return 2131558469;
    if ("layout/activity_single_permission_0".equals(tag)) return 2131558484;
    if ("layout/permission_btn_0".equals(tag)) return 2131558784;
    return 0;
  }

  /** These layouts declare no binding variables. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}

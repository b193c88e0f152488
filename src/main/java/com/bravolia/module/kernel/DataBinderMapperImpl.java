/*
 * Turns the kernel module's layout resource ids and tags into bindings for the data-binding
 * runtime. getDataBinder first maps a layout id to a private number: 1 for
 * kn_view_circular_loading, and 0 for any other id, because SparseIntArray returns 0 for a missing
 * key. Only a known number leads on to the tag check and the binding constructor. Two inner holder
 * classes keep the tag-to-layout and BR-id-to-name tables, filled in static blocks when first
 * used. collectDependencies adds the base adapters' mapper, so the runtime also consults that
 * mapper.
 */
package com.bravolia.module.kernel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.kernel.databinding.KnViewCircularLoadingBindingImpl;

/**
 * Mapper of the kernel module: its one data-binding layout, kn_view_circular_loading, which the
 * app's layouts include.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_KNVIEWCIRCULARLOADING = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bravolia.module.kernel.R.layout.kn_view_circular_loading, LAYOUT_KNVIEWCIRCULARLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table yields 0 here, so every layout except
    // kn_view_circular_loading falls through to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_KNVIEWCIRCULARLOADING: {
          // Only this exact tag string is accepted; a view with any other tag makes the method
          // throw rather than build a binding.
          if ("layout/kn_view_circular_loading_0".equals(tag)) {
            return new KnViewCircularLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kn_view_circular_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module is mapped as a multi-root layout, so an array of views never yields
    // a binding here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value getDataBinder treats as an unmapped layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is listed, so SparseArray.get gives null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/kn_view_circular_loading_0", com.bravolia.module.kernel.R.layout.kn_view_circular_loading);
    }
  }
}

package pro.capture.screenshot.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

/**
 * Maps the layouts of this package's binding classes (the older screens, dialogs and widgets) to
 * those classes, the same way the app's own mapper does for the databinding package. Each layout
 * gets a local id; the view's tag must name the layout (or, for an included layout, the name its
 * parent includes it under), otherwise IllegalArgumentException is thrown. Layout color_pick is a
 * merge layout and is built from its root views only.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(54);

  static {
    LAYOUT_ID_MAP.put(R.layout.a4, 1);
    LAYOUT_ID_MAP.put(R.layout.b4, 2);
    LAYOUT_ID_MAP.put(R.layout.b5, 3);
    LAYOUT_ID_MAP.put(R.layout.br, 4);
    LAYOUT_ID_MAP.put(R.layout.bs, 5);
    LAYOUT_ID_MAP.put(R.layout.bt, 6);
    LAYOUT_ID_MAP.put(R.layout.bu, 7);
    LAYOUT_ID_MAP.put(R.layout.bv, 8);
    LAYOUT_ID_MAP.put(R.layout.bw, 9);
    LAYOUT_ID_MAP.put(R.layout.by, 10);
    LAYOUT_ID_MAP.put(R.layout.c0, 11);
    LAYOUT_ID_MAP.put(R.layout.c1, 12);
    LAYOUT_ID_MAP.put(R.layout.c2, 13);
    LAYOUT_ID_MAP.put(R.layout.c3, 14);
    LAYOUT_ID_MAP.put(R.layout.c4, 15);
    LAYOUT_ID_MAP.put(R.layout.c5, 16);
    LAYOUT_ID_MAP.put(R.layout.c6, 17);
    LAYOUT_ID_MAP.put(R.layout.c7, 18);
    LAYOUT_ID_MAP.put(R.layout.c8, 19);
    LAYOUT_ID_MAP.put(R.layout.c9, 20);
    LAYOUT_ID_MAP.put(R.layout.c_, 21);
    LAYOUT_ID_MAP.put(R.layout.ca, 22);
    LAYOUT_ID_MAP.put(R.layout.cb, 23);
    LAYOUT_ID_MAP.put(R.layout.cc, 24);
    LAYOUT_ID_MAP.put(R.layout.cd, 25);
    LAYOUT_ID_MAP.put(R.layout.color_pick, 26);
    LAYOUT_ID_MAP.put(R.layout.d4, 27);
    LAYOUT_ID_MAP.put(R.layout.d5, 28);
    LAYOUT_ID_MAP.put(R.layout.d6, 29);
    LAYOUT_ID_MAP.put(R.layout.d7, 30);
    LAYOUT_ID_MAP.put(R.layout.d8, 31);
    LAYOUT_ID_MAP.put(R.layout.d9, 32);
    LAYOUT_ID_MAP.put(R.layout.eb, 33);
    LAYOUT_ID_MAP.put(R.layout.ec, 34);
    LAYOUT_ID_MAP.put(R.layout.ed, 35);
    LAYOUT_ID_MAP.put(R.layout.ee, 36);
    LAYOUT_ID_MAP.put(R.layout.eg, 37);
    LAYOUT_ID_MAP.put(R.layout.eh, 38);
    LAYOUT_ID_MAP.put(R.layout.ei, 39);
    LAYOUT_ID_MAP.put(R.layout.ej, 40);
    LAYOUT_ID_MAP.put(R.layout.eo, 41);
    LAYOUT_ID_MAP.put(R.layout.ep, 42);
    LAYOUT_ID_MAP.put(R.layout.eq, 43);
    LAYOUT_ID_MAP.put(R.layout.er, 44);
    LAYOUT_ID_MAP.put(R.layout.ev, 45);
    LAYOUT_ID_MAP.put(R.layout.f2, 46);
    LAYOUT_ID_MAP.put(R.layout.f3, 47);
    LAYOUT_ID_MAP.put(R.layout.f4, 48);
    LAYOUT_ID_MAP.put(R.layout.f5, 49);
    LAYOUT_ID_MAP.put(R.layout.f6, 50);
    LAYOUT_ID_MAP.put(R.layout.f7, 51);
    LAYOUT_ID_MAP.put(R.layout.f8, 52);
    LAYOUT_ID_MAP.put(R.layout.f9, 53);
    LAYOUT_ID_MAP.put(R.layout.icon_frame_base, 54);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/a4_0".equals(tag)) {
            return new StartCaptureBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for a4 is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/b4_0".equals(tag)) {
            return new SettingsPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for b4 is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/b5_0".equals(tag)) {
            return new FrameLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for b5 is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/br_0".equals(tag)) {
            return new HorizontalControlPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for br is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/bs_0".equals(tag)) {
            return new CropEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/bt_0".equals(tag)) {
            return new CropRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bt is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/bu_0".equals(tag)) {
            return new CropRotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bu is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/bv_0".equals(tag)) {
            return new CropShapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bv is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/bw_0".equals(tag)) {
            return new MainEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bw is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/by_0".equals(tag)) {
            return new MosaicEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for by is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/c0_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for c0 is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/c1_0".equals(tag)) {
            return new SkitchEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for c1 is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/c2_0".equals(tag)) {
            return new SpotlightEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for c2 is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/c3_0".equals(tag)) {
            return new StickerEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for c3 is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/c4_0".equals(tag)) {
            return new CirclePagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for c4 is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/c5_0".equals(tag)) {
            return new StitchSortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for c5 is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/c6_0".equals(tag)) {
            return new TextBgColorPickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for c6 is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/c7_0".equals(tag)) {
            return new TextColorPickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for c7 is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/c8_0".equals(tag)) {
            return new TextEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for c8 is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/c9_0".equals(tag)) {
            return new TextFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for c9 is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/c__0".equals(tag)) {
            return new TextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for c_ is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/ca_0".equals(tag)) {
            return new TextShadowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ca is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/cb_0".equals(tag)) {
            return new TextSizeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for cb is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/cc_0".equals(tag)) {
            return new StrokeColorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cc is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/cd_0".equals(tag)) {
            return new RenreLixBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cd is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/d4_0".equals(tag)) {
            return new SquareUrlImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for d4 is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/d5_0".equals(tag)) {
            return new UrlImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for d5 is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/d6_0".equals(tag)) {
            return new StitchEditItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for d6 is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/d7_0".equals(tag)) {
            return new StitchEditItemSecondaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for d7 is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/d8_0".equals(tag)) {
            return new RangeCropBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for d8 is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/d9_0".equals(tag)) {
            return new RangeCropSecondaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for d9 is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/segment_capture_floating_0".equals(tag)) {
            return new StartCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eb is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/segment_capture_general_0".equals(tag)) {
            return new SwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ec is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/segment_capture_key_0".equals(tag)) {
            return new SingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ed is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/segment_capture_shake_0".equals(tag)) {
            return new ItemSwitchPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ee is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/eg_0".equals(tag)) {
            return new CheckedTextIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eg is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/segment_edit_confirm_0".equals(tag)) {
            return new ColorTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eh is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/segment_edit_crop_0".equals(tag)) {
            return new ImageOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ei is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/segment_edit_sticker_0".equals(tag)) {
            return new TabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ej is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/segment_main_switch_0".equals(tag)) {
            return new AdStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eo is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/ep_0".equals(tag)) {
            return new MosaicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ep is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/eq_0".equals(tag)) {
            return new MosaicSelectorToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eq is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/er_0".equals(tag)) {
            return new MosaicSelectorGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for er is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/ev_0".equals(tag)) {
            return new ColorAdjustBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ev is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/f2_0".equals(tag)) {
            return new ShotPreviewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for f2 is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/f3_0".equals(tag)) {
            return new StitchActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f3 is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/f4_0".equals(tag)) {
            return new StitchTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f4 is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/f5_0".equals(tag)) {
            return new StitchRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f5 is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/f6_0".equals(tag)) {
            return new ColorBadgeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f6 is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/f7_0".equals(tag)) {
            return new ContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f7 is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/widget_search_bar_0".equals(tag)) {
            return new SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f8 is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/widget_search_bar_expanded_0".equals(tag)) {
            return new EditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f9 is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/icon_frame_base_0".equals(tag)) {
            return new IconFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_frame_base is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 26: {
          if ("layout/color_pick_0".equals(tag)) {
            return new ColorPickBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for color_pick is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      sKeys.put("layout/a4_0", R.layout.a4);
      sKeys.put("layout/b4_0", R.layout.b4);
      sKeys.put("layout/b5_0", R.layout.b5);
      sKeys.put("layout/br_0", R.layout.br);
      sKeys.put("layout/bs_0", R.layout.bs);
      sKeys.put("layout/bt_0", R.layout.bt);
      sKeys.put("layout/bu_0", R.layout.bu);
      sKeys.put("layout/bv_0", R.layout.bv);
      sKeys.put("layout/bw_0", R.layout.bw);
      sKeys.put("layout/by_0", R.layout.by);
      sKeys.put("layout/c0_0", R.layout.c0);
      sKeys.put("layout/c1_0", R.layout.c1);
      sKeys.put("layout/c2_0", R.layout.c2);
      sKeys.put("layout/c3_0", R.layout.c3);
      sKeys.put("layout/c4_0", R.layout.c4);
      sKeys.put("layout/c5_0", R.layout.c5);
      sKeys.put("layout/c6_0", R.layout.c6);
      sKeys.put("layout/c7_0", R.layout.c7);
      sKeys.put("layout/c8_0", R.layout.c8);
      sKeys.put("layout/c9_0", R.layout.c9);
      sKeys.put("layout/c__0", R.layout.c_);
      sKeys.put("layout/ca_0", R.layout.ca);
      sKeys.put("layout/cb_0", R.layout.cb);
      sKeys.put("layout/cc_0", R.layout.cc);
      sKeys.put("layout/cd_0", R.layout.cd);
      sKeys.put("layout/color_pick_0", R.layout.color_pick);
      sKeys.put("layout/d4_0", R.layout.d4);
      sKeys.put("layout/d5_0", R.layout.d5);
      sKeys.put("layout/d6_0", R.layout.d6);
      sKeys.put("layout/d7_0", R.layout.d7);
      sKeys.put("layout/d8_0", R.layout.d8);
      sKeys.put("layout/d9_0", R.layout.d9);
      sKeys.put("layout/segment_capture_floating_0", R.layout.eb);
      sKeys.put("layout/segment_capture_general_0", R.layout.ec);
      sKeys.put("layout/segment_capture_key_0", R.layout.ed);
      sKeys.put("layout/segment_capture_shake_0", R.layout.ee);
      sKeys.put("layout/eg_0", R.layout.eg);
      sKeys.put("layout/segment_edit_confirm_0", R.layout.eh);
      sKeys.put("layout/segment_edit_crop_0", R.layout.ei);
      sKeys.put("layout/segment_edit_sticker_0", R.layout.ej);
      sKeys.put("layout/segment_main_switch_0", R.layout.eo);
      sKeys.put("layout/ep_0", R.layout.ep);
      sKeys.put("layout/eq_0", R.layout.eq);
      sKeys.put("layout/er_0", R.layout.er);
      sKeys.put("layout/ev_0", R.layout.ev);
      sKeys.put("layout/f2_0", R.layout.f2);
      sKeys.put("layout/f3_0", R.layout.f3);
      sKeys.put("layout/f4_0", R.layout.f4);
      sKeys.put("layout/f5_0", R.layout.f5);
      sKeys.put("layout/f6_0", R.layout.f6);
      sKeys.put("layout/f7_0", R.layout.f7);
      sKeys.put("layout/widget_search_bar_0", R.layout.f8);
      sKeys.put("layout/widget_search_bar_expanded_0", R.layout.f9);
      sKeys.put("layout/icon_frame_base_0", R.layout.icon_frame_base);
    }
  }
}

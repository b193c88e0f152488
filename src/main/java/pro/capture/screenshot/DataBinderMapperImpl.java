/*
 * Resolves layout resource ids and root-view tags into binding objects for the app's layouts, as
 * an androidx DataBinderMapper. LAYOUT_ID_MAP turns an R.layout id into a small local id.
 * getDataBinder routes that id, in blocks of 50, to one of three switch helpers, where each case
 * compares the root view's tag with one expected string before calling a binding constructor. A
 * known layout with a mismatched tag throws, and an unknown layout yields null. getLayoutId works
 * the other way, from tag to R.layout id, through a lazily built map, and collectDependencies
 * returns the mappers of other modules.
 */
package pro.capture.screenshot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.databinding.ActivityFaqBindingImpl;
import pro.capture.screenshot.databinding.ActivityFloatingStyleBindingImpl;
import pro.capture.screenshot.databinding.ActivityImageCropBindingImpl;
import pro.capture.screenshot.databinding.ActivityImageEditBindingImpl;
import pro.capture.screenshot.databinding.ActivityMain2BindingImpl;
import pro.capture.screenshot.databinding.ActivityMainBindingImpl;
import pro.capture.screenshot.databinding.ActivityPreivewImageBindingImpl;
import pro.capture.screenshot.databinding.ActivitySaveBindingImpl;
import pro.capture.screenshot.databinding.ActivitySettingsBindingImpl;
import pro.capture.screenshot.databinding.ActivityStitchBindingImpl;
import pro.capture.screenshot.databinding.ActivityRenreLixBindingImpl;
import pro.capture.screenshot.databinding.ActivityWebviewBindingImpl;
import pro.capture.screenshot.databinding.DialogCapturePreviewBindingImpl;
import pro.capture.screenshot.databinding.DialogCapturePreviewBindingLandImpl;
import pro.capture.screenshot.databinding.DialogEditSaveBindingImpl;
import pro.capture.screenshot.databinding.FragmentControlBindingImpl;
import pro.capture.screenshot.databinding.FragmentCropEditBindingImpl;
import pro.capture.screenshot.databinding.FragmentCropRatioBindingImpl;
import pro.capture.screenshot.databinding.FragmentCropRotationBindingImpl;
import pro.capture.screenshot.databinding.FragmentCropShapeBindingImpl;
import pro.capture.screenshot.databinding.FragmentFuncBindingImpl;
import pro.capture.screenshot.databinding.FragmentMainBindingImpl;
import pro.capture.screenshot.databinding.FragmentMainEditBindingImpl;
import pro.capture.screenshot.databinding.FragmentMainV2BindingImpl;
import pro.capture.screenshot.databinding.FragmentMosaicEditBindingImpl;
import pro.capture.screenshot.databinding.FragmentPhotoStickerBindingImpl;
import pro.capture.screenshot.databinding.FragmentPhotoStickerDeeperBindingImpl;
import pro.capture.screenshot.databinding.FragmentPurchaseDialogBindingImpl;
import pro.capture.screenshot.databinding.FragmentScreenshotBindingImpl;
import pro.capture.screenshot.databinding.FragmentSkitchEditBindingImpl;
import pro.capture.screenshot.databinding.FragmentSpotlightEditBindingImpl;
import pro.capture.screenshot.databinding.FragmentStickerEditBindingImpl;
import pro.capture.screenshot.databinding.FragmentStickerListBindingImpl;
import pro.capture.screenshot.databinding.FragmentStitchSortBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextBgBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextBorderBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextColorBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextEditBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextFormatBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextInputBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextShadowBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextSizeBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextStrokeBindingImpl;
import pro.capture.screenshot.databinding.FragmentTextStyleBindingImpl;
import pro.capture.screenshot.databinding.FragmentRenreLixBindingImpl;
import pro.capture.screenshot.databinding.ItemCartMediaBindingImpl;
import pro.capture.screenshot.databinding.ItemChekedIconBindingImpl;
import pro.capture.screenshot.databinding.ItemChekedImageBindingImpl;
import pro.capture.screenshot.databinding.ItemChekedResBindingImpl;
import pro.capture.screenshot.databinding.ItemChekedShapeBindingImpl;
import pro.capture.screenshot.databinding.ItemControlViewBindingImpl;
import pro.capture.screenshot.databinding.ItemFaqBindingImpl;
import pro.capture.screenshot.databinding.ItemMainFuncBindingImpl;
import pro.capture.screenshot.databinding.ItemScreenshotHeadBindingImpl;
import pro.capture.screenshot.databinding.ItemScreenshotImageBindingImpl;
import pro.capture.screenshot.databinding.ItemSortMediaBindingImpl;
import pro.capture.screenshot.databinding.ItemStickerBindingImpl;
import pro.capture.screenshot.databinding.ItemStitchCutBindingImpl;
import pro.capture.screenshot.databinding.ItemStitchCutVertBindingImpl;
import pro.capture.screenshot.databinding.ItemStitchImageBindingImpl;
import pro.capture.screenshot.databinding.ItemStitchImageHoriBindingImpl;
import pro.capture.screenshot.databinding.ItemStitchMediaBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureAcsV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureBooterBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureBooterV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureExcludeBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureFaqBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureFloatingV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureFormatBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureGeneralBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureMenuToolsV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentCapturePrefixBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureQualityBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureScrollBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureScrollV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureSettingsBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureShakeBindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureShakeV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentCaptureSoundV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentDropdownItemBindingImpl;
import pro.capture.screenshot.databinding.SegmentEditConfirmBindingImpl;
import pro.capture.screenshot.databinding.SegmentEditCropBindingImpl;
import pro.capture.screenshot.databinding.SegmentEditStickerBindingImpl;
import pro.capture.screenshot.databinding.SegmentEditTextBindingImpl;
import pro.capture.screenshot.databinding.SegmentHorColorPickerBindingImpl;
import pro.capture.screenshot.databinding.SegmentMainAdV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentMainFormatBindingImpl;
import pro.capture.screenshot.databinding.SegmentMainFuncBindingImpl;
import pro.capture.screenshot.databinding.SegmentMainMoreBindingImpl;
import pro.capture.screenshot.databinding.SegmentMainSwitchBindingImpl;
import pro.capture.screenshot.databinding.SegmentMainSwitchMainV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentMainSwitchSubV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentMosaicDeeperBindingImpl;
import pro.capture.screenshot.databinding.SegmentMosaicSelectorBindingImpl;
import pro.capture.screenshot.databinding.SegmentMosaicSizerBindingImpl;
import pro.capture.screenshot.databinding.SegmentServiceToggleV2BindingImpl;
import pro.capture.screenshot.databinding.SegmentSkitchAdjustBindingImpl;
import pro.capture.screenshot.databinding.SegmentSpotlightDeeperBindingImpl;
import pro.capture.screenshot.databinding.SegmentTextBorderColorBindingImpl;
import pro.capture.screenshot.databinding.SegmentTextBorderSizerBindingImpl;
import pro.capture.screenshot.databinding.SegmentThumbViewBindingImpl;
import pro.capture.screenshot.databinding.ViewPurchaseDescBindingImpl;
import pro.capture.screenshot.databinding.ViewPurchaseEnterBindingImpl;
import pro.capture.screenshot.databinding.ViewScreenshotPreviewBindingImpl;
import pro.capture.screenshot.databinding.ViewScreenshotStitchControlBindingImpl;
import pro.capture.screenshot.databinding.ViewScreenshotStitchNewbieBindingImpl;
import pro.capture.screenshot.databinding.ViewScreenshotStitchPreviewBindingImpl;
import pro.capture.screenshot.databinding.WidgetColorPickItemBindingImpl;
import pro.capture.screenshot.databinding.WidgetLoadingDialogBindingImpl;
import pro.capture.screenshot.databinding.WidgetSearchBarBindingImpl;
import pro.capture.screenshot.databinding.WidgetSearchBarExpandedBindingImpl;

/**
 * Instances carry no fields of their own. Every table is static, so all mapper instances share one
 * LAYOUT_ID_MAP, filled once when the class is initialized. The three createBindingForLayouts
 * helpers are public, but they expect a local id and a tag that getDataBinder has already worked
 * out. If given a raw R.layout id instead, they return null unless that number happens to equal
 * one of their case labels.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The initial capacity of 110 equals the number of entries put in the static block, so filling
   * it does not make the array grow.
   */
  public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(110);

  static {
    // Local ids run from 1 to 111 (67, segment_capture_floating, is left out: no screen includes
    // it), and follow the alphabetical order of the layout
    // names. Each value must have exactly one matching case in the create helpers, inside the
    // block its group arithmetic selects. Renumbering an entry here without moving its case would
    // either construct the wrong binding class or throw on a correct tag, because the tag is
    // compared against another layout's name.
    LAYOUT_ID_MAP.put(R.layout.activity_faq, 1);
    LAYOUT_ID_MAP.put(R.layout.activity_floating_style, 2);
    LAYOUT_ID_MAP.put(R.layout.activity_image_crop, 3);
    LAYOUT_ID_MAP.put(R.layout.activity_image_edit, 4);
    // activity_main sorts before activity_main2 because the shorter name is a prefix of the longer
    // one, so they take 5 and 6. Any new name must be placed by the same character-by-character
    // comparison for the numbering to stay alphabetical.
    LAYOUT_ID_MAP.put(R.layout.activity_main, 5);
    LAYOUT_ID_MAP.put(R.layout.activity_main2, 6);
    LAYOUT_ID_MAP.put(R.layout.activity_preivew_image, 7);
    LAYOUT_ID_MAP.put(R.layout.activity_save, 8);
    LAYOUT_ID_MAP.put(R.layout.activity_settings, 9);
    LAYOUT_ID_MAP.put(R.layout.activity_stitch, 10);
    // Local id 11 belongs to activity_web_cap, but case 11 builds ActivityRenreLixBindingImpl. The
    // binding class name does not follow the layout name here, so trace this entry by its number,
    // not by name.
    LAYOUT_ID_MAP.put(R.layout.activity_web_cap, 11);
    LAYOUT_ID_MAP.put(R.layout.activity_webview, 12);
    // A single local id, 13, serves both the portrait and the layout-land variant of
    // dialog_capture_preview, because both share this R.layout id. Case 13 tells them apart only
    // by the tag string on the root view.
    LAYOUT_ID_MAP.put(R.layout.dialog_capture_preview, 13);
    LAYOUT_ID_MAP.put(R.layout.dialog_edit_save, 14);
    LAYOUT_ID_MAP.put(R.layout.fragment_control, 15);
    LAYOUT_ID_MAP.put(R.layout.fragment_crop_edit, 16);
    LAYOUT_ID_MAP.put(R.layout.fragment_crop_ratio, 17);
    LAYOUT_ID_MAP.put(R.layout.fragment_crop_rotation, 18);
    LAYOUT_ID_MAP.put(R.layout.fragment_crop_shape, 19);
    LAYOUT_ID_MAP.put(R.layout.fragment_func, 20);
    LAYOUT_ID_MAP.put(R.layout.fragment_main, 21);
    LAYOUT_ID_MAP.put(R.layout.fragment_main_edit, 22);
    LAYOUT_ID_MAP.put(R.layout.fragment_main_v2, 23);
    LAYOUT_ID_MAP.put(R.layout.fragment_mosaic_edit, 24);
    LAYOUT_ID_MAP.put(R.layout.fragment_photo_sticker, 25);
    LAYOUT_ID_MAP.put(R.layout.fragment_photo_sticker_deeper, 26);
    LAYOUT_ID_MAP.put(R.layout.fragment_purchase_dialog, 27);
    LAYOUT_ID_MAP.put(R.layout.fragment_screenshot, 28);
    LAYOUT_ID_MAP.put(R.layout.fragment_skitch_edit, 29);
    LAYOUT_ID_MAP.put(R.layout.fragment_spotlight_edit, 30);
    LAYOUT_ID_MAP.put(R.layout.fragment_sticker_edit, 31);
    LAYOUT_ID_MAP.put(R.layout.fragment_sticker_list, 32);
    LAYOUT_ID_MAP.put(R.layout.fragment_stitch_sort, 33);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_bg, 34);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_border, 35);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_color, 36);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_edit, 37);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_format, 38);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_input, 39);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_shadow, 40);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_size, 41);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_stroke, 42);
    LAYOUT_ID_MAP.put(R.layout.fragment_text_style, 43);
    // fragment_web_cap takes 44, and like activity_web_cap it maps to a RenreLix binding class,
    // FragmentRenreLixBindingImpl in case 44, not a class named after the layout.
    LAYOUT_ID_MAP.put(R.layout.fragment_web_cap, 44);
    LAYOUT_ID_MAP.put(R.layout.item_cart_media, 45);
    LAYOUT_ID_MAP.put(R.layout.item_cheked_icon, 46);
    LAYOUT_ID_MAP.put(R.layout.item_cheked_image, 47);
    LAYOUT_ID_MAP.put(R.layout.item_cheked_res, 48);
    LAYOUT_ID_MAP.put(R.layout.item_cheked_shape, 49);
    // 50 is the highest local id sent to the first helper: (50 - 1) / 50 = 0. The next value, 51,
    // gives 50 / 50 = 1 and so moves to the middle helper.
    LAYOUT_ID_MAP.put(R.layout.item_control_view, 50);
    // (51 - 1) / 50 = 1, so this entry opens the block that createBindingForLayouts51To100
    // handles, and its case must live in that method's switch.
    LAYOUT_ID_MAP.put(R.layout.item_faq, 51);
    LAYOUT_ID_MAP.put(R.layout.item_main_func, 52);
    LAYOUT_ID_MAP.put(R.layout.item_screenshot_head, 53);
    LAYOUT_ID_MAP.put(R.layout.item_screenshot_image, 54);
    LAYOUT_ID_MAP.put(R.layout.item_sort_media, 55);
    LAYOUT_ID_MAP.put(R.layout.item_sticker, 56);
    LAYOUT_ID_MAP.put(R.layout.item_stitch_cut, 57);
    LAYOUT_ID_MAP.put(R.layout.item_stitch_cut_vert, 58);
    LAYOUT_ID_MAP.put(R.layout.item_stitch_image, 59);
    LAYOUT_ID_MAP.put(R.layout.item_stitch_image_hori, 60);
    LAYOUT_ID_MAP.put(R.layout.item_stitch_media, 61);
    // This is the first segment_ entry, at 62. Its case sits in the middle helper because (62 - 1)
    // / 50 = 1.
    LAYOUT_ID_MAP.put(R.layout.segment_capture_acs_v2, 62);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_booter, 63);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_booter_v2, 64);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_exclude, 65);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_faq, 66);
    // Because 67 is skipped, a local id no longer equals its entry's position from here on. This
    // is the 67th put but carries 68. Counting lines is therefore not a reliable way to find the
    // right case label for an entry.
    LAYOUT_ID_MAP.put(R.layout.segment_capture_floating_v2, 68);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_format, 69);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_general, 70);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_menu_tools_v2, 71);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_prefix, 72);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_quality, 73);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_scroll, 74);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_scroll_v2, 75);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_settings, 76);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_shake, 77);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_shake_v2, 78);
    LAYOUT_ID_MAP.put(R.layout.segment_capture_sound_v2, 79);
    LAYOUT_ID_MAP.put(R.layout.segment_dropdown_item, 80);
    LAYOUT_ID_MAP.put(R.layout.segment_edit_confirm, 81);
    LAYOUT_ID_MAP.put(R.layout.segment_edit_crop, 82);
    LAYOUT_ID_MAP.put(R.layout.segment_edit_sticker, 83);
    LAYOUT_ID_MAP.put(R.layout.segment_edit_text, 84);
    // Local id 85 is the only layout the View[] overload of getDataBinder can build. Its binding
    // class takes an array of root views in both paths, so both the literal 85 in that overload
    // and case 85 in the middle helper depend on this value.
    LAYOUT_ID_MAP.put(R.layout.segment_hor_color_picker, 85);
    LAYOUT_ID_MAP.put(R.layout.segment_main_ad_v2, 86);
    LAYOUT_ID_MAP.put(R.layout.segment_main_format, 87);
    LAYOUT_ID_MAP.put(R.layout.segment_main_func, 88);
    LAYOUT_ID_MAP.put(R.layout.segment_main_more, 89);
    LAYOUT_ID_MAP.put(R.layout.segment_main_switch, 90);
    LAYOUT_ID_MAP.put(R.layout.segment_main_switch_main_v2, 91);
    LAYOUT_ID_MAP.put(R.layout.segment_main_switch_sub_v2, 92);
    LAYOUT_ID_MAP.put(R.layout.segment_mosaic_deeper, 93);
    LAYOUT_ID_MAP.put(R.layout.segment_mosaic_selector, 94);
    LAYOUT_ID_MAP.put(R.layout.segment_mosaic_sizer, 95);
    LAYOUT_ID_MAP.put(R.layout.segment_service_toggle_v2, 96);
    LAYOUT_ID_MAP.put(R.layout.segment_skitch_adjust, 97);
    LAYOUT_ID_MAP.put(R.layout.segment_spotlight_deeper, 98);
    LAYOUT_ID_MAP.put(R.layout.segment_text_border_color, 99);
    // 100 is the last local id of the middle block: (100 - 1) / 50 = 1.
    LAYOUT_ID_MAP.put(R.layout.segment_text_border_sizer, 100);
    // (101 - 1) / 50 = 2, so this is the first local id routed to createBindingForLayouts101To111.
    LAYOUT_ID_MAP.put(R.layout.segment_thumb_view, 101);
    LAYOUT_ID_MAP.put(R.layout.view_purchase_desc, 102);
    LAYOUT_ID_MAP.put(R.layout.view_purchase_enter, 103);
    LAYOUT_ID_MAP.put(R.layout.view_screenshot_preview, 104);
    LAYOUT_ID_MAP.put(R.layout.view_screenshot_stitch_control, 105);
    LAYOUT_ID_MAP.put(R.layout.view_screenshot_stitch_newbie, 106);
    LAYOUT_ID_MAP.put(R.layout.view_screenshot_stitch_preview, 107);
    LAYOUT_ID_MAP.put(R.layout.widget_color_pick_item, 108);
    LAYOUT_ID_MAP.put(R.layout.widget_loading_dialog, 109);
    LAYOUT_ID_MAP.put(R.layout.widget_search_bar, 110);
    // 111 gives (111 - 1) / 50 = 2. The entry after it, 112, gives (112 - 1) / 50 = 2 as well, so
    // it lands in the same helper. That helper's switch carries a case for 112 even though its
    // name stops at 111.
    LAYOUT_ID_MAP.put(R.layout.widget_search_bar_expanded, 111);
    // The frame of a range slider thumb (widget/rangeslider/RangeThumb inflates it).
    LAYOUT_ID_MAP.put(R.layout.icon_frame_base, 112);
  }

  /**
   * Returns a new list on every call. It holds one instance each of the androidx base adapters
   * mapper and the mapper from the kernel module, in that order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper goes in first, so it is element 0 of the returned list. Each call
    // builds fresh instances, so two calls never return the same mapper objects.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The fully qualified names keep these two DataBinderMapperImpl classes apart from each other
    // and from this class, which has the same simple name.
    result.add(new com.bravolia.module.kernel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles a layout with a single root view. Example: for R.layout.item_faq the map yields 51,
   * which gives group (51 - 1) / 50 = 1. createBindingForLayouts51To100 then checks the tag
   * against "layout/item_faq_0" and returns a new ItemFaqBindingImpl. The view is touched only
   * after the id is found in the map, so an unmapped layout returns null without its tag ever
   * being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so 0 here means the layout id is
    // not one of the 110 layouts in LAYOUT_ID_MAP. That is why local ids start at 1, and no layout
    // may ever be given local id 0: it would be treated as unmapped and silently return null.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    // Zero, meaning not found, skips straight to the null return. Every value put into
    // LAYOUT_ID_MAP is at least 1, so a hit always passes this test.
    if(localizedLayoutId > 0) {
      // The tag is read from the given root view. A null view reference would throw
      // NullPointerException here, before any tag comparison.
      final Object tag = view.getTag();
      // A missing tag fails fast with a plain RuntimeException. This differs from the
      // IllegalArgumentException the helpers throw for a tag that is present but wrong, so a
      // caller that catches only IllegalArgumentException will not catch this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Mapped ids are handled in blocks of 50 per helper method.
      int group = (localizedLayoutId - 1) / 50;
      // Group 0 covers local ids 1 to 50. For example, the id 13 of dialog_capture_preview gives
      // (13 - 1) / 50 = 0.
      if(group == 0) {
        return createBindingForLayouts1To50(component, view, localizedLayoutId, tag);
      }
      // Group 1 covers local ids 51 to 100. The color picker's id 85 gives 84 / 50 = 1, so a
      // single-view inflation of that layout also reaches its case here.
      if(group == 1) {
        return createBindingForLayouts51To100(component, view, localizedLayoutId, tag);
      }
      // By the arithmetic, group 2 covers local ids 101 to 150, and only 101 to 112 have cases.
      // For example, id 112 gives 111 / 50 = 2.
      if(group == 2) {
        return createBindingForLayouts101To111(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unmapped layouts. Also reached for a group other than 0, 1 or 2, which the
    // current 110 entries cannot produce.
    return null;
  }

  /**
   * Handles layouts bound over several root views. Only local id 85 builds anything here. Any
   * other mapped layout still has its first view's tag checked for null, and then falls through to
   * the null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the map lookup, which keeps views[0] below in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload, and 0 again means the layout is
    // unmapped. No group arithmetic follows, because this overload tests for one local id
    // directly.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read. Tags on the remaining views in the array are not
      // examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For views inflated from segment_hor_color_picker, the map yields 85, and this branch
      // passes the whole array to the binding constructor.
      if(localizedLayoutId == 85) {
        if ("layout/segment_hor_color_picker_0".equals(tag)) {
          return new SegmentHorColorPickerBindingImpl(component, views);
        }
        // A tag that is present but different, such as one belonging to another layout, throws
        // rather than returning null. Callers learn that the views do not match the layout id they
        // passed.
        throw new IllegalArgumentException("The tag for segment_hor_color_picker is invalid. Received: " + tag);
      }
    }
    // Reached for unmapped layout ids and for every mapped id other than 85.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts one tag string (case 13 accepts two) and
   * otherwise throws IllegalArgumentException naming the layout and echoing the tag. The
   * comparison calls equals on the literal, so a null or non-String tag cannot cause a
   * NullPointerException. It simply fails to match, and the message prints null or the object's
   * toString.
   */
  public final ViewDataBinding createBindingForLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The tag follows the pattern "layout/" plus the layout name plus "_0", which for
      // activity_faq is "layout/activity_faq_0". It must equal the root view's tag character for
      // character; a one-letter difference sends every inflation of the layout to the throw.
      case 1: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new ActivityFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_floating_style_0".equals(tag)) {
          return new ActivityFloatingStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_floating_style is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_image_crop_0".equals(tag)) {
          return new ActivityImageCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_crop is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_image_edit_0".equals(tag)) {
          return new ActivityImageEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_edit is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_main2_0".equals(tag)) {
          return new ActivityMain2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_preivew_image_0".equals(tag)) {
          return new ActivityPreivewImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preivew_image is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_save_0".equals(tag)) {
          return new ActivitySaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_stitch_0".equals(tag)) {
          return new ActivityStitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stitch is invalid. Received: " + tag);
      }
      // activity_web_cap's tag yields ActivityRenreLixBindingImpl, while the failure message below
      // still names activity_web_cap. Both the tag and the message use the layout name, not the
      // class name.
      case 11: {
        if ("layout/activity_web_cap_0".equals(tag)) {
          return new ActivityRenreLixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_cap is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // The portrait tag is checked first. The root view of the landscape variant carries
      // "layout-land/dialog_capture_preview_0", which this comparison rejects, so the second check
      // below is what catches it.
      case 13: {
        if ("layout/dialog_capture_preview_0".equals(tag)) {
          return new DialogCapturePreviewBindingImpl(component, view);
        }
        // The landscape variant gets its own class, DialogCapturePreviewBindingLandImpl. Without
        // this check, every landscape inflation of this dialog would reach the throw.
        if ("layout-land/dialog_capture_preview_0".equals(tag)) {
          return new DialogCapturePreviewBindingLandImpl(component, view);
        }
        // Reached only when the tag matches neither the portrait nor the landscape string.
        throw new IllegalArgumentException("The tag for dialog_capture_preview is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/dialog_edit_save_0".equals(tag)) {
          return new DialogEditSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_save is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/fragment_control_0".equals(tag)) {
          return new FragmentControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_control is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/fragment_crop_edit_0".equals(tag)) {
          return new FragmentCropEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crop_edit is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_crop_ratio_0".equals(tag)) {
          return new FragmentCropRatioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crop_ratio is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_crop_rotation_0".equals(tag)) {
          return new FragmentCropRotationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crop_rotation is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_crop_shape_0".equals(tag)) {
          return new FragmentCropShapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crop_shape is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_func_0".equals(tag)) {
          return new FragmentFuncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_func is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_main_edit_0".equals(tag)) {
          return new FragmentMainEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_edit is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_main_v2_0".equals(tag)) {
          return new FragmentMainV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_v2 is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_mosaic_edit_0".equals(tag)) {
          return new FragmentMosaicEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mosaic_edit is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_photo_sticker_0".equals(tag)) {
          return new FragmentPhotoStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_sticker is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_photo_sticker_deeper_0".equals(tag)) {
          return new FragmentPhotoStickerDeeperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_sticker_deeper is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_purchase_dialog_0".equals(tag)) {
          return new FragmentPurchaseDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_dialog is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_screenshot_0".equals(tag)) {
          return new FragmentScreenshotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_screenshot is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_skitch_edit_0".equals(tag)) {
          return new FragmentSkitchEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_skitch_edit is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_spotlight_edit_0".equals(tag)) {
          return new FragmentSpotlightEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spotlight_edit is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_sticker_edit_0".equals(tag)) {
          return new FragmentStickerEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_edit is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_sticker_list_0".equals(tag)) {
          return new FragmentStickerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_list is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_stitch_sort_0".equals(tag)) {
          return new FragmentStitchSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stitch_sort is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_text_bg_0".equals(tag)) {
          return new FragmentTextBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_bg is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_text_border_0".equals(tag)) {
          return new FragmentTextBorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_border is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_text_color_0".equals(tag)) {
          return new FragmentTextColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_color is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_text_edit_0".equals(tag)) {
          return new FragmentTextEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_edit is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_text_format_0".equals(tag)) {
          return new FragmentTextFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_format is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_text_input_0".equals(tag)) {
          return new FragmentTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_input is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_text_shadow_0".equals(tag)) {
          return new FragmentTextShadowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_shadow is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_text_size_0".equals(tag)) {
          return new FragmentTextSizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_size is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_text_stroke_0".equals(tag)) {
          return new FragmentTextStrokeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_stroke is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_text_style_0".equals(tag)) {
          return new FragmentTextStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_style is invalid. Received: " + tag);
      }
      // As in case 11, the class built here carries RenreLix in its name instead of the layout
      // name fragment_web_cap.
      case 44: {
        if ("layout/fragment_web_cap_0".equals(tag)) {
          return new FragmentRenreLixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_cap is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/item_cart_media_0".equals(tag)) {
          return new ItemCartMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_media is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/item_cheked_icon_0".equals(tag)) {
          return new ItemChekedIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cheked_icon is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/item_cheked_image_0".equals(tag)) {
          return new ItemChekedImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cheked_image is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_cheked_res_0".equals(tag)) {
          return new ItemChekedResBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cheked_res is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_cheked_shape_0".equals(tag)) {
          return new ItemChekedShapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cheked_shape is invalid. Received: " + tag);
      }
      // Case 50 is the last label here. Local id 51 is routed by getDataBinder to the next helper,
      // so a case for it added to this switch would never be reached from there.
      case 50: {
        if ("layout/item_control_view_0".equals(tag)) {
          return new ItemControlViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_control_view is invalid. Received: " + tag);
      }
      // getDataBinder never reaches this branch, because it sends only ids 1 to 50, and each of
      // those has a case. Only a direct call with some other number gets null here.
      default:
        return null;
    }
  }

  /**
   * Handles local ids 51 to 100 with the same match-or-throw rule in each case. There is no case
   * 67, matching the gap in LAYOUT_ID_MAP, and case 85 is the only one that passes its view
   * wrapped in an array.
   */
  public final ViewDataBinding createBindingForLayouts51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 51: {
        if ("layout/item_faq_0".equals(tag)) {
          return new ItemFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_main_func_0".equals(tag)) {
          return new ItemMainFuncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_func is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_screenshot_head_0".equals(tag)) {
          return new ItemScreenshotHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_screenshot_head is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_screenshot_image_0".equals(tag)) {
          return new ItemScreenshotImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_screenshot_image is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_sort_media_0".equals(tag)) {
          return new ItemSortMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sort_media is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/item_sticker_0".equals(tag)) {
          return new ItemStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_stitch_cut_0".equals(tag)) {
          return new ItemStitchCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stitch_cut is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_stitch_cut_vert_0".equals(tag)) {
          return new ItemStitchCutVertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stitch_cut_vert is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/item_stitch_image_0".equals(tag)) {
          return new ItemStitchImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stitch_image is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_stitch_image_hori_0".equals(tag)) {
          return new ItemStitchImageHoriBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stitch_image_hori is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/item_stitch_media_0".equals(tag)) {
          return new ItemStitchMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stitch_media is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/segment_capture_acs_v2_0".equals(tag)) {
          return new SegmentCaptureAcsV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_acs_v2 is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/segment_capture_booter_0".equals(tag)) {
          return new SegmentCaptureBooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_booter is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/segment_capture_booter_v2_0".equals(tag)) {
          return new SegmentCaptureBooterV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_booter_v2 is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/segment_capture_exclude_0".equals(tag)) {
          return new SegmentCaptureExcludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_exclude is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/segment_capture_faq_0".equals(tag)) {
          return new SegmentCaptureFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_faq is invalid. Received: " + tag);
      }
      // This case follows case 66 directly, since local id 67 is not used.
      case 68: {
        if ("layout/segment_capture_floating_v2_0".equals(tag)) {
          return new SegmentCaptureFloatingV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_floating_v2 is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/segment_capture_format_0".equals(tag)) {
          return new SegmentCaptureFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_format is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/segment_capture_general_0".equals(tag)) {
          return new SegmentCaptureGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_general is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/segment_capture_menu_tools_v2_0".equals(tag)) {
          return new SegmentCaptureMenuToolsV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_menu_tools_v2 is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/segment_capture_prefix_0".equals(tag)) {
          return new SegmentCapturePrefixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_prefix is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/segment_capture_quality_0".equals(tag)) {
          return new SegmentCaptureQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_quality is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/segment_capture_scroll_0".equals(tag)) {
          return new SegmentCaptureScrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_scroll is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/segment_capture_scroll_v2_0".equals(tag)) {
          return new SegmentCaptureScrollV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_scroll_v2 is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/segment_capture_settings_0".equals(tag)) {
          return new SegmentCaptureSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_settings is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/segment_capture_shake_0".equals(tag)) {
          return new SegmentCaptureShakeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_shake is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/segment_capture_shake_v2_0".equals(tag)) {
          return new SegmentCaptureShakeV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_shake_v2 is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/segment_capture_sound_v2_0".equals(tag)) {
          return new SegmentCaptureSoundV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_capture_sound_v2 is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/segment_dropdown_item_0".equals(tag)) {
          return new SegmentDropdownItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_dropdown_item is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/segment_edit_confirm_0".equals(tag)) {
          return new SegmentEditConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_edit_confirm is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/segment_edit_crop_0".equals(tag)) {
          return new SegmentEditCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_edit_crop is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/segment_edit_sticker_0".equals(tag)) {
          return new SegmentEditStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_edit_sticker is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/segment_edit_text_0".equals(tag)) {
          return new SegmentEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_edit_text is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/segment_hor_color_picker_0".equals(tag)) {
          // Wraps the single root view in a one-element array, so the array constructor serves
          // both getDataBinder overloads. For one view, this gives the same result as calling the
          // View[] overload with that view alone: the same tag check and the same constructor.
          return new SegmentHorColorPickerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for segment_hor_color_picker is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/segment_main_ad_v2_0".equals(tag)) {
          return new SegmentMainAdV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_main_ad_v2 is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/segment_main_format_0".equals(tag)) {
          return new SegmentMainFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_main_format is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/segment_main_func_0".equals(tag)) {
          return new SegmentMainFuncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_main_func is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/segment_main_more_0".equals(tag)) {
          return new SegmentMainMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_main_more is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/segment_main_switch_0".equals(tag)) {
          return new SegmentMainSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_main_switch is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/segment_main_switch_main_v2_0".equals(tag)) {
          return new SegmentMainSwitchMainV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_main_switch_main_v2 is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/segment_main_switch_sub_v2_0".equals(tag)) {
          return new SegmentMainSwitchSubV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_main_switch_sub_v2 is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/segment_mosaic_deeper_0".equals(tag)) {
          return new SegmentMosaicDeeperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_mosaic_deeper is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/segment_mosaic_selector_0".equals(tag)) {
          return new SegmentMosaicSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_mosaic_selector is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/segment_mosaic_sizer_0".equals(tag)) {
          return new SegmentMosaicSizerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_mosaic_sizer is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/segment_service_toggle_v2_0".equals(tag)) {
          return new SegmentServiceToggleV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_service_toggle_v2 is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/segment_skitch_adjust_0".equals(tag)) {
          return new SegmentSkitchAdjustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_skitch_adjust is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/segment_spotlight_deeper_0".equals(tag)) {
          return new SegmentSpotlightDeeperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_spotlight_deeper is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/segment_text_border_color_0".equals(tag)) {
          return new SegmentTextBorderColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_text_border_color is invalid. Received: " + tag);
      }
      // Case 100 closes this block. Local id 101 computes group 2 and goes to the last helper.
      case 100: {
        if ("layout/segment_text_border_sizer_0".equals(tag)) {
          return new SegmentTextBorderSizerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_text_border_sizer is invalid. Received: " + tag);
      }
      // From getDataBinder, only id 67 could land in this range without a case, and no
      // LAYOUT_ID_MAP entry carries 67. In practice, then, only a direct call with an unknown
      // number returns null here.
      default:
        return null;
    }
  }

  /**
   * Handles local ids from 101 upward, including 112, even though the name stops at 111. Ids 113
   * to 150 would also be routed here by the group arithmetic, but they would reach the default and
   * return null.
   */
  public final ViewDataBinding createBindingForLayouts101To111(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 101: {
        if ("layout/segment_thumb_view_0".equals(tag)) {
          return new SegmentThumbViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for segment_thumb_view is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/view_purchase_desc_0".equals(tag)) {
          return new ViewPurchaseDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_desc is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/view_purchase_enter_0".equals(tag)) {
          return new ViewPurchaseEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_enter is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/view_screenshot_preview_0".equals(tag)) {
          return new ViewScreenshotPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_screenshot_preview is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/view_screenshot_stitch_control_0".equals(tag)) {
          return new ViewScreenshotStitchControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_screenshot_stitch_control is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/view_screenshot_stitch_newbie_0".equals(tag)) {
          return new ViewScreenshotStitchNewbieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_screenshot_stitch_newbie is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/view_screenshot_stitch_preview_0".equals(tag)) {
          return new ViewScreenshotStitchPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_screenshot_stitch_preview is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/widget_color_pick_item_0".equals(tag)) {
          return new WidgetColorPickItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_color_pick_item is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/widget_loading_dialog_0".equals(tag)) {
          return new WidgetLoadingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_loading_dialog is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/widget_search_bar_0".equals(tag)) {
          return new WidgetSearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_search_bar is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/widget_search_bar_expanded_0".equals(tag)) {
          return new WidgetSearchBarExpandedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_search_bar_expanded is invalid. Received: " + tag);
      }
      // Local id 112, for icon_frame_base, is checked with the same tag pattern as the layouts in
      // the alphabetical run.
      case 112: {
        if ("layout/icon_frame_base_0".equals(tag)) {
          // This binding class sits in the pro.capture.screenshot.binding package instead of the
          // databinding package, so it is written with its full name rather than imported. It
          // receives the same component and view arguments as every other single-view case.
          return new pro.capture.screenshot.binding.IconFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for icon_frame_base is invalid. Received: " + tag);
      }
      // With cases 101 to 112 all present, getDataBinder can send only 113 to 150 to this branch,
      // and no map entry holds those values.
      default:
        return null;
    }
  }

  /**
   * Turns a BR field id into its name through InnerBrLookup, whose table holds only id 0.
   * SparseArray.get returns null for a key that was never put, so id 0 gives "_all" and every
   * other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here triggers class initialization of InnerBrLookup, which fills sKeys. Later
    // calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverses the tag checks, taking a root-view tag back to its R.layout id. Both
   * dialog_capture_preview tags return the same id. A null or unknown tag returns 0, the same "not
   * found" value that LAYOUT_ID_MAP lookups produce.
   */
  @Override
  public int getLayoutId(String tag) {
    // This guard returns before InnerLayoutIdLookup is touched, so a null tag never forces that
    // map to be built.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the int return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A holder class: its static block runs on the first access to sKeys, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only BR id this mapper can name. convertBrIdToString returns null for any
      // other key.
      sKeys.put(0, "_all");
    }
  }

  /**
   * A holder for the tag-to-layout table, built the first time getLayoutId runs with a non-null
   * tag. Each tag string accepted by the create helpers appears here as a key. Each is mapped to
   * the R.layout id whose local id selects that tag's case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag string. HashMap compares keys with equals, so a key here must match
     * the literal in the corresponding helper case character for character.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(111);

    static {
      // Keys are tags and values are R.layout ids. This is the opposite direction of
      // LAYOUT_ID_MAP, which maps R.layout ids to local ids.
      sKeys.put("layout/activity_faq_0", pro.capture.screenshot.R.layout.activity_faq);
      sKeys.put("layout/activity_floating_style_0", pro.capture.screenshot.R.layout.activity_floating_style);
      sKeys.put("layout/activity_image_crop_0", pro.capture.screenshot.R.layout.activity_image_crop);
      sKeys.put("layout/activity_image_edit_0", pro.capture.screenshot.R.layout.activity_image_edit);
      sKeys.put("layout/activity_main_0", pro.capture.screenshot.R.layout.activity_main);
      sKeys.put("layout/activity_main2_0", pro.capture.screenshot.R.layout.activity_main2);
      sKeys.put("layout/activity_preivew_image_0", pro.capture.screenshot.R.layout.activity_preivew_image);
      sKeys.put("layout/activity_save_0", pro.capture.screenshot.R.layout.activity_save);
      sKeys.put("layout/activity_settings_0", pro.capture.screenshot.R.layout.activity_settings);
      sKeys.put("layout/activity_stitch_0", pro.capture.screenshot.R.layout.activity_stitch);
      sKeys.put("layout/activity_web_cap_0", pro.capture.screenshot.R.layout.activity_web_cap);
      sKeys.put("layout/activity_webview_0", pro.capture.screenshot.R.layout.activity_webview);
      sKeys.put("layout/dialog_capture_preview_0", pro.capture.screenshot.R.layout.dialog_capture_preview);
      // A second key for the same layout. HashMap allows distinct keys to share a value, so
      // getLayoutId returns R.layout.dialog_capture_preview for the tag of either orientation.
      sKeys.put("layout-land/dialog_capture_preview_0", pro.capture.screenshot.R.layout.dialog_capture_preview);
      sKeys.put("layout/dialog_edit_save_0", pro.capture.screenshot.R.layout.dialog_edit_save);
      sKeys.put("layout/fragment_control_0", pro.capture.screenshot.R.layout.fragment_control);
      sKeys.put("layout/fragment_crop_edit_0", pro.capture.screenshot.R.layout.fragment_crop_edit);
      sKeys.put("layout/fragment_crop_ratio_0", pro.capture.screenshot.R.layout.fragment_crop_ratio);
      sKeys.put("layout/fragment_crop_rotation_0", pro.capture.screenshot.R.layout.fragment_crop_rotation);
      sKeys.put("layout/fragment_crop_shape_0", pro.capture.screenshot.R.layout.fragment_crop_shape);
      sKeys.put("layout/fragment_func_0", pro.capture.screenshot.R.layout.fragment_func);
      sKeys.put("layout/fragment_main_0", pro.capture.screenshot.R.layout.fragment_main);
      sKeys.put("layout/fragment_main_edit_0", pro.capture.screenshot.R.layout.fragment_main_edit);
      sKeys.put("layout/fragment_main_v2_0", pro.capture.screenshot.R.layout.fragment_main_v2);
      sKeys.put("layout/fragment_mosaic_edit_0", pro.capture.screenshot.R.layout.fragment_mosaic_edit);
      sKeys.put("layout/fragment_photo_sticker_0", pro.capture.screenshot.R.layout.fragment_photo_sticker);
      sKeys.put("layout/fragment_photo_sticker_deeper_0", pro.capture.screenshot.R.layout.fragment_photo_sticker_deeper);
      sKeys.put("layout/fragment_purchase_dialog_0", pro.capture.screenshot.R.layout.fragment_purchase_dialog);
      sKeys.put("layout/fragment_screenshot_0", pro.capture.screenshot.R.layout.fragment_screenshot);
      sKeys.put("layout/fragment_skitch_edit_0", pro.capture.screenshot.R.layout.fragment_skitch_edit);
      sKeys.put("layout/fragment_spotlight_edit_0", pro.capture.screenshot.R.layout.fragment_spotlight_edit);
      sKeys.put("layout/fragment_sticker_edit_0", pro.capture.screenshot.R.layout.fragment_sticker_edit);
      sKeys.put("layout/fragment_sticker_list_0", pro.capture.screenshot.R.layout.fragment_sticker_list);
      sKeys.put("layout/fragment_stitch_sort_0", pro.capture.screenshot.R.layout.fragment_stitch_sort);
      sKeys.put("layout/fragment_text_bg_0", pro.capture.screenshot.R.layout.fragment_text_bg);
      sKeys.put("layout/fragment_text_border_0", pro.capture.screenshot.R.layout.fragment_text_border);
      sKeys.put("layout/fragment_text_color_0", pro.capture.screenshot.R.layout.fragment_text_color);
      sKeys.put("layout/fragment_text_edit_0", pro.capture.screenshot.R.layout.fragment_text_edit);
      sKeys.put("layout/fragment_text_format_0", pro.capture.screenshot.R.layout.fragment_text_format);
      sKeys.put("layout/fragment_text_input_0", pro.capture.screenshot.R.layout.fragment_text_input);
      sKeys.put("layout/fragment_text_shadow_0", pro.capture.screenshot.R.layout.fragment_text_shadow);
      sKeys.put("layout/fragment_text_size_0", pro.capture.screenshot.R.layout.fragment_text_size);
      sKeys.put("layout/fragment_text_stroke_0", pro.capture.screenshot.R.layout.fragment_text_stroke);
      sKeys.put("layout/fragment_text_style_0", pro.capture.screenshot.R.layout.fragment_text_style);
      sKeys.put("layout/fragment_web_cap_0", pro.capture.screenshot.R.layout.fragment_web_cap);
      sKeys.put("layout/item_cart_media_0", pro.capture.screenshot.R.layout.item_cart_media);
      sKeys.put("layout/item_cheked_icon_0", pro.capture.screenshot.R.layout.item_cheked_icon);
      sKeys.put("layout/item_cheked_image_0", pro.capture.screenshot.R.layout.item_cheked_image);
      sKeys.put("layout/item_cheked_res_0", pro.capture.screenshot.R.layout.item_cheked_res);
      sKeys.put("layout/item_cheked_shape_0", pro.capture.screenshot.R.layout.item_cheked_shape);
      sKeys.put("layout/item_control_view_0", pro.capture.screenshot.R.layout.item_control_view);
      sKeys.put("layout/item_faq_0", pro.capture.screenshot.R.layout.item_faq);
      sKeys.put("layout/item_main_func_0", pro.capture.screenshot.R.layout.item_main_func);
      sKeys.put("layout/item_screenshot_head_0", pro.capture.screenshot.R.layout.item_screenshot_head);
      sKeys.put("layout/item_screenshot_image_0", pro.capture.screenshot.R.layout.item_screenshot_image);
      sKeys.put("layout/item_sort_media_0", pro.capture.screenshot.R.layout.item_sort_media);
      sKeys.put("layout/item_sticker_0", pro.capture.screenshot.R.layout.item_sticker);
      sKeys.put("layout/item_stitch_cut_0", pro.capture.screenshot.R.layout.item_stitch_cut);
      sKeys.put("layout/item_stitch_cut_vert_0", pro.capture.screenshot.R.layout.item_stitch_cut_vert);
      sKeys.put("layout/item_stitch_image_0", pro.capture.screenshot.R.layout.item_stitch_image);
      sKeys.put("layout/item_stitch_image_hori_0", pro.capture.screenshot.R.layout.item_stitch_image_hori);
      sKeys.put("layout/item_stitch_media_0", pro.capture.screenshot.R.layout.item_stitch_media);
      sKeys.put("layout/segment_capture_acs_v2_0", pro.capture.screenshot.R.layout.segment_capture_acs_v2);
      sKeys.put("layout/segment_capture_booter_0", pro.capture.screenshot.R.layout.segment_capture_booter);
      sKeys.put("layout/segment_capture_booter_v2_0", pro.capture.screenshot.R.layout.segment_capture_booter_v2);
      sKeys.put("layout/segment_capture_exclude_0", pro.capture.screenshot.R.layout.segment_capture_exclude);
      sKeys.put("layout/segment_capture_faq_0", pro.capture.screenshot.R.layout.segment_capture_faq);
      sKeys.put("layout/segment_capture_floating_v2_0", pro.capture.screenshot.R.layout.segment_capture_floating_v2);
      sKeys.put("layout/segment_capture_format_0", pro.capture.screenshot.R.layout.segment_capture_format);
      sKeys.put("layout/segment_capture_general_0", pro.capture.screenshot.R.layout.segment_capture_general);
      sKeys.put("layout/segment_capture_menu_tools_v2_0", pro.capture.screenshot.R.layout.segment_capture_menu_tools_v2);
      sKeys.put("layout/segment_capture_prefix_0", pro.capture.screenshot.R.layout.segment_capture_prefix);
      sKeys.put("layout/segment_capture_quality_0", pro.capture.screenshot.R.layout.segment_capture_quality);
      sKeys.put("layout/segment_capture_scroll_0", pro.capture.screenshot.R.layout.segment_capture_scroll);
      sKeys.put("layout/segment_capture_scroll_v2_0", pro.capture.screenshot.R.layout.segment_capture_scroll_v2);
      sKeys.put("layout/segment_capture_settings_0", pro.capture.screenshot.R.layout.segment_capture_settings);
      sKeys.put("layout/segment_capture_shake_0", pro.capture.screenshot.R.layout.segment_capture_shake);
      sKeys.put("layout/segment_capture_shake_v2_0", pro.capture.screenshot.R.layout.segment_capture_shake_v2);
      sKeys.put("layout/segment_capture_sound_v2_0", pro.capture.screenshot.R.layout.segment_capture_sound_v2);
      sKeys.put("layout/segment_dropdown_item_0", pro.capture.screenshot.R.layout.segment_dropdown_item);
      sKeys.put("layout/segment_edit_confirm_0", pro.capture.screenshot.R.layout.segment_edit_confirm);
      sKeys.put("layout/segment_edit_crop_0", pro.capture.screenshot.R.layout.segment_edit_crop);
      sKeys.put("layout/segment_edit_sticker_0", pro.capture.screenshot.R.layout.segment_edit_sticker);
      sKeys.put("layout/segment_edit_text_0", pro.capture.screenshot.R.layout.segment_edit_text);
      sKeys.put("layout/segment_hor_color_picker_0", pro.capture.screenshot.R.layout.segment_hor_color_picker);
      sKeys.put("layout/segment_main_ad_v2_0", pro.capture.screenshot.R.layout.segment_main_ad_v2);
      sKeys.put("layout/segment_main_format_0", pro.capture.screenshot.R.layout.segment_main_format);
      sKeys.put("layout/segment_main_func_0", pro.capture.screenshot.R.layout.segment_main_func);
      sKeys.put("layout/segment_main_more_0", pro.capture.screenshot.R.layout.segment_main_more);
      sKeys.put("layout/segment_main_switch_0", pro.capture.screenshot.R.layout.segment_main_switch);
      sKeys.put("layout/segment_main_switch_main_v2_0", pro.capture.screenshot.R.layout.segment_main_switch_main_v2);
      sKeys.put("layout/segment_main_switch_sub_v2_0", pro.capture.screenshot.R.layout.segment_main_switch_sub_v2);
      sKeys.put("layout/segment_mosaic_deeper_0", pro.capture.screenshot.R.layout.segment_mosaic_deeper);
      sKeys.put("layout/segment_mosaic_selector_0", pro.capture.screenshot.R.layout.segment_mosaic_selector);
      sKeys.put("layout/segment_mosaic_sizer_0", pro.capture.screenshot.R.layout.segment_mosaic_sizer);
      sKeys.put("layout/segment_service_toggle_v2_0", pro.capture.screenshot.R.layout.segment_service_toggle_v2);
      sKeys.put("layout/segment_skitch_adjust_0", pro.capture.screenshot.R.layout.segment_skitch_adjust);
      sKeys.put("layout/segment_spotlight_deeper_0", pro.capture.screenshot.R.layout.segment_spotlight_deeper);
      sKeys.put("layout/segment_text_border_color_0", pro.capture.screenshot.R.layout.segment_text_border_color);
      sKeys.put("layout/segment_text_border_sizer_0", pro.capture.screenshot.R.layout.segment_text_border_sizer);
      sKeys.put("layout/segment_thumb_view_0", pro.capture.screenshot.R.layout.segment_thumb_view);
      sKeys.put("layout/view_purchase_desc_0", pro.capture.screenshot.R.layout.view_purchase_desc);
      sKeys.put("layout/view_purchase_enter_0", pro.capture.screenshot.R.layout.view_purchase_enter);
      sKeys.put("layout/view_screenshot_preview_0", pro.capture.screenshot.R.layout.view_screenshot_preview);
      sKeys.put("layout/view_screenshot_stitch_control_0", pro.capture.screenshot.R.layout.view_screenshot_stitch_control);
      sKeys.put("layout/view_screenshot_stitch_newbie_0", pro.capture.screenshot.R.layout.view_screenshot_stitch_newbie);
      sKeys.put("layout/view_screenshot_stitch_preview_0", pro.capture.screenshot.R.layout.view_screenshot_stitch_preview);
      sKeys.put("layout/widget_color_pick_item_0", pro.capture.screenshot.R.layout.widget_color_pick_item);
      sKeys.put("layout/widget_loading_dialog_0", pro.capture.screenshot.R.layout.widget_loading_dialog);
      sKeys.put("layout/widget_search_bar_0", pro.capture.screenshot.R.layout.widget_search_bar);
      sKeys.put("layout/widget_search_bar_expanded_0", pro.capture.screenshot.R.layout.widget_search_bar_expanded);
      // icon_frame_base comes last, after the alphabetical run, just as its LAYOUT_ID_MAP entry
      // with local id 112 does.
      sKeys.put("layout/icon_frame_base_0", pro.capture.screenshot.R.layout.icon_frame_base);
    }
  }
}

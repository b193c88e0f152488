/*
 * Builds the ordered row lists for three screens: one ad unit, one network config, and the list of
 * all ad units. Each list mixes HeaderViewModel rows with the items under them; ad units and
 * network configs are added directly as list items. Row titles and state texts are resolved
 * through DataStore.getContext. Row order in each list is fixed by the order of the add calls.
 */
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.dataobjects.AdUnit;
import com.google.android.ads.mediationtestsuite.dataobjects.DataStore;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Utility class that creates various types of {@link ListItemViewModel}s used in the list. */
public class ListItemViewModels {

  /**
   * Returns, in order: an optional info header with id and format rows, then the ad sources
   * header, then the ad unit's network configs in sorted order.
   */
  public static List<ListItemViewModel> createAdUnitItems(
      AdUnit adUnit, boolean showAdUnitDetails) {
    List<ListItemViewModel> items = new ArrayList<>();

    // The ad unit info header with the id and format rows is added only when showAdUnitDetails is
    // true.
    if (showAdUnitDetails) {
      HeaderViewModel adUnitInfoHeader =
          new HeaderViewModel(R.drawable.gmts_quantum_ic_info_white_24, R.string.gmts_section_ad_unit_info);
      // The context comes from DataStore, not from a parameter, and is used here only to resolve
      // the two row titles.
      Context context = DataStore.getContext();
      String titleAdUnitId = context.getString(R.string.gmts_ad_unit_id);
      String titleFormat = context.getString(R.string.gmts_format);

      String adUnitId = adUnit.getId();
      InfoLabelViewModel adUnitIdItem = new InfoLabelViewModel(titleAdUnitId, adUnitId);
      InfoLabelViewModel formatItem =
          new InfoLabelViewModel(titleFormat, adUnit.getFormatForDisplay());
      items.add(adUnitInfoHeader);
      items.add(adUnitIdItem);
      items.add(formatItem);
    }

    HeaderViewModel networkConfigsHeader =
        new HeaderViewModel(R.drawable.gmts_ad_sources_icon, R.string.gmts_section_ad_sources);
    items.add(networkConfigsHeader);
    List<NetworkConfig> networkConfigs = adUnit.getNetworkConfigs();
    // Collections.sort reorders the list object returned by getNetworkConfigs itself, not a copy
    // made in this method.
    Collections.sort(networkConfigs, NetworkConfig.sortComparator());
    // addAll into a List<ListItemViewModel> compiles only because NetworkConfig is a
    // ListItemViewModel, so each config becomes a row.
    items.addAll(networkConfigs);

    return items;
  }

  /**
   * Sections, in order: implementation (an SDK row only when the adapter has a network, adapter
   * and manifest rows only when their states are non-null), then ad source configuration if the
   * adapter lists parameters, then the ad load header and an AppInfo row.
   */
  public static List<ListItemViewModel> createNetworkConfigItems(NetworkConfig networkConfig) {
    List<ListItemViewModel> items = new ArrayList<>();
    Context context = DataStore.getContext();
    // Implementation
    HeaderViewModel adUnitsHeader =
        new HeaderViewModel(R.drawable.gmts_quantum_ic_sdk_white_24, R.string.gmts_section_implementation);
    items.add(adUnitsHeader);
    if (networkConfig.getAdapter().getNetwork() != null) {
      TestState sdkState = networkConfig.getSDKState();
      String titleSdk = context.getString(R.string.gmts_sdk);
      String stateSdk = context.getString(sdkState.getStringResId());
      items.add(new InfoLabelViewModel(titleSdk, stateSdk, sdkState));
    }
    TestState adapterState = networkConfig.getAdapterState();
    if (adapterState != null) {
      String titleAdapter = context.getString(R.string.gmts_adapter);
      String stateAdapter = context.getString(adapterState.getStringResId());
      items.add(new InfoLabelViewModel(titleAdapter, stateAdapter, adapterState));
    }

    TestState manifestState = networkConfig.getManifestState();
    if (manifestState != null) {
      String titleManifest = context.getString(R.string.gmts_manifest);
      String stateManifest = context.getString(manifestState.getStringResId());
      items.add(new InfoLabelViewModel(titleManifest, stateManifest, manifestState));
    }

    // Ad source configuration
    Map<String, String> adapterParams = networkConfig.getAdapter().getServerParameters();
    // Each adapter entry maps a row label to the name of a required server parameter. For example,
    // label "App ID" mapped to "appId" gives OK if the network config's parameters have a non-null
    // "appId", else ERROR.
    if (!adapterParams.keySet().isEmpty()) {
      HeaderViewModel adSourceConfigHeader =
          new HeaderViewModel(R.drawable.gmts_ad_sources_icon, R.string.gmts_section_ad_source_configuration);
      items.add(adSourceConfigHeader);
      for (String key : adapterParams.keySet()) {
        String requiredParam = adapterParams.get(key);
        TestState stateParam;
        if (networkConfig.getServerParameters().get(requiredParam) != null) {
          stateParam = TestState.OK;
        } else {
          stateParam = TestState.ERROR;
        }
        String stateText = context.getString(stateParam.getStringResId());
        items.add(new InfoLabelViewModel(key, stateText, stateParam));
      }
    }

    // Ad load result
    HeaderViewModel adLoadHeader =
        new HeaderViewModel(
            R.drawable.gmts_quantum_ic_progress_activity_white_24, R.string.gmts_ad_load);
    // The AppInfo row is built from the same network config and is placed directly under the ad
    // load header.
    AppInfo infoViewModel = new AppInfo(networkConfig);
    items.add(adLoadHeader);
    items.add(infoViewModel);
    return items;
  }

  /**
   * An empty input returns one header row with icon -1 and the no-ad-units title, instead of an
   * empty list.
   */
  public static List<ListItemViewModel> createAdUnitListItems(List<AdUnit> adUnits) {
    if (adUnits.isEmpty()) {
      // List is empty.
      HeaderViewModel noAdUnitsHeader = new HeaderViewModel(-1, R.string.gmts_no_ad_units_found);
      List<ListItemViewModel> itemList = new ArrayList<>();
      itemList.add(noAdUnitsHeader);
      return itemList;
    }

    List<AdUnit> missingComponents = new ArrayList<>();
    List<AdUnit> errors = new ArrayList<>();
    List<AdUnit> working = new ArrayList<>();
    // Each ad unit goes into exactly one group, checked in order. One with missing components goes
    // there even if all its configs pass for one format; otherwise passing puts it in working, and
    // anything else is an error.
    for (AdUnit adUnit : adUnits) {
      if (adUnit.hasConfigsMissingComponents()) {
        missingComponents.add(adUnit);
      } else if (adUnit.hasAllConfigsPassingForOneFormat()) {
        working.add(adUnit);
      } else {
        errors.add(adUnit);
      }
    }

    HeaderViewModel missingComponentsHeader = new HeaderViewModel(
        R.drawable.gmts_quantum_ic_settings_input_component_white_24,
        R.string.gmts_section_missing_components);
    HeaderViewModel configurationErrorsHeader = new HeaderViewModel(
        R.drawable.gmts_quantum_ic_signal_wifi_off_white_24,
        R.string.gmts_section_configuration_errors);
    HeaderViewModel workingHeader = new HeaderViewModel(
        R.drawable.gmts_quantum_ic_check_circle_white_24,
        R.string.gmts_section_working);

    // Groups appear as missing components, then configuration errors, then working. A group with
    // no ad units is omitted together with its header.
    List<ListItemViewModel> items = new ArrayList<>();
    if (!missingComponents.isEmpty()) {
      items.add(missingComponentsHeader);
      items.addAll(missingComponents);
    }
    if (!errors.isEmpty()) {
      items.add(configurationErrorsHeader);
      items.addAll(errors);
    }
    if (!working.isEmpty()) {
      items.add(workingHeader);
      items.addAll(working);
    }

    return items;
  }
}

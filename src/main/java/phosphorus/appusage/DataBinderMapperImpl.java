package phosphorus.appusage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import phosphorus.appusage.databinding.ActivityEditCategoryBindingImpl;
import phosphorus.appusage.databinding.AdapterGroupDetailAppItemBindingImpl;
import phosphorus.appusage.databinding.AdapterGroupDetailBottomBindingImpl;
import phosphorus.appusage.databinding.AdapterGroupDetailGraphBindingImpl;
import phosphorus.appusage.databinding.AdapterHeaderBindingImpl;
import phosphorus.appusage.databinding.AdapterLimitItemBindingImpl;
import phosphorus.appusage.databinding.AdapterStatisticsGroupItemBindingImpl;
import phosphorus.appusage.databinding.AdapterStatisticsInstallAppAdsBindingImpl;
import phosphorus.appusage.databinding.AdapterStatisticsListItemBindingImpl;
import phosphorus.appusage.databinding.AdapterStatisticsTotalBindingImpl;
import phosphorus.appusage.databinding.AppDetailDurationAndNumbersBindingImpl;
import phosphorus.appusage.databinding.AppDetailDurationAndNumbersFeatureBindingImpl;
import phosphorus.appusage.databinding.AppDetailNetworkDownloadBindingImpl;
import phosphorus.appusage.databinding.AppDetailNetworkUploadBindingImpl;
import phosphorus.appusage.databinding.AppLimitBindingImpl;
import phosphorus.appusage.databinding.FragmentAboveAgeBindingImpl;
import phosphorus.appusage.databinding.FragmentAppDetailBindingImpl;
import phosphorus.appusage.databinding.FragmentDurationPickerBindingImpl;
import phosphorus.appusage.databinding.FragmentGroupDetailBindingImpl;
import phosphorus.appusage.databinding.FragmentInAppBindingImpl;
import phosphorus.appusage.databinding.FragmentPinBindingImpl;
import phosphorus.appusage.databinding.FragmentSettingsBindingImpl;
import phosphorus.appusage.databinding.TotalAppUnlockNotificationBindingImpl;
import phosphorus.appusage.databinding.UrlLimitBindingImpl;

/**
 * Maps the app's data-binding layouts to their binding classes, by the tag on each layout's root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITY_EDIT_CATEGORY = 1;

  private static final int LAYOUT_ADAPTER_GROUP_DETAIL_APP_ITEM = 2;

  private static final int LAYOUT_ADAPTER_GROUP_DETAIL_BOTTOM = 3;

  private static final int LAYOUT_ADAPTER_GROUP_DETAIL_GRAPH = 4;

  private static final int LAYOUT_ADAPTER_HEADER = 5;

  private static final int LAYOUT_ADAPTER_LIMIT_ITEM = 6;

  private static final int LAYOUT_ADAPTER_STATISTICS_GROUP_ITEM = 7;

  private static final int LAYOUT_ADAPTER_STATISTICS_INSTALL_APP_ADS = 8;

  private static final int LAYOUT_ADAPTER_STATISTICS_LIST_ITEM = 9;

  private static final int LAYOUT_ADAPTER_STATISTICS_TOTAL = 10;

  private static final int LAYOUT_APP_DETAIL_DURATION_AND_NUMBERS = 11;

  private static final int LAYOUT_APP_DETAIL_DURATION_AND_NUMBERS_FEATURE = 12;

  private static final int LAYOUT_APP_DETAIL_NETWORK_DOWNLOAD = 13;

  private static final int LAYOUT_APP_DETAIL_NETWORK_UPLOAD = 14;

  private static final int LAYOUT_APP_LIMIT = 15;

  private static final int LAYOUT_FRAGMENT_ABOVE_AGE = 16;

  private static final int LAYOUT_FRAGMENT_APP_DETAIL = 17;

  private static final int LAYOUT_FRAGMENT_DURATION_PICKER = 18;

  private static final int LAYOUT_FRAGMENT_GROUP_DETAIL = 19;

  private static final int LAYOUT_FRAGMENT_IN_APP = 20;

  private static final int LAYOUT_FRAGMENT_PIN = 21;

  private static final int LAYOUT_FRAGMENT_SETTINGS = 22;

  private static final int LAYOUT_TOTAL_APP_UNLOCK_NOTIFICATION = 23;

  private static final int LAYOUT_URL_LIMIT = 24;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.activity_edit_category, LAYOUT_ACTIVITY_EDIT_CATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.adapter_group_detail_app_item, LAYOUT_ADAPTER_GROUP_DETAIL_APP_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.adapter_group_detail_bottom, LAYOUT_ADAPTER_GROUP_DETAIL_BOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.adapter_group_detail_graph, LAYOUT_ADAPTER_GROUP_DETAIL_GRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.adapter_header, LAYOUT_ADAPTER_HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.adapter_limit_item, LAYOUT_ADAPTER_LIMIT_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.adapter_statistics_group_item, LAYOUT_ADAPTER_STATISTICS_GROUP_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.adapter_statistics_install_app_ads, LAYOUT_ADAPTER_STATISTICS_INSTALL_APP_ADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.adapter_statistics_list_item, LAYOUT_ADAPTER_STATISTICS_LIST_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.adapter_statistics_total, LAYOUT_ADAPTER_STATISTICS_TOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.app_detail_duration_and_numbers, LAYOUT_APP_DETAIL_DURATION_AND_NUMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.app_detail_duration_and_numbers_feature, LAYOUT_APP_DETAIL_DURATION_AND_NUMBERS_FEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.app_detail_network_download, LAYOUT_APP_DETAIL_NETWORK_DOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.app_detail_network_upload, LAYOUT_APP_DETAIL_NETWORK_UPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.app_limit, LAYOUT_APP_LIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.fragment_above_age, LAYOUT_FRAGMENT_ABOVE_AGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.fragment_app_detail, LAYOUT_FRAGMENT_APP_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.fragment_duration_picker, LAYOUT_FRAGMENT_DURATION_PICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.fragment_group_detail, LAYOUT_FRAGMENT_GROUP_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.fragment_in_app, LAYOUT_FRAGMENT_IN_APP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.fragment_pin, LAYOUT_FRAGMENT_PIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.fragment_settings, LAYOUT_FRAGMENT_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.total_app_unlock_notification, LAYOUT_TOTAL_APP_UNLOCK_NOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(phosphorus.appusage.R.layout.url_limit, LAYOUT_URL_LIMIT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_EDIT_CATEGORY: {
          if ("layout/activity_edit_category_0".equals(tag)) {
            return new ActivityEditCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER_GROUP_DETAIL_APP_ITEM: {
          if ("layout/adapter_group_detail_app_item_0".equals(tag)) {
            return new AdapterGroupDetailAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_group_detail_app_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER_GROUP_DETAIL_BOTTOM: {
          if ("layout/adapter_group_detail_bottom_0".equals(tag)) {
            return new AdapterGroupDetailBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_group_detail_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER_GROUP_DETAIL_GRAPH: {
          if ("layout/adapter_group_detail_graph_0".equals(tag)) {
            return new AdapterGroupDetailGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_group_detail_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER_HEADER: {
          if ("layout/adapter_header_0".equals(tag)) {
            return new AdapterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER_LIMIT_ITEM: {
          if ("layout/adapter_limit_item_0".equals(tag)) {
            return new AdapterLimitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_limit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER_STATISTICS_GROUP_ITEM: {
          if ("layout/adapter_statistics_group_item_0".equals(tag)) {
            return new AdapterStatisticsGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_statistics_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER_STATISTICS_INSTALL_APP_ADS: {
          if ("layout/adapter_statistics_install_app_ads_0".equals(tag)) {
            return new AdapterStatisticsInstallAppAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_statistics_install_app_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER_STATISTICS_LIST_ITEM: {
          if ("layout/adapter_statistics_list_item_0".equals(tag)) {
            return new AdapterStatisticsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_statistics_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTER_STATISTICS_TOTAL: {
          if ("layout/adapter_statistics_total_0".equals(tag)) {
            return new AdapterStatisticsTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_statistics_total is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_DETAIL_DURATION_AND_NUMBERS: {
          if ("layout/app_detail_duration_and_numbers_0".equals(tag)) {
            return new AppDetailDurationAndNumbersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_detail_duration_and_numbers is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_DETAIL_DURATION_AND_NUMBERS_FEATURE: {
          if ("layout/app_detail_duration_and_numbers_feature_0".equals(tag)) {
            return new AppDetailDurationAndNumbersFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_detail_duration_and_numbers_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_DETAIL_NETWORK_DOWNLOAD: {
          if ("layout/app_detail_network_download_0".equals(tag)) {
            return new AppDetailNetworkDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_detail_network_download is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_DETAIL_NETWORK_UPLOAD: {
          if ("layout/app_detail_network_upload_0".equals(tag)) {
            return new AppDetailNetworkUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_detail_network_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_LIMIT: {
          if ("layout/app_limit_0".equals(tag)) {
            return new AppLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ABOVE_AGE: {
          if ("layout/fragment_above_age_0".equals(tag)) {
            return new FragmentAboveAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_above_age is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_APP_DETAIL: {
          if ("layout/fragment_app_detail_0".equals(tag)) {
            return new FragmentAppDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_DURATION_PICKER: {
          if ("layout/fragment_duration_picker_0".equals(tag)) {
            return new FragmentDurationPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_duration_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_GROUP_DETAIL: {
          if ("layout/fragment_group_detail_0".equals(tag)) {
            return new FragmentGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_IN_APP: {
          if ("layout/fragment_in_app_0".equals(tag)) {
            return new FragmentInAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PIN: {
          if ("layout/fragment_pin_0".equals(tag)) {
            return new FragmentPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_TOTAL_APP_UNLOCK_NOTIFICATION: {
          if ("layout/total_app_unlock_notification_0".equals(tag)) {
            return new TotalAppUnlockNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for total_app_unlock_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_URL_LIMIT: {
          if ("layout/url_limit_0".equals(tag)) {
            return new UrlLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for url_limit is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so there is never more than one root view.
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
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "appLimit");
      sKeys.put(2, "duration");
      sKeys.put(3, "handler");
      sKeys.put(4, "item");
      sKeys.put(5, "launchCount");
      sKeys.put(6, "limit");
      sKeys.put(7, "listener");
      sKeys.put(8, "notificationCount");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_edit_category_0", phosphorus.appusage.R.layout.activity_edit_category);
      sKeys.put("layout/adapter_group_detail_app_item_0", phosphorus.appusage.R.layout.adapter_group_detail_app_item);
      sKeys.put("layout/adapter_group_detail_bottom_0", phosphorus.appusage.R.layout.adapter_group_detail_bottom);
      sKeys.put("layout/adapter_group_detail_graph_0", phosphorus.appusage.R.layout.adapter_group_detail_graph);
      sKeys.put("layout/adapter_header_0", phosphorus.appusage.R.layout.adapter_header);
      sKeys.put("layout/adapter_limit_item_0", phosphorus.appusage.R.layout.adapter_limit_item);
      sKeys.put("layout/adapter_statistics_group_item_0", phosphorus.appusage.R.layout.adapter_statistics_group_item);
      sKeys.put("layout/adapter_statistics_install_app_ads_0", phosphorus.appusage.R.layout.adapter_statistics_install_app_ads);
      sKeys.put("layout/adapter_statistics_list_item_0", phosphorus.appusage.R.layout.adapter_statistics_list_item);
      sKeys.put("layout/adapter_statistics_total_0", phosphorus.appusage.R.layout.adapter_statistics_total);
      sKeys.put("layout/app_detail_duration_and_numbers_0", phosphorus.appusage.R.layout.app_detail_duration_and_numbers);
      sKeys.put("layout/app_detail_duration_and_numbers_feature_0", phosphorus.appusage.R.layout.app_detail_duration_and_numbers_feature);
      sKeys.put("layout/app_detail_network_download_0", phosphorus.appusage.R.layout.app_detail_network_download);
      sKeys.put("layout/app_detail_network_upload_0", phosphorus.appusage.R.layout.app_detail_network_upload);
      sKeys.put("layout/app_limit_0", phosphorus.appusage.R.layout.app_limit);
      sKeys.put("layout/fragment_above_age_0", phosphorus.appusage.R.layout.fragment_above_age);
      sKeys.put("layout/fragment_app_detail_0", phosphorus.appusage.R.layout.fragment_app_detail);
      sKeys.put("layout/fragment_duration_picker_0", phosphorus.appusage.R.layout.fragment_duration_picker);
      sKeys.put("layout/fragment_group_detail_0", phosphorus.appusage.R.layout.fragment_group_detail);
      sKeys.put("layout/fragment_in_app_0", phosphorus.appusage.R.layout.fragment_in_app);
      sKeys.put("layout/fragment_pin_0", phosphorus.appusage.R.layout.fragment_pin);
      sKeys.put("layout/fragment_settings_0", phosphorus.appusage.R.layout.fragment_settings);
      sKeys.put("layout/total_app_unlock_notification_0", phosphorus.appusage.R.layout.total_app_unlock_notification);
      sKeys.put("layout/url_limit_0", phosphorus.appusage.R.layout.url_limit);
    }
  }
}

package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.generated.callback.OnClickListener;
import phosphorus.appusage.settings.SettingsPresenter;

/**
 * Settings rows call the listener: PIN, third party, categories, premium, the three themes and the
 * widget.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 7 are the public fields and 8 to 12 the private rows. With the root in slot 0,
    // that makes 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.enable_as_toggle, 1);
    sViewsWithIds.put(R.id.notification_service_toggle, 2);
    sViewsWithIds.put(R.id.remove_ads, 3);
    sViewsWithIds.put(R.id.switch_ask_app_launch, 4);
    sViewsWithIds.put(R.id.switch_ask_limit_reminder, 5);
    sViewsWithIds.put(R.id.toggle_pin, 6);
    sViewsWithIds.put(R.id.widget_button, 7);
    sViewsWithIds.put(R.id.third_party, 8);
    sViewsWithIds.put(R.id.edit_categories, 9);
    sViewsWithIds.put(R.id.theme_light, 10);
    sViewsWithIds.put(R.id.theme_dark, 11);
    sViewsWithIds.put(R.id.theme_system, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * These rows are clickable but have no public field.
   */
  @NonNull
  private final TextView thirdParty;

  @NonNull
  private final TextView editCategories;

  @NonNull
  private final TextView themeLight;

  @NonNull
  private final TextView themeDark;

  @NonNull
  private final TextView themeSystem;

  // One callback per row; the source id selects the listener call.
  @NonNull
  private final View.OnClickListener[] rowClickListeners = new View.OnClickListener[9];

  private long mDirtyFlags = -1;

  public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (SwitchCompat) bindings[1]
        , (SwitchCompat) bindings[2]
        , (TextView) bindings[3]
        , (SwitchCompat) bindings[4]
        , (SwitchCompat) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.thirdParty = (TextView) bindings[8];
    this.editCategories = (TextView) bindings[9];
    this.themeLight = (TextView) bindings[10];
    this.themeDark = (TextView) bindings[11];
    this.themeSystem = (TextView) bindings[12];
    setRootTag(root);
    // Index 0 stays null. Starting at 1 makes each index equal to the source id its callback
    // reports.
    for (int sourceId = 1; sourceId < rowClickListeners.length; sourceId++) {
      rowClickListeners[sourceId] = new OnClickListener(this, sourceId);
    }
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 wires the rows. setListener sets only 0x1, which needs no work because the
        // callbacks read mListener on click.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    if (7 == variableId) {
      setListener((SettingsPresenter) variableValue);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setListener(@Nullable SettingsPresenter Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The callbacks read the listener when clicked, so they are set once.
    if ((dirtyFlags & 0x2L) != 0) {
        this.togglePin.setOnClickListener(rowClickListeners[1]);
        this.thirdParty.setOnClickListener(rowClickListeners[2]);
        this.editCategories.setOnClickListener(rowClickListeners[3]);
        this.removeAds.setOnClickListener(rowClickListeners[4]);
        this.themeLight.setOnClickListener(rowClickListeners[5]);
        this.themeDark.setOnClickListener(rowClickListeners[6]);
        this.themeSystem.setOnClickListener(rowClickListeners[7]);
        this.widgetButton.setOnClickListener(rowClickListeners[8]);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View view) {
    // The listener is read once per click, and a null listener ignores the click.
    SettingsPresenter listener = mListener;
    if (listener == null) return;
    // Ids outside 1 to 8 do nothing.
    switch(sourceId) {
        case 1: listener.togglePin(); break;
        case 2: listener.onThirdPartyClicked(); break;
        case 3: listener.editCategories(); break;
        case 4: listener.onPremiumClicked(); break;
        // The three theme rows pass the light, dark and follow-system night modes of
        // AppCompatDelegate.
        case 5: listener.onThemeSelected(AppCompatDelegate.MODE_NIGHT_NO); break;
        case 6: listener.onThemeSelected(AppCompatDelegate.MODE_NIGHT_YES); break;
        case 7: listener.onThemeSelected(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); break;
        case 8: listener.onWidgetClicked(); break;
    }
  }
}

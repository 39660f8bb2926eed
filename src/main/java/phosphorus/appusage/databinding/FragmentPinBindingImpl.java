package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.generated.callback.OnClickListener;
import phosphorus.appusage.settings.PinFragmentContract;

/**
 * The PIN pad's keys call the handler: digits 0 to 9, delete and close.
 */
public class FragmentPinBindingImpl extends FragmentPinBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /** The key ids in source-id order: 0 to 9, then delete (10) and close (11). */
  private static final int[] KEY_IDS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
      R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_delete, R.id.btn_close};

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.pin_digit_container_1, 3);
    sViewsWithIds.put(R.id.progress, 4);
    // The keys take slots 5 to 16, after the root (0) and the four named views. The constructor
    // reads them at the same offset.
    for (int i = 0; i < KEY_IDS.length; i++) {
      sViewsWithIds.put(KEY_IDS[i], 5 + i);
    }
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final View[] keys = new View[KEY_IDS.length];

  private long mDirtyFlags = -1;

  public FragmentPinBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // That is 5 + 12 = 17 slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5 + KEY_IDS.length, sIncludes, sViewsWithIds));
  }

  private FragmentPinBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (ProgressBar) bindings[4]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // keys[i] keeps the order of KEY_IDS, which sets the source id each key reports.
    for (int i = 0; i < keys.length; i++) {
      keys[i] = (View) bindings[5 + i];
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 installs the key listeners.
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
    if (3 == variableId) {
      setHandler((PinFragmentContract.Action) variableValue);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHandler(@Nullable PinFragmentContract.Action Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Only bit 0x1 is set, and executeBindings does nothing for it because the callbacks read
      // mHandler on click.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(3);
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
    if ((dirtyFlags & 0x2L) != 0) {
        for (int i = 0; i < keys.length; i++) {
          // The source id is the index + 1: key_0 reports 1, key_9 reports 10, delete 11 and close
          // 12.
          keys[i].setOnClickListener(new OnClickListener(this, i + 1));
        }
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View view) {
    // The handler is read once per click, and a null handler ignores the press.
    PinFragmentContract.Action handler = mHandler;
    if (handler == null) return;
    // Ids 1 to 10 give digits 0 to 9, so key_3 reports 4 and sends digit 3. Ids above 11 close.
    if (sourceId <= 10) {
      handler.onDigitClicked(sourceId - 1);
    } else if (sourceId == 11) {
      handler.onDeleteClicked();
    } else {
      handler.onCloseClicked();
    }
  }
}

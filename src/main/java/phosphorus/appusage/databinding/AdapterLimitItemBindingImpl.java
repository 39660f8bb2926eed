/*
 * Renders one limit row: icon and name, today's usage, the configured limit, and either the time
 * remaining or how far the limit is exceeded. setLimit and setListener store their value, set
 * dirty bit 2 or 1 and request a rebind; executeBindings recomputes every text from the LimitItem
 * when bit 2 or the invalidate bit 4 is set. Clicks on the row and on the more button reach
 * _internalCallbackOnClick through two OnClickListener wrappers with source ids 1 and 2. That
 * method reads mListener and mLimit when the click happens, so a listener set after binding still
 * receives clicks.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import phosphorus.appusage.R;
import phosphorus.appusage.generated.callback.OnClickListener;
import phosphorus.appusage.limits.LimitAdapter;
import phosphorus.appusage.limits.LimitItem;
import phosphorus.appusage.main.base.BindingAdapterUtils;
import phosphorus.appusage.model.AppLimit;
import phosphorus.appusage.utils.UnitUtils;

public class AdapterLimitItemBindingImpl extends AdapterLimitItemBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 8 to 10 hold views that have no binding expression and are found by id; slots 1 to 7
    // are the views this class updates.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_container, 8);
    sViewsWithIds.put(R.id.limit_title, 9);
    sViewsWithIds.put(R.id.today_title, 10);
  }

  @NonNull
  private final View.OnClickListener itemClickListener;

  @NonNull
  private final ConstraintLayout constraintRoot;

  @NonNull
  private final View.OnClickListener moreClickListener;

  private long mDirtyFlags = -1;

  public AdapterLimitItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the root plus ten views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AdapterLimitItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must follow both the slot numbers filled by mapBindings and the parameter order of
    // the parent constructor.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (AppCompatImageView) bindings[7]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        );
    this.icon.setTag(null);
    this.leftTitle.setTag(null);
    this.leftValue.setTag(null);
    this.limitValue.setTag(null);
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.more.setTag(null);
    this.title.setTag(null);
    this.todayValue.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 choose the case in _internalCallbackOnClick; the listeners are created
    // once here and attached in executeBindings.
    itemClickListener = new OnClickListener(this, 1);
    moreClickListener = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 is in both masks used below (4 & 6 = 4, 4 & 4 = 4), so the first pass fills the
        // texts and attaches both click listeners.
        mDirtyFlags = 4;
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
    // Ids 7 and 6 match the ids passed to notifyPropertyChanged in setListener and setLimit; other
    // ids return false.
    if (7 == variableId) {
      setListener((LimitAdapter.AppLimitActionListener) variableValue);
    }
    else if (6 == variableId) {
      setLimit((LimitItem) variableValue);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setListener(@Nullable LimitAdapter.AppLimitActionListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 1 is in neither mask (1 & 6 = 0, 1 & 4 = 0), so changing only the listener redraws
      // nothing; clicks read mListener directly.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setLimit(@Nullable LimitItem Limit) {
    this.mLimit = Limit;
    synchronized(this) {
      // Bit 2 selects the text block (2 & 6 = 2) but not the click-listener block (2 & 4 = 0).
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(6);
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
        String leftTitleText = null;
        String leftValueText = null;
        String limitValueText = null;
        String todayValueText = null;
        int leftValueColor = 0;
        long todayUsage = 0;
        long usedToday = 0;
        long limitLimitInMillisecond = 0;
        boolean exceedingLimit = false;
        AppLimit limitAppLimit = null;
        LimitItem limit = mLimit;

        if ((dirtyFlags & 0x6L) != 0) {


            // With a null limit, usage and limit stay 0, the check below finds 0 > 0 false, and
            // the row shows the remaining title with zero time.
            if (limit != null) {
                    // read limit.getAppLimit()
                    limitAppLimit = limit.getAppLimit();
                    // read limit.getTodayUsage()
                    todayUsage = limit.getTodayUsage();
                    // read limit.getTodayUsage()
                    usedToday = limit.getTodayUsage();
            }
                // A LimitItem without an AppLimit gives a limit of 0 ms, so any positive usage
                // counts as exceeding.
                if(limitAppLimit != null) {
                    // read limit.getAppLimit().getLimitInMillisecond()
                    limitLimitInMillisecond = limitAppLimit.getLimitInMillisecond();
                }

                    todayValueText = UnitUtils.formatDuration(usedToday, getRoot().getContext(), true);
                    // Signed difference, negative while time is left; for example 1,800,000 ms
                    // used against 3,600,000 ms gives -1,800,000, shown below through Math.abs as
                    // 30 minutes.
                    long usageMinusLimit = usedToday - limitLimitInMillisecond;
                    limitValueText = UnitUtils.formatDuration(limitLimitInMillisecond, getRoot().getContext(), false);
                // the limit is exceeded once today's usage passes it
                exceedingLimit = (todayUsage) > (limitLimitInMillisecond);
                if((dirtyFlags & 0x6L) != 0) {
                    if(exceedingLimit) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                    // The comparison is strict, so usage exactly equal to the limit still shows
                    // the remaining title, with a zero difference.
                    leftTitleText = leftTitle.getResources().getString((exceedingLimit) ? (R.string.exceeding) : (R.string.remaining));
                    // Red when exceeded, otherwise colorTextLight; the color is resolved against
                    // the leftValue view.
                    leftValueColor = getColorFromResource(leftValue, (exceedingLimit) ? (R.color.red) : (R.color.colorTextLight));
                    // read UnitUtils.formatDuration(Math.abs(limit.getTodayUsage() - limit.getAppLimit().getLimitInMillisecond()), getRoot().getContext(), true)
                    leftValueText = UnitUtils.formatDuration(Math.abs(usageMinusLimit), getRoot().getContext(), true);
            }
        if ((dirtyFlags & 0x6L) != 0) {
            // The icon and name are derived by BindingAdapterUtils from the whole LimitItem, which
            // is passed even when it is null.
            BindingAdapterUtils.setLimitIcon(this.icon, limit);
            TextViewBindingAdapter.setText(this.leftTitle, leftTitleText);
            TextViewBindingAdapter.setText(this.leftValue, leftValueText);
            this.leftValue.setTextColor(leftValueColor);
            TextViewBindingAdapter.setText(this.limitValue, limitValueText);
            BindingAdapterUtils.setLimitName(this.title, limit);
            TextViewBindingAdapter.setText(this.todayValue, todayValueText);
        }
        // Runs only after invalidateAll; the listeners do not depend on any variable, so later
        // setLimit calls leave them attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.constraintRoot.setOnClickListener(itemClickListener);
            this.more.setOnClickListener(moreClickListener);
        }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View view) {
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // listener != null
    boolean listenerJavaLangObjectNull1 = false;

    switch(sourceId) {
        case 1: {
            // Read at click time; a null listener makes the click do nothing, while a null limit
            // is passed on as is.
            LimitAdapter.AppLimitActionListener listener = mListener;
            LimitItem limit = mLimit;
            listenerJavaLangObjectNull1 = (listener) != (null);
            if(listenerJavaLangObjectNull1) {



                listener.onItemClicked(limit);
            }
            break;
        }
        case 2: {
            LimitAdapter.AppLimitActionListener listener = mListener;
            LimitItem limit = mLimit;
            listenerJavaLangObjectNull = (listener) != (null);
            if(listenerJavaLangObjectNull) {



                // Passes the clicked more button along with the item.
                listener.onMoreClicked(view, limit);
            }
            break;
        }
    }
  }
}

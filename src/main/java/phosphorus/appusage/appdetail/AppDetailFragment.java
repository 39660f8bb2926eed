/*
 * Shows one app's usage detail screen. It reads the package name from its arguments, then asks
 * AppDetailViewModel for that app's name, limit, whitelist entry, category and usage over the date
 * range chosen in MainActivity, and binds each result into the data-binding layout. MainActivity
 * owns the selected range and current date: the spinner and arrow buttons only forward to it, and
 * the DatePickerInterface callback arrives only while this fragment is resumed. Each date change
 * runs refreshDateNavigation and then loadUsage. Network traffic is read only after usage has
 * loaded and only with the phone-state permission; without it a hint asks for the permission.
 * Changes the user makes to the limit, whitelist and category go back through the view model.
 */
package phosphorus.appusage.appdetail;

import android.Manifest;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarData;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;

import phosphorus.appusage.R;
import phosphorus.appusage.databinding.FragmentAppDetailBinding;
import phosphorus.appusage.limits.DurationPicker;
import phosphorus.appusage.main.DatePickerInterface;
import phosphorus.appusage.main.ForegroundNotificationService;
import phosphorus.appusage.main.MainActivity;
import phosphorus.appusage.main.TimeSpinnerAdapter;
import phosphorus.appusage.main.base.BaseAdsFragment;
import phosphorus.appusage.model.AppLimit;
import phosphorus.appusage.model.Resource;
import phosphorus.appusage.model.Status;
import phosphorus.appusage.stats.StatisticListData;
import phosphorus.appusage.stats.timeRange.DateRange;
import phosphorus.appusage.stats.timeRange.DateRangeKt;
import phosphorus.appusage.stats.timeRange.RangeType;
import phosphorus.appusage.storage.Whitelist;
import phosphorus.appusage.utils.LocalDateUtils;
import phosphorus.appusage.utils.NetworkStatsHelper;
import phosphorus.appusage.utils.StatUtils;
import phosphorus.appusage.utils.UnitUtils;
import phosphorus.appusage.utils.chart.BarValueMarker;
import phosphorus.appusage.utils.chart.ChartUtils;
import phosphorus.appusage.utils.icon.GlideApp;

import timber.log.Timber;

public class AppDetailFragment extends BaseAdsFragment implements DatePickerInterface
{
    public static final String EXTRA_APP_PACKAGE_NAME = "extra_app_package_name";
    public static final String TAG = "AppDetailFragment";
    /**
     * Matched in onRequestPermissionsResult to pick out the phone-state request from any other
     * permission result this fragment receives.
     */
    private final int permissionRequestCode = 11;

    private FragmentAppDetailBinding binding;
    private AppDetailViewModel viewModel;
    /**
     * packageName stays null when the fragment has no arguments, and loadUsage then loads nothing.
     */
    private String packageName = null, appName;

    /**
     * Category last read from the database or last picked in the spinner. It stays null until the
     * view model posts one, and that keeps the spinner listener from writing anything before then.
     */
    private AppCategory category;
    /**
     * Grayscale filter, built in onCreateView and applied to the app icon while the app is
     * whitelisted.
     */
    private ColorMatrixColorFilter filter;
    /**
     * Current usage LiveData, kept so the next loadUsage can detach its observers.
     */
    private LiveData<Resource<StatisticListData>> usage;

    /**
     * Stores the package name in the arguments Bundle, which the framework restores when it
     * recreates the fragment.
     */
    public static AppDetailFragment newInstance(String packageName)
    {
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_APP_PACKAGE_NAME, packageName);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        binding = FragmentAppDetailBinding.inflate(inflater, container, false);

        ColorMatrix bwMatrix = new ColorMatrix();
        bwMatrix.setSaturation(0f); //0 means grayscale
        filter = new ColorMatrixColorFilter(bwMatrix);

        // The factory's create builds a new instance directly, so each onCreateView gets a fresh
        // AppDetailViewModel that is not kept in a ViewModelStore.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
                .create(AppDetailViewModel.class);

        ChartUtils.setChartProperties(binding.chart);
        binding.chart.setMarker(new BarValueMarker(requireContext(), R.layout.chart_marker, false));

        // set up range spinner
        TimeSpinnerAdapter adapter = new TimeSpinnerAdapter(requireContext(), R.layout.spinner_item);
        binding.spinner.setAdapter(adapter);
        // Starts at the activity's current range type by ordinal, with no animation; the shared
        // listener is attached only after this initial selection.
        binding.spinner.setSelection(((MainActivity) requireActivity()).selectedRangeType.ordinal(),
                false);

        binding.spinner.setOnItemSelectedListener(((MainActivity) requireActivity()).spinnerListener);

        binding.dateNavigator.dateBackButton.setOnClickListener(v ->
                ((MainActivity) requireActivity()).onDateBack());

        binding.dateNavigator.forwardButton.setOnClickListener(v ->
                ((MainActivity) requireActivity()).onDateForward());

        Bundle arguments = getArguments();

        if (arguments != null)
        {
            packageName = arguments.getString(EXTRA_APP_PACKAGE_NAME);

            GlideApp.with(requireContext())
                    .load(packageName)
                    .into(binding.appIcon);

            // Resolved synchronously through the view model's PackageManager on the calling
            // thread.
            appName = viewModel.getAppName(packageName);

            binding.title.setText(appName);
            // Needs packageName set first because it ends in loadUsage.
            refreshDateNavigation();
        }

        binding.backButton.setOnClickListener(v -> requireActivity().onBackPressed());

        // post queues the header animation on the view's message queue, so it runs after
        // onCreateView has returned.
        binding.getRoot().post(this::animateHeader);

        // Network cards start hidden; showNetworkUsage reveals them only when a uid is found for
        // the package.
        setNetworkVisibility(View.GONE);

        binding.limitContainer.setLimit.setOnClickListener(this::onSetLimitClick);
        binding.limitContainer.updateLimit.setOnClickListener(this::onUpdateLimitClick);

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        viewModel.getLimit(packageName)
                .observe(getViewLifecycleOwner(), this::bindAppLimit);

        viewModel.observeWhitelist(packageName)
                .observe(getViewLifecycleOwner(), this::bindWhitelist);

        // A setChecked call from bindWhitelist also reaches this listener when it flips the
        // switch, so an add or remove matching the stored state is sent again.
        binding.whiteListSwitch.setOnCheckedChangeListener(this::onWhitelistToggled);

        setupCategorySpinner();

        return binding.getRoot();
    }


    /**
     * Fades in the back button after 550 ms, the title over 300 ms, and the icon over 300 ms after
     * a 250 ms delay; translationX(0) returns the title and icon to their laid-out position.
     */
    private void animateHeader()
    {
        binding.backButton.animate()
                .alpha(1f)
                .setStartDelay(550);

        binding.title.animate()
                .alpha(1f)
                .translationX(0)
                .setDuration(300);

        binding.appIcon.animate()
                .alpha(1f)
                .translationX(0)
                .setStartDelay(250)
                .setDuration(300);
    }

    /**
     * Set and update both open the same picker; showDurationPicker decides whether this is a new
     * limit.
     */
    private void onSetLimitClick(View v)
    {
        showDurationPicker();
    }

    private void onUpdateLimitClick(View v)
    {
        showDurationPicker();
    }

    private void bindAppLimit(AppLimit appLimit)
    {
        binding.setAppLimit(appLimit);
    }

    /**
     * A null row means the app is not whitelisted; a present row checks the switch and grays the
     * icon.
     */
    private void bindWhitelist(Whitelist whitelist)
    {
        if (whitelist == null)
        {
            binding.whiteListSwitch.setChecked(false);
            binding.appIcon.clearColorFilter();
        } else
        {
            binding.whiteListSwitch.setChecked(true);
            // set grayscale
            binding.appIcon.setColorFilter(filter);
        }
    }

    private void onWhitelistToggled(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            viewModel.addToWhitelist(packageName);
        } else
        {
            viewModel.removeFromWhitelist(packageName);
        }
    }

    /**
     * The field is set before setSelection, so if the spinner still reports this selection, the
     * listener sees the same category and writes nothing.
     */
    private void selectCategory(AppCategory category)
    {
        // don't call callback
        this.category = category;
        binding.categorySpinner.setSelection(category.ordinal(), false);
    }

    /**
     * Reads received (rx) and sent (tx) bytes over mobile and Wi-Fi for the app's uid within
     * range. Totals are plain sums, e.g. 3 MB mobile plus 5 MB Wi-Fi shows 8 MB total.
     */
    private void showNetworkUsage(@NonNull long[] range)
    {
        // Reached only when the permission is held, so the hint is hidden.
        binding.permissionHint.setVisibility(View.GONE);

        int uid = StatUtils.getPackageUid(requireContext(), packageName);
        // When the uid is -1, no stats are read and the cards stay hidden.
        if (uid != -1)
        {
            setNetworkVisibility(View.VISIBLE);
            NetworkStatsManager networkUsageStats =
                    (NetworkStatsManager) requireContext().getSystemService(Context.NETWORK_STATS_SERVICE);

            NetworkStatsHelper helper = new NetworkStatsHelper(networkUsageStats, uid, range);

            // download rx
            long dm = helper.getPackageRxBytesMobile(requireContext());
            long dw = helper.getPackageRxBytesWifi();

            binding.downloadContainer.downloadMobile.setText(Formatter.formatShortFileSize(requireContext(), dm));
            binding.downloadContainer.downloadWifi.setText(Formatter.formatShortFileSize(requireContext(), dw));
            binding.downloadContainer.downloadTotal.
                    setText(Formatter.formatShortFileSize(requireContext(), dm + dw));

            // upload tx
            long um = helper.getPackageTxBytesMobile(requireContext());
            long uw = helper.getPackageTxBytesWifi();

            binding.uploadContainer.uploadMobile.setText(Formatter.formatShortFileSize(requireContext(), um));
            binding.uploadContainer.uploadWifi.setText(Formatter.formatShortFileSize(requireContext(), uw));
            binding.uploadContainer.uploadTotal.
                    setText(Formatter.formatShortFileSize(requireContext(), um + uw));

        } else
        {
            setNetworkVisibility(View.GONE);
        }
    }

    /**
     * Each call observes a new LiveData and drops the observers of the one before, so a late
     * result of an earlier range does not call onUsageLoaded.
     */
    private void loadUsage(DateRange range)
    {
        // Content and the empty state stay hidden until the first resource arrives; onUsageLoaded
        // then shows progress, content or the no-record view.
        binding.content.setVisibility(View.GONE);
        binding.noRecord.getRoot().setVisibility(View.GONE);

        // With no package or view model, nothing is observed and both views stay hidden.
        if (packageName != null && viewModel != null)
        {
            if (usage != null) usage.removeObservers(getViewLifecycleOwner());
            usage = viewModel.getUsage(range, packageName);
            usage.observe(getViewLifecycleOwner(), resource ->
            {
                onUsageLoaded(range, resource);
            });
        }
    }

    /**
     * Handles one resource of the current usage LiveData, drawing the screen for SUCCESS, showing
     * a spinner for LOADING, and an empty state for ERROR.
     */
    private void onUsageLoaded(DateRange dateRange, Resource<StatisticListData> resource)
    {
        if (resource != null)
        {
            if (resource.status == Status.SUCCESS && resource.data != null)
            {
                StatisticListData statisticListData = resource.data;
                // The same start/end array feeds both the chart and the network query, so both
                // cover the same span.
                long[] range = DateRangeKt.getTimeRangeArray(dateRange);

                ChartUtils.setBarData(binding.chart,
                        new BarData(statisticListData.getUsageBarDataSet()),
                        range,
                        statisticListData.getAverageMillis(),
                        requireContext(),
                        false);

                // The view model posts SUCCESS only with a non-empty wrapper list, so index 0
                // below exists; its session and notification counts fill the texts.
                loadNetworkUsageOrPrompt(range);
                // duration text
                binding.setDuration(UnitUtils.formatDuration(statisticListData.getTotalUsageMilli(),
                        requireContext(), true));
                // launch count text
                binding.setLaunchCount(statisticListData.getUsageStatsWrapperList().get(0).getSessionCount());
                // notification count text
                binding.setNotificationCount(statisticListData.getUsageStatsWrapperList().get(0).getNotificationCount());

                binding.chart.invalidate();

                binding.progress.setVisibility(View.GONE);
                binding.content.setVisibility(View.VISIBLE);
            } else if (resource.status == Status.LOADING)
            {
                binding.content.setVisibility(View.GONE);
                binding.progress.setVisibility(View.VISIBLE);
            } else if (resource.status == Status.ERROR)
            {
                // ERROR is posted by the view model when no records exist for the range. Resetting
                // clears the previous range's numbers and chart so they don't linger behind the
                // empty state.
                resetUsageViews();
                binding.progress.setVisibility(View.GONE);
                binding.content.setVisibility(View.GONE);
                // the app not used in this period
                binding.noRecord.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshDateNavigation()
    {

        LocalDate currentDate = ((MainActivity) requireActivity()).currentDate;
        // Forward is disabled and dimmed to 20% alpha when the current date is today; any other
        // date enables it at full alpha.
        if (LocalDateUtils.INSTANCE.isToday(currentDate))
        {
            //disable button
            binding.dateNavigator.forwardButton.setEnabled(false);
            binding.dateNavigator.forwardButton.setAlpha(0.2f);
        } else
        {
            //enable button
            binding.dateNavigator.forwardButton.setEnabled(true);
            binding.dateNavigator.forwardButton.setAlpha(1f);
        }

        // The activity's decorator maps the current date to a range for the selected range type;
        // the label and the load use that same range.
        DateRange dateRange = ((MainActivity) requireActivity()).timeRangeDecorator
                .getDateRange(currentDate);
        // set date text
        binding.dateNavigator.selectedDate.setText(dateRange.getText());
        // load usage stats for this date range
        loadUsage(dateRange);
    }

    private void loadNetworkUsageOrPrompt(long[] currentRangeArray)
    {
        if (!hasReadPhoneStatePermission())
        {
            binding.permissionHint.setVisibility(View.VISIBLE);
            // Set again on every load; setOnClickListener replaces the previous listener.
            binding.permissionHint.setOnClickListener(this::onPermissionHintClick);
        } else
        {
            showNetworkUsage(currentRangeArray);
        }
    }

    private void onPermissionHintClick(View view)
    {
        requestReadPhoneStatePermission();
    }

    private void requestReadPhoneStatePermission()
    {
        requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE
        }, permissionRequestCode);
    }

    private void resetUsageViews()
    {
        binding.setLaunchCount(0);
        binding.setNotificationCount(0);
        binding.setDuration(UnitUtils.formatDuration(0, requireContext(), false));
        binding.chart.clear();
        binding.chart.invalidate();
    }


    /**
     * Any result other than PERMISSION_DENIED counts as granted.
     */
    private boolean hasReadPhoneStatePermission()
    {
        int res = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE);

        return res != PackageManager.PERMISSION_DENIED;
    }

    private void setNetworkVisibility(int visibility)
    {
        binding.downloadContainer.getRoot().setVisibility(visibility);
        binding.uploadContainer.getRoot().setVisibility(visibility);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if (requestCode == permissionRequestCode)
        {
            // permissions and grantResults are parallel arrays; on a phone-state grant, traffic is
            // shown for MainActivity's current range array.
            for (int i = 0; i < permissions.length; i++)
            {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    showNetworkUsage(((MainActivity) requireActivity()).getCurrentRangeArray());
                }
            }
        }
    }

    private void setupCategorySpinner()
    {
        CategorySpinnerAdapter adapter = new CategorySpinnerAdapter(requireContext());
        binding.categorySpinner.setAdapter(adapter);
        binding.categorySpinner.setSelection(Integer.MIN_VALUE, false);
        viewModel.getCategoryLiveData(packageName).observe(getViewLifecycleOwner(), this::selectCategory);

        // This listener fires for user picks and may also fire for programmatic selections, so it
        // writes only on a real change.
        binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // don't update the database if same category selected
                if (category != null && category != adapter.getCategory(position))
                {
                    category = adapter.getCategory(position);
                    // Stores the category id on the disk thread via the view model.
                    viewModel.setPackageCategory(packageName, category.getId());
                    Timber.d("spinner selected pos  %d", position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    private void showDurationPicker()
    {
        // Prefers the bound limit from the database, then ForegroundNotificationService's copy.
        // With neither, it builds a new 0 ms limit tagged NEW_APP_LIMIT; an existing limit is
        // tagged CATEGORY when it is a category limit, otherwise APP_LIMIT.
        AppLimit appLimit = binding.getAppLimit();
        if (appLimit == null) appLimit = ForegroundNotificationService.Companion.getAppLimit(packageName);

        String tag;
        if (appLimit == null)
        {
            tag = "NEW_APP_LIMIT";
            appLimit = new AppLimit(packageName, 0L);
        } else
        {
            tag = appLimit.isCategory() ? "CATEGORY" : "APP_LIMIT";
        }

        DurationPicker timePicker = DurationPicker.newInstance(
                appLimit.getLimitInMillisecond(), appName, tag, packageName);

        // An effectively final copy is needed for capture in the anonymous listener; onSet changes
        // this same object in place before saving it.
        final AppLimit limit = appLimit;
        timePicker.setActionListener(new DurationPicker.ActionListener()
        {
            @Override
            public void onSet(int hour, int minute, boolean enabled)
            {
                Timber.d("selected " + hour + " hr" + minute + " min");
                // Example: 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms.
                long mil = TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute);
                limit.setIsEnabled(enabled);
                limit.setLimitInMillisecond(mil);
                viewModel.setLimit(limit);
            }

            @Override
            public void onRemove()
            {
                viewModel.removeLimit(packageName);
            }
        });

        timePicker.showAfterPin(this);
    }

    @Override
    public void onResume()
    {
        // Registered here and removed in onPause, so date callbacks reach only a resumed fragment.
        super.onResume();

        ((MainActivity) requireActivity()).addDatePickerInterface(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        ((MainActivity) requireActivity()).removeDatePickerInterface(this);
    }


    @Override
    public void onSelectedTimeRangePosChanged(RangeType type, @NotNull LocalDate date)
    {
        // type and date are ignored; refreshDateNavigation reads the current state from
        // MainActivity.
        refreshDateNavigation();
    }

    @Override
    public void enableAds(boolean b)
    {

    }
}

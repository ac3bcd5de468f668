/*
 * Keeps the three limit-option rows of the config screen in step with the currently chosen time,
 * data and battery limits. Each setter stores its value, sets one dirty bit and asks for a rebind.
 * `executeBindings` then takes a snapshot of the dirty bits and clears them. For each group whose
 * bit, or the invalidate-all bit, is set, it compares the stored option against every enum
 * constant and passes each result to `setSelectLimit` for the matching `TextView`. Views without
 * bindings are only located through `sViewsWithIds` and handed to the parent class.
 */
package pion.tech.wifihotspot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentConfigBindingImpl extends FragmentConfigBinding {

    /**
     * Null because this layout has no included layouts for `mapBindings` to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the `bindings` array. Slots 24 to 57 hold the views
     * that are only looked up by id. Slots 0 to 23 hold the root and the bound `TextView`s, which
     * are found through their layout tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.toolbar, 24);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnBack, 25);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnApply, 26);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.timeLimitTitle, 27);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.timeLimitContainer, 28);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption0, 29);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption1, 30);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption2, 31);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption3, 32);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption4, 33);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption5, 34);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption6, 35);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption7, 36);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption8, 37);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnTimeLimitOption9, 38);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.dataLimitTitle, 39);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.dataLimitContainer, 40);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnDataLimit0, 41);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnDataLimit100, 42);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnDataLimit200, 43);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnDataLimit500, 44);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnDataLimit1000, 45);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnDataLimit2000, 46);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnDataLimit3000, 47);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnDataLimit4000, 48);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.batteryLimitTitle, 49);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.batteryLimitContainer, 50);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnBatteryLimit0, 51);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnBatteryLimit10, 52);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnBatteryLimit20, 53);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnBatteryLimit30, 54);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.btnBatteryLimit40, 55);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.layoutAds, 56);
        sViewsWithIds.put(pion.tech.wifihotspot.R.id.viewGroupAds, 57);
    }
    /**
     * Root of the layout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound option labels: slots 1 to 10 show the time options, 11 to 18 the data options and 19
     * to 23 the battery options, as wired in `executeBindings`.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * The 58 passed to `mapBindings` is the array size, covering slots 0 through 57; a slot number
     * at or above it would not fit.
     */
    public FragmentConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the views already found by `mapBindings`. The parent takes the id-only views in the
     * exact positional order of its constructor parameters, so reordering these casts would assign
     * views to the wrong fields or fail the cast.
     */
    private FragmentConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which matches
        // `onFieldChange` handling no field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.FrameLayout) bindings[54]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[57]
            );
        // Each bound view's tag is cleared after `mapBindings` has used it to find the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // Sets the invalidate-all bit so the first `executeBindings` refreshes every option row,
        // even before any limit has been set.
        invalidateAll();
    }
    
    /**
     * Assigns rather than ORs 0x8. This is enough because every group check in `executeBindings`
     * includes 0x8 in its mask (0x9, 0xa, 0xc), so all three rows are redrawn.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning some row still waits for `executeBindings`.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter: 2 is battery, 4 is time, 3 is data. Any
     * other id is ignored and reported by returning false. A value of the wrong type fails at the
     * cast with a `ClassCastException`.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setCurrentBatteryLimit((pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit) variable);
        }
        else if (4 == variableId) {
            setCurrentTimeLimit((pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit) variable);
        }
        else if (3 == variableId) {
            setCurrentDataLimit((pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so a rebind that sees bit 0x1 reads the
     * new value. The id passed to `notifyPropertyChanged` is the same 2 that `setVariable` uses
     * for this variable.
     */
    @Override
    public void setCurrentBatteryLimit(@Nullable pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit CurrentBatteryLimit) {
        this.mCurrentBatteryLimit = CurrentBatteryLimit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Same pattern as the battery setter, using dirty bit 0x2 and id 4.
     */
    @Override
    public void setCurrentTimeLimit(@Nullable pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit CurrentTimeLimit) {
        this.mCurrentTimeLimit = CurrentTimeLimit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Same pattern as the battery setter, using dirty bit 0x4 and id 3.
     */
    @Override
    public void setCurrentDataLimit(@Nullable pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit CurrentDataLimit) {
        this.mCurrentDataLimit = CurrentDataLimit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so every change notice is declined.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default: 
            return false;
        }
    }

    /**
     * Redraws only the option rows whose inputs changed since the last pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the same lock the setters use. A setter that runs
        // after this point sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The limits are read after the snapshot, so a concurrent setter can show its new value
        // here and again in the next pass.
        pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit currentBatteryLimit = mCurrentBatteryLimit;
        pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit currentTimeLimit = mCurrentTimeLimit;
        pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit currentDataLimit = mCurrentDataLimit;
        // The flags start false. A flag whose group is not dirty stays false, but it is never
        // applied, because the apply blocks below test the same masks.
        boolean currentBatteryLimitOPTION3 = false;
        boolean currentBatteryLimitOPTIONNO = false;
        boolean currentBatteryLimitOPTION4 = false;
        boolean currentBatteryLimitOPTION1 = false;
        boolean currentBatteryLimitOPTION2 = false;
        boolean currentTimeLimitOPTION7 = false;
        boolean currentTimeLimitOPTION8 = false;
        boolean currentTimeLimitOPTION3 = false;
        boolean currentTimeLimitOPTION9 = false;
        boolean currentTimeLimitOPTIONNO = false;
        boolean currentTimeLimitOPTION2 = false;
        boolean currentTimeLimitOPTION1 = false;
        boolean currentTimeLimitOPTION4 = false;
        boolean currentTimeLimitOPTION5 = false;
        boolean currentTimeLimitOPTION6 = false;
        boolean currentDataLimitOPTIONNO = false;
        boolean currentDataLimitOPTION7 = false;
        boolean currentDataLimitOPTION1 = false;
        boolean currentDataLimitOPTION5 = false;
        boolean currentDataLimitOPTION3 = false;
        boolean currentDataLimitOPTION6 = false;
        boolean currentDataLimitOPTION2 = false;
        boolean currentDataLimitOPTION4 = false;

        // Mask 0x9 is the battery bit 0x1 plus invalidate-all 0x8. For example, after only
        // `setCurrentTimeLimit` the bits are 0x2, and 0x2 & 0x9 = 0, so the battery comparisons
        // are skipped. The comparisons use reference `==`, so a null limit leaves every flag false
        // and no battery option is marked.
        if ((dirtyFlags & 0x9L) != 0) {

                // currentBatteryLimit == pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_3
                currentBatteryLimitOPTION3 = (currentBatteryLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_3);
                // currentBatteryLimit == pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_NO
                currentBatteryLimitOPTIONNO = (currentBatteryLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_NO);
                // currentBatteryLimit == pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_4
                currentBatteryLimitOPTION4 = (currentBatteryLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_4);
                // currentBatteryLimit == pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_1
                currentBatteryLimitOPTION1 = (currentBatteryLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_1);
                // currentBatteryLimit == pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_2
                currentBatteryLimitOPTION2 = (currentBatteryLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionBatteryLimit.OPTION_2);
        }
        // Mask 0xa is the time bit 0x2 plus 0x8. With bits 0x2, 0x2 & 0xa = 0x2, so this block
        // runs. At most one of the ten flags can be true, because a value equals at most one
        // constant.
        if ((dirtyFlags & 0xaL) != 0) {

                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_7
                currentTimeLimitOPTION7 = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_7);
                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_8
                currentTimeLimitOPTION8 = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_8);
                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_3
                currentTimeLimitOPTION3 = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_3);
                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_9
                currentTimeLimitOPTION9 = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_9);
                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_NO
                currentTimeLimitOPTIONNO = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_NO);
                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_2
                currentTimeLimitOPTION2 = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_2);
                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_1
                currentTimeLimitOPTION1 = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_1);
                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_4
                currentTimeLimitOPTION4 = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_4);
                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_5
                currentTimeLimitOPTION5 = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_5);
                // currentTimeLimit == pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_6
                currentTimeLimitOPTION6 = (currentTimeLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionTimeLimit.OPTION_6);
        }
        // Mask 0xc is the data bit 0x4 plus 0x8. Eight constants are tested, `OPTION_NO` and
        // `OPTION_1` through `OPTION_7`.
        if ((dirtyFlags & 0xcL) != 0) {

                // currentDataLimit == pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_NO
                currentDataLimitOPTIONNO = (currentDataLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_NO);
                // currentDataLimit == pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_7
                currentDataLimitOPTION7 = (currentDataLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_7);
                // currentDataLimit == pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_1
                currentDataLimitOPTION1 = (currentDataLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_1);
                // currentDataLimit == pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_5
                currentDataLimitOPTION5 = (currentDataLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_5);
                // currentDataLimit == pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_3
                currentDataLimitOPTION3 = (currentDataLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_3);
                // currentDataLimit == pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_6
                currentDataLimitOPTION6 = (currentDataLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_6);
                // currentDataLimit == pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_2
                currentDataLimitOPTION2 = (currentDataLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_2);
                // currentDataLimit == pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_4
                currentDataLimitOPTION4 = (currentDataLimit) == (pion.tech.wifihotspot.util.LimitUtils.OptionDataLimit.OPTION_4);
        }
        // Time row: `mboundView1` reflects `OPTION_NO`, and `mboundView2` through `mboundView10`
        // reflect `OPTION_1` through `OPTION_9` in order. Each view gets its own flag, so the
        // previously selected view is switched off in the same pass.
        if ((dirtyFlags & 0xaL) != 0) {

            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView1, currentTimeLimitOPTIONNO);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView10, currentTimeLimitOPTION9);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView2, currentTimeLimitOPTION1);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView3, currentTimeLimitOPTION2);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView4, currentTimeLimitOPTION3);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView5, currentTimeLimitOPTION4);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView6, currentTimeLimitOPTION5);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView7, currentTimeLimitOPTION6);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView8, currentTimeLimitOPTION7);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView9, currentTimeLimitOPTION8);
        }
        // Data row: `mboundView11` reflects `OPTION_NO`, and `mboundView12` through `mboundView18`
        // reflect `OPTION_1` through `OPTION_7`.
        if ((dirtyFlags & 0xcL) != 0) {

            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView11, currentDataLimitOPTIONNO);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView12, currentDataLimitOPTION1);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView13, currentDataLimitOPTION2);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView14, currentDataLimitOPTION3);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView15, currentDataLimitOPTION4);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView16, currentDataLimitOPTION5);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView17, currentDataLimitOPTION6);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView18, currentDataLimitOPTION7);
        }
        // Battery row: `mboundView19` reflects `OPTION_NO`, and `mboundView20` through
        // `mboundView23` reflect `OPTION_1` through `OPTION_4`.
        if ((dirtyFlags & 0x9L) != 0) {

            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView19, currentBatteryLimitOPTIONNO);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView20, currentBatteryLimitOPTION1);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView21, currentBatteryLimitOPTION2);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView22, currentBatteryLimitOPTION3);
            pion.tech.wifihotspot.util.BindingAdapterKt.setSelectLimit(this.mboundView23, currentBatteryLimitOPTION4);
        }
    }
    // dirty flag: 0x1 battery limit, 0x2 time limit, 0x4 data limit, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

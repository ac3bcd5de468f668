/*
 * Switch table indexed by UnityAdFormat ordinal and sized to the enum's constant count: BANNER
 * maps to case 1, REWARDED maps to case 2, and every other format stays 0.
 */
package unityads;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

public abstract class UnityAdFormatMap {
    public static final int[] $SwitchMap$com$unity3d$scar$adapter$common$scarads$UnityAdFormat = new int[UnityAdFormat.values().length];

    // Formats missing at runtime are skipped
    static {
        try {
            $SwitchMap$com$unity3d$scar$adapter$common$scarads$UnityAdFormat[UnityAdFormat.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$unity3d$scar$adapter$common$scarads$UnityAdFormat[UnityAdFormat.REWARDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Mutable holder of eight untyped fields, filled in one of two ways. The static factory fills them
 * from this app's package info and values supplied by the caller. The Context constructor fills
 * them from styled attributes resolved through the calendar theme, plus a Paint. a() casts the
 * fields to build an x_2 and throws IllegalStateException that names every required field still
 * null.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import co.piontech.wifi.hotspot.wifihotspot.R;

import com.bumptech.glide.load.resource.bitmap.w_2;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.firebase.crashlytics.internal.common.t_2;

import f0.d_2;

import g7.c1_2;
import g7.d1_2;
import g7.s1_2;
import g7.x_2;

import java.util.ArrayList;

public final class c_2 {
    /**
     * These slots hold different types depending on which setup filled them, and a() reads them
     * back through casts.
     */
    public Object e;
    public Object h;
    public Object f;
    public Object b;
    public Object d;
    public Object c;
    public Object a_4;
    public Object g;

    public c_2() {
    }

    // Collects the names of all unset required properties and fails if any are missing.
    public final x_2 a() {
        // Each missing name is appended with a leading space, so if only sdkVersion and platform
        // are null the message reads "Missing required properties: sdkVersion platform".
        String missing = (String) a_4 == null ? " sdkVersion" : "";
        if ((String) b == null) {
            missing = missing.concat(" gmpAppId");
        }
        if ((Integer) c == null) {
            missing = b_2.l(missing, " platform");
        }
        if ((String) d == null) {
            missing = b_2.l(missing, " installationUuid");
        }
        if ((String) e == null) {
            missing = b_2.l(missing, " buildVersion");
        }
        if ((String) f == null) {
            missing = b_2.l(missing, " displayVersion");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // g and h are not checked above and are passed on even when null.
        return new x_2((String) a_4, (String) b, (Integer) c, (String) d, (String) e, (String) f, (s1_2) g, (c1_2) h);
    }
    /**
     * Resolves materialCalendarStyle to a style resource and reads its attributes by index; an
     * index with no resource gives id 0 before d_2.b is called.
     */
    public c_2(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(z2.a.Z(context, R.attr.materialCalendarStyle,
                MaterialCalendar.class.getCanonicalName()).data, w5.a.l);
        a_4 = d_2.b(attributes.getResourceId(4, 0), context);
        g = d_2.b(attributes.getResourceId(2, 0), context);
        b = d_2.b(attributes.getResourceId(3, 0), context);
        c = d_2.b(attributes.getResourceId(5, 0), context);
        ColorStateList colorStateList = d1_2.l(context, attributes, 7);
        d = d_2.b(attributes.getResourceId(9, 0), context);
        e = d_2.b(attributes.getResourceId(8, 0), context);
        f = d_2.b(attributes.getResourceId(10, 0), context);
        // The Paint takes only the list's default colour, so colours for specific states are not
        // kept.
        Paint paint = new Paint();
        h = paint;
        paint.setColor(colorStateList.getDefaultColor());
        // Recycled only after every index, including the colour list at index 7, has been read;
        // the TypedArray must not be used after this call.
        attributes.recycle();
    }

    /**
     * Throws NameNotFoundException if the package manager cannot resolve this app's own package
     * name.
     */
    public static c_2 b(Context context, t_2 idProvider, String sdkVersion, String gmpAppId, ArrayList platform, w_2 dataSource) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        String installationUuid = idProvider.d();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        String versionCode = Integer.toString(packageInfo.versionCode);
        String versionName = packageInfo.versionName;
        // A null versionName falls back to "0.0", and versionCode is stored as decimal text.
        if (versionName == null) {
            versionName = "0.0";
        }
        c_2 result = new c_2();
        result.a_4 = sdkVersion;
        result.b = gmpAppId;
        result.c = platform;
        result.d = installationUuid;
        result.e = packageName;
        result.f = versionCode;
        result.g = versionName;
        result.h = dataSource;
        return result;
    }
}

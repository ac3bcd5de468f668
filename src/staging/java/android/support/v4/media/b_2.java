/*
 * Static string-building and small arithmetic helpers. Most append their arguments in order, with
 * nothing in between, onto either a new StringBuilder or one the caller passes in, and return the
 * text or the builder. Helpers that take an existing builder change it, so the caller's builder
 * keeps the appended text afterward. The rest build RelativeLayout params with one rule, make a
 * synchronized HashMap, read a JSON array with an empty-array default, and pair a string key with
 * a duration in milliseconds.
 */
package android.support.v4.media;

import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.applovin.impl.l4_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class b_2 {
    /**
     * Appends the four values to sb in argument order with no separators, with ints written as
     * decimal text; for example 3, "/", 7, "" adds "3/7".
     */
    public static void A(StringBuilder sb, int first, String second, int third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * Appends the listener's string form, then passes the builder's whole text, including anything
     * appended earlier, to logger.a with the tag.
     */
    public static void B(StringBuilder sb, MaxAdListener maxAdListener, n_2 logger, String tag) {
        sb.append(maxAdListener);
        logger.a(tag, sb.toString());
    }

    public static void C(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static void D(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * Shifts value by offset, scales it, then adds base; for example a(5, 2, 3, 1) = (5 - 2) * 3 +
     * 1 = 10.
     */
    public static float a(float value, float offset, float scale, float base) {
        return ((value - offset) * scale) + base;
    }

    /**
     * Adds addend to the key's String.hashCode and multiplies the sum; int overflow wraps
     * silently, so the result can be negative.
     */
    public static int b(String key, int addend, int multiplier) {
        return (key.hashCode() + addend) * multiplier;
    }

    /**
     * addRule(int) registers the rule without an anchor view, so only rules that need no sibling
     * view take effect here.
     */
    public static RelativeLayout.LayoutParams c(int width, int height, int rule) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(rule);
        return layoutParams;
    }

    /**
     * Converts duration to milliseconds before boxing it; for example 2 MINUTES becomes 120000L,
     * which is paired with key through l4_2.a.
     */
    public static l4_2 d(TimeUnit timeUnit, long duration, String key) {
        return l4_2.a(key, Long.valueOf(timeUnit.toMillis(duration)));
    }

    public static String e(int value, String suffix) {
        return value + suffix;
    }

    public static String f(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Numbers are appended as plain decimal text with no padding; for example g("size ", 3, "x",
     * 4) yields "size 3x4".
     */
    public static String g(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String h(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString();
    }

    public static String i(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String j(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String k(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String l(String first, String second) {
        return first + second;
    }

    public static String m(String prefix, String value, char suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String n(String first, String second, String third) {
        return first + second + third;
    }

    public static String o(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * This helper and the four after it change the caller's builder before returning its full
     * text, so earlier content in sb is part of the result.
     */
    public static String p(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String q(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String r(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String s(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static String t(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    // Joins the elements with commas.
    public static String u(List list) {
        StringBuilder sb = new StringBuilder();
        Iterator it = list.iterator();
        // A comma is appended only when another element follows, so there is no trailing comma; an
        // empty list yields "" and a one-element list yields just that element.
        if (it.hasNext()) {
            while (true) {
                // Each element is cast to CharSequence, so an element of any other type throws
                // ClassCastException.
                sb.append((CharSequence) it.next());
                if (!it.hasNext()) {
                    break;
                }
                sb.append((CharSequence) ",");
            }
        }
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    public static StringBuilder v(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder w(String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(middle).append(suffix);
    }

    public static Map x() {
        // Each call creates a new map; single operations lock on the wrapper, but a caller that
        // iterates over it must synchronize on the map itself.
        return Collections.synchronizedMap(new HashMap());
    }

    public static JSONArray y(JSONObject jsonObject, String key) {
        // A new empty JSONArray is passed as the default on every call, so callers never share one
        // default instance.
        return JsonUtils.getJSONArray(jsonObject, key, new JSONArray());
    }

    /**
     * Joins prefix and value and hands the text to logger.a under the tag.
     */
    public static void z(String prefix, String value, n_2 logger, String tag) {
        logger.a(tag, new StringBuilder(prefix).append(value).toString());
    }
}

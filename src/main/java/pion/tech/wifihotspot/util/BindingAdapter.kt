/*
 * Data-binding adapters that style views from layout expressions. One loads a drawable into an
 * ImageView through Glide. The others switch a TextView between the selected and unselected
 * background and text colour. A row of option views can share one current value, and only the view
 * whose own option matches it looks selected. Any null input returns early and leaves the view as
 * it was.
 */
package pion.tech.wifihotspot.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import pion.tech.wifihotspot.R

/**
 * With requireAll true, data binding calls this only when imageResource is set in the layout; a
 * null drawable skips the Glide load, so the old image stays.
 */
@BindingAdapter(value = ["imageResource"], requireAll = true)
fun ImageView.setImage(
    imageResource: Drawable?,
) {
    imageResource ?: return
    Glide.with(this).load(imageResource).into(this)
}

/**
 * The three setSelectTimeLimit overloads share a name and differ only in option type; data binding
 * picks one by the attribute pair the layout uses.
 */
@BindingAdapter(value = ["viewTimeOption", "currentTimeOption"], requireAll = true)
fun TextView.setSelectTimeLimit(
    viewTimeOption: LimitUtils.OptionTimeLimit?,
    currentTimeOption: LimitUtils.OptionTimeLimit?,
) {
    viewTimeOption ?: return
    currentTimeOption ?: return
    // Example: when the current option equals this view's option, the view gets bg_config_select
    // with select_color; the other option views get the un-select pair.
    if (viewTimeOption == currentTimeOption) {
        setBackgroundResource(R.drawable.bg_config_select)
        setTextColor(context.getColor(R.color.select_color))
    } else {
        setBackgroundResource(R.drawable.bg_config_un_select)
        setTextColor(context.getColor(R.color.un_select_color))
    }
}

@BindingAdapter(value = ["viewDataOption", "currentDataOption"], requireAll = true)
fun TextView.setSelectTimeLimit(
    viewDataOption: LimitUtils.OptionDataLimit?,
    currentDataOption: LimitUtils.OptionDataLimit?,
) {
    viewDataOption ?: return
    currentDataOption ?: return
    if (viewDataOption == currentDataOption) {
        setBackgroundResource(R.drawable.bg_config_select)
        setTextColor(context.getColor(R.color.select_color))
    } else {
        setBackgroundResource(R.drawable.bg_config_un_select)
        setTextColor(context.getColor(R.color.un_select_color))
    }
}

@BindingAdapter(value = ["viewBatteryOption", "currentBatteryOption"], requireAll = true)
fun TextView.setSelectTimeLimit(
    viewBatteryOption: LimitUtils.OptionBatteryLimit?,
    currentBatteryOption: LimitUtils.OptionBatteryLimit?,
) {
    viewBatteryOption ?: return
    currentBatteryOption ?: return
    if (viewBatteryOption == currentBatteryOption) {
        setBackgroundResource(R.drawable.bg_config_select)
        setTextColor(context.getColor(R.color.select_color))
    } else {
        setBackgroundResource(R.drawable.bg_config_un_select)
        setTextColor(context.getColor(R.color.un_select_color))
    }
}

/**
 * Same styling as the option adapters, but the caller has already decided selection and passes it
 * as a Boolean.
 */
@BindingAdapter(value = ["isLimitSelected"], requireAll = true)
fun TextView.setSelectLimit(
    isLimitSelected: Boolean?,
) {
    isLimitSelected ?: return
    if (isLimitSelected) {
        setBackgroundResource(R.drawable.bg_config_select)
        setTextColor(context.getColor(R.color.select_color))
    } else {
        setBackgroundResource(R.drawable.bg_config_un_select)
        setTextColor(context.getColor(R.color.un_select_color))
    }
}

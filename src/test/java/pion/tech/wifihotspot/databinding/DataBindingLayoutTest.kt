/*
 * Inflates generated binding classes without an activity and checks that setting variables and
 * calling executePendingBindings updates the views. In the config layout, the chosen time-limit
 * option's label gets select_color and the others un_select_color; moving from OPTION_3 to
 * OPTION_NO swaps the highlight from btnTimeLimitOption3 to btnTimeLimitOption0. In the home
 * layout, the hotspot flag picks the status string and the data-usage text is shown as given.
 */
package pion.tech.wifihotspot.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pion.tech.wifihotspot.R
import pion.tech.wifihotspot.util.LimitUtils

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutTest {
    /**
     * Colours and strings below are resolved against this application context.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each option is a FrameLayout whose first child is its label; the cast throws if that child
     * is not a TextView.
     */
    private fun label(option: FrameLayout) = option.getChildAt(0) as TextView

    @Test
    fun configLimitSetterMovesTheHighlight() {
        val binding = FragmentConfigBinding.inflate(LayoutInflater.from(context), null, false)
        binding.currentTimeLimit = LimitUtils.OptionTimeLimit.OPTION_3
        // Bindings apply lazily; before this call the labels still have their inflated colours.
        binding.executePendingBindings()

        val selected = context.getColor(R.color.select_color)
        val unselected = context.getColor(R.color.un_select_color)
        assertEquals(selected, label(binding.btnTimeLimitOption3).currentTextColor)
        assertEquals(unselected, label(binding.btnTimeLimitOption0).currentTextColor)

        // OPTION_NO belongs to btnTimeLimitOption0, so the highlight moves there.
        binding.currentTimeLimit = LimitUtils.OptionTimeLimit.OPTION_NO
        binding.executePendingBindings()
        assertEquals(unselected, label(binding.btnTimeLimitOption3).currentTextColor)
        assertEquals(selected, label(binding.btnTimeLimitOption0).currentTextColor)
    }

    @Test
    fun homeStatusFollowsTheHotspotState() {
        val binding = FragmentHomeBinding.inflate(LayoutInflater.from(context), null, false)
        binding.setIsHotspotOn(true)
        binding.setDataUsage("12 MB")
        binding.executePendingBindings()
        assertEquals(context.getString(R.string.wifi_hotspot_is_on), binding.txvHotspotStatus.text.toString())
        assertEquals("12 MB", binding.txvDataUsed.text.toString())
    }
}

/*
 * Onboarding screen that shows OnboardAdapter pages in a horizontal ViewPager2 and registers
 * ScreenBackHandler with code 8 for back presses. Each time the fragment resumes, it looks up the
 * view holder of the current page and calls its unbind.
 */
package pion.tech.wifihotspot.framework.presentation.onboard

import android.view.View
import androidx.activity.addCallback
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import pion.tech.wifihotspot.framework.presentation.common.ScreenBackHandler
import onboard.OnboardAdapter
import onboard.OnboardViewHolder
import pion.tech.wifihotspot.databinding.FragmentOnBoardBinding
import pion.tech.wifihotspot.framework.presentation.common.BaseFragment

class OnBoardFragment : BaseFragment<FragmentOnBoardBinding>({ inflater, container, attachToParent ->
    FragmentOnBoardBinding.inflate(inflater, container, attachToParent)
}) {

    val pagerAdapter = OnboardAdapter(this)
    override fun setupViews(view: View) {
        getActivity()?.let { activity ->
            activity.onBackPressedDispatcher?.addCallback(this, onBackPressed = ScreenBackHandler(this, 8))
        }

        with(binding) {
            viewPager.apply {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                adapter = pagerAdapter
                // Starts on the first page, jumping there without a scroll animation.
                setCurrentItem(0, false)
            }
        }
    }

    override fun setupListeners(view: View) {
    }

    override fun onResume() {
        super.onResume()
        // ViewPager2 keeps its pages in an internal RecyclerView as child 0, which gives access to
        // the page view holders.
        val recyclerView = binding.viewPager[0] as RecyclerView
        val holder = recyclerView.findViewHolderForAdapterPosition(binding.viewPager.currentItem)
        if (holder is OnboardViewHolder) {
            holder.unbind()
        }
    }
}

/*
 * Supplies the five onboarding pages to a RecyclerView-based pager. Each position gets its own
 * view type, and onCreateViewHolder turns that type into one of five page holders, each built over
 * its own inflated layout and handed the owning OnBoardFragment. Binding passes no data:
 * onBindViewHolder only asks the holder to run its own bind(), which sets up that page's buttons
 * and ads.
 */
package pion.tech.wifihotspot.framework.presentation.onboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pion.tech.wifihotspot.R
import pion.tech.wifihotspot.databinding.PagerOnboard1Binding
import pion.tech.wifihotspot.databinding.PagerOnboard2Binding
import pion.tech.wifihotspot.databinding.PagerOnboard3Binding
import pion.tech.wifihotspot.databinding.PagerOnboard4Binding
import pion.tech.wifihotspot.databinding.PagerOnboard5Binding
import pion.tech.wifihotspot.framework.presentation.onboard.OnBoardFragment
import pion.tech.wifihotspot.framework.presentation.onboard.viewpager.OnboardViewHolder1
import pion.tech.wifihotspot.framework.presentation.onboard.viewpager.OnboardViewHolder2
import pion.tech.wifihotspot.framework.presentation.onboard.viewpager.OnboardViewHolder3
import pion.tech.wifihotspot.framework.presentation.onboard.viewpager.OnboardViewHolder4
import pion.tech.wifihotspot.framework.presentation.onboard.viewpager.OnboardViewHolder5

class OnBoardingAdapter(val fragment: OnBoardFragment) : RecyclerView.Adapter<OnBoardingAdapter.ViewHolder>() {

    /**
     * Common base that lets the adapter treat all five page holders alike; bind() takes no
     * position or item because each subclass is tied to a single page.
     */
    abstract class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        abstract fun bind()
    }

    // Each page has its own layout, so the view type is the page position
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Types 0 to 3 pick pages one to four, and the else branch catches type 4, the fifth page.
        // Each layout is inflated with attachToRoot false because RecyclerView attaches the item
        // view itself.
        return when(viewType) {
            0 -> OnboardViewHolder1(PagerOnboard1Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.pager_onboard_1, parent, false)), fragment)
            1 -> OnboardViewHolder2(PagerOnboard2Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.pager_onboard_2, parent, false)), fragment)
            2 -> OnboardViewHolder3(PagerOnboard3Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.pager_onboard_3, parent, false)), fragment)
            3 -> OnboardViewHolder4(PagerOnboard4Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.pager_onboard_4, parent, false)), fragment)
            else -> OnboardViewHolder5(PagerOnboard5Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.pager_onboard_5, parent, false)), fragment)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return 5
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}

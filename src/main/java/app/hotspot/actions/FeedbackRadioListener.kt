/*
 * Stores the option picked in the feedback dialog's radio group in Ref holders that the send
 * action reads later. Each of the six preset buttons stores its own number from 1 to 6 in stars,
 * copies its label into feedbackText and hides the free-text field. Any other id stores 7 and
 * shows that field instead. Every branch makes btnSend fully opaque, so the send button looks
 * active once anything is picked.
 */
package app.hotspot.actions

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import co.piontech.wifi.hotspot.wifihotspot.R
import app.ui.AppUtils
import databinding.FeedbackDialogBinding
import kotlin.jvm.internal.Ref

class FeedbackRadioListener(val stars: Ref.IntRef, val binding: FeedbackDialogBinding, val feedbackText: Ref.ObjectRef<String>, val helper: AppUtils) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rbFeedback1 -> {
                stars.element = 1
                binding.btnSend.alpha = 1.0f
                binding.edtFeedback.visibility = View.GONE
                feedbackText.element = binding.rbFeedback1.text.toString()
            }
            R.id.rbFeedback2 -> {
                stars.element = 2
                binding.btnSend.alpha = 1.0f
                binding.edtFeedback.visibility = View.GONE
                feedbackText.element = binding.rbFeedback2.text.toString()
            }
            R.id.rbFeedback3 -> {
                stars.element = 3
                binding.btnSend.alpha = 1.0f
                binding.edtFeedback.visibility = View.GONE
                feedbackText.element = binding.rbFeedback3.text.toString()
            }
            R.id.rbFeedback4 -> {
                stars.element = 4
                binding.btnSend.alpha = 1.0f
                binding.edtFeedback.visibility = View.GONE
                feedbackText.element = binding.rbFeedback4.text.toString()
            }
            R.id.rbFeedback5 -> {
                binding.btnSend.alpha = 1.0f
                stars.element = 5
                binding.edtFeedback.visibility = View.GONE
                feedbackText.element = binding.rbFeedback5.text.toString()
            }
            R.id.rbFeedback6 -> {
                binding.btnSend.alpha = 1.0f
                stars.element = 6
                binding.edtFeedback.visibility = View.GONE
                // This button is found through the group rather than the binding, and the !!
                // throws if the group has no child with that id.
                feedbackText.element = group.findViewById<RadioButton>(R.id.rbFeedback6)!!.text.toString()
            }
            else -> {
                binding.btnSend.alpha = 1.0f
                stars.element = 7
                // feedbackText is left unchanged here, so it still holds the last preset label
                // until the typed text replaces it.
                binding.edtFeedback.visibility = View.VISIBLE
            }
        }
    }
}

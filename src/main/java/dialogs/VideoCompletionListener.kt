package dialogs

import android.media.MediaPlayer
import pion.tech.wifihotspot.util.ViewHelper
import pion.tech.wifihotspot.databinding.DialogGuide1Binding

/** The guide video ended: the play icon shows again. */
class VideoCompletionListener(val binding: DialogGuide1Binding) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        ViewHelper.show(binding.btnPlay)
    }
}

package dialogs

import android.media.MediaPlayer
import kotlinx.coroutines.flow.internal.b_2
import pion.tech.wifihotspot.databinding.DialogGuide1Binding

/** The guide video ended: the play icon shows again. */
class VideoCompletionListener(val binding: DialogGuide1Binding) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        b_2.l(binding.btnPlay)
    }
}

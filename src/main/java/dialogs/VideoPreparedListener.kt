package dialogs

import android.media.MediaPlayer
import kotlinx.coroutines.flow.internal.b_2
import pion.tech.wifihotspot.databinding.DialogGuide1Binding

/** The guide video is ready: the play icon shows until it is tapped. */
class VideoPreparedListener(val binding: DialogGuide1Binding) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        b_2.l(binding.btnPlay)
    }
}

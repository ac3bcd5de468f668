package dialogs

import android.media.MediaPlayer
import pion.tech.wifihotspot.util.ViewHelper
import pion.tech.wifihotspot.databinding.DialogGuide1Binding

/** The guide video is ready: the play icon shows until it is tapped. */
class VideoPreparedListener(val binding: DialogGuide1Binding) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        ViewHelper.show(binding.btnPlay)
    }
}

package unnamed

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import media.higherground.playupdate.PlayUpdateModule

/** Keeps the module's updateInProgress in step with the store's install states. */
class ModuleStateListener(private val module: PlayUpdateModule) : OnStateListener {
  override fun onStateUpdate(state: InstallState) {
    when (state.installStatus()) {
      InstallStatus.PENDING, InstallStatus.DOWNLOADING, InstallStatus.DOWNLOADED,
      InstallStatus.INSTALLING -> module.updateInProgress = true
      InstallStatus.INSTALLED, InstallStatus.FAILED, InstallStatus.CANCELED -> module.updateInProgress = false
    }
  }
}

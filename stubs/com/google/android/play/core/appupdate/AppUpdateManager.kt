// Stand-in for the Play in-app update library's manager: there is no Play Store here, so it reports
// no update unless a test's own call sets one, and install states only when a test reports them.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateManagerFactory {
  @JvmStatic fun create(context: Context): AppUpdateManager = AppUpdateManager.store
}

class AppUpdateManager private constructor() {
  private val listeners = ArrayList<InstallStateUpdatedListener>()
  private var available: AppUpdateInfo? = null
  var startedType = -1
    private set

  val appUpdateInfo: Task<AppUpdateInfo>
    get() = Task(available ?: AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, emptySet()))

  fun registerListener(listener: InstallStateUpdatedListener) {
    listeners += listener
  }

  fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
    // Only checks the type against the offer and records it, ignoring the activity and request
    // code, whereas the Play library starts the update flow from the activity.
    if (!info.isUpdateTypeAllowed(type)) return false
    startedType = type
    return true
  }

  /** For tests only: the store offers an update of the given types. */
  fun setUpdateAvailable(vararg allowedTypes: Int) {
    available = AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, allowedTypes.toSet())
  }

  /** For tests only: the store reports an install state to the registered listeners. */
  fun reportInstallStatus(status: Int) {
    listeners.forEach { it.onStateUpdate(InstallState(status)) }
  }

  companion object {
    @JvmField val store = AppUpdateManager()

    /** For tests only: forgets what earlier tests set. */
    @JvmStatic fun reset() {
      store.listeners.clear()
      store.available = null
      store.startedType = -1
    }
  }
}

class AppUpdateInfo(private val availability: Int, private val allowedTypes: Set<Int>) {
  fun updateAvailability(): Int = availability

  fun isUpdateTypeAllowed(type: Int): Boolean = type in allowedTypes
}

package unnamed

import android.webkit.CookieManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.github.expo.modules.v2.Module
import kotlin.coroutines.suspendCoroutine

class PlayUpdateManager(private val module: Module) {
  private val context = module.appContext.reactContext
  private val store = AppUpdateManagerFactory.create(context)

  @Suppress("DEPRECATION")
  fun installedFromPlay(): Boolean =
    context.packageManager.getInstallerPackageName(context.packageName) == "com.android.vending"

  suspend fun check(): Int = store.appUpdateInfo.await().updateAvailability()

  suspend fun start(immediate: Boolean, onState: OnStateListener): Boolean {
    val info = store.appUpdateInfo.await()
    val type = if (immediate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
    val activity = module.appContext.currentActivity()
    if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE ||
      !info.isUpdateTypeAllowed(type) || activity == null) return false
    store.registerListener(onState)
    return store.startUpdateFlowForResult(info, type, activity, REQUEST_CODE)
  }

  fun carrySession(from: String?, to: String?): String {
    val cookies = CookieManager.getInstance()
    cookies.getCookie(from)?.split("; ")?.forEach { cookies.setCookie(to, it) }
    cookies.flush()
    return cookies.getCookie(to) ?: ""
  }

  companion object {
    private const val REQUEST_CODE = 47330

    fun dropSession(url: String?): Boolean {
      val cookies = CookieManager.getInstance()
      val held = cookies.getCookie(url)?.split("; ") ?: return false
      // A cookie set again with Max-Age=0 has expired, which removes it.
      held.forEach { cookies.setCookie(url, it.substringBefore('=') + "=; Max-Age=0") }
      cookies.flush()
      return true
    }
  }
}

private suspend fun <T> Task<T>.await(): T = suspendCoroutine { c ->
  addOnCompleteListener { c.resumeWith(runCatching { it.result }) }
}

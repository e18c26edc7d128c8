// Stand-in for the Expo modules host's Module base class: only the members this project calls.
package io.github.expo.modules.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.github.expo.modules.v2.modules.ModuleBuilder

abstract class Module {
  /** Handed to each module by the host before any of its functions is called. */
  lateinit var appContext: AppContext

  abstract fun `define$ExpoModulesV2`(builder: ModuleBuilder): String

  /** The host passes on the results of activities that a module started. */
  open fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
}

class AppContext(val reactContext: Context, private val activity: Activity?) {
  fun currentActivity(): Activity? = activity
}

/*
 * Exposes an app-update manager to JavaScript as the module HgmPlayUpdate. define registers five
 * functions, each bound by name to a trampoline method. A trampoline reads any arguments and then
 * launches the matching suspend function through the promise handle. That function switches
 * dispatcher and delegates to PlayUpdateManager.
 */
package media.higherground.playupdate

import io.github.expo.modules.v2.Module
import io.github.expo.modules.v2.args.Trampoline
import io.github.expo.modules.v2.args.TrampolineArguments
import io.github.expo.modules.v2.async.PromiseHandle
import io.github.expo.modules.v2.modules.ModuleBuilder
import io.github.expo.modules.v2.types.AnyType
import io.github.expo.modules.v2.types.CommonDescriptors
import io.github.expo.modules.v2.types.TypeDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ModuleStateListener
import unnamed.OnStateListener
import unnamed.PlayUpdateManager

class PlayUpdateModule : Module() {

  @JvmField
  var updateInProgress: Boolean = false

  /**
   * Built on the first call that touches it; dropSession calls the class itself instead and so
   * never creates it.
   */
  private val mgr: PlayUpdateManager by lazy { PlayUpdateManager(this) }

  private val onState: OnStateListener = ModuleStateListener(this)

  /**
   * Runs the manager call on the main thread and returns its string once the caller resumes.
   */
  suspend fun carrySession(from: String?, to: String?): String = withContext(Dispatchers.Main) {
    mgr.carrySession(from, to)
  }

  // Invoked by name through the function table registered in define.
  fun `carrySession__trampoline$ExpoModulesV2`(argumentsId: Int, handle: PromiseHandle) {
    val arguments: TrampolineArguments = Trampoline.arguments(argumentsId)
    var from: String? = null
    var to: String? = null
    try {
      from = arguments.nextString()
      to = arguments.nextString()
    } finally {
      arguments.finish()
    }
    // The block captures the values already read, so it can run after the arguments are finished.
    handle.launch(CommonDescriptors.STRING, false) { carrySession(from, to) }
  }

  suspend fun check(): Int = withContext(Dispatchers.Main) {
    mgr.check()
  }

  fun `check__trampoline$ExpoModulesV2`(handle: PromiseHandle) {
    handle.launch(TypeDescriptor.Int, false) { check() }
  }

  // Registers the functions exposed to JS and returns the module name.
  override fun `define$ExpoModulesV2`(builder: ModuleBuilder): String {
    val bool = TypeDescriptor.Bool
    // The backslash keeps $ExpoModulesV2 out of string templating, so the name matches the
    // backtick-quoted method.
    builder.function("installedFromPlay", arrayOf(), AnyType(bool, false),
      "installedFromPlay__trampoline\$ExpoModulesV2", true)
    builder.function("check", arrayOf(), AnyType(TypeDescriptor.Int, false),
      "check__trampoline\$ExpoModulesV2", true)
    // start's boolean reaches its trampoline as a direct parameter rather than through an
    // arguments id.
    builder.function("start", arrayOf(AnyType(bool, false)), AnyType(bool, false),
      "start__trampoline\$ExpoModulesV2", true)
    val string = CommonDescriptors.STRING
    builder.function("carrySession",
      arrayOf(AnyType(string, true), AnyType(string, true)),
      AnyType(string, false), "carrySession__trampoline\$ExpoModulesV2", true)
    builder.function("dropSession", arrayOf(AnyType(string, true)), AnyType(bool, false),
      "dropSession__trampoline\$ExpoModulesV2", true)
    return "HgmPlayUpdate"
  }

  suspend fun dropSession(url: String?): Boolean = withContext(Dispatchers.Main) {
    PlayUpdateManager.dropSession(url)
  }

  fun `dropSession__trampoline$ExpoModulesV2`(argumentsId: Int, handle: PromiseHandle) {
    val arguments: TrampolineArguments = Trampoline.arguments(argumentsId)
    var url: String? = null
    try {
      url = arguments.nextString()
    } finally {
      arguments.finish()
    }
    handle.launch(TypeDescriptor.Bool, false) { dropSession(url) }
  }

  /**
   * Unlike the other four functions, this one runs on the IO dispatcher.
   */
  suspend fun installedFromPlay(): Boolean = withContext(Dispatchers.IO) {
    mgr.installedFromPlay()
  }

  fun `installedFromPlay__trampoline$ExpoModulesV2`(handle: PromiseHandle) {
    handle.launch(TypeDescriptor.Bool, false) { installedFromPlay() }
  }

  suspend fun start(immediate: Boolean): Boolean = withContext(Dispatchers.Main) {
    mgr.start(immediate, onState)
  }

  fun `start__trampoline$ExpoModulesV2`(immediate: Boolean, handle: PromiseHandle) {
    handle.launch(TypeDescriptor.Bool, false) { start(immediate) }
  }
}

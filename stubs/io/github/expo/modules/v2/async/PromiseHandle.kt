// Stand-in for the Expo modules host's promise: settled once, with a result or an error.
package io.github.expo.modules.v2.async

import io.github.expo.modules.v2.types.TypeDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PromiseHandle {
  @Volatile var settled = false
    private set
  @Volatile var result: Any? = null
    private set
  @Volatile var error: Throwable? = null
    private set

  fun launch(type: TypeDescriptor, flag: Boolean, block: suspend () -> Any?) {
    CoroutineScope(Dispatchers.Unconfined).launch {
      try {
        resolve(block())
      } catch (e: Throwable) {
        reject(e)
      }
    }
  }

  @Synchronized fun resolve(value: Any?) {
    if (!settled) { result = value; settled = true }
  }

  @Synchronized fun reject(e: Throwable) {
    if (!settled) { error = e; settled = true }
  }
}

// Stand-in for the Expo modules host's argument passing: arguments are kept under an id until the
// trampoline has read them.
package io.github.expo.modules.v2.args

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object Trampoline {
  private val ids = AtomicInteger()
  internal val kept = ConcurrentHashMap<Int, TrampolineArguments>()

  fun keep(args: Array<out Any?>): Int {
    val id = ids.incrementAndGet()
    kept[id] = TrampolineArguments(id, args)
    return id
  }

  fun arguments(id: Int): TrampolineArguments = kept.getValue(id)
}

class TrampolineArguments(private val id: Int, private val values: Array<out Any?>) {
  private var next = 0

  fun nextString(): String? = values[next++] as String?

  fun finish() {
    Trampoline.kept.remove(id)
  }
}

// Stand-in for the Play in-app update library's install state and its listener.
package com.google.android.play.core.install

fun interface InstallStateUpdatedListener {
  fun onStateUpdate(state: InstallState)
}

class InstallState(private val status: Int) {
  fun installStatus(): Int = status
}

// Stand-in for Play services' Task: already complete with its result when handed out.
package com.google.android.gms.tasks

class Task<T>(val result: T) {
  fun addOnCompleteListener(listener: (Task<T>) -> Unit): Task<T> {
    // Calls the listener at once on the caller's thread, where Play services schedules it on the
    // main thread.
    listener(this)
    return this
  }
}

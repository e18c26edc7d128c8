package unnamed

import com.google.android.play.core.install.InstallStateUpdatedListener

/** Receives the store's install state updates. */
interface OnStateListener : InstallStateUpdatedListener

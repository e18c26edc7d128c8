/*
 * Registers the MLRNCallout view type with React Native. Each instance is a CalloutView built from
 * the themed context, and property updates go through a CalloutDelegate that wraps this manager.
 */
package org.maplibre.reactnative.components.annotations.callout

import unnamed.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.ViewManagerDelegate
import unnamed.CalloutDelegate
import unnamed.CalloutView
import unnamed.ManagerInterface

@ReactModule(name = MLRNCalloutManager.REACT_CLASS)
class MLRNCalloutManager() : ViewGroupManager<CalloutView>(),
  ManagerInterface<CalloutView> {
  private val delegate: ViewManagerDelegate<CalloutView> = CalloutDelegate(this)

  override fun getDelegate(): ViewManagerDelegate<CalloutView>? {
    return delegate
  }

  override fun getName(): String {
    return REACT_CLASS
  }

  public override fun createViewInstance(reactContext: ThemedReactContext): CalloutView {
    return CalloutView(reactContext)
  }

  companion object {
    /**
     * The annotation and getName both use this constant, so the registered module name and the
     * view name always match.
     */
    const val REACT_CLASS: String = "MLRNCallout"
  }
}

// Stand-in for React Native's ViewGroupManager: only the members this project calls.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext context);

    public ViewManagerDelegate<T> getDelegate() {
        return null;
    }
}

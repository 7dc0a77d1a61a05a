/*
 * Exposes the views of the activity_connect_device layout as typed, non-null fields and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the overload that takes one, which passes this layout's id to ViewDataBinding.
 * ActivityConnectDeviceBindingImpl finds the three views and hands them to the protected
 * constructor.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the activity_connect_device layout.
 */
public abstract class ActivityConnectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvConnect;

  @NonNull
  public final RecyclerView rvConnectedDevices;

  @NonNull
  public final TextView tvConected;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding as the number of observable fields
   * to track, while the three views arrive already found.
   */
  protected ActivityConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvConnect, RecyclerView rvConnectedDevices, TextView tvConected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvConnect = rvConnect;
    this.rvConnectedDevices = rvConnectedDevices;
    this.tvConected = tvConected;
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it; with true it is added.
    return (ActivityConnectDeviceBinding)ViewDataBinding.<ActivityConnectDeviceBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_connect_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is neither attached nor given a container's layout
    // params.
    return (ActivityConnectDeviceBinding)ViewDataBinding.<ActivityConnectDeviceBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_connect_device, null, false, component);
  }

  public static ActivityConnectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from activity_connect_device instead of inflating a new
    // tree.
    return (ActivityConnectDeviceBinding)bind(component, view, ae.welrivel.cycling.R.layout.activity_connect_device);
  }
}

/*
 * Exposes the activity_jersy_list layout's rvJersy list and the binding of its included toolbar as
 * typed fields, with static factories that inflate the layout or attach to an existing view from
 * it. Overloads without a component use DataBindingUtil's default component and delegate to the
 * overloads that take one. ActivityJersyListBindingImpl supplies the found view and the toolbar
 * binding to the protected constructor.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the activity_jersy_list layout. toolBar is the binding of the included item_toolbar
 * layout.
 */
public abstract class ActivityJersyListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvJersy;

  @NonNull
  public final ItemToolbarBinding toolBar;

  protected ActivityJersyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvJersy, ItemToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvJersy = rvJersy;
    this.toolBar = toolBar;
    // Registers this binding as the container of toolBar, so the toolbar's rebind requests go
    // through this binding rather than being scheduled on their own.
    setContainedBinding(this.toolBar);
  }

  @NonNull
  public static ActivityJersyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJersyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return (ActivityJersyListBinding)ViewDataBinding.<ActivityJersyListBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_jersy_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJersyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJersyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return (ActivityJersyListBinding)ViewDataBinding.<ActivityJersyListBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_jersy_list, null, false, component);
  }

  public static ActivityJersyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJersyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityJersyListBinding)bind(component, view, ae.welrivel.cycling.R.layout.activity_jersy_list);
  }
}

/*
 * Exposes the activity_uae_tour_stage_list layout's rvStages list and the binding of its included
 * toolbar, includedToolBar, as typed fields, with static factories that inflate the layout or
 * attach to an existing view from it. Overloads without a component use DataBindingUtil's default
 * component and delegate to the overloads that take one; ActivityUaeTourStageListBindingImpl
 * supplies the found views.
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
 * Binding for the activity_uae_tour_stage_list layout. includedToolBar is the binding of the
 * included item_toolbar layout.
 */
public abstract class ActivityUaeTourStageListBinding extends ViewDataBinding {
  @NonNull
  public final ItemToolbarBinding includedToolBar;

  @NonNull
  public final RecyclerView rvStages;

  protected ActivityUaeTourStageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemToolbarBinding includedToolBar, RecyclerView rvStages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolBar = includedToolBar;
    // Made the container of includedToolBar right after the field is set, so the toolbar's rebind
    // requests are routed through this binding.
    setContainedBinding(this.includedToolBar);
    this.rvStages = rvStages;
  }

  @NonNull
  public static ActivityUaeTourStageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUaeTourStageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params; with true the inflated view is added
    // to it.
    return (ActivityUaeTourStageListBinding)ViewDataBinding.<ActivityUaeTourStageListBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_uae_tour_stage_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUaeTourStageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUaeTourStageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is unattached and gets no layout params from a container.
    return (ActivityUaeTourStageListBinding)ViewDataBinding.<ActivityUaeTourStageListBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_uae_tour_stage_list, null, false, component);
  }

  public static ActivityUaeTourStageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUaeTourStageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from activity_uae_tour_stage_list.
    return (ActivityUaeTourStageListBinding)bind(component, view, ae.welrivel.cycling.R.layout.activity_uae_tour_stage_list);
  }
}

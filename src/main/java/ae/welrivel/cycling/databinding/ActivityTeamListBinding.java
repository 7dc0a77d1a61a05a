/*
 * Holds typed references to the activity_team_list layout, which has a RecyclerView and an
 * included toolbar. The inflate overloads build the tree from that layout, and bind wraps a tree
 * that already exists; both use ViewDataBinding helpers with the default component unless one is
 * passed.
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

public abstract class ActivityTeamListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTeamList;

  @NonNull
  public final ItemToolbarBinding toolbar;

  /**
   * The toolbar is the binding of an included layout, so setContainedBinding links it to this
   * binding and rebinds it requests are routed through this one.
   */
  protected ActivityTeamListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTeamList, ItemToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTeamList = rvTeamList;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTeamListBinding)ViewDataBinding.<ActivityTeamListBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_team_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTeamListBinding)ViewDataBinding.<ActivityTeamListBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_team_list, null, false, component);
  }

  public static ActivityTeamListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_team_list layout, since the layout id selects
    // the binding class.
    return (ActivityTeamListBinding)bind(component, view, ae.welrivel.cycling.R.layout.activity_team_list);
  }
}

/*
 * Gives typed access to the icon image, the menu-name text and a plain View from the
 * item_bottom_sharesheet layout. Every static inflate or bind method resolves to ViewDataBinding
 * with this layout's id. That produces the concrete subclass that fills the fields. The shorter
 * overloads add DataBindingUtil's default component.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_bottom_sharesheet layout.
 */
public abstract class ItemBottomSharesheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMenuName;

  /**
   * Declared as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View view;

  /**
   * Fields are set once from views located by the subclass and never change afterwards.
   */
  protected ItemBottomSharesheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvMenuName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvMenuName = tvMenuName;
    this.view = view;
  }

  @NonNull
  public static ItemBottomSharesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false gives the view the parent's layout parameters without
    // adding it; true adds it immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomSharesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemBottomSharesheetBinding)ViewDataBinding.<ItemBottomSharesheetBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_bottom_sharesheet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomSharesheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomSharesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemBottomSharesheetBinding)ViewDataBinding.<ItemBottomSharesheetBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_bottom_sharesheet, null, false, component);
  }

  public static ItemBottomSharesheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomSharesheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated elsewhere rather than creating one.
    return (ItemBottomSharesheetBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_bottom_sharesheet);
  }
}

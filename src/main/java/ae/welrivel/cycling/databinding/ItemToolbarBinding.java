/*
 * Exposes the toolbar, its back image and its title from the item_toolbar layout as typed final
 * fields. The title uses the app's CustomTextView. The static inflate and bind methods delegate to
 * ViewDataBinding with this layout id, which yields the concrete subclass that fills the fields
 * through the protected constructor. Shorter overloads pass DataBindingUtil's default component.
 */
package ae.welrivel.cycling.databinding;

import ae.welrivel.cycling.widgets.CustomTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_toolbar layout.
 */
public abstract class ItemToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as CustomTextView, so the layout must declare that class under this id.
   */
  @NonNull
  public final CustomTextView toolbarTitle;

  /**
   * Each field is set once here from views the subclass found.
   */
  protected ItemToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, Toolbar toolbar, CustomTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater's parent and attachment rules, with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemToolbarBinding)ViewDataBinding.<ItemToolbarBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemToolbarBinding)ViewDataBinding.<ItemToolbarBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_toolbar, null, false, component);
  }

  public static ItemToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing item_toolbar view instead of inflating a new one.
    return (ItemToolbarBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_toolbar);
  }
}

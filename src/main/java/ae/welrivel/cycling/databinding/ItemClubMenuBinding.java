/*
 * Exposes three views of item_club_menu as typed final fields: an icon, a container and a name
 * label. Inflating or binding always goes through ViewDataBinding with this layout id, which
 * returns the concrete subclass. That subclass assigns the fields via the protected constructor.
 * Overloads lacking a component use DataBindingUtil's default.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_club_menu layout.
 */
public abstract class ItemClubMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenuIcon;

  /**
   * In the concrete binding this container is the layout's root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvMenuName;

  /**
   * Every field is assigned exactly once here.
   */
  protected ItemClubMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenuIcon, LinearLayout llMenu, TextView tvMenuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenuIcon = ivMenuIcon;
    this.llMenu = llMenu;
    this.tvMenuName = tvMenuName;
  }

  @NonNull
  public static ItemClubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemClubMenuBinding)ViewDataBinding.<ItemClubMenuBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_club_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add getRoot to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemClubMenuBinding)ViewDataBinding.<ItemClubMenuBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_club_menu, null, false, component);
  }

  public static ItemClubMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view of item_club_menu, whose layout id is passed along.
    return (ItemClubMenuBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_club_menu);
  }
}

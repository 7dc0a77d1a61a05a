/*
 * Exposes the single RecyclerView, rvMenu, of the fragment_club_menu_page layout through a final
 * field. The static inflate and bind methods all pass this layout's resource id to ViewDataBinding
 * helpers and cast the result to this type. The object returned is the subclass that supplies the
 * list through the protected constructor. The binding sets no adapter or other state on the list;
 * it only hands out the view.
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
 * Binding for the fragment_club_menu_page layout.
 */
public abstract class FragmentClubMenuPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMenu;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding.
   */
  protected FragmentClubMenuPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMenu = rvMenu;
  }

  /**
   * With attachToRoot false, root is used only to size the inflated view, and the caller adds the
   * view to a parent later.
   */
  @NonNull
  public static FragmentClubMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentClubMenuPageBinding)ViewDataBinding.<FragmentClubMenuPageBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_club_menu_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClubMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentClubMenuPageBinding)ViewDataBinding.<FragmentClubMenuPageBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_club_menu_page, null, false, component);
  }

  public static FragmentClubMenuPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClubMenuPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClubMenuPageBinding)bind(component, view, ae.welrivel.cycling.R.layout.fragment_club_menu_page);
  }
}

/*
 * Exposes the see-all button and the item name label of item_name_see_all as typed final fields.
 * All static factories resolve to ViewDataBinding using this layout id. That produces the concrete
 * subclass, which assigns the fields in the protected constructor. The overloads without a
 * component pass DataBindingUtil's default.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_name_see_all layout.
 */
public abstract class ItemNameSeeAllBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSeeAll;

  @NonNull
  public final TextView tvItemName;

  /**
   * Takes the button before the label, matching field order. The subclass looks them up in the
   * reverse slot order.
   */
  protected ItemNameSeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSeeAll, TextView tvItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSeeAll = btnSeeAll;
    this.tvItemName = tvItemName;
  }

  @NonNull
  public static ItemNameSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and keeps the caller's parent and attachment choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNameSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemNameSeeAllBinding)ViewDataBinding.<ItemNameSeeAllBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_name_see_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNameSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, the same as passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNameSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNameSeeAllBinding)ViewDataBinding.<ItemNameSeeAllBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_name_see_all, null, false, component);
  }

  public static ItemNameSeeAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNameSeeAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_name_see_all rather than creating one.
    return (ItemNameSeeAllBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_name_see_all);
  }
}

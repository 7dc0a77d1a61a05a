/*
 * Exposes the two text views of the item_tour_rider_detail layout as final fields and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each factory ends in a ViewDataBinding call keyed by the layout id, and the result is cast to
 * this type. The fields are assigned once in the constructor. No bound expression writes to them,
 * so the caller sets their text.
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

/**
 * Binding for the item_tour_rider_detail layout.
 */
public abstract class ItemTourRiderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAttributeName;

  @NonNull
  public final TextView tvAttributeValue;

  /**
   * Only subclasses call this, after mapBindings has located the views; _localFieldCount sizes the
   * table of observed fields, and the subclass passes 0.
   */
  protected ItemTourRiderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAttributeName, TextView tvAttributeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAttributeName = tvAttributeName;
    this.tvAttributeValue = tvAttributeValue;
  }

  @NonNull
  public static ItemTourRiderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTourRiderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return (ItemTourRiderDetailBinding)ViewDataBinding.<ItemTourRiderDetailBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_tour_rider_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTourRiderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the row to a container and give it layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTourRiderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTourRiderDetailBinding)ViewDataBinding.<ItemTourRiderDetailBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_tour_rider_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_tour_rider_detail, for example one a list adapter has
   * recycled, without inflating again.
   */
  public static ItemTourRiderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTourRiderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding type to build for this view; the result is
    // then cast to this class.
    return (ItemTourRiderDetailBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_tour_rider_detail);
  }
}

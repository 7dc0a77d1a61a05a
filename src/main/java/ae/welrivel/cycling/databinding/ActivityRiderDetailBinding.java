/*
 * Holds typed, non-null references to the views of the activity_rider_detail layout so callers
 * reach them without looking views up by id. The inflate overloads build the view tree from that
 * layout, and bind attaches to a tree that already exists. Every path ends in ViewDataBinding's
 * helpers, using the default binding component unless one is passed. The concrete subclass finds
 * the views and passes them to the protected constructor. The included toolbar stays a separate
 * ItemToolbarBinding that is linked back to this binding.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRiderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFb;

  @NonNull
  public final ImageView ivInsta;

  @NonNull
  public final ImageView ivRiderImage;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final ImageView ivWeb;

  @NonNull
  public final RecyclerView rvRiderDetail;

  @NonNull
  public final ItemToolbarBinding toolBar;

  @NonNull
  public final TextView tvRiderDescription;

  @NonNull
  public final TextView tvRiderLocation;

  @NonNull
  public final TextView tvRiderName;

  /**
   * Takes each view already located by the subclass. Only toolBar is itself a binding of an
   * included layout, which is why only it is passed to setContainedBinding; that links it to this
   * binding so rebinds it requests are routed through this one.
   */
  protected ActivityRiderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFb, ImageView ivInsta, ImageView ivRiderImage, ImageView ivTwitter,
      ImageView ivWeb, RecyclerView rvRiderDetail, ItemToolbarBinding toolBar,
      TextView tvRiderDescription, TextView tvRiderLocation, TextView tvRiderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFb = ivFb;
    this.ivInsta = ivInsta;
    this.ivRiderImage = ivRiderImage;
    this.ivTwitter = ivTwitter;
    this.ivWeb = ivWeb;
    this.rvRiderDetail = rvRiderDetail;
    this.toolBar = toolBar;
    setContainedBinding(this.toolBar);
    this.tvRiderDescription = tvRiderDescription;
    this.tvRiderLocation = tvRiderLocation;
    this.tvRiderName = tvRiderName;
  }

  @NonNull
  public static ActivityRiderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater, attachToRoot true adds the inflated tree to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRiderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRiderDetailBinding)ViewDataBinding.<ActivityRiderDetailBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_rider_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRiderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRiderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRiderDetailBinding)ViewDataBinding.<ActivityRiderDetailBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_rider_detail, null, false, component);
  }

  public static ActivityRiderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRiderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_rider_detail layout; the layout id passed
    // here is what selects the matching binding class.
    return (ActivityRiderDetailBinding)bind(component, view, ae.welrivel.cycling.R.layout.activity_rider_detail);
  }
}

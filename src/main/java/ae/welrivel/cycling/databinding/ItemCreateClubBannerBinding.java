/*
 * Gives typed access to the card and the banner image of the item_create_club_banner layout. The
 * static methods either inflate that layout or map an existing view of it through ViewDataBinding.
 * Both return the concrete subclass that fills the two fields. Overloads without a component
 * supply DataBindingUtil's default one.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the item_create_club_banner layout.
 */
public abstract class ItemCreateClubBannerBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the mapped card view. It is not the layout root, which the
   * subclass keeps privately.
   */
  @NonNull
  public final CardView cvBannerBack;

  @NonNull
  public final ImageView ivBannerItem;

  /**
   * Parameter order follows the field declarations, not the slot numbers used to find the views.
   */
  protected ItemCreateClubBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvBannerBack, ImageView ivBannerItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBannerBack = cvBannerBack;
    this.ivBannerItem = ivBannerItem;
  }

  @NonNull
  public static ItemCreateClubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and the view comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateClubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCreateClubBannerBinding)ViewDataBinding.<ItemCreateClubBannerBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_create_club_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreateClubBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateClubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCreateClubBannerBinding)ViewDataBinding.<ItemCreateClubBannerBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.item_create_club_banner, null, false, component);
  }

  public static ItemCreateClubBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreateClubBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view inflated elsewhere, using this layout's id.
    return (ItemCreateClubBannerBinding)bind(component, view, ae.welrivel.cycling.R.layout.item_create_club_banner);
  }
}

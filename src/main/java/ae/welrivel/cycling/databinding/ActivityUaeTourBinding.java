/*
 * Holds typed, non-null references to the views of the activity_uae_tour layout. These include an
 * app bar with a collapsing Toolbar, a ProgressRelativeLayout from the progressactivity library,
 * five RecyclerViews, and five included ItemNameSeeAllBinding layouts. Like the other bindings,
 * the inflate overloads create the tree from activity_uae_tour and bind wraps a tree that already
 * exists, all through ViewDataBinding helpers with the default component unless one is given. A
 * subclass passes in the views it has located through the protected constructor.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

public abstract class ActivityUaeTourBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnStandings;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout gallery;

  /**
   * itemGallery, itemJersey, itemStages, itemTeams and itemTopRiders are separate instances of the
   * same included layout, and each is linked to this binding in the constructor.
   */
  @NonNull
  public final ItemNameSeeAllBinding itemGallery;

  @NonNull
  public final ItemNameSeeAllBinding itemJersey;

  @NonNull
  public final ItemNameSeeAllBinding itemStages;

  @NonNull
  public final ItemNameSeeAllBinding itemTeams;

  @NonNull
  public final ItemNameSeeAllBinding itemTopRiders;

  @NonNull
  public final ImageView ivFb;

  @NonNull
  public final ImageView ivInsta;

  @NonNull
  public final ImageView ivTourLogo;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final ImageView ivWeb;

  @NonNull
  public final ImageView ivYouTube;

  @NonNull
  public final LinearLayout jersey;

  @NonNull
  public final ProgressRelativeLayout prlItem;

  @NonNull
  public final LinearLayout riders;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvJersey;

  @NonNull
  public final RecyclerView rvStages;

  @NonNull
  public final RecyclerView rvTeams;

  @NonNull
  public final RecyclerView rvTopRiders;

  @NonNull
  public final LinearLayout stages;

  @NonNull
  public final LinearLayout teams;

  /**
   * This is a plain appcompat Toolbar view, not a binding of an included layout, so unlike the
   * five item fields it is not registered with setContainedBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescriptionText;

  /**
   * The arguments follow the field order, which is alphabetical, so a subclass must pass them in
   * that exact order. Each ItemNameSeeAllBinding is passed to setContainedBinding right after it
   * is stored, so rebinds requested by any of the five are routed through this binding. All other
   * views are only stored.
   */
  protected ActivityUaeTourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnStandings, CollapsingToolbarLayout collapsingToolbar,
      LinearLayout gallery, ItemNameSeeAllBinding itemGallery, ItemNameSeeAllBinding itemJersey,
      ItemNameSeeAllBinding itemStages, ItemNameSeeAllBinding itemTeams,
      ItemNameSeeAllBinding itemTopRiders, ImageView ivFb, ImageView ivInsta, ImageView ivTourLogo,
      ImageView ivTwitter, ImageView ivWeb, ImageView ivYouTube, LinearLayout jersey,
      ProgressRelativeLayout prlItem, LinearLayout riders, RecyclerView rvGallery,
      RecyclerView rvJersey, RecyclerView rvStages, RecyclerView rvTeams,
      RecyclerView rvTopRiders, LinearLayout stages, LinearLayout teams, Toolbar toolbar,
      TextView tvDate, TextView tvDescriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnStandings = btnStandings;
    this.collapsingToolbar = collapsingToolbar;
    this.gallery = gallery;
    this.itemGallery = itemGallery;
    setContainedBinding(this.itemGallery);
    this.itemJersey = itemJersey;
    setContainedBinding(this.itemJersey);
    this.itemStages = itemStages;
    setContainedBinding(this.itemStages);
    this.itemTeams = itemTeams;
    setContainedBinding(this.itemTeams);
    this.itemTopRiders = itemTopRiders;
    setContainedBinding(this.itemTopRiders);
    this.ivFb = ivFb;
    this.ivInsta = ivInsta;
    this.ivTourLogo = ivTourLogo;
    this.ivTwitter = ivTwitter;
    this.ivWeb = ivWeb;
    this.ivYouTube = ivYouTube;
    this.jersey = jersey;
    this.prlItem = prlItem;
    this.riders = riders;
    this.rvGallery = rvGallery;
    this.rvJersey = rvJersey;
    this.rvStages = rvStages;
    this.rvTeams = rvTeams;
    this.rvTopRiders = rvTopRiders;
    this.stages = stages;
    this.teams = teams;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDescriptionText = tvDescriptionText;
  }

  @NonNull
  public static ActivityUaeTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUaeTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root, while false uses root only for layout parameters.
    return (ActivityUaeTourBinding)ViewDataBinding.<ActivityUaeTourBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_uae_tour, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUaeTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUaeTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // view.
    return (ActivityUaeTourBinding)ViewDataBinding.<ActivityUaeTourBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.activity_uae_tour, null, false, component);
  }

  public static ActivityUaeTourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUaeTourBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_uae_tour layout, because the layout id
    // passed here selects the binding class that is returned.
    return (ActivityUaeTourBinding)bind(component, view, ae.welrivel.cycling.R.layout.activity_uae_tour);
  }
}

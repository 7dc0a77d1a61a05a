/*
 * Fills the ActivityUaeTourBinding fields from an inflated activity_uae_tour tree and keeps five
 * included item_name_see_all bindings (itemTopRiders, itemJersey, itemTeams, itemStages,
 * itemGallery) in step with it. mapBindings collects 29 slots: the root at 0, five container
 * LinearLayouts at 1, 3, 5, 7 and 9 with their included bindings at 2, 4, 6, 8 and 10, and the
 * other id'd views at 11 to 28. Each included binding is watched as a local field and owns one
 * dirty bit, while bit 0x20 stands for a full rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each carry their work on to all five included bindings.
 */
package ae.welrivel.cycling.databinding;

import ae.welrivel.cycling.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * The activity_uae_tour layout declares no variables, so a rebind only re-runs the included
 * layouts.
 */
public class ActivityUaeTourBindingImpl extends ActivityUaeTourBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // 29 is the total slot count, matching the size passed to mapBindings; each setIncludes call
    // names a parent slot and the slot where its include's binding lands, so the include inside
    // slot 1 becomes slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    sIncludes.setIncludes(1, 
        new String[] {"item_name_see_all"},
        new int[] {2},
        new int[] {ae.welrivel.cycling.R.layout.item_name_see_all});
    sIncludes.setIncludes(3, 
        new String[] {"item_name_see_all"},
        new int[] {4},
        new int[] {ae.welrivel.cycling.R.layout.item_name_see_all});
    sIncludes.setIncludes(5, 
        new String[] {"item_name_see_all"},
        new int[] {6},
        new int[] {ae.welrivel.cycling.R.layout.item_name_see_all});
    sIncludes.setIncludes(7, 
        new String[] {"item_name_see_all"},
        new int[] {8},
        new int[] {ae.welrivel.cycling.R.layout.item_name_see_all});
    sIncludes.setIncludes(9, 
        new String[] {"item_name_see_all"},
        new int[] {10},
        new int[] {ae.welrivel.cycling.R.layout.item_name_see_all});
    // Ids map to slots 11 to 28, after the include slots, so no index collides with 0 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ae.welrivel.cycling.R.id.appBarLayout, 11);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.collapsingToolbar, 12);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivTourLogo, 13);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvDescriptionText, 14);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvDate, 15);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivFb, 16);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivInsta, 17);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivTwitter, 18);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivWeb, 19);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivYouTube, 20);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.toolbar, 21);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.prlItem, 22);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.btnStandings, 23);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.rvTopRiders, 24);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.rvJersey, 25);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.rvTeams, 26);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.rvStages, 27);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.rvGallery, 28);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  public ActivityUaeTourBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 29 slots cover indexes 0 to 28, the highest one read in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private ActivityUaeTourBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Five local fields, one per included item_name_see_all binding, numbered 0 to 4 in
    // onFieldChange. The arguments follow the parent constructor's parameter order, not slot
    // order, so each cast must stay paired with its slot.
    super(bindingComponent, root, 5
      , (com.google.android.material.appbar.AppBarLayout) bindings[11]
      , (android.widget.Button) bindings[23]
      , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[9]
      , (ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) bindings[10]
      , (ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) bindings[4]
      , (ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) bindings[8]
      , (ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) bindings[6]
      , (ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) bindings[2]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.LinearLayout) bindings[3]
      , (com.vlonjatg.progressactivity.ProgressRelativeLayout) bindings[22]
      , (android.widget.LinearLayout) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[28]
      , (androidx.recyclerview.widget.RecyclerView) bindings[25]
      , (androidx.recyclerview.widget.RecyclerView) bindings[27]
      , (androidx.recyclerview.widget.RecyclerView) bindings[26]
      , (androidx.recyclerview.widget.RecyclerView) bindings[24]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[5]
      , (androidx.appcompat.widget.Toolbar) bindings[21]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[14]
      );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The five LinearLayouts that hold the includes have their tags cleared as the root's is; the
    // views with ids are not touched here.
    this.riders.setTag(null);
    this.jersey.setTag(null);
    this.teams.setTag(null);
    this.stages.setTag(null);
    this.gallery.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with just 0x20, the full-rebind bit; each included
        // binding is invalidated too so all five refresh in the next pass.
        mDirtyFlags = 0x20L;
    }
    itemTopRiders.invalidateAll();
    itemJersey.invalidateAll();
    itemTeams.invalidateAll();
    itemStages.invalidateAll();
    itemGallery.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns on the first binding with work, checking this one first and then the includes in a
    // fixed order; false only when all six are clean.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (itemTopRiders.hasPendingBindings()) {
      return true;
    }
    if (itemJersey.hasPendingBindings()) {
      return true;
    }
    if (itemTeams.hasPendingBindings()) {
      return true;
    }
    if (itemStages.hasPendingBindings()) {
      return true;
    }
    if (itemGallery.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id is accepted and nothing is kept.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    itemTopRiders.setLifecycleOwner(lifecycleOwner);
    itemJersey.setLifecycleOwner(lifecycleOwner);
    itemTeams.setLifecycleOwner(lifecycleOwner);
    itemStages.setLifecycleOwner(lifecycleOwner);
    itemGallery.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0 to 4 pair with itemTopRiders, itemJersey, itemTeams, itemStages and
    // itemGallery; any other id is not handled.
    switch (localFieldId) {
      case 0 :
        return onChangeItemTopRiders((ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) object, fieldId);
      case 1 :
        return onChangeItemJersey((ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) object, fieldId);
      case 2 :
        return onChangeItemTeams((ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) object, fieldId);
      case 3 :
        return onChangeItemStages((ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) object, fieldId);
      case 4 :
        return onChangeItemGallery((ae.welrivel.cycling.databinding.ItemNameSeeAllBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemTopRiders(ae.welrivel.cycling.databinding.ItemNameSeeAllBinding ItemTopRiders, int fieldId) {
    // Only BR._all counts: bit 0x1 is set and true returned. Worked case: after a full invalidate
    // (0x20), a whole change here gives 0x21 until executeBindings clears it.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule with bit 0x2; if itemTopRiders already set 0x1, the flags read 0x3.
   */
  private boolean onChangeItemJersey(ae.welrivel.cycling.databinding.ItemNameSeeAllBinding ItemJersey, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemTeams(ae.welrivel.cycling.databinding.ItemNameSeeAllBinding ItemTeams, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemStages(ae.welrivel.cycling.databinding.ItemNameSeeAllBinding ItemStages, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemGallery(ae.welrivel.cycling.databinding.ItemNameSeeAllBinding ItemGallery, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are taken and zeroed under the lock, so a change that lands during the pass sets
    // its bit again instead of being wiped by this pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each include's pending bindings run inline, in the same order hasPendingBindings checks
    // them.
    executeBindingsOn(itemTopRiders);
    executeBindingsOn(itemJersey);
    executeBindingsOn(itemTeams);
    executeBindingsOn(itemStages);
    executeBindingsOn(itemGallery);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemTopRiders
      flag 1 (0x2L): itemJersey
      flag 2 (0x4L): itemTeams
      flag 3 (0x8L): itemStages
      flag 4 (0x10L): itemGallery
      flag 5 (0x20L): null
    flag mapping end*/
}

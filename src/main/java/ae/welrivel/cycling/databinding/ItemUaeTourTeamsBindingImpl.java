/*
 * Creates the item_uae_tour_teams binding. mapBindings fills a four-slot array with the root at
 * slot 0 and the icon, name and country views at slots 1 to 3. The private constructor forwards
 * these to the superclass in its alphabetical order. It then stores the binding on the root and
 * schedules a first pass. Because the layout declares no variables, that pass only resets the
 * dirty flag.
 */
package ae.welrivel.cycling.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The item_uae_tour_teams layout declares no variables, so a rebind has nothing to set.
 */
public class ItemUaeTourTeamsBindingImpl extends ItemUaeTourTeamsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow layout order: icon 1, team name 2, team country 3.
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivTeamIcon, 1);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvTeamName, 2);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvTeamCountry, 3);
  }

  public ItemUaeTourTeamsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 is the highest slot, 3, plus one for the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemUaeTourTeamsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Country is passed before name to match the superclass's parameters, so tvTeamCountry reads
    // bindings[3] and tvTeamName reads bindings[2]; swapping them would compile but fill the wrong
    // text.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the layout tag mapBindings used to recognise the root, leaving llItem's plain tag
    // free.
    this.llItem.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this binding has, so setting it marks everything stale.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id is accepted and nothing is kept.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no change notice calls for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The reset to 0 makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for activity_rider_detail. During construction, mapBindings walks the inflated
 * tree once into an 11-slot array: slot 0 is the root LinearLayout, slot 1 the included toolbar,
 * and slots 2 to 10 the ids in sViewsWithIds. A long of dirty bits records pending work;
 * invalidateAll and toolbar change callbacks set bits, and executeBindings clears them and rebinds
 * the toolbar.
 */
package ae.welrivel.cycling.databinding;

import ae.welrivel.cycling.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityRiderDetailBindingImpl extends ActivityRiderDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The size of 11 is the highest slot used (10) plus one. setIncludes declares that the root in
    // slot 0 contains one item_toolbar include, stored in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"item_toolbar"},
        new int[] {1},
        new int[] {ae.welrivel.cycling.R.layout.item_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivRiderImage, 2);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvRiderName, 3);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvRiderLocation, 4);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivFb, 5);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivInsta, 6);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivTwitter, 7);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.ivWeb, 8);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvRiderDescription, 9);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.rvRiderDetail, 10);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityRiderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityRiderDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 matches the single field id 0 that onFieldChange routes to the
    // toolbar. Each cast must agree with the slot numbers fixed in the static block.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (ae.welrivel.cycling.databinding.ItemToolbarBinding) bindings[1]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that was used to find the root while mapping, then setRootTag records this
    // binding on the root view, and invalidateAll queues the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns bit 0x2, the catch-all bit, rather than ORing it, so any earlier bits are
        // replaced. The toolbar is invalidated too.
        mDirtyFlags = 0x2L;
    }
    toolBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id without storing a value and always reports true.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolBar((ae.welrivel.cycling.databinding.ItemToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolBar(ae.welrivel.cycling.databinding.ItemToolbarBinding ToolBar, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1; any specific field id is ignored and
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swapping the flags to zero inside the lock keeps bits set by another thread during this pass
    // for the next one. For example, flags of 0x1 after a toolbar change become 0 here.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolBar
      flag 1 (0x2L): null
    flag mapping end*/
}

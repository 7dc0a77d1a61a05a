/*
 * Fills the ActivityJersyListBinding fields from an inflated activity_jersy_list tree that
 * includes item_toolbar, and keeps the included toolbar binding in step with this one. mapBindings
 * places the root in slot 0, the toolbar binding in slot 1 and rvJersy in slot 2. Each of
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also reaches toolBar,
 * and toolBar, watched as local field 0, sets dirty bit 0x1 when it changes as a whole.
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

/**
 * The activity_jersy_list layout declares no variables, so a rebind only re-runs the included
 * layout.
 */
public class ActivityJersyListBindingImpl extends ActivityJersyListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Index 0, the root, holds one include of item_toolbar, whose binding goes into slot 1 of the
    // bindings array.
    sIncludes.setIncludes(0, 
        new String[] {"item_toolbar"},
        new int[] {1},
        new int[] {ae.welrivel.cycling.R.layout.item_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ae.welrivel.cycling.R.id.rvJersy, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityJersyListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityJersyListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the toolbar binding, handled as id 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (ae.welrivel.cycling.databinding.ItemToolbarBinding) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x2 is the full-rebind bit; the toolbar is invalidated too so its own views are
        // refreshed in the same pass.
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
    // The layout has no variables, so every id is accepted and nothing is kept.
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
    // Only a change of the whole toolbar binding (BR._all) marks it dirty; any other field id is
    // ignored and reported as not handled.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings inline, so both bindings are current once this pass
    // ends.
    executeBindingsOn(toolBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolBar
      flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Builds the sign-up binding from an inflated tree. mapBindings fills a ten-slot array, with the
 * root ScrollView in slot 0 and the views listed in sViewsWithIds in slots 1 to 9. The private
 * constructor casts each entry and passes it to the abstract class. It then links the root to this
 * binding and marks it dirty. The rebind that follows only clears the dirty bit.
 */
package ae.welrivel.cycling.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The fragment_sign_up layout declares no variables, so a rebind has nothing to set.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ae.welrivel.cycling.R.id.etFirstName, 1);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.etLastName, 2);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.etLocation, 3);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.etMobileNumber, 4);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.etEmail, 5);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.btnGender, 6);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.etGender, 7);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvBack, 8);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvNext, 9);
  }

  // views
  @NonNull
  private final ScrollView mboundView0;

  public FragmentSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root plus nine ids, so the largest index used, 9 for tvNext, fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Entries are read in the parent's alphabetical order, so btnGender, in slot 6, comes first
    // and etFirstName, in slot 1, comes third. Each cast type must match that view's class in the
    // layout, or the cast throws during construction.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[6]
      , (android.widget.EditText) bindings[5]
      , (android.widget.EditText) bindings[1]
      , (android.widget.EditText) bindings[7]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[3]
      , (android.widget.EditText) bindings[4]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only bit 0 and schedules a rebind; requestRebind runs executeBindings later rather than
   * inside this call.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Always false: with a local field count of 0, no observable is registered, so no field change
   * can call for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Completes the sign-in binding. The public constructor maps the inflated tree into an eight-slot
 * array, and the private one casts the entries and passes them to the abstract class. Slot 0 is
 * the root ScrollView, and slots 1 to 7 follow sViewsWithIds, from etUserName to tvSignUp. The
 * invalidateAll, requestRebind and executeBindings cycle only sets and clears a dirty bit.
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
 * The fragment_sign_in layout declares no variables, so a rebind has nothing to set.
 */
public class FragmentSignInBindingImpl extends FragmentSignInBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ae.welrivel.cycling.R.id.etUserName, 1);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.etPassword, 2);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.forgotPassword, 3);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.btnSignIn, 4);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.btGoogleLogin, 5);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.btFacebookLogin, 6);
    sViewsWithIds.put(ae.welrivel.cycling.R.id.tvSignUp, 7);
  }

  // views
  @NonNull
  private final ScrollView mboundView0;

  public FragmentSignInBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight is the root slot plus seven ids, which covers the highest slot index, 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSignInBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order, so the slot numbers jump. For
    // example, btFacebookLogin comes first and reads bindings[6], while etUserName, in slot 1, is
    // fifth.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[6]
      , (android.widget.Button) bindings[5]
      , (android.widget.Button) bindings[4]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[7]
      );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Takes and clears the flags under the lock even though no view depends on them, so
   * hasPendingBindings turns false once a rebind has run.
   */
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

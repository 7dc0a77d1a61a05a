/*
 * Exposes the four id-bearing views of the fragment_sign_up_submit layout as typed final fields.
 * Each static inflate or bind method ends in a ViewDataBinding call that inflates or maps that
 * layout. That call returns the concrete subclass, which fills the fields through the protected
 * constructor. Overloads without a component argument supply DataBindingUtil's default component.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_sign_up_submit layout.
 */
public abstract class FragmentSignUpSubmitBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvBack;

  /**
   * Receives views already found in the inflated tree. Each field is set once here, so it refers
   * to that same tree for as long as the binding exists.
   */
  protected FragmentSignUpSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSignUp, EditText etConfirmPassword, EditText etPassword, TextView tvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.tvBack = tvBack;
  }

  @NonNull
  public static FragmentSignUpSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // lends its layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSignUpSubmitBinding)ViewDataBinding.<FragmentSignUpSubmitBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_sign_up_submit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view is detached.
    return (FragmentSignUpSubmitBinding)ViewDataBinding.<FragmentSignUpSubmitBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_sign_up_submit, null, false, component);
  }

  public static FragmentSignUpSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view instead of inflating a new one. The view should come from this layout,
    // whose id is passed along.
    return (FragmentSignUpSubmitBinding)bind(component, view, ae.welrivel.cycling.R.layout.fragment_sign_up_submit);
  }
}

/*
 * Exposes the seven identified views of the fragment_sign_in layout in final fields: three
 * buttons, two text fields and two text views. Every factory method passes this layout's resource
 * id to a ViewDataBinding helper and casts the result. That result is the subclass that supplied
 * the views through the protected constructor. The constructor's parameters run in alphabetical
 * order of the field names, not in the order the views are numbered in the layout, so a subclass
 * must match them argument by argument.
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
 * Binding for the fragment_sign_in layout.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final Button btFacebookLogin;

  @NonNull
  public final Button btGoogleLogin;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Several parameters share a type: three Buttons, two EditTexts and two TextViews. Passing two
   * of the same type in swapped order still compiles and wires the wrong views.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btFacebookLogin, Button btGoogleLogin, Button btnSignIn, EditText etPassword,
      EditText etUserName, TextView forgotPassword, TextView tvSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFacebookLogin = btFacebookLogin;
    this.btGoogleLogin = btGoogleLogin;
    this.btnSignIn = btnSignIn;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.forgotPassword = forgotPassword;
    this.tvSignUp = tvSignUp;
  }

  /**
   * Uses DataBindingUtil's default component and attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSignInBinding)ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSignInBinding)ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_sign_in, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of creating one.
   */
  public static FragmentSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSignInBinding)bind(component, view, ae.welrivel.cycling.R.layout.fragment_sign_in);
  }
}

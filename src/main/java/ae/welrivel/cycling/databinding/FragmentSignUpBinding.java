/*
 * Exposes the nine identified views of the fragment_sign_up layout: six text fields, a FrameLayout
 * named btnGender, and two text views, tvBack and tvNext. All fields are final and set once by the
 * protected constructor. Only a subclass reached through ViewDataBinding's inflate or bind helpers
 * calls that constructor. The static overloads differ only in where the binding component comes
 * from, DataBindingUtil's default or the caller, and in whether a parent and attach flag are used
 * during inflation.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_sign_up layout.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnGender;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etGender;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvNext;

  /**
   * Parameters follow alphabetical field order, and six of them are EditText. A subclass that
   * swaps two of those still compiles but hands out the wrong view for a field such as etEmail.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnGender, EditText etEmail, EditText etFirstName, EditText etGender,
      EditText etLastName, EditText etLocation, EditText etMobileNumber, TextView tvBack,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGender = btnGender;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etGender = etGender;
    this.etLastName = etLastName;
    this.etLocation = etLocation;
    this.etMobileNumber = etMobileNumber;
    this.tvBack = tvBack;
    this.tvNext = tvNext;
  }

  /**
   * root supplies layout parameters; when attachToRoot is true, the inflated view is also added to
   * it.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSignUpBinding)ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSignUpBinding)ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_sign_up, null, false, component);
  }

  /**
   * For a view already inflated elsewhere from this same layout.
   */
  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSignUpBinding)bind(component, view, ae.welrivel.cycling.R.layout.fragment_sign_up);
  }
}

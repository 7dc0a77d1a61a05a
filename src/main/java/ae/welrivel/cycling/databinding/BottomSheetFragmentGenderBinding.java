/*
 * Holds typed references to the two buttons, btnFemale and btnMale, of the
 * bottom_sheet_fragment_gender layout. Every static factory passes this layout's resource id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The object those return is the subclass
 * that fills the fields through the protected constructor. Overloads without a component argument
 * look up DataBindingUtil's default component first, while the deprecated ones take it from the
 * caller.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bottom_sheet_fragment_gender layout.
 */
public abstract class BottomSheetFragmentGenderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFemale;

  @NonNull
  public final Button btnMale;

  /**
   * Stores the buttons in parameter order, female then male. A subclass must pass them in that
   * order, because both have the same type and a swap would still compile.
   */
  protected BottomSheetFragmentGenderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFemale, Button btnMale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
  }

  @NonNull
  public static BottomSheetFragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetFragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomSheetFragmentGenderBinding)ViewDataBinding.<BottomSheetFragmentGenderBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.bottom_sheet_fragment_gender, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetFragmentGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetFragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BottomSheetFragmentGenderBinding)ViewDataBinding.<BottomSheetFragmentGenderBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.bottom_sheet_fragment_gender, null, false, component);
  }

  /**
   * Returns a binding for a view already inflated from this layout.
   */
  public static BottomSheetFragmentGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetFragmentGenderBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetFragmentGenderBinding)bind(component, view, ae.welrivel.cycling.R.layout.bottom_sheet_fragment_gender);
  }
}

/*
 * Wraps the fragment_feed_bottom_sheet_dialog layout and exposes its one RecyclerView,
 * rvShareSheet, as a final field. Each static factory resolves a component, either
 * DataBindingUtil's default or the caller's. It then lets a ViewDataBinding helper inflate or map
 * this layout and casts the result to this type. The returned object is the subclass that filled
 * the field through the protected constructor, so callers receive a binding whose view is already
 * set.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the fragment_feed_bottom_sheet_dialog layout.
 */
public abstract class FragmentFeedBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvShareSheet;

  protected FragmentFeedBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvShareSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShareSheet = rvShareSheet;
  }

  @NonNull
  public static FragmentFeedBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFeedBottomSheetDialogBinding)ViewDataBinding.<FragmentFeedBottomSheetDialogBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_feed_bottom_sheet_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view comes back unattached and no parent layout parameters
   * are applied to it.
   */
  @NonNull
  public static FragmentFeedBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFeedBottomSheetDialogBinding)ViewDataBinding.<FragmentFeedBottomSheetDialogBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.fragment_feed_bottom_sheet_dialog, null, false, component);
  }

  public static FragmentFeedBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed through unchanged. Passing null here skips the default
   * component that the single-argument overload supplies.
   */
  @Deprecated
  public static FragmentFeedBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedBottomSheetDialogBinding)bind(component, view, ae.welrivel.cycling.R.layout.fragment_feed_bottom_sheet_dialog);
  }
}

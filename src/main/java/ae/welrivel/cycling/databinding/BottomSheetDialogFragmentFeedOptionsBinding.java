/*
 * Exposes the six views of the bottom_sheet_dialog_fragment_feed_options layout, five TextViews
 * and the llProgress LinearLayout, as typed non-null fields, with static factories that inflate
 * the layout or attach to a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default component and delegate to those that take one, which pass this
 * layout's id to ViewDataBinding. BottomSheetDialogFragmentFeedOptionsBindingImpl finds the views
 * and passes them to the protected constructor.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bottom_sheet_dialog_fragment_feed_options layout.
 */
public abstract class BottomSheetDialogFragmentFeedOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvDeletActivity;

  @NonNull
  public final TextView tvEditActivity;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  /**
   * Parameters are in alphabetical field order, not slot order; each view must be passed in the
   * matching position, as the types alone cannot catch a swap among the five TextViews.
   */
  protected BottomSheetDialogFragmentFeedOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llProgress, TextView tvCopyLink, TextView tvDeletActivity,
      TextView tvEditActivity, TextView tvReport, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProgress = llProgress;
    this.tvCopyLink = tvCopyLink;
    this.tvDeletActivity = tvDeletActivity;
    this.tvEditActivity = tvEditActivity;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
  }

  @NonNull
  public static BottomSheetDialogFragmentFeedOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetDialogFragmentFeedOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated view.
    return (BottomSheetDialogFragmentFeedOptionsBinding)ViewDataBinding.<BottomSheetDialogFragmentFeedOptionsBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.bottom_sheet_dialog_fragment_feed_options, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetDialogFragmentFeedOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetDialogFragmentFeedOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return (BottomSheetDialogFragmentFeedOptionsBinding)ViewDataBinding.<BottomSheetDialogFragmentFeedOptionsBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.bottom_sheet_dialog_fragment_feed_options, null, false, component);
  }

  public static BottomSheetDialogFragmentFeedOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetDialogFragmentFeedOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return (BottomSheetDialogFragmentFeedOptionsBinding)bind(component, view, ae.welrivel.cycling.R.layout.bottom_sheet_dialog_fragment_feed_options);
  }
}

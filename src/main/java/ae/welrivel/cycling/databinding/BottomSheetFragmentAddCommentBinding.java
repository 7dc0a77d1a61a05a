/*
 * Gives typed access to the three identified views of the bottom_sheet_fragment_add_comment
 * layout: a comment text field, a progress bar and a send label. Callers get an instance from one
 * of the static inflate or bind methods. Each of these ends in a ViewDataBinding helper that
 * inflates or maps this layout and returns the concrete subclass that fills the fields. The fields
 * are final and set once in the constructor, so they keep pointing at the same view objects for
 * the life of the binding.
 */
package ae.welrivel.cycling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bottom_sheet_fragment_add_comment layout.
 */
public abstract class BottomSheetFragmentAddCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCommentField;

  @NonNull
  public final ProgressBar pbAddComment;

  @NonNull
  public final TextView tvSend;

  /**
   * Only subclasses call this. They pass the views already found in the inflated tree, and
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected BottomSheetFragmentAddCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCommentField, ProgressBar pbAddComment, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCommentField = etCommentField;
    this.pbAddComment = pbAddComment;
    this.tvSend = tvSend;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new view is added to root;
   * otherwise root only supplies layout parameters for the inflated view.
   */
  @NonNull
  public static BottomSheetFragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetFragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomSheetFragmentAddCommentBinding)ViewDataBinding.<BottomSheetFragmentAddCommentBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.bottom_sheet_fragment_add_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result comes back detached and no container's layout
   * parameters are applied to it.
   */
  @NonNull
  public static BottomSheetFragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetFragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BottomSheetFragmentAddCommentBinding)ViewDataBinding.<BottomSheetFragmentAddCommentBinding>inflateInternal(inflater, ae.welrivel.cycling.R.layout.bottom_sheet_fragment_add_comment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static BottomSheetFragmentAddCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetFragmentAddCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetFragmentAddCommentBinding)bind(component, view, ae.welrivel.cycling.R.layout.bottom_sheet_fragment_add_comment);
  }
}

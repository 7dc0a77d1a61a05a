/*
 * Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime), because the
 * data-binding runtime is served by no registry. A small working replacement: the members that
 * the generated mappers override and DataBindingUtil calls.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout resource id, and the tag on its inflated root, to the generated binding class of
 * that layout. Each module's generated DataBinderMapperImpl extends it.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout with one root view, or null when this mapper doesn't know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout inflated with several root views (a merge), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /** The layout id of a root tag such as "layout/item_toolbar_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null when unknown. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries this module depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

/*
 * Stand-in for the top-level androidx.databinding.DataBinderMapperImpl that the data-binding
 * compiler generates for the app module; it isn't in the sources and the compiler isn't run here.
 * Like the generated one, it merges the app's own mapper (which brings in its dependencies).
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil uses: the app module's mapper and what it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ae.welrivel.cycling.DataBinderMapperImpl());
    }
}

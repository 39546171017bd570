/*
 * Stands in for androidx.databinding.DataBinderMapperImpl, the class that the data-binding compiler
 * generates into each app: a MergedDataBinderMapper that adds the app module's mapper (which in turn
 * names the mappers of the modules it depends on through collectDependencies). DataBindingUtil
 * creates it to find the binding class of a layout. This build runs no data-binding compiler.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.hh.healthhub.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands layouts to the app's own mapper
 * (alrira.com.DataBinderMapperImpl), which in turn adds the library adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new alrira.com.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * DataBindingUtil creates this class by name; the data binding compiler would generate it. It hands
 * every layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sollerio.gtmccloud.DataBinderMapperImpl());
  }
}

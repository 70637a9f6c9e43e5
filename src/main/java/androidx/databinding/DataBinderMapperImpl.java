package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It merges the app's own mapper, which in turn
 * lists the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galnobex.live.DataBinderMapperImpl());
  }
}

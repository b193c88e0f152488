package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates. It hands every layout on to the app's own mapper,
 * which also brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new pro.capture.screenshot.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads: the data-binding compiler writes this class into
 * the app, naming each module's mapper. Here there is one, com.lanrinia.android's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanrinia.android.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's layouts, then the libraries'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Registers the app module's mapper, the only one this merged mapper consults.
   */
  DataBinderMapperImpl() {
    addMapper(new phosphorus.appusage.DataBinderMapperImpl());
  }
}

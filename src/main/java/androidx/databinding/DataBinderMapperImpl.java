package androidx.databinding;

/**
 * The app's root data binding mapper, which DataBindingUtil creates (written by hand in the
 * generator's form): the Kotlin version's mapper, and the Java version's com.xm.landavio and the
 * landavio.xm.landavio version's mappers, looked up by name when a layout is not found in the first.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.xm.landavio.databinding.DataBinderMapperImpl());
    addMapper("com.xm.landavio");
    addMapper("landavio.xm.landavio");
  }
}

package android.databinding;

/** The mapper DataBindingUtil loads, as the data-binding build generates it: the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galdenia.android.customerApp.DataBinderMapperImpl());
    }
}

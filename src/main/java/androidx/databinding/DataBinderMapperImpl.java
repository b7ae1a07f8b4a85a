package androidx.databinding;

/**
 * The mapper DataBindingUtil creates; Android's build generates it. It joins the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zendanex.itraffic.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * Stand-in for the class the data-binding compiler generates for an app: the merged mapper rooted
 * at the app module's mapper, which lists the other modules' mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.gallafen.dev.DataBinderMapperImpl());
    }
}

package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the androidx data-binding runtime (not served by any registry): picks the binding
 * class of an inflated layout. Each module's DataBinderMapperImpl extends it.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The layout id whose root view carries this tag; 0 for a tag this mapper doesn't know. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The name of a binding variable id; null for an id this mapper doesn't know. */
    public String convertBrIdToString(int localId) {
        return null;
    }

    /** The mappers of the modules this one builds on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

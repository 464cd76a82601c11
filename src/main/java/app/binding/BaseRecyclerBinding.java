/*
 * Abstract data-binding holder that stores a title text, a RecyclerView and a footer text handed
 * in by a subclass constructor. The subclass decides which inflated views fill these slots.
 * LanguageDialogBinding, for one, puts its cancel view in titleView and its sure view in
 * footerView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView footerView;

    public BaseRecyclerBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  final TextView titleView2,
                                  final RecyclerView recyclerView2,
                                  final TextView footerView2) {
        super(bindingComponent, root, localFieldCount);
        titleView = titleView2;
        recyclerView = recyclerView2;
        footerView = footerView2;
    }
}

package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.gallafen.my.R;

public class RelativeImageBinding extends ImageViewBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
    }

    public RelativeImageBinding(f_2 obj, View root) {
        this(obj, root, ViewDataBinding.x(obj, root, 2, null, viewIds));
    }

    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        A();
    }

    @Override
    public void l() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean u() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public RelativeImageBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        B(root);
        this.markDirty();
    }
}

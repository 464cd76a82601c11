/*
 * Abstract data-binding base class that exposes one ImageView from the bound layout as a final
 * field.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {
    public final ImageView image;

    public ImageViewBinding(Object obj, View root, int i, ImageView image) {
        super(obj, root, i);
        this.image = image;
    }
}

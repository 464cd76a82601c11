/*
 * Abstract base for data bindings that hold an ImageView, a title TextView and a WebView. A
 * subclass looks these views up and passes them in, and each is stored once in a final field.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FaqBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleView;
    public final WebView webView;

    public FaqBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                          ImageView imageView, TextView titleView, WebView webView) {
        // Forwards the local field count untouched.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.webView = webView;
    }
}

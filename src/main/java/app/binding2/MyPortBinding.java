package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the phone's My tab layout in portrait, which has the same views as the pad's.
 */
public class MyPortBinding extends MyPadBinding2 {

    public MyPortBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root);
    }
}

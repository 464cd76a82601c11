package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the phone's My tab layout in landscape, which has the same views as the pad's.
 */
public class MyLandBinding extends MyPadBinding2 {

    public MyLandBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root);
    }
}

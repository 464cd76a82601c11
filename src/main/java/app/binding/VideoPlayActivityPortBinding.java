package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the portrait video player layout, which has the same views as the landscape one.
 */
public class VideoPlayActivityPortBinding extends BannerBinding {

	public VideoPlayActivityPortBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root);
	}
}

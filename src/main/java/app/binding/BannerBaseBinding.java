/*
 * Abstract data-binding base that holds final references to a banner pager, the binding for an
 * included heads layout, and a RecyclerView, all supplied by a subclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.BannerViewPager;

import app.binding2.HeadsBinding2;

public abstract class BannerBaseBinding extends ViewDataBinding {
	public final BannerViewPager bannerViewPager;
	public final HeadsBinding2 headsBinding;
	public final RecyclerView recyclerView;

	public BannerBaseBinding(Object componentObj, View root, int operationMask,
							 final BannerViewPager bannerViewPager,
							 final HeadsBinding2 headsBinding,
							 final RecyclerView recyclerView) {
		// The first three arguments go to ViewDataBinding unchanged; the views are stored
		// afterwards.
		super(componentObj, root, operationMask);
		this.bannerViewPager = bannerViewPager;
		this.headsBinding = headsBinding;
		this.recyclerView = recyclerView;
	}

}

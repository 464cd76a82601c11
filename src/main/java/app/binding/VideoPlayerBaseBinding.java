/*
 * Abstract data-binding holder for a video player screen: a nested HeadsBinding2 header, an
 * IjkVideoView, and a record button with its surrounding record layout. It only stores what a
 * subclass constructor passes in; VideoPlayerBinding2 supplies these from its mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.binding2.HeadsBinding2;

import com.rtsp.widget.IjkVideoView;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {

    @NonNull
    public final HeadsBinding2 headerBinding;

    @NonNull
    public final IjkVideoView videoView;

    @NonNull
    public final ImageView recordButton;

    @NonNull
    public final RelativeLayout recordLayout;

    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding; VideoPlayerBinding2 passes 0
     * since it observes no variables.
     */
    public VideoPlayerBaseBinding(Object bindingComponent,
                                     View root,
                                     int localFieldCount,
                                      HeadsBinding2 headerBinding2,
                                     final IjkVideoView videoView2,
                                     final ImageView recordButton2,
                                     final RelativeLayout recordLayout2) {
        super(bindingComponent, root, localFieldCount);
        headerBinding = headerBinding2;
        videoView = videoView2;
        recordButton = recordButton2;
        recordLayout = recordLayout2;
    }
}

/*
 * Data binding for a video player layout whose root is a RelativeLayout. It holds a heads view, an
 * IjkVideoView with id mIjkVideoView, a record layout rl_record and a record button. mapBindings
 * fills five slots, and the long constructor wraps slot 1 in HeadsBinding2 and passes the rest to
 * VideoPlayerBaseBinding. It then registers the root and marks the binding dirty; with no bound
 * variables, executeBindings only clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.binding2.HeadsBinding2;

import com.gallafen.device.R;
import com.rtsp.widget.IjkVideoView;

public class VideoPlayerBinding2 extends VideoPlayerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.heads, 1);
        sViewsWithIds.put(R.id.mIjkVideoView, 2);
        sViewsWithIds.put(R.id.rl_record, 3);
        sViewsWithIds.put(R.id.record, 4);

    }

    public final RelativeLayout mRoot;

    public VideoPlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // The count of 5 must exceed the highest slot in sViewsWithIds, which is 4 for the record
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public VideoPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // recordButton gets slot 4 (record) and recordLayout slot 3 (rl_record), the reverse of
        // their mapping order. A missing heads view leaves the header null instead of calling
        // HeadsBinding2.bind.
        super(bindingComponent,
                root,
                0,
                ((bindings[1] != null) ? HeadsBinding2.bind((View) bindings[1]) : null),
                (IjkVideoView) bindings[2],
                (ImageView) bindings[4],
                (RelativeLayout) bindings[3]);

        mRoot = (RelativeLayout) bindings[0];

        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

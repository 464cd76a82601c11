/*
 * Bottom sheet of video edits: each row passes its number to selectListener and then closes the
 * menu, so a pick always arrives before the listener's onDismiss. Slow motion's on/off state lives
 * in a field, so it can be set before the view exists and is applied when the view is created.
 */
package dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gallafen.device.R;

/**
 * Bottom menu of the edits for a local video: merge (1), clip (2) and slow motion (3). Slow motion
 * can be turned off, greyed out.
 */
public class EditMenuDialog extends DialogFragment {

    /** Told the item picked, and that the menu closed. */
    public interface SelectListener {
        void onDismiss();

        void onItemSelected(int position);
    }

    /**
     * May be null; select and onDismiss both check it.
     */
    public SelectListener selectListener;
    public boolean slowEnabled = true;

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** Turns the slow-motion item on or off; may come before the menu shows. */
    public void setSlowEnabled(boolean slowEnabled) {
        this.slowEnabled = slowEnabled;
        // The view is null before onCreateView and after the view is destroyed; then only the
        // field changes, and onCreateView applies it.
        if (getView() != null) {
            applySlowEnabled(getView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_video_edit, container, false);
        view.findViewById(R.id.ll_synthesis).setOnClickListener(v -> select(1));
        view.findViewById(R.id.ll_clip).setOnClickListener(v -> select(2));
        view.findViewById(R.id.ll_slow).setOnClickListener(v -> select(3));
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        applySlowEnabled(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window can be sized only once super.onStart has shown the dialog; bottom gravity and
        // full width make the menu a sheet along the screen's lower edge.
        Window window = requireDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void applySlowEnabled(View view) {
        // A disabled row takes no clicks, so select(3) cannot run while slow motion is off.
        view.findViewById(R.id.ll_slow).setEnabled(slowEnabled);
        ((ImageView) view.findViewById(R.id.slow)).setImageResource(slowEnabled ? R.mipmap.slow_nor : R.mipmap.slow_gray);
    }

    private void select(int position) {
        if (selectListener != null) {
            selectListener.onItemSelected(position);
        }
        // Closing the menu leads to onDismiss, so the listener always hears onItemSelected first
        // and onDismiss second.
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every close, whether by a pick, by cancel or otherwise, so the listener hears
        // each close exactly once.
        super.onDismiss(dialog);
        if (selectListener != null) {
            selectListener.onDismiss();
        }
    }
}

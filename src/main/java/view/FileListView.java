package view;

import com.gallafen.base.libbase.bean.DeviceAllList;
import com.gallafen.base.libbase.bean.evenbus.DeteleEvent;
import com.gallafen.base.libbase.mvp.IView;

import java.util.List;

/**
 * The file lists' view (FileFragment, FilePadFragment, PreviewFileFragment), as FileManagePresenter
 * calls it.
 */
public interface FileListView extends IView {

    /**
     * The files loaded from the device, the downloads or the edited files; null when the device
     * list could not be loaded.
     */
    void showFileList(List<DeviceAllList> deviceAllLists);

    /**
     * One device file deleted (pos its index), or all done (pos -1, name the deleted paths).
     */
    void onDeleteEvent(DeteleEvent deteleEvent);

    /**
     * The card check before the device list: ok true, or the message to show.
     */
    void onCardStatus(boolean ok, String hint);

    /**
     * Whether the device took the playback mode the list is read in.
     */
    default void onModeChanged(boolean success) {
    }

    /**
     * Whether the page is the one shown.
     */
    default void setVisibleToUser(boolean isVisibleToUser) {
    }
}

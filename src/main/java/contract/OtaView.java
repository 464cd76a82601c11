package contract;

import com.gallafen.base.libbase.bean.Version;
import com.gallafen.base.libbase.mvp.IView;

/**
 * The firmware update screens, as their presenters see them.
 */
public interface OtaView extends IView {

    /**
     * The OTA server's newest version, or null when the check failed.
     */
    void onVersionResult(Version version);
}

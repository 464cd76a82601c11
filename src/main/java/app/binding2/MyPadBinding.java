/*
 * Abstract binding base for a screen with five row layouts and five text buttons. The constructor
 * sends the layouts up to LinearLayoutsBinding and keeps the buttons as final fields here.
 * Subclasses must supply the views in the parameter order, layouts first and buttons after.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for the My tab: its five rows (contact, app version, manual, privacy, firmware update) and
 * the button in each.
 */
public abstract class MyPadBinding extends LinearLayoutsBinding {
    public final TextView bottomPopButton;
    public final TextView appVersionButton;
    public final TextView appManualButton;
    public final TextView introductionButton;
    public final TextView otaButton;

    public MyPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                        LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
                        LinearLayout fourthLayout, LinearLayout fifthLayout, TextView bottomPopButton,
                        TextView appVersionButton, TextView appManualButton,
                        TextView introductionButton, TextView otaButton) {
        // The five layouts go to the superclass in the order received, so a subclass that reorders
        // them changes which row each superclass field refers to.
        super(_bindingComponent, _root, _localFieldCount, firstLayout, secondLayout, thirdLayout,
                fourthLayout, fifthLayout);
        // The buttons are stored without null checks, so whatever the subclass passes, including
        // null, becomes the field.
        this.bottomPopButton = bottomPopButton;
        this.appVersionButton = appVersionButton;
        this.appManualButton = appManualButton;
        this.introductionButton = introductionButton;
        this.otaButton = otaButton;
    }
}

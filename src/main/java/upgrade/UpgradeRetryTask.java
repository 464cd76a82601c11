/*
 * Posted once an upload reports done; when run, it calls the held dialog's finishUpdate.
 */
package upgrade;

public class UpgradeRetryTask implements Runnable {

    public final UpgradeDialog dialog;

    public UpgradeRetryTask(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.finishUpdate();
    }
}

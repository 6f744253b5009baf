/*
 * Shows a full-screen server error page chosen by the EXTRA_ERROR_TYPE int extra. The intent is
 * read both on creation and when a new intent arrives, so a running instance switches to the new
 * page. Both withToolbar and backPressed return false.
 */
package obsaro.pc.bralelia.main.activities;

import android.content.Intent;
import android.os.Bundle;

import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;
import obsaro.pc.bralelia.common.presentation.helpers.Navigator;
import obsaro.pc.bralelia.main.fragments.ForceUpdateFragment;
import obsaro.pc.bralelia.main.fragments.MaintenanceFragment;

public class ServerErrorActivity extends BaseActivityKt {
    @Override
    public boolean withToolbar() {
        return false;
    }

    @Override
    public boolean backPressed() {
        return false;
    }

    private void handle(Intent intent) {
        if (intent != null) {
            // A missing extra reads as 0, which matches no case, so the activity finishes instead
            // of showing a page.
            int errorCode = intent.getIntExtra("EXTRA_ERROR_TYPE", 0);
            switch (errorCode) {

                // server maintenance
                case 444:
                    Navigator.openFragment(this, MaintenanceFragment.newInstance(intent.getStringExtra("EXTRA_MESSAGE")), true, false, null, "", "");
                    break;

                // forced update
                case 445:
                    // A missing expiry defaults to 0 and is still passed, together with the
                    // message, to the update page.
                    Navigator.openFragment(this, ForceUpdateFragment.newInstance(intent.getLongExtra("EXTRA_EXPIRY", 0), intent.getStringExtra("EXTRA_MESSAGE")), true, false, null, "", "");
                    break;

                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }
}

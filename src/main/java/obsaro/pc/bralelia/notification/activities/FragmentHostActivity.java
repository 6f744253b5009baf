/*
 * Hosts a single fragment chosen by a numeric target, reached either through a normal intent or
 * through a deep link. Config.getFragmentFromTarget maps the number to a fragment and Navigator
 * opens it. The toolbar home button acts as back.
 */
package obsaro.pc.bralelia.notification.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.airbnb.deeplinkdispatch.DeepLink;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;
import obsaro.pc.bralelia.common.presentation.helpers.Navigator;
import obsaro.pc.bralelia.utils.config.Config;

/**
 * DeepLinkDispatch delivers the path segments as string extras named EXTRA_TARGET and
 * EXTRA_SOURCE; only the target is read here.
 */
@DeepLink({"bralelia://activity/fragment/{EXTRA_TARGET}/{EXTRA_SOURCE}"})
public class FragmentHostActivity extends BaseActivityKt {
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment;
        String sourceTarget = getIntent().getStringExtra("EXTRA_TARGET");
        // Both branches read the same EXTRA_TARGET extra, so the deep link flag does not change
        // the value.
        String target = getIntent().getBooleanExtra("is_deep_link_flag",false)?sourceTarget:getIntent().getStringExtra("EXTRA_TARGET");
        // The target is read as a decimal integer string. A missing target, or one
        // that is not a decimal integer, becomes 0.
        int targetId;
        try {
            targetId = target != null ? Integer.parseInt(target) : 0;
        } catch (NumberFormatException e) {
            targetId = 0;
        }
        fragment = Config.getFragmentFromTarget(targetId);
        // If no fragment matches the target, nothing is opened and the activity stays empty.
        if (fragment != null) {
            Navigator.openFragment(this, fragment, true, false, savedInstanceState, "", "");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}

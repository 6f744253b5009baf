/*
 * Fragment base that gives each instance its own ApiDataHelper and uses fragment_base as the
 * layout unless a subclass overrides getLayoutId.
 */
package obsaro.pc.bralelia.base.fragments;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.api.ApiDataHelper;

public abstract class BaseFragment extends obsaro.pc.bralelia.base.presentation.fragment.BaseFragment {

    public final ApiDataHelper apiDataHelper = new ApiDataHelper();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base;
    }
}

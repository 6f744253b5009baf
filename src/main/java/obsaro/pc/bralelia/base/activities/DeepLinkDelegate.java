/*
 * Deep-link dispatcher backed by the app's single registry. The two-argument form also passes
 * defaultParamMap unchanged to the base delegate.
 */
package obsaro.pc.bralelia.base.activities;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;
import java.util.Map;

import obsaro.pc.bralelia.base.module.AppDeepLinkModuleRegistry;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(final AppDeepLinkModuleRegistry registry) {
        // Wrapped in a one-item list, because the base constructor takes a list of registries.
        super(Arrays.asList(registry));
    }

    public DeepLinkDelegate(final AppDeepLinkModuleRegistry registry, final Map<String, String> defaultParamMap) {
        super(Arrays.asList(registry), defaultParamMap);
    }
}

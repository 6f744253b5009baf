/*
 * Empty class whose @DeepLinkModule annotation marks it as the app's DeepLinkDispatch module.
 */
package obsaro.pc.bralelia.base.module;

import com.airbnb.deeplinkdispatch.DeepLinkModule;

@DeepLinkModule
public class AppDeepLinkModule {
}

// Stand-in for DeepLinkDispatch's @DeepLinkHandler (not the real library).
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DeepLinkHandler {
    Class<?>[] value();
}

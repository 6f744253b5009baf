// Stand-in for DeepLinkDispatch's @DeepLink (not the real library): the URI templates an activity
// answers. The checked-in AppDeepLinkModuleRegistry lists the same templates for dispatch.
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface DeepLink {
    String[] value();
}

// Stand-in for the Firebase Realtime Database annotation @Exclude (not the real library):
// a field or getter marked with it is left out when the stand-in maps objects to and from the tree.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Exclude {
}

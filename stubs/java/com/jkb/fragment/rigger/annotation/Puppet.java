/* Stand-in for FragmentRigger (com.jkb.fragment.rigger, not served by any registry; its AspectJ weaving is Gradle-only): only the members this app calls. */
package com.jkb.fragment.rigger.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an activity or fragment whose fragments are managed through Rigger. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Puppet {
}

/* Stand-in for the network SDK's (anet.channel) statistics annotation: the module and point a stat
 * class reports under. */
package anet.channel.statist;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Monitor {
    String module();

    String monitorPoint();
}

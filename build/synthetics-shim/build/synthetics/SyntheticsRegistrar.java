/*
 * Registers the Android extensions compiler plugin's parcelize and view support on a project, each
 * only when its feature is in the configured set.
 */
package build.synthetics;

import com.intellij.mock.MockProject;
import java.util.EnumSet;
import java.util.Set;
import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.android.synthetic.AndroidConfigurationKeys;
import org.jetbrains.kotlin.android.synthetic.AndroidExtensionsFeature;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/** Registers kotlin-android-extensions' synthetic views: its own 1.8+ registrar only reports "no longer supported". */
public final class SyntheticsRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration c) {
        AndroidConfigurationKeys k = AndroidConfigurationKeys.INSTANCE;
        Set<AndroidExtensionsFeature> f = c.get(k.getFEATURES());
        // No configured feature set means every feature is enabled, so both registrations below
        // run.
        if (f == null) f = EnumSet.allOf(AndroidExtensionsFeature.class);
        // Only the exact string "true" turns on experimental mode; a missing value leaves it off.
        boolean experimental = "true".equals(c.get(k.getEXPERIMENTAL()));
        if (f.contains(AndroidExtensionsFeature.PARCELIZE)) AndroidComponentRegistrar.Companion.registerParcelExtensions(project);
        // View support also receives the configuration and the experimental flag.
        if (f.contains(AndroidExtensionsFeature.VIEWS)) AndroidComponentRegistrar.Companion.registerViewExtensions(c, experimental, project);
    }
}

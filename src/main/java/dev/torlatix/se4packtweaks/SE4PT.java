/*
 * Mod entry point that installs a connection-filtering security manager, except on a marked
 * dedicated server, then registers the wind generator placement handler on the Forge event bus.
 */
package dev.torlatix.se4packtweaks;

import com.mojang.logging.LogUtils;

import dev.torlatix.se4packtweaks.donofix.WindmillDetection;
import dev.torlatix.se4packtweaks.security.BlockUpdateChecksAndJunk;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod("omnia_se4")
public class SE4PT {
    public static final String ID = "omnia_se4";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SE4PT() {
        // The variable must be exactly "true". If it is unset or has any other value, the manager
        // is installed. The listener is registered in either case.
        if(System.getenv("SE4_DEDICATED_SERVER") != null && System.getenv("SE4_DEDICATED_SERVER").equals("true")) {
            LOGGER.info("Disabled SE4 security manager");
        } else {
            System.setSecurityManager(new BlockUpdateChecksAndJunk());
        }

        MinecraftForge.EVENT_BUS.register(new WindmillDetection());
    }
}

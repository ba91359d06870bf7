package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dev.torlatix.se4packtweaks.SE4PT;
import io.netty.ExemptCaller;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExampleGameTest {
    private static final String GENERATOR = "place mekanismgenerators:wind_generator ";
    private final ExampleGame game = new ExampleGame();

    @BeforeClass
    public static void start() {
        // Runs once per class because what the mod sets up on the static event bus and on System's
        // security manager lasts for the whole JVM.
        new SE4PT();
    }

    @Test
    public void dedicatedServerStartsWithoutTheFilter() throws Exception {
        // A child JVM is used because the dedicated-server switch comes from an environment
        // variable, which this process cannot change; the child runs ExampleGame.main on the same
        // class path.
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "example.ExampleGame");
        builder.environment().put("SE4_DEDICATED_SERVER", "true");
        Process process = builder.redirectErrorStream(true).start();
        // Closing stdin ends main's read loop, so readAllBytes returns once the child exits.
        process.getOutputStream().write("connect 127.0.0.1 443\n".getBytes());
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes());
        assertTrue(output, output.contains("Disabled SE4 security manager") && !output.contains("blocked"));
    }

    @Test
    public void filterBlocksUnlistedHostsOnWebPortsOnly() throws Exception {
        assertEquals("java.io.IOException: Omnia SE4 Security blocked outgoing connection", game.play("connect 127.0.0.1 443"));
        SecurityManager filter = System.getSecurityManager();
        // Each check must return without throwing: 25565 is not a web port, and the second host
        // passes on 443.
        filter.checkConnect("127.0.0.1", 25565);
        filter.checkConnect("session.mojang.com", 443);
        // With an io.netty frame on the stack, even an unlisted host on 443 is let through.
        ExemptCaller.run(() -> filter.checkConnect("unlisted.invalid", 443));
    }

    @Test
    public void windGeneratorWithinTheBoxIsRefused() throws Exception {
        assertEquals("placed", game.play(GENERATOR + "10 64 10"));
        // At 13 69 7 the held stack is resent to slot 0 of container -2, a title appears and an
        // explosion is recorded at x+0.5, y+1, z+0.5, giving 13.5, 70.0, 7.5.
        assertEquals("refused; sent [ClientboundContainerSetSlotPacket[containerId=-2, stateId=0, slot=0, itemStack=ItemStack[item=mekanismgenerators:wind_generator]], "
                + "ClientboundSetTitleTextPacket[text=Component[text=Too close :^)]]]; "
                + "[Explosion[source=null, x=13.5, y=70.0, z=7.5, radius=0.5, fire=false, interaction=NONE]]", game.play(GENERATOR + "13 69 7"));
    }

    @Test
    public void otherPlacementsAreLeftAlone() throws Exception {
        for (String line : new String[] {GENERATOR + "0 64 0", GENERATOR + "4 64 0", GENERATOR + "0 70 0", "place minecraft:stone 1 64 0"}) {
            assertEquals("placed", game.play(line));
        }
        // The placer here is a plain Entity, not a ServerPlayer.
        assertEquals("placed", game.place(new Entity(), "mekanismgenerators:wind_generator", new BlockPos(0, 65, 0)));
    }
}

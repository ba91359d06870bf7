/*
 * Stops a player from placing a wind generator near another one. On each placement of that block
 * by a server-side player, the neighbouring box is scanned. On a match, the placement is
 * cancelled, the held item is resent to the client, a title message is shown and a small explosion
 * is triggered. getBlockId turns both the placed and the scanned block states into registry id
 * strings so they can be compared with BLOCK_ID.
 */
package dev.torlatix.se4packtweaks.donofix;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class WindmillDetection {
    private static final String BLOCK_ID = "mekanismgenerators:wind_generator";

    private String getBlockId(BlockState blockState) {
        ResourceLocation resource = ForgeRegistries.BLOCKS.getKey(blockState.m_60734_());

        if (resource == null) {
            return "<none>";
        }

        return resource.toString();
    }

    /**
     * HIGH priority runs this before normal-priority listeners, so they may already see the
     * placement cancelled. Placements by anything other than a ServerPlayer pass through
     * unchecked.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onPlace(BlockEvent.EntityPlaceEvent placeEvent) {
        if (placeEvent.getEntity() instanceof ServerPlayer player) {
            BlockState blockState = placeEvent.getPlacedBlock();
            String id = getBlockId(blockState);

            if (!id.equals(BLOCK_ID))
                return;

            if (placeEvent.getLevel() instanceof Level levelObject) {
                int radius = 3;
                int yRadius = 5;

                // The scan covers x and z from -3 to 3 and y from -5 to 5. That is 7*11*7 = 539
                // positions, minus the centre holding the block just placed, so 538 are read. The
                // first match ends the handler.
                for (int x = -radius; radius >= x; x++) {
                    for (int y = -yRadius; yRadius >= y; y++) {
                        for (int z = -radius; radius >= z; z++) {
                            if(x == 0 && y == 0 && z == 0)
                                continue;

                            BlockPos srcPos = placeEvent.getPos();
                            BlockPos blockPos = new BlockPos(srcPos.m_123341_() + x, srcPos.m_123342_() + y, srcPos.m_123343_() + z);

                            BlockState otherBlockState = levelObject.m_8055_(blockPos);
                            String otherId = getBlockId(otherBlockState);

                            if (otherId.equals(BLOCK_ID)) {
                                placeEvent.setCanceled(true);

                                // resync the held item so the client doesn't lose it
                                ItemStack itemStack = player.m_150109_().m_36056_();
                                player.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(-2, 0, player.m_150109_().f_35977_, itemStack));

                                // explode lol
                                explode(srcPos, levelObject, player);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    private void explode(BlockPos pos, Level world, ServerPlayer player) {
        // The title tells the player why the placement failed before the explosion plays.
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("Too close :^)")));

        // Power 0.5 centred on the top face of the placed position (x+0.5, y+1, z+0.5).
        // BlockInteraction.NONE leaves the surrounding blocks intact.
        world.m_46518_(null, pos.m_123341_() + 0.5f, pos.m_123342_() + 1.0f, pos.m_123343_() + 0.5f, 0.5f, false, Explosion.BlockInteraction.NONE);
    }
}

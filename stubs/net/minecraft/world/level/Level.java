// Stand-in for the game's Level: its blocks (air elsewhere) and explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    private static final BlockState AIR = new BlockState(new Block());
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Explosion> explosions = new ArrayList<>();

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }

    /**
     * Only records the call; no explosion happens in this stub.
     */
    public void m_46518_(Entity source, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction interaction) {
        explosions.add(new Explosion(source, x, y, z, radius, fire, interaction));
    }
}

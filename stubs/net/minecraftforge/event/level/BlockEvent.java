// Stand-in for Forge's BlockEvent: only the placement by an entity.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;
        private final LevelAccessor level;
        private final BlockPos pos;
        private final BlockState placedBlock;

        /**
         * Unlike Forge, whose EntityPlaceEvent is built from a block snapshot and also holds the
         * block placed against, this stub takes level, position and state directly.
         */
        public EntityPlaceEvent(Entity entity, LevelAccessor level, BlockPos pos, BlockState placedBlock) {
            this.entity = entity;
            this.level = level;
            this.pos = pos;
            this.placedBlock = placedBlock;
        }

        public Entity getEntity() { return entity; }
        public LevelAccessor getLevel() { return level; }
        public BlockPos getPos() { return pos; }
        public BlockState getPlacedBlock() { return placedBlock; }
    }
}

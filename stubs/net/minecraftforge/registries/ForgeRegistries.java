// Stand-in for Forge's registries: the block registry, block to id.
package net.minecraftforge.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final Registry BLOCKS = new Registry();

    public static class Registry extends HashMap<Block, ResourceLocation> {
        public ResourceLocation getKey(Block block) { return get(block); }
    }
}

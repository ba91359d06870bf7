// Stand-in for the game's Block; the registry keeps its id.
package net.minecraft.world.level.block;

public class Block {
}

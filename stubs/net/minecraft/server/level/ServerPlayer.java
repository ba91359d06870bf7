// Stand-in for the game's ServerPlayer: its connection and inventory.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Entity {
    /**
     * Collects sent packets in a list instead of sending them anywhere.
     */
    public final Connection f_8906_ = new Connection();
    private final Inventory inventory = new Inventory();

    public Inventory m_150109_() { return inventory; }

    public static class Connection extends ArrayList<Object> {
        public void m_9829_(Object packet) { add(packet); }
    }

    public static class Inventory {
        public final ItemStack[] items = new ItemStack[9];
        public int f_35977_;

        public ItemStack m_36056_() { return items[f_35977_]; }
    }
}

// Stand-in for the game and its loader: starts the mod, then plays typed lines for one player in one level.
package example;

import java.io.IOException;
import java.net.Socket;
import java.util.Scanner;

import dev.torlatix.se4packtweaks.SE4PT;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ExampleGame {
    private final Level level = new Level();
    private final ServerPlayer player = new ServerPlayer();

    public static void main(String[] args) throws Exception {
        new SE4PT(); // as the loader does
        ExampleGame game = new ExampleGame();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            System.out.println(game.play(in.nextLine()));
        }
    }

    String play(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        try {
            if (words.length == 5 && words[0].equals("place")) {
                return place(player, words[1], new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
            }
            if (words.length == 3 && words[0].equals("connect")) {
                try (Socket socket = new Socket(words[1], Integer.parseInt(words[2]))) {
                    return "connected";
                } catch (IOException e) {
                    return e.toString();
                }
            }
        } catch (IllegalArgumentException e) {
            // answered below
        }
        return "cannot read: " + line;
    }

    // puts the block in the level; a canceled placement is taken back
    String place(Entity entity, String id, BlockPos pos) throws ReflectiveOperationException {
        BlockState state = new BlockState(new Block());
        ForgeRegistries.BLOCKS.put(state.m_60734_(), new ResourceLocation(id));
        player.m_150109_().items[0] = new ItemStack(id);
        player.f_8906_.clear();
        level.explosions.clear();

        BlockState before = level.m_8055_(pos);
        level.blocks.put(pos, state);
        // Unlike the game, which restores a full block snapshot when placement is canceled, only
        // the earlier state is put back here.
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(entity, level, pos, state))) {
            level.blocks.put(pos, before);
            return "refused; sent " + player.f_8906_ + "; " + level.explosions;
        }
        return "placed";
    }
}

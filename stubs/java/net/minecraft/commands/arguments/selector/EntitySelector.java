// Stand-in for Minecraft 1.20.1 (net.minecraft.commands.arguments.selector): finds the players a name or @a / @p / @s selects.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    private final String text;

    public EntitySelector(String text) {
        this.text = text;
    }

    /** findPlayers */
    public List<ServerPlayer> m_121166_(CommandSourceStack source) {
        List<ServerPlayer> all = new ArrayList<>(source.m_81377_().m_6846_().m_11314_());
        Entity self = source.m_81373_();
        switch (text) {
            case "@a":
                return all;
            case "@s":
                return self instanceof ServerPlayer player ? List.of(player) : List.of();
            case "@p": {
                List<ServerPlayer> near = new ArrayList<>();
                for (ServerPlayer player : all) {
                    if (self == null || player.m_9236_() == self.m_9236_()) {
                        near.add(player);
                    }
                }
                // With no entity behind the source the list stays unsorted and @p takes the first
                // player, unlike Minecraft, which sorts by distance from the source's position.
                if (self != null) {
                    near.sort(Comparator.comparingDouble(p -> square(p.m_20185_() - self.m_20185_())
                            + square(p.m_20186_() - self.m_20186_()) + square(p.m_20189_() - self.m_20189_())));
                }
                return near.isEmpty() ? List.of() : List.of(near.get(0));
            }
            default: {
                ServerPlayer player = source.m_81377_().m_6846_().m_11255_(text);
                return player == null ? List.of() : List.of(player);
            }
        }
    }

    private static double square(double d) {
        return d * d;
    }
}

// Stand-in for Minecraft 1.20.1 (net.minecraft.commands.arguments): a player argument: a name or @a, @p, @s.
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntitySelector> {

    private EntityArgument() {
    }

    /** players */
    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    /** getPlayers: the selected players; none is an error. */
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).m_121166_(context.getSource());
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        String text = reader.getString().substring(start, reader.getCursor());
        // Text runs to the next space and only @a, @p and @s pass, unlike Minecraft, whose
        // selector parser also reads @r, @e and bracketed options such as @a[distance=..5].
        if (text.startsWith("@") && !List.of("@a", "@p", "@s").contains(text)) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Unknown selector type '" + text + "'");
        }
        return new EntitySelector(text);
    }
}

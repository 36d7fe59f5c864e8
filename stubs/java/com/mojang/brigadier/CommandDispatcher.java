// Stand-in for Brigadier: the command tree; parses a line word by word, checks each node's requirement and runs the deepest command.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the line and runs the command of the node it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Parse parse = parse(root, reader, source, new LinkedHashMap<>());
        if (parse.cursor < input.length()) {
            String message = parse.error != null ? parse.error
                    : parse.node == root ? "Unknown command" : "Incorrect argument for command";
            throw new CommandSyntaxException(message + " at position " + parse.cursor + ": " + input + "<--[HERE]");
        }
        if (parse.node == root || parse.node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input + "<--[HERE]");
        }
        return parse.node.getCommand().run(new CommandContext<>(source, parse.arguments));
    }

    /** The parse that reads the whole line, else the one that got furthest. */
    private Parse parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        int start = reader.getCursor();
        Parse best = new Parse(node, arguments, start, null);
        if (!reader.canRead()) {
            return best;
        }
        // Every child the source may use is tried, in order, unlike Brigadier, which tries only
        // the literal child that matches the next word when there is one, so a literal and an
        // argument that both fit can resolve differently here.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader childReader = new StringReader(reader.getString());
            childReader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(childReader, childArguments);
            } catch (CommandSyntaxException e) {
                if (best.error == null && node != root) {
                    best = new Parse(node, arguments, start, e.getMessage());
                }
                continue;
            }
            // Any one character after a node is skipped as the separator, whereas Brigadier
            // requires a space there and otherwise fails with an expected-whitespace error.
            if (childReader.canRead()) {
                childReader.skip();
            }
            Parse result = parse(child, childReader, source, childArguments);
            if (result.cursor == reader.getString().length()) {
                return result;
            }
            if (result.cursor > best.cursor) {
                best = result;
            }
        }
        return best;
    }

    private final class Parse {
        final CommandNode<S> node;
        final Map<String, Object> arguments;
        final int cursor;
        final String error;

        Parse(CommandNode<S> node, Map<String, Object> arguments, int cursor, String error) {
            this.node = node;
            this.arguments = arguments;
            this.cursor = cursor;
            this.error = error;
        }
    }
}

// Stand-in for Minecraft Forge 47 (net.minecraftforge.network.simple): a packet channel between the integrated server and the one local client in this JVM.
package net.minecraftforge.network.simple;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    /**
     * The registered messages in id order, as "id SimpleName DIRECTION".
     */
    public List<String> messageNames() {
        return messages.values().stream().sorted(Comparator.comparingInt(m -> m.id))
                .map(m -> m.id + " " + m.type.getSimpleName() + " " + m.direction).toList();
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    /**
     * Encodes and decodes the message, then hands it to its handler on the server, as sent by the
     * server player whose UUID is the local client player's. Dropped when no game is connected.
     */
    public <M> void sendToServer(M message) {
        MessageBuilder<M> codec = codec(message);
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (server == null || local == null) {
            return;
        }
        ServerPlayer sender = server.m_6846_().m_11259_(local.m_20148_());
        codec.deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /**
     * Encodes the message for each target player; only the local client player receives it, the
     * others have no client in this JVM.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> codec = codec(message);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        for (ServerPlayer player : target.players()) {
            if (local != null && player.m_20148_().equals(local.m_20148_())) {
                codec.deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
            } else {
                codec.encoder.accept(message, new FriendlyByteBuf());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <M> MessageBuilder<M> codec(M message) {
        MessageBuilder<M> codec = (MessageBuilder<M>) messages.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        }
        return codec;
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.put(type, this);
        }

        /**
         * A message registered for the other direction is refused by the receiver, as Forge does.
         */
        private void deliver(M message, NetworkDirection sent, ServerPlayer sender) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encoder.accept(message, buf);
            if (direction != sent) {
                System.err.println("[" + name + "] Received invalid message " + type.getName() + " sent " + sent + ", registered " + direction);
                return;
            }
            M received = decoder.apply(buf);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            consumer.accept(received, () -> context);
        }
    }
}

/*
 * Takes over server handling of planet-travel packets whose destination id contains "beerus".
 * Instead of the original handler, it sends the player to a fixed point in the
 * dmzsuper:beerus_planet level. The move is queued as work on the packet context, while the packet
 * is marked handled and the original handler cancelled at once. If the player was riding a space
 * pod, that pod is removed, and a new one is spawned and mounted at the arrival point.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.init.MainEntities;
import com.dragonminez.common.init.entities.SpacePodEntity;
import com.dragonminez.common.network.C2S.TravelToPlanetC2S;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TravelToPlanetC2S.class, remap = false)
public abstract class TravelToPlanetC2SMixin {
    
    @Shadow
    private String destinationId;
    
    @Inject(method = "handle", at = @At("HEAD"), cancellable = true)
    private void redirectBeerusTravel(Supplier<NetworkEvent.Context> contextSupplier, CallbackInfo ci) {
        // Any id containing "beerus" matches, and every other destination goes to the original
        // handler untouched.
        if (destinationId != null && destinationId.contains("beerus")) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // With no sender the queued task does nothing, though the packet has still been
                // consumed.
                if (player == null) return;

                // Definimos el destino hacia Beerus
                ResourceKey<Level> targetDim = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("dmzsuper", "beerus_planet"));

                MinecraftServer server = player.m_20194_();
                if (server != null) {
                    ServerLevel dest = server.m_129880_(targetDim);
                    // If the server has no such level, nothing happens and the player stays where
                    // they are, because the original handler is cancelled regardless.
                    if (dest != null) {
                        // The arrival point is fixed, and adding 0.5 to x and z centres the player
                        // on the block, giving 0.5, 110, -3.5.
                        BlockPos pos = new BlockPos(0, 110, -4); 
                        
                        Entity vehicle = player.m_20202_();
                        // The pod state is recorded before the old pod is removed, so a
                        // replacement can be spawned after the move.
                        boolean wasInPod = vehicle instanceof SpacePodEntity;

                        // 1. Borrar la nave anterior si el jugador estaba en ella
                        if (wasInPod && vehicle != null) {
                            vehicle.m_146870_();
                        }

                        // 2. Marcar al jugador como retirado por cambio de dimensión antes de moverlo.
                        // A player already on the planet stays in its level and is only moved.
                        if (player.m_9236_() != dest) {
                            player.m_142467_(Entity.RemovalReason.CHANGED_DIMENSION);
                        }

                        // 3. Teletransportar al jugador
                        player.m_8999_(dest, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);

                        // 4. Regenerar la nave y montar al jugador en ella
                        if (wasInPod) {
                            SpacePodEntity newPod = new SpacePodEntity(MainEntities.SPACE_POD.get(), dest);
                            newPod.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
                            
                            // The player mounts only if the level accepted the new pod; otherwise
                            // they arrive on foot.
                            if (dest.m_7967_(newPod)) {
                                player.m_20329_(newPod);
                            }
                        }
                    }
                }
            });
            // These lines run right away, before the queued task, so the original handle never
            // runs for a Beerus destination.
            context.setPacketHandled(true);
            ci.cancel(); // Cancelamos el manejo original
        }
    }
}

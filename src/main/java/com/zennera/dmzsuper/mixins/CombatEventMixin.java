/*
 * Mixin on CombatEvent that adds no fields, methods or injections.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.server.events.players.combat.CombatEvent;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(CombatEvent.class)
public class CombatEventMixin {
}

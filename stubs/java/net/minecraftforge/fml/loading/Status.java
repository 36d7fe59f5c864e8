// Stand-in for the player's view of their DragonMineZ state: the console's `status` lines, read from the server's copy.
package net.minecraftforge.fml.loading;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.character.Character;
import com.dragonminez.common.stats.skills.Skill;
import com.dragonminez.server.util.GravityLogic;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;
import com.zennera.dmzsuper.common.stats.IStatusExtras;

import java.util.Locale;
import java.util.StringJoiner;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

final class Status {
    private static final String[] STATS = {"STR", "SKP", "PWR", "RES", "DEF"};

    private Status() {
    }

    static void print(ServerPlayer player) {
        StatsData data = StatsProvider.get(StatsCapability.INSTANCE, player).orElse(null);
        Character character = data.getCharacter();
        IStatusExtras status = (IStatusExtras) data.getStatus();
        IResourcesExtras resources = (IResourcesExtras) data.getResources();
        log("%s: race %s, TP %.0f, stamina %.1f/%.1f, action %s, health %.1f/%.1f", player.m_6302_(), character.getRaceName(),
                data.getResources().getTrainingPoints(), data.getResources().getCurrentStamina(), data.getMaxStamina(),
                data.getStatus().getSelectedAction(), player.m_21223_(), player.m_21233_());
        log("dimension %s at %.1f %.1f %.1f, gravity %.1f%s", player.m_9236_().m_46472_().m_135782_(),
                player.m_20185_(), player.m_20186_(), player.m_20189_(), GravityLogic.getRawGravity(player),
                player.m_20202_() == null ? "" : ", riding " + player.m_20202_().m_6095_().toString());
        StringJoiner skills = new StringJoiner(", ");
        for (Skill skill : data.getSkills().getAllSkills().values()) {
            skills.add(skill.getName() + " " + skill.getLevel() + "/" + skill.getMaxLevel());
        }
        log("skills: %s", skills);
        log("form %s/%s (selected %s/%s), stack form %s/%s (selected %s/%s)", character.getActiveFormGroup(), character.getActiveForm(),
                character.getSelectedFormGroup(), character.getSelectedForm(), character.getActiveStackFormGroup(),
                character.getActiveStackForm(), character.getSelectedStackFormGroup(), character.getSelectedStackForm());
        log("ultra instinct: active %s mastered %s, selected %s mastered %s; ultra ego: active %s mastered %s, selected %s mastered %s",
                status.dmzsuper$isUltraInstinctActive().active, status.dmzsuper$isUltraInstinctActive().mastered,
                status.dmzsuper$isUltraInstinctSelected().selected, status.dmzsuper$isUltraInstinctSelected().mastered,
                status.dmzsuper$isUltraEgoActive().active, status.dmzsuper$isUltraEgoActive().mastered,
                status.dmzsuper$isUltraEgoSelected().selected, status.dmzsuper$isUltraEgoSelected().mastered);
        log("mastery: ultrainstinct %.2f, ultraego %.2f", character.getFormMasteries().getMastery("special", "ultrainstinct"),
                character.getFormMasteries().getMastery("special", "ultraego"));
        log("rage %.2f, exhaustion %.2f, zero-rage ticks %d, ultra ego cooldown %d ticks, action charge %d",
                resources.dmzsuper$getUltraEgoRage(), resources.dmzsuper$getCurrentPhysicalExhaustion(),
                resources.dmzsuper$getZeroRageTicks(), resources.dmzsuper$getUltraEgoCooldown(), data.getResources().getActionCharge());
        StringJoiner effects = new StringJoiner(", ");
        for (MobEffectInstance effect : player.m_21220_()) {
            effects.add(effect.toString());
        }
        log("effects: %s", effects.length() == 0 ? "none" : effects);
        StringJoiner multipliers = new StringJoiner(", ");
        for (String stat : STATS) {
            multipliers.add(String.format(Locale.ROOT, "%s x%.2f", stat, data.getTotalMultiplier(stat)));
        }
        log("multipliers: %s; battle power %.1f", multipliers, data.getBattlePower());
    }

    /** A new mob of the registered entity type with that path (e.g. beerus), in the player's level. */
    static Entity mob(String name, ServerPlayer near) {
        for (String namespace : new String[]{"minecraft", "dragonminez", "dmzsuper"}) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath(namespace, name));
            if (type != null) return type.m_20615_(near.m_9236_());
        }
        throw new IllegalArgumentException("no mob or player named " + name);
    }

    private static void log(String format, Object... args) {
        MinecraftServer.LOG.accept(String.format(Locale.ROOT, format, args));
    }
}

// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity): an entity with health, attributes, damage and active effects that tick down.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    /** hurtTime */
    public int f_20916_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        // Minecraft's list also holds armor toughness and Forge's extra attributes; this stub adds
        // only these four.
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    /** getAttributeValue: the type's value (from DefaultAttributes), else the attribute's default. */
    public double m_21133_(Attribute attribute) {
        // Only the type's base value counts, since this stub keeps no per-entity attribute map;
        // unlike Minecraft, modifiers never apply.
        AttributeSupplier supplier = DefaultAttributes.m_22297_(m_6095_());
        return supplier != null && supplier.m_22258_(attribute) ? supplier.m_22245_(attribute) : attribute.m_22082_();
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth, kept between 0 and the max health. */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    /**
     * hurt: on the server, posts LivingAttackEvent (cancelled: no damage) then LivingHurtEvent,
     * and takes the event's amount from the health.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) {
            return false;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return false;
        }
        // The event's amount comes straight off health here, while Minecraft first applies armor
        // and absorption and posts LivingDamageEvent.
        m_21153_(health - hurt.getAmount());
        f_20916_ = 10;
        f_19802_ = 20;
        return true;
    }

    /** addEffect: a new effect, or a stronger or longer one replacing the old. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old != null && (effect.m_19564_() < old.m_19564_()
                || effect.m_19564_() == old.m_19564_() && effect.m_19557_() <= old.m_19557_())) {
            return false;
        }
        // The new instance replaces the old outright and no effect events are posted; Minecraft
        // updates the existing instance.
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_20916_ > 0) {
            f_20916_--;
        }
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            // Effects only count down here; Minecraft also runs each effect's per-tick action,
            // such as poison damage.
            if (!effect.tickDown()) {
                activeEffects.remove(effect.m_19544_());
            }
        }
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        tag.m_128350_("Health", health);
        ListTag effects = new ListTag();
        for (MobEffectInstance effect : activeEffects.values()) {
            CompoundTag e = new CompoundTag();
            e.m_128359_("Id", MobEffects.idOf(effect.m_19544_()));
            e.m_128405_("Duration", effect.m_19557_());
            e.m_128405_("Amplifier", effect.m_19564_());
            e.m_128379_("Ambient", effect.m_19571_());
            e.m_128379_("ShowParticles", effect.m_19572_());
            e.m_128379_("ShowIcon", effect.m_19575_());
            effects.add(e);
        }
        tag.m_128365_("ActiveEffects", effects);
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        if (tag.m_128425_("Health", Tag.TAG_ANY_NUMERIC)) {
            m_21153_(tag.m_128457_("Health"));
        }
        ListTag effects = tag.m_128437_("ActiveEffects", Tag.TAG_COMPOUND);
        for (int i = 0; i < effects.size(); i++) {
            CompoundTag e = effects.m_128728_(i);
            MobEffect effect = MobEffects.byId(e.m_128461_("Id"));
            if (effect != null) {
                m_7292_(new MobEffectInstance(effect, e.m_128451_("Duration"), e.m_128451_("Amplifier"),
                        e.m_128471_("Ambient"), e.m_128471_("ShowParticles"), e.m_128471_("ShowIcon")));
            }
        }
    }
}

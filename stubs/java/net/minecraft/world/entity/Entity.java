// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity): an entity with id, UUID, level, position, tick count, riding and removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private static int nextId;

    private final EntityType<?> type;
    private final int id = ++nextId;
    private final RandomSource random = RandomSource.m_216327_();
    private final List<Entity> passengers = new ArrayList<>();
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Entity vehicle;
    /** tickCount */
    public int f_19797_;
    /** invulnerableTime */
    public int f_19802_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** setLevel: moves the entity into another level's list. */
    protected void m_284535_(Level level) {
        this.level.removeEntity(this);
        this.level = level;
        level.m_7967_(this);
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** getBbWidth */
    public float m_20205_() {
        return type.m_20678_();
    }

    /** getName */
    public Component m_7755_() {
        return Component.m_237113_(type.toString());
    }

    /** getScoreboardName */
    public String m_6302_() {
        return uuid.toString();
    }

    /** sendSystemMessage: only players receive messages. */
    public void m_213846_(Component message) {
    }

    /** startRiding: false when the entity would ride itself. */
    public boolean m_20329_(Entity vehicle) {
        if (vehicle == this || vehicle == this.vehicle) {
            return false;
        }
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        m_6034_(vehicle.x, vehicle.y, vehicle.z);
        return true;
    }

    /** stopRiding */
    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** getVehicle */
    public Entity m_20202_() {
        return vehicle;
    }

    /** getPassengers */
    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    /** discard */
    public void m_146870_() {
        m_142467_(RemovalReason.DISCARDED);
    }

    /** setRemoved: drops its riders, leaves its vehicle and its level's list. */
    public void m_142467_(RemovalReason reason) {
        // The reason is ignored here: the entity leaves its vehicle whatever the reason, whereas
        // Minecraft does so only for KILLED and DISCARDED, and nothing records that the entity was
        // removed.
        for (Entity passenger : m_20197_()) {
            passenger.m_8127_();
        }
        m_8127_();
        level.removeEntity(this);
    }

    /** tick */
    public void m_8119_() {
        f_19797_++;
        if (f_19802_ > 0) {
            f_19802_--;
        }
    }

    /** saveWithoutId: position and rotation. */
    public CompoundTag m_20240_(CompoundTag tag) {
        ListTag pos = new ListTag();
        pos.add(DoubleTag.m_128500_(x));
        pos.add(DoubleTag.m_128500_(y));
        pos.add(DoubleTag.m_128500_(z));
        // Minecraft keeps the angles in a two-float "Rotation" list and also saves the UUID,
        // motion and more. This stub writes only Pos, Yaw and Pitch, so a loaded entity keeps its
        // new random UUID.
        tag.m_128365_("Pos", pos);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        return tag;
    }

    /** load */
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", Tag.TAG_DOUBLE);
        if (pos.size() == 3) {
            m_7678_(((DoubleTag) pos.get(0)).m_7061_(), ((DoubleTag) pos.get(1)).m_7061_(), ((DoubleTag) pos.get(2)).m_7061_(),
                    tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        }
    }

    @Override
    public String toString() {
        // Coordinates print in full here, whereas Minecraft rounds them to two decimals.
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", l='" + level.m_46472_().m_135782_()
                + "', x=" + x + ", y=" + y + ", z=" + z + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION
    }
}

// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.ai.attributes): the vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute(20.0D);
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = new Attribute(32.0D);
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = new Attribute(0.0D);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute(0.7D);
    /** ARMOR */
    public static final Attribute f_22284_ = new Attribute(0.0D);
}

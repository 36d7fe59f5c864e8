// Stand-in for Minecraft 1.20.1 (net.minecraft.world.effect): an active effect with duration (ticks), amplifier and visibility flags.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;
    private final boolean showIcon;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return effect;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    /** isAmbient */
    public boolean m_19571_() {
        return ambient;
    }

    /** isVisible (shows particles) */
    public boolean m_19572_() {
        return visible;
    }

    /** showIcon */
    public boolean m_19575_() {
        return showIcon;
    }

    /** One tick passes; true while the effect still lasts. */
    public boolean tickDown() {
        // Minecraft counts a duration of -1 as infinite, but this stub treats it as over and
        // returns false on the first tick.
        return --duration > 0;
    }

    @Override
    public String toString() {
        String text = effect.m_19481_() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
        if (!visible) {
            text += ", Particles: false";
        }
        if (!showIcon) {
            text += ", Show Icon: false";
        }
        return text;
    }
}

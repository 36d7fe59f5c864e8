// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt): base of the number tags, read as any number type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {

    /** getAsNumber */
    public abstract Number m_8103_();

    /** getAsInt */
    public int m_7047_() {
        return m_8103_().intValue();
    }

    /** getAsByte */
    public byte m_7063_() {
        return m_8103_().byteValue();
    }

    /** getAsDouble */
    public double m_7061_() {
        return m_8103_().doubleValue();
    }

    /** getAsFloat */
    public float m_7057_() {
        return m_8103_().floatValue();
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return m_8103_().toString();
    }

    @Override
    public boolean equals(Object o) {
        // Boxed equals treats NaN as equal and 0.0 as unequal to -0.0; Minecraft's tags compare
        // with ==.
        return o instanceof NumericTag t && t.m_7060_() == m_7060_() && t.m_8103_().equals(m_8103_());
    }

    @Override
    public int hashCode() {
        return m_8103_().hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}

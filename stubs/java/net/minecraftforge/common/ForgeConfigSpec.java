// Stand-in for Minecraft Forge 47 (net.minecraftforge.common): a config spec (paths, comments, defaults, ranges, validators) bound to a night-config TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> value : values) {
            value.spec = this;
        }
    }

    /**
     * Gives every entry its comment, and its default where it is missing or fails its
     * validator. Returns how many values were replaced.
     */
    public int correct(CommentedConfig config) {
        int corrected = 0;
        // Entries that the spec doesn't define are left in place here, while Forge's correct
        // removes them.
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
                corrected++;
            }
            if (value.comment != null) {
                config.setComment(value.path, value.comment);
            }
        }
        return corrected;
    }

    public void acceptConfig(CommentedConfig config) {
        this.config = config;
    }

    private CommentedConfig loaded() {
        if (config == null) {
            throw new IllegalStateException("Cannot get config value before config is loaded.");
        }
        return config;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<String> comments = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder comment(String comment) {
            comments.add(comment);
            return this;
        }

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("Attempted to pop more elements than are on the stack");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(), path, defaultValue, null, o -> o != null && defaultValue.getClass().isInstance(o));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, null, o -> o instanceof Boolean);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            String range = max == Integer.MAX_VALUE ? "> " + min : min == Integer.MIN_VALUE ? "< " + max : min + " ~ " + max;
            return add(new IntValue(), path, defaultValue, range, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            String range = max == Double.MAX_VALUE ? "> " + min : min == -Double.MAX_VALUE ? "< " + max : min + " ~ " + max;
            return add(new DoubleValue(), path, defaultValue, range,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), path, defaultValue, null,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        private <V extends ConfigValue<?>> V add(V created, String path, Object defaultValue, String range, Predicate<Object> validator) {
            ConfigValue<?> value = created;
            value.path = new ArrayList<>(currentPath);
            value.path.add(path);
            if (range != null) {
                comments.add("Range: " + range);
            }
            value.comment = comments.isEmpty() ? null : String.join("\n", comments);
            comments.clear();
            value.defaultValue = defaultValue;
            value.validator = validator;
            values.add(value);
            return created;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private List<String> path;
        private String comment;
        private Object defaultValue;
        private Predicate<Object> validator;
        private ForgeConfigSpec spec;

        /**
         * This reads the value afresh on every call, while Forge's values cache what they read
         * until the config reloads.
         */
        Object raw() {
            return spec.loaded().get(path);
        }

        @SuppressWarnings("unchecked")
        public T get() {
            return (T) raw();
        }

        /**
         * Writes the value into the loaded config and saves the file at once.
         */
        public void set(T value) {
            spec.loaded().set(path, value);
            // Forge's set only updates the config and needs a separate save() call to write the
            // file, while this stub saves at once.
            save();
        }

        public void save() {
            if (spec.loaded() instanceof FileConfig file) {
                file.save();
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
        @Override
        public Double get() {
            return ((Number) raw()).doubleValue();
        }
    }
}

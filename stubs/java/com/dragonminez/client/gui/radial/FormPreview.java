// Stand-in for DragonMineZ (radial menu): the form a radial node previews.
package com.dragonminez.client.gui.radial;

public class FormPreview {
    private final String group;
    private final String form;
    private final boolean stack;

    public FormPreview(String group, String form, boolean stack) {
        this.group = group;
        this.form = form;
        this.stack = stack;
    }

    @Override
    public String toString() {
        return (stack ? "stack " : "") + group + "/" + form;
    }
}

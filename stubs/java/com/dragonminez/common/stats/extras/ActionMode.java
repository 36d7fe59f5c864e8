// Stand-in for DragonMineZ: the action the player has selected for transforming (a form or a stack form).
package com.dragonminez.common.stats.extras;

public enum ActionMode {
    FORM,
    STACK
}

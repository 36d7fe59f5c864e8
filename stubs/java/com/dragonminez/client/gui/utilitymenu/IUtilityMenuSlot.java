// Stand-in for DragonMineZ (utility menu): one slot of the utility menu: what it shows and what a click does.
package com.dragonminez.client.gui.utilitymenu;

import com.dragonminez.common.stats.StatsData;

public interface IUtilityMenuSlot {

    /** The button to show, or null to hide the slot. */
    ButtonInfo render(StatsData statsData);

    void handle(StatsData statsData, boolean rightClick);
}

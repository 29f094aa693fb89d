/*
 * Sends clicks on MainMenu's two mode-entry buttons to MainMenu.openExplainForGame1 or
 * openExplainForGame2. Clicks from any other view id do nothing.
 */
package com.nornetec.memorygame;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final MainMenu menu;

    MenuClickListener(MainMenu mainMenu) {
        this.menu = mainMenu;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.entermodle1) {
            MainMenu.openExplainForGame1(this.menu);
        } else if (view.getId() == R.id.entermodle2) {
            MainMenu.openExplainForGame2(this.menu);
        }
    }
}

package com.dralevia.idlequest.logic.ui.tabs;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.dralevia.idlequest.logic.ui.BottomBar;
import com.dralevia.idlequest.logic.ui.widgets.TabButton;
import com.dralevia.idlequest.logic.utils.ColorLibrary;
import com.dralevia.idlequest.logic.utils.Squircle;

/**
 * One page of the bottom bar. Subclasses fill mainContainer and set their height; BottomBar sets
 * the width, the page name and the tab button, and slides the pane in and out. A hidden pane is
 * not drawn and takes no touches.
 */
public class PaneContent extends Table {
    /**
     * Height of the tab button row drawn over the bottom of every open pane.
     */
    protected static final float TAB_ROW_HEIGHT = 110;

    protected Table mainContainer;
    private BottomBar.PageName pageName;
    private TabButton tabButton;

    public PaneContent () {
        setBackground(Squircle.SQUIRCLE_HALF_25.getDrawable(ColorLibrary.HEADER_GREY));
        setTouchable(Touchable.enabled);
        mainContainer = new Table();
        add(mainContainer).grow().padBottom(TAB_ROW_HEIGHT);
        setHidden(true);
    }

    public BottomBar.PageName getPageName () {
        return pageName;
    }

    public void setPageName (BottomBar.PageName pageName) {
        this.pageName = pageName;
    }

    public void setTabButton (TabButton tabButton) {
        this.tabButton = tabButton;
    }

    public void setHidden (boolean hidden) {
        setVisible(!hidden);
    }
}

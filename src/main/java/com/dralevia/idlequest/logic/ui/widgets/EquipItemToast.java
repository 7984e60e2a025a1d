package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.data.ItemData;
import com.dralevia.idlequest.logic.ui.tabs.EquipPane;

/**
 * Toast above an equipped slot: the item's name and description, and a remove button that closes
 * the toast and hands over to the callback.
 */
public class EquipItemToast extends ToastWidget {

    public interface Callback {
        void remove ();
    }

    /**
     * One toast per UI stage; a new stage (after an API reset) gets a new toast, since the
     * outside-touch listener lives on the stage.
     */
    private static EquipItemToast equipItemToast;
    private Stage ownerStage;
    private Callback callback;

    private EquipItemToast () {
        ownerStage = API.Instance().getUIStage();
    }

    /**
     * Runs from ToastWidget's constructor, before this class's fields are set.
     */
    @Override
    protected void build () {
        super.build();
        content.row();
        MiniTextButton removeButton = new MiniTextButton("remove", "red");
        content.add(removeButton).width(180).height(70).pad(10);
        removeButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {
                Callback current = callback;
                callback = null;
                EquipItemToast.this.remove();
                if (current != null) {
                    current.remove();
                }
            }
        });
    }

    public static void show (EquipPane.EquipSlot slot, Callback callback) {
        if (equipItemToast == null || equipItemToast.ownerStage != API.Instance().getUIStage()) {
            equipItemToast = new EquipItemToast();
        }
        ItemWidget item = slot.getItemWidget();
        ItemData data = API.Instance().GameData.getItemData(item.getItemId());

        equipItemToast.callback = callback;
        equipItemToast.label.setText(data.getColoredName() + "\n" + data.getDescription(item.getLevel()));
        // Sized before animateShow, which centres and clamps by the toast's size.
        equipItemToast.pack();
        equipItemToast.animateShow(slot);
    }
}

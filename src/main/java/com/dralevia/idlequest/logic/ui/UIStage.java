/*
 * Root scene2d stage for the game's interface, drawn with a
 * PolygonSpriteBatchMultiTextureMULTIBIND. Calling build after construction stacks three layers,
 * from bottom to top: an empty pre-UI group, the GameUI, and a dialog group. It also installs an
 * input listener that turns touches landing directly on the GameUI background into world-space
 * touch, drag, tap and release events. Dialogs are shown through showDialog, which centers the
 * dialog, animates it open and records it as the current dialog until a DialogClosedEvent clears
 * it. The idle-time helper turns time away since the last save into a coin reward and writes it
 * back to the save data before showing its dialog.
 */
package com.dralevia.idlequest.logic.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.DialogClosedEvent;
import com.dralevia.idlequest.events.list.DialogOpenedEvent;
import com.dralevia.idlequest.events.list.KeyTypedEvent;
import com.dralevia.idlequest.events.list.TouchEvent;
import com.dralevia.idlequest.events.list.WorldTapEvent;
import com.dralevia.idlequest.events.list.WorldTouchDownEvent;
import com.dralevia.idlequest.events.list.WorldTouchDraggedEvent;
import com.dralevia.idlequest.events.list.WorldTouchUpEvent;
import com.dralevia.idlequest.logic.ui.dialogs.ConfirmDialog;
import com.dralevia.idlequest.logic.ui.dialogs.IdleTimeDialog;
import com.dralevia.idlequest.logic.ui.dialogs.InfoDialog;
import com.dralevia.idlequest.logic.ui.dialogs.InventorySelectDialog;
import com.dralevia.idlequest.logic.ui.dialogs.MerchantOfferDialog;
import com.dralevia.idlequest.logic.ui.dialogs.ReviveDialog;
import com.dralevia.idlequest.logic.ui.dialogs.SettingsDialog;
import com.dralevia.idlequest.logic.ui.dialogs.SimpleDialog;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

public class UIStage extends Stage implements EventListener {


    /**
     * Added before the GameUI, so its children draw beneath the UI.
     */
    private Group preUILayer;
    private InventorySelectDialog inventorySelectDialog;
    private InfoDialog infoDialog;
    private SettingsDialog settingsDialog;
    private ReviveDialog reviveDialog;
    private MerchantOfferDialog merchantOfferDialog;
    private ConfirmDialog confirmDialog;
    private Group dialogGroup;
    private Actor dialogBack;
    private GameUI gameUI;
    /**
     * Dialog most recently passed to showDialog, reset to null by DialogClosedEvent.
     */
    private SimpleDialog currentDialog;

    public UIStage (Viewport viewport) {
        // The batch is constructed with the argument 10000.
        super(viewport, new PolygonSpriteBatchMultiTextureMULTIBIND(10000));
    }

    private void buildDialogs () {
        inventorySelectDialog = new InventorySelectDialog();
        infoDialog = new InfoDialog();
        reviveDialog = new ReviveDialog();
        merchantOfferDialog = new MerchantOfferDialog();
        confirmDialog = new ConfirmDialog();
        settingsDialog = new SettingsDialog();

        dialogGroup = new Group();
        // With transform off, children draw without the group's transform matrix applied, so the
        // group must not be scaled or rotated.
        dialogGroup.setTransform(false);
        dialogBack = new Actor();
        dialogBack.setPosition(0, 0);
        // Size is read once at build time, so the backdrop does not follow a later resize of the
        // stage.
        dialogBack.setSize(getWidth(), getHeight());
        // The backdrop never receives touches and so does not block input to the actors beneath
        // it.
        dialogBack.setTouchable(Touchable.disabled);
        dialogGroup.addActor(dialogBack);
        addActor(dialogGroup);
    }

    private void buildUI () {
        gameUI = new GameUI();
        gameUI.build();
        gameUI.setFillParent(true);
        addActor(gameUI);
    }

    private void closeCurrentDialog () {
        // forceClose runs only when a dialog is current.
        if (currentDialog != null) {
            currentDialog.forceClose();
        }
    }

    public void build () {
        // build must run once, after construction; it reads the stage size, so the viewport must
        // already be set.
        API.Instance().Events.registerEventListener(this);


        this.addListener(new InputListener() {

            // State kept across the callbacks of this single listener: where and when the current
            // touch started, and scratch space for coordinate conversion.
            Vector2 tmp = new Vector2();
            Vector2 touchPoint = new Vector2();
            long timeTouched = 0;
            float distanceDragged = 0;
            @Override
            public boolean keyTyped (InputEvent event, char character) {
                KeyTypedEvent keyTypedEvent = API.Instance().Events.obtainFreeEvent(KeyTypedEvent.class);
                keyTypedEvent.setKeyCode(event.getKeyCode());
                API.Instance().Events.fireEvent(keyTypedEvent);
                // Every typed key is forwarded with its key code, and the event is not consumed
                // here.
                return super.keyTyped(event, character);
            }

            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                boolean down = super.touchDown(event, x, y, pointer, button);

                // Only touches that land on the GameUI itself, and not on one of its child
                // widgets, become world touches.
                if (!event.isHandled() && event.getTarget() == gameUI) {
                    tmp.set(x, y);
                    stageToScreenCoordinates(tmp);
                    // Converts stage coordinates to screen coordinates, then unprojects them
                    // through the render viewport, giving world coordinates.
                    API.Instance().Render.getActiveViewport().unproject(tmp);
                    TouchEvent.fire(WorldTouchDownEvent.class, tmp.x, tmp.y, pointer);

                    timeTouched = TimeUtils.millis();
                    distanceDragged = 0;
                    touchPoint.set(x, y);
                    // Returning true makes scene2d send this pointer's drag and release events to
                    // this listener; a touch that is not claimed here produces no world drag or
                    // release events.
                    return true;
                }

                return down;
            }

            @Override
            public void touchDragged (InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

                tmp.set(x, y);

                stageToScreenCoordinates(tmp);
                API.Instance().Render.getActiveViewport().unproject(tmp);
                TouchEvent.fire(WorldTouchDraggedEvent.class, tmp.x, tmp.y, pointer);
            }

            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                tmp.set(x, y);
                // Drag distance is measured in stage units, before tmp is converted to world
                // space.
                distanceDragged = tmp.dst(touchPoint);

                stageToScreenCoordinates(tmp);
                API.Instance().Render.getActiveViewport().unproject(tmp);

                // For example, a release 400 ms after touching at (100, 100), ending at (120,
                // 115), gives a distance of 25. That is under 30, so a tap fires, followed by the
                // release event.
                if (TimeUtils.millis() - timeTouched < 1000) {
                    if (distanceDragged < 30) {
                        // actually a tap;
                        TouchEvent.fire(WorldTapEvent.class, tmp.x, tmp.y, pointer);
                    }
                }
                TouchEvent.fire(WorldTouchUpEvent.class, tmp.x, tmp.y, pointer);
            }
        });

        preUILayer = new Group();
        preUILayer.setTransform(false);
        addActor(preUILayer);

        // Adding the GameUI before the dialogs keeps the dialog group on top, both for drawing and
        // for hit testing.
        buildUI();
        buildDialogs();


    }

    public ConfirmDialog getConfirmDialog() {
        return confirmDialog;
    }

    public SimpleDialog getCurrentDialog() {
        return currentDialog;
    }

    public Actor getDialogBack() {
        return dialogBack;
    }

    public Group getDialogGroup() {
        return dialogGroup;
    }

    public GameUI getGameUI() {
        return gameUI;
    }

    public InventorySelectDialog getInventorySelectDialog() {
        return inventorySelectDialog;
    }

    public MerchantOfferDialog getMerchantOfferDialog() {
        return merchantOfferDialog;
    }

    public Group getPreUILayer() {
        return preUILayer;
    }

    public ReviveDialog getReviveDialog() {
        return reviveDialog;
    }

    @EventHandler
    public void onDialogClosedEvent (DialogClosedEvent event) {
        currentDialog = null;
    }

    public void showDialog (final SimpleDialog dialog) {
        dialogGroup.addActor(dialog);
        // Centers the dialog: a 600-wide dialog on a 1080-wide stage gets x = 540 - 300 = 240.
        dialog.setPosition(getWidth() / 2f - dialog.getWidth() / 2f, getHeight() / 2f - dialog.getHeight() / 2f);
        // Transform is enabled so that the scale animation is rendered; it is switched off again
        // once the dialog has opened.
        dialog.setTransform(true);
        dialog.setScale(0);
        dialog.getColor().a = 0;
        dialog.setOrigin(Align.center);
        // Drops any leftover animation from an earlier open or close of the same instance.
        dialog.clearActions();

        dialog.preOpen();

        this.currentDialog =  dialog;
        // A 0.2 s swing-out scale from 0 runs alongside a 0.1 s fade-in; DialogOpenedEvent fires
        // only after the scale finishes.
        dialog.addAction(Actions.parallel(
                Actions.sequence(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut), Actions.run(new Runnable() {
                    @Override
                    public void run () {
                        dialog.setTransform(false);
                        dialog.postOpen();
                        API.Instance().Events.quickFire(DialogOpenedEvent.class);
                    }
                })),Actions.fadeIn(0.1f)));
    }

    public void showIdleTimeDialog () {
        // No idle reward is given before the tutorial is complete.
        if (!API.Instance().SaveData.isTutorialComplete()) return;
        // calc time
        long timeNow = TimeUtils.millis();
        long lastSaveTime = API.Instance().SaveData.get().lastSaveTime;
        long diff = timeNow - lastSaveTime;
        int seconds = (int) (diff / 1000);
        // Elapsed time is capped at one day and floored at 0 for a clock that reads earlier than
        // the saved time.
        seconds = MathUtils.clamp(seconds, 0, 60 * 60 * 24);
        // For example, maxArea 5 after 3600 s gives round(0.01 × 5 × 3600) = 180 coins.
        int coins = Math.round(0.01f * (API.Instance().SaveData.get().maxArea) * seconds);

        if (API.Instance().SaveData.get().pendingCoins > 0) {
            // A larger unclaimed amount already pending wins over the freshly computed one.
            coins = Math.max(coins, API.Instance().SaveData.get().pendingCoins);
        }

        // Below 10 coins, no dialog is shown and the save is left untouched.
        if (coins < 10) return;

        API.Instance().SaveData.get().pendingCoins = coins;
        // Resetting lastSaveTime to now stops the same idle time from being rewarded a second
        // time.
        API.Instance().SaveData.get().lastSaveTime = timeNow;
        API.Instance().SaveData.save();

        IdleTimeDialog dialog = new IdleTimeDialog();
        dialog.setCoins(coins);

        showDialog(dialog);
    }

    public void showInfoDialog (String headText, String infoText) {
        // Sets only the title and text on the shared info dialog before showing it.
        infoDialog.setText(infoText);
        infoDialog.setTitle(headText);
        showDialog(infoDialog);
    }

    public void showInfoDialog (String headText, String infoText, String button, Runnable callback) {
        infoDialog.setText(infoText);
        infoDialog.setTitle(headText);
        infoDialog.setButtonText(button);
        infoDialog.setCallback(callback);
        showDialog(infoDialog);
    }

    public void showSettings () {
        showDialog(settingsDialog);
    }

    public TextBubble showTextBubble (String text, float x, float y) {
        // Delegates with -1 as the alive time.
        return showTextBubble(text, x, y, -1);
    }

    public TextBubble showTextBubble (String text, float x, float y, float aliveTime) {
        return TextBubble.show(text, x, y, aliveTime);
    }
}

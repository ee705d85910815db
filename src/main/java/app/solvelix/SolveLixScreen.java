/*
 * A tap-driven climbing screen where each tap on the left or right half starts a jump. render runs
 * a state machine that moves every registered Scrollable for 0.66664 s, then checks the target
 * branch through the tower. A passing check raises jumpCount and the score. A failing one sends
 * everything back down, and repeated falls cost a point each. Every state after a move stalls
 * while the control panel's timer is not running. jumpCount and baseLevel are static so other
 * classes can read the climb height.
 */
package app.solvelix;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import game.widgets.BaseScreen;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;
import panelcontrol.ControlPanel;

public class SolveLixScreen extends BaseScreen {
    private ControlPanel jumpController;
    private AnimatedBird player;
    private ScrollingTower tower;
    /**
     * Every slot must be filled, because render iterates it with no null check; buildScene
     * registers exactly seven.
     */
    private Scrollable[] scrollables = new Scrollable[7];

    private ClickType clickState = ClickType.NO_CLICK;
    private ClickType lastClick = ClickType.NO_CLICK;

    private MoveState moveState = MoveState.WAIT;
    /**
     * Length of one jump in seconds. It is consumed by MOVE_UP and MOVE_DOWN and reset to this
     * value at the end of each.
     */
    private float moveTimer = 0.66664f;

    /**
     * Levels climbed since the screen was built. TrunkColumn reads it to decide when to recycle.
     */
    public static int jumpCount;
    /**
     * Levels already trimmed from the bottom of the tower. jumpCount - baseLevel is the index of
     * the branch at the player's height.
     */
    public static int baseLevel;

    public static enum ClickType {NO_CLICK, RIGHT_CLICK, LEFT_CLICK}

    public static enum MoveState {WAIT, MOVE_UP, MOVE_DOWN, START_MOVE_UP, START_MOVE_DOWN, FINISH_MOVE_UP, FINISH_MOVE_DOWN, REPEAT_MOVE_DOWN}

    public SolveLixScreen() {
        BabyCareGame.getMusic().stopMusic("sfx/music/back_game.ogg");
        BabyCareGame.getMusic().playMusic("sfx/music/tabletgame.ogg", 0.35f);
        jumpCount = 0;
        baseLevel = 0;
        buildScene();
        onInit();
    }

    /**
     * Fills the first empty slot. Once all seven are used, further scrollables are silently
     * ignored.
     */
    private void addScrollable(Scrollable scrollable) {
        for (int i = 0; i < scrollables.length; ++i) {
            if (scrollables[i] == null) {
                scrollables[i] = scrollable;
                break;
            }
        }
    }

    private void setClickState(ClickType state) {
        this.clickState = state;
    }

    private void setMoveState(MoveState state) {
        this.moveState = state;
    }

    private void buildScene() {
        jumpController = new ControlPanel(this, BabyCareGame.SceneType.TABLET_TREE_JUMP);
        // Created early so it can be registered first, but added to the scene later so it is drawn
        // above the background layers.
        tower = new ScrollingTower(ScreenScale.percentOfWidth(0.5f), ScreenScale.percentOfHeight(0.2f), jumpController);
        addScrollable(tower);

        SpriteActor background = new SpriteActor(ScreenScale.percentOfWidth(0.5f), ScreenScale.percentOfHeight(0.5f),
                "gfx/tree_jump/solvelix", "sky") {
            @Override
            protected void setRegion(String atlas, String region) {
                this.region = BabyCareGame.getAssets().findRegion(atlas, region);
                setWidth(ScreenScale.screenWidth);
                setHeight(ScreenScale.scaledPixels(this.region.getRegionHeight()));
            }
        };
        // Aligns the sky's top edge with the top of the screen, since its height follows the
        // region's scaled height.
        background.setY(ScreenScale.screenHeight - background.getHeight());
        background.addListener(new InputListener() {
                                   @Override
                                   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                       // The last tap wins. A tap during a move is remembered and
                                       // picked up by the WAIT case once the move ends.
                                       setClickState(x < ScreenScale.screenWidth / 2 ? ClickType.LEFT_CLICK : ClickType.RIGHT_CLICK);

                                       // Only an idle screen starts a jump here, so taps cannot
                                       // restart a move in progress.
                                       if (moveState == MoveState.WAIT) {
                                           setMoveState(MoveState.START_MOVE_UP);
                                       }

                                       return true;
                                   }
                               }
        );
        addActor(background);

        FadingSprite darkPiece = new FadingSprite(ScreenScale.percentOfWidth(0.5f), ScreenScale.percentOfHeight(0.5f),
                "gfx/tree_jump/solvelix", "darkpiece");
        addActor(darkPiece);
        addScrollable(darkPiece);

        StarSpawner starSpawner = new StarSpawner();
        addActor(starSpawner);
        addScrollable(starSpawner);

        PlatformSpawner platformSpawner = new PlatformSpawner();
        addActor(platformSpawner);
        addScrollable(platformSpawner);

        HazardSpawner hazardSpawner = new HazardSpawner();
        addActor(hazardSpawner);
        addScrollable(hazardSpawner);

        SkyLayer skyLayer = new SkyLayer();
        addActor(skyLayer);
        addScrollable(skyLayer);

        // Added after the spawners and sky layer, so it draws above them and below the player.
        addActor(tower);

        player = new AnimatedBird(this, jumpController, 1f);
        addActor(player);
        addScrollable(player);

        stage.addActor(jumpController);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        switch (moveState) {
            case WAIT:
                if (clickState == ClickType.NO_CLICK)
                    return;

                // Both sides lead to the same state; the side only matters later through
                // lastClick.
                if (clickState == ClickType.LEFT_CLICK) {
                    setMoveState(MoveState.START_MOVE_UP);
                } else if (clickState == ClickType.RIGHT_CLICK) {
                    setMoveState(MoveState.START_MOVE_UP);
                }
                break;

            // The world scrolls down, so the player appears to rise.
            case MOVE_UP:
                moveTimer -= delta;
                if (moveTimer > 0) {
                    for (Scrollable scrollable : scrollables) {
                        scrollable.scrollDown(delta);
                    }
                } else {
                    // Trims the last step by the overshoot. With delta 0.016 and 0.005 left, the
                    // timer becomes -0.011 and the step becomes 0.005, so the total scroll time is
                    // exactly 0.66664 s.
                    delta = delta + moveTimer;
                    for (Scrollable scrollable : scrollables) {
                        scrollable.scrollDown(delta);
                    }
                    moveTimer = 0.66664f;
                    setMoveState(MoveState.FINISH_MOVE_UP);
                }

                break;

            case MOVE_DOWN:
                moveTimer -= delta;
                if (moveTimer > 0) {
                    for (Scrollable scrollable : scrollables) {
                        scrollable.scrollUp(delta);
                    }
                } else {
                    delta = delta + moveTimer;
                    for (Scrollable scrollable : scrollables) {
                        scrollable.scrollUp(delta);
                    }
                    moveTimer = 0.66664f;
                    setMoveState(MoveState.FINISH_MOVE_DOWN);
                }
                break;

            // clickState is cleared below, so lastClick keeps the side for the FINISH states.
            case START_MOVE_UP:
                BabyCareGame.getSfx().playSound("sfx/sounds/tablet_tree_jump/1.ogg");
                lastClick = clickState;
                for (Scrollable scrollable : scrollables) {
                    scrollable.onTap(jumpCount, clickState);
                }
                setClickState(ClickType.NO_CLICK);
                setMoveState(MoveState.MOVE_UP);
                break;

            // Entered after a failed landing. It passes whatever was tapped since the jump
            // started, usually NO_CLICK.
            case START_MOVE_DOWN:
                for (Scrollable scrollable : scrollables) {
                    scrollable.onRelease(jumpCount, clickState);
                }
                setMoveState(MoveState.MOVE_DOWN);
                break;

            // Waits while the timer is stopped. Each repeat costs one level and one point, but
            // only while the score is above zero, so jumpCount never drops under the score's
            // floor.
            case REPEAT_MOVE_DOWN:
                if (jumpController.getTimer().isRunning()) {
                    for (Scrollable scrollable : scrollables) {
                        scrollable.onRelease(jumpCount, clickState);
                    }

                    if (jumpController.getScoreCounter().getValue() > 0 && jumpController.getTimer().isRunning()) {
                        --jumpCount;
                        jumpController.getScoreCounter().add(-1);
                    }
                    setMoveState(MoveState.MOVE_DOWN);
                }
                break;

            // Returning without changing state keeps the screen here each frame until the timer
            // runs again.
            case FINISH_MOVE_UP:
                if (!jumpController.getTimer().isRunning())
                    break;

                if (lastClick == ClickType.LEFT_CLICK) {
                    player.setState(AnimatedBird.BirdState.IDLE_LEFT, true);
                } else if (lastClick == ClickType.RIGHT_CLICK) {
                    player.setState(AnimatedBird.BirdState.IDLE_RIGHT, true);
                }
                setMoveState(MoveState.WAIT);

                // For example, jumpCount 15 and baseLevel 3 give branch 12.
                TreeBranch branch = tower.getBranch(jumpCount - baseLevel);
                // A branch that rejects this side sends the player back to the level they jumped
                // from, without changing jumpCount.
                if (!branch.handleTap(lastClick)) {
                    setMoveState(MoveState.START_MOVE_DOWN);
                    break;
                }

                if (jumpController.getTimer().isRunning()) {
                    ++jumpCount;
                    jumpController.getScoreCounter().add(1);
                    tower.addBranch();

                    // Keeps about a dozen levels below the player. For example, jumpCount 13 with
                    // baseLevel 0 raises baseLevel to 1 and trims the bottom.
                    if (jumpCount - baseLevel > 12) {
                        ++baseLevel;
                        tower.removeOldParts();
                    }
                }

                break;

            case FINISH_MOVE_DOWN:
                if (!jumpController.getTimer().isRunning())
                    break;


                if (lastClick == ClickType.LEFT_CLICK) {
                    player.setState(AnimatedBird.BirdState.IDLE_LEFT, true);
                } else if (lastClick == ClickType.RIGHT_CLICK) {
                    player.setState(AnimatedBird.BirdState.IDLE_RIGHT, true);
                }
                setMoveState(MoveState.WAIT);

                // At baseLevel there is no branch below to test.
                if (jumpCount == baseLevel)
                    break;

                // With jumpCount 5 and baseLevel 2, this checks branch 2, the one just under the
                // player.
                TreeBranch branchBelow = tower.getBranch(jumpCount - baseLevel - 1);
                if (!branchBelow.handleTap(lastClick)) {
                    // Failing again triggers another paid fall, which can chain down until a
                    // branch accepts or baseLevel is reached.
                    setMoveState(MoveState.REPEAT_MOVE_DOWN);
                    break;
                }
                break;

        }
    }
}

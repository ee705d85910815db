/*
 * Runs a timed state machine that shows three dreams in turn. For each dream, two floating bedroom
 * sprites and then a DreamScene are added one per step, with a step after more than 0.2 s. They
 * stay for 9.5 s, then are removed last-first at the same pace before the next dream begins. After
 * the third dream, or after IS_DISSAPPEARING empties the slots, the phase becomes WAIT. A single
 * elapsed counter is shared by all phases and reset at each step.
 */
package yovo.dream;

import game.widgets.BaseScreen;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;

public class DreamSequence extends ScalableGroup
{

    public enum SequencePhase {
        IS_APPEARING,
        WAIT,
        IS_DISSAPPEARING,
        WATCH_DREAM,
        CHANGE_DREAM
    }

    /**
     * Slots 0 and 1 hold floating sprites and slot 2 holds the dream scene. Slots fill in index
     * order and empty in reverse, so a null slot 0 means all slots are empty and a filled slot 2
     * means all are full.
     */
    private ScalableGroup[] actors = new ScalableGroup[3];
    /**
     * Current dream, from 0 to 2. It picks the DreamType for slot 2, and reaching 3 ends the
     * cycle.
     */
    private int dreamIndex;

    private SequencePhase phase;
    private float elapsed;
    private BaseScreen stage;

    public DreamSequence(BaseScreen stage) {
        this.stage = stage;
        setPhase(SequencePhase.IS_APPEARING);
    }

    /**
     * Only index 2 reaches the default branch, which builds a new DreamScene for the current
     * dreamIndex; e.g. dreamIndex 1 gives SECOND. The sprites are also recreated for every dream.
     */
    private ScalableGroup createActor(int index) {
        ScalableGroup group = null;

        switch (index) {
            case 1:
                group = new FloatingSprite(ScreenScale.percentOfWidth(0.575f), ScreenScale.percentOfHeight(0.72f), "gfx/bedroom/bedroom", "2");
                break;

            case 0:
                group = new FloatingSprite(ScreenScale.percentOfWidth(0.64f), ScreenScale.percentOfHeight(0.68f), "gfx/bedroom/bedroom", "1");
                break;

            default:
                DreamScene.DreamType type = (dreamIndex == 0) ? DreamScene.DreamType.FIRST : (dreamIndex == 1) ? DreamScene.DreamType.SECOND : DreamScene.DreamType.THIRD;
                group = new DreamScene(stage, type);
                break;
        }

        return group;
    }

    public void setPhase(SequencePhase phase) {
        this.phase = phase;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // WAIT has no case, so in that phase the sequence only runs its children and elapsed stops
        // growing.
        switch (phase) {
            case IS_APPEARING:
                elapsed += delta;
                /* Wait after each new actor */
                if (elapsed > 0.2f) {
                    elapsed = 0;

                    // If the last slot is still empty, more actors remain to add. Each step fills
                    // just the first empty slot and returns, so one actor appears per step.
                    if (actors[actors.length - 1] == null) {

                        for (int i = 0; i < actors.length; i++) {
                            if (actors[i] == null) {
                                actors[i] = createActor(i);
                                addActor(actors[i]);
                                return;
                            }
                        }

                    } else {
                        // Reached one step after the last actor was added, because the full check
                        // runs only on the next step.
                        setPhase(SequencePhase.WATCH_DREAM);
                    }

                }
                break;


            case WATCH_DREAM:
                elapsed += delta;
                /* Decide display time before starting to remove sprite */
                if (elapsed > 9.5f) {
                    elapsed = 0;
                    setPhase(SequencePhase.CHANGE_DREAM);
                }
                break;

            case CHANGE_DREAM:
                elapsed += delta;

                /* Wait after each removed actor */
                if (elapsed > 0.2f) {
                    elapsed = 0;

                    // Each step removes the highest filled slot, so the dream scene goes first and
                    // sprite 0 last.
                    if (actors[0] != null) {
                        for (int i = actors.length - 1; i >= 0; i--) {
                            if (actors[i] != null) {
                                actors[i].remove();
                                actors[i] = null;
                                return;
                            }
                        }
                    } else {
                        // Example: once dream 2 is cleared, dreamIndex becomes 3 and the cycle
                        // stops in WAIT. With 1 or 2 the slots refill, and slot 2 gets the next
                        // DreamType.
                        if (++dreamIndex < 3) {
                            setPhase(SequencePhase.IS_APPEARING);
                        } else {
                            setPhase(SequencePhase.WAIT);
                        }

                    }
                }
                break;

            // Removes actors the same way as CHANGE_DREAM but keeps dreamIndex and goes straight
            // to WAIT. act never enters this phase itself; it must be set through setPhase.
            case IS_DISSAPPEARING:
                elapsed += delta;

                /* Wait after each removed actor */
                if (elapsed > 0.2f) {
                    elapsed = 0;

                    if (actors[0] != null) {
                        for (int i = actors.length - 1; i >= 0; i--) {
                            if (actors[i] != null) {
                                actors[i].remove();
                                actors[i] = null;
                                return;
                            }
                        }

                    } else {
                        setPhase(SequencePhase.WAIT);
                    }

                }
                break;

        }

    }
}

/*
 * Keeps a rectangle of foam sprites: emitFoam adds foam under the pointer while it stays inside,
 * and shrinkChildren shrinks every foam sprite and removes it once its scale would reach zero. act
 * stores each frame's delta so that emitFoam, which gets no delta of its own, can pace spawning.
 */
package app.bathroom;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import game.widgets.ScalableGroup;
import game.widgets.ScreenScale;
import game.widgets.SpriteActor;

public class FoamArea extends ScalableGroup
{
	private float foamTimer;
	private float lastDelta;
	
	public FoamArea(float x, float y)
	{
		setPosition(x, y);
		setSize(ScreenScale.scaledPixels(400), ScreenScale.scaledPixels(600));
	}
	
	private boolean contains(float pointerX, float pointerY)
	{
		if (pointerX <= getX())
		{
			return false;
		}
		if (pointerX >= getX() + getWidth())
		{
			return false;
		}
		if (pointerY <= getY())
		{
			return false;
		}
		if (pointerY >= getY() + getHeight())
		{
			return false;
		}
		return true;
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		lastDelta = delta;
	}
	
	public void shrinkChildren(float delta)
	{
		for (int i = 0; i < getChildren().size; i++)
		{
			// Scale drops by 0.30 per second of delta, so a sprite at scale 1 lasts about 3.3
			// seconds of shrinking.
			float scale = getChildren().get(i).getScaleX() - delta * 0.30f;
			if (scale > 0)
			{
				getChildren().get(i).setScale(scale);
			}
			else
			{
				getChildren().get(i).remove();
				// Removal shifts later children down one index, so the index steps back to avoid
				// skipping the next one.
				i--;
			}
		}
	}
	
	public void spawnFoam(float localX, float localY)
	{
		Actor foam = new SpriteActor(localX, localY,
				"gfx/bathroom/bathroom", "babyfoam"+ScreenScale.randomInt(4));
		addActor(foam);
		foam.setOrigin(Align.center);
	}
	
	public void emitFoam(float pointerX, float pointerY)
	{
		if(contains(pointerX, pointerY))
		{
			foamTimer += lastDelta;
			if (foamTimer > 0.05f)
			{
				foamTimer = 0;
				spawnFoam(pointerX - getX(), pointerY - getY());
			}
		}
	}
}

/*
 * Sprite actor whose width never drops below the screen width, while its height follows the scaled
 * region height. The SpriteActor constructor calls the overridden setRegion, so the widening
 * already applies when the sprite is first centered at its given point.
 */
package game.widgets;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

	public class MinWidthSprite extends SpriteActor {

		public MinWidthSprite(float x, float y, String atlas, String name) {
			super(x, y, atlas, name);
		}

		@Override
		protected void setRegion(TextureRegion region) {
			this.region = region;
			float baseWidth = ScreenScale.scaledPixels(region.getRegionWidth());
			// Example: pixelScale 2 and a 400-pixel region give 800; on a 1080-wide screen the
			// width becomes 1080, and the image stretches horizontally.
			setWidth(baseWidth > ScreenScale.screenWidth ? baseWidth : ScreenScale.screenWidth);
			setHeight(ScreenScale.scaledPixels(this.region.getRegionHeight()));
		}

		@Override
		protected void setRegion(String fileName) {
			region = BabyCareGame.getAssets().getRegion(fileName);
			float baseWidth = ScreenScale.scaledPixels(region.getRegionWidth());
			setWidth(baseWidth > ScreenScale.screenWidth ? baseWidth : ScreenScale.screenWidth);
			setHeight(ScreenScale.scaledPixels(region.getRegionHeight()));
		}

		@Override
		protected void setRegion(String atlas, String name) {
			region = BabyCareGame.getAssets().findRegion(atlas, name);
			float baseWidth = ScreenScale.scaledPixels(region.getRegionWidth());
			setWidth(baseWidth > ScreenScale.screenWidth ? baseWidth : ScreenScale.screenWidth);
			setHeight(ScreenScale.scaledPixels(region.getRegionHeight()));
		}
	}

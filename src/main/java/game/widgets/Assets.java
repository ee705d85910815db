/*
 * Loads and caches game assets through one libGDX AssetManager, blocking until each requested file
 * is ready. The texture, atlas, music and sound getters queue a file on its first request and wait
 * for it, so callers get a loaded object; the queue methods can also be called ahead of time to
 * load files in bulk. Whole-texture regions are held behind soft references and rebuilt when
 * cleared or when their texture was reloaded. Spine skeleton data is parsed once by loadSkeletons
 * and then served from a map, and unloadUnused releases everything except a fixed set of names.
 */
package game.widgets;

import com.ElteTec.babycare.BabyCareGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class Assets {
	private AssetManager manager = new AssetManager();

	/**
	 * Soft references let the garbage collector drop regions that nothing else holds; getRegion
	 * rebuilds them on demand.
	 */
	private HashMap<String, SoftReference<TextureRegion>> regionCache = new HashMap<>();
	/**
	 * Filled only by loadSkeletons; getSkeleton returns null for any name not put here.
	 */
	private HashMap<String, SkeletonData> skeletonCache = new HashMap<>();

	// Читает данные скелета из json по атласу скелета, с учетом масштаба экрана
	private SkeletonData loadSkeleton(String fileName, float scale) {
		// Region names in the skeleton json are resolved against the skeleton atlas, which is
		// fetched, and loaded if needed, through BabyCareGame.getAssets().
		SkeletonJson skeletonLoader = new SkeletonJson(BabyCareGame.getAssets().getAtlas("gfx/baby/skeleton.atlas"));
		// The final scale is the screen factor times the per-file factor, e.g. pixelScale 1.5 and
		// scale 0.8 give 1.2.
		skeletonLoader.setScale(ScreenScale.pixelScale * scale);
		return skeletonLoader.readSkeletonData(Gdx.files.internal(fileName));
	}

	/**
	 * Textures loaded here go through queueTexture, so they get linear filtering.
	 */
	private Texture getTexture(String fileName) {
		if (!manager.isLoaded(fileName)) {
			// Если нет, начинаем загрузку, затем тут же ждем пока прогрузится
			queueTexture(fileName);
			manager.finishLoadingAsset(fileName);
		}
		return manager.get(fileName, Texture.class);
	}

	// Ассеты, которые не выгружаются
	private boolean isPersistent(String assetName) {
		// Names are matched whole and ignoring case, so unloadUnused unloads every other file,
		// even ones in the same folders.
		return assetName.equalsIgnoreCase("gfx/loading/loading") ||
				assetName.equalsIgnoreCase("gfx/loading/loading1.png") ||
				assetName.equalsIgnoreCase("sfx/music/menu.ogg") ||
				assetName.equalsIgnoreCase("sfx/music/back_game.ogg") ||
				assetName.equalsIgnoreCase("gfx/baby/skeleton.png") ||
				assetName.equalsIgnoreCase("gfx/baby/skeleton.atlas");
	}

	public Music getMusic(String fileName) {
		if (!manager.isLoaded(fileName)) queueMusic(fileName);
		// Сосисочно блокируем до полной загрузки и возвращаем!
		manager.finishLoadingAsset(fileName);
		return manager.get(fileName, Music.class);
	}

	public TextureRegion findRegion(String atlasName, String regionName) {
		TextureAtlas atlas = getAtlas(atlasName);
		// Returns whatever TextureAtlas.findRegion gives, which is null for a name not in the
		// atlas.
		return atlas.findRegion(regionName);
	}

	public void unloadUnused() {
		Array<String> assets = manager.getAssetNames();
		String assetName;
		for (int i = 0; i < assets.size; i++) {
			assetName = assets.get(i);
			// Only names reported as loaded are unloaded; an asset still waiting in the queue is
			// left alone.
			if (!isPersistent(assetName) && manager.isLoaded(assetName)) manager.unload(assetName);
		}
	}

	public AssetManager getManager() {
		return manager;
	}

	public SkeletonData getSkeleton(String fileName){
		// Null until loadSkeletons has stored this exact file name.
		return skeletonCache.get(fileName);
	}

	public void loadSkeletons(){
		// The skeleton atlas must be loaded before any loadSkeleton call, since each call builds
		// its reader from it; the other two atlases are loaded here too so they are ready in
		// advance.
		getAtlas("gfx/baby/skeleton.atlas");
		getAtlas("gfx/loading/loading");
		getAtlas("gfx/menu/menu");

		// The bathroom skeleton is read at 0.8 of the screen scale; the others use the full screen
		// scale.
		skeletonCache.put("gfx/baby/bathroom.json",loadSkeleton("gfx/baby/bathroom.json", 0.8f));
		skeletonCache.put("gfx/baby/bedroom.json",loadSkeleton("gfx/baby/bedroom.json", 1.f));
		skeletonCache.put("gfx/baby/game_room.json",loadSkeleton("gfx/baby/game_room.json", 1.f));
		skeletonCache.put("gfx/baby/kitchen.json",loadSkeleton("gfx/baby/kitchen.json", 1.f));
		skeletonCache.put("gfx/baby/start.json",loadSkeleton("gfx/baby/start.json", 1.f));
		skeletonCache.put("gfx/baby/loading.json",loadSkeleton("gfx/baby/loading.json", 1.f));
	}

	public Sound getSound(String fileName) {
		if (!manager.isLoaded(fileName)) queueSound(fileName);
		manager.finishLoadingAsset(fileName);
		return manager.get(fileName, Sound.class);
	}

	public TextureAtlas getAtlas(String fileName) {
		if (!manager.isLoaded(fileName)) {
			queueAtlas(fileName);
			manager.finishLoadingAsset(fileName);
		}
		// The type comes from how the file was queued; queueAtlas loads it as a TextureAtlas.
		return manager.get(fileName);
	}

	/**
	 * One whole-texture region per file name. When the soft reference was cleared under memory
	 * pressure, or the texture was unloaded since, a new region is built through getTexture, which
	 * reloads the texture if needed.
	 */
	public TextureRegion getRegion(String fileName) {
		if (regionCache.containsKey(fileName)) {
			TextureRegion region = regionCache.get(fileName).get();
			// A cached region is reused only while it still points at the texture the manager
			// holds now; after an unload and reload the texture object differs, so a fresh region
			// is built.
			if (region == null || region.getTexture() != getTexture(fileName)) {
				region = new TextureRegion(getTexture(fileName));
				regionCache.put(fileName, new SoftReference<TextureRegion>(region));
			}
			// Регионов может быть много и одних хранить все равно нецелесообразно, проверка на входе формирует небольшое кэширование
			return region;
		}
		TextureRegion region = new TextureRegion(getTexture(fileName));
		regionCache.put(fileName, new SoftReference<TextureRegion>(region));
		return region;
	}

	public void queueMusic(String fileName) {
		manager.load(fileName, Music.class);
	}

	public void queueSound(String fileName) {
		manager.load(fileName, Sound.class);
	}

	public void queueTexture(String fileName) {
		// Кажется именно это может придать текстуре плавности
		TextureLoader.TextureParameter texParam = new TextureLoader.TextureParameter();
		// Linear filtering for both shrinking and enlarging smooths textures drawn at a scaled
		// size.
		texParam.minFilter = texParam.magFilter = Texture.TextureFilter.Linear;
		manager.load(fileName, Texture.class, texParam);
	}

	public void queueAtlas(String fileName) {
		manager.load(fileName, TextureAtlas.class);
	}

}

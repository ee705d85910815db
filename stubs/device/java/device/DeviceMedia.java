// Stand-in for the device's media player: media info for Robolectric's ShadowMediaPlayer, so the
// player accepts the game's sound files (each lasts an hour and is ready at once, so a
// looping track does not pile up its looping messages).
package device;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

public class DeviceMedia implements ShadowMediaPlayer.MediaInfoProvider {

    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(new DeviceMedia());
    }

    @Override
    public MediaInfo get(DataSource source) {
        return new MediaInfo(3_600_000, 0);
    }
}

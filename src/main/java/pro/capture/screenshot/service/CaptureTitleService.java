/*
 * Quick Settings tile that shows and toggles the screenshot service. Its shown state comes from
 * ConfigUtil.isCaptureSoundEnabled, the flag ServiceChangeReceiver writes when the service
 * broadcasts its start or stop. A click flips the tile at once and asks NavUtil to start or stop
 * the service.
 */
package pro.capture.screenshot.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.IBinder;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import app.util.XLogger;

import app.capture4.Analytics;
import app.capture4.ConfigUtil;
import app.capture4.NavUtil;

@TargetApi(24)
public class CaptureTitleService extends TileService {

    @Override
    public android.os.IBinder onBind(Intent intent) {
        // Failures inside the base binding are reported and turned into a null binder instead of
        // propagating.
        try {
            return super.onBind(intent);
        } catch (Throwable e) {
            XLogger.reportError("CaptureTitleService", e, "catch tile service exception");
        }
        return null;
    }

    @Override
    public void onStartListening() {
        Tile tile = getQsTile();
        if (tile != null) {
            boolean isServiceStarted = ConfigUtil.isCaptureSoundEnabled(this);
            XLogger.infoAndReport("CaptureTitleService", "tile on started: isServiceStarted = %s", isServiceStarted);
            tile.setState(isServiceStarted ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            tile.updateTile();
        }
    }

    @Override
    public void onClick() {
        Tile tile = getQsTile();
        if (tile != null) {
            // The tile state is flipped before the service has actually started or stopped; any
            // state other than active or inactive is left unchanged, yet the tile is still
            // refreshed.
            switch (tile.getState()) {
                case Tile.STATE_INACTIVE:
                    tile.setState(Tile.STATE_ACTIVE);
                    XLogger.infoAndReport("CaptureTitleService", "tile go start service action");
                    Analytics.logClick("Scapture", "tileStart");
                    NavUtil.startScreenshotService(this, true);
                    break;
                case Tile.STATE_ACTIVE:
                    tile.setState(Tile.STATE_INACTIVE);
                    XLogger.infoAndReport("CaptureTitleService", "tile stop service");
                    Analytics.logClick("Scapture", "tileStop");
                    NavUtil.stopScreenshotService(this);
                    break;
            }
            tile.updateTile();
        }
    }
}

/*
 * Scans a TMX layer and places an Item on each tile whose ID marks a pickup, at 64 px per tile.
 */
package fi.zentanex.robgalaxy.item;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.db.Level;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.tmx.TMXLayer;

public class ItemFactory {
	public static void draw(int mapID, TMXLayer pTMXLayer, Scene scene) {
		Level level = Stock.getActivity().getLevel(Stock.getCurrentLevel());

		//With level status 1 the big diamond is shown only as its shadow.
		for(int w=0;w < pTMXLayer.getTileColumns();w++) {
			for(int h=0;h < pTMXLayer.getTileRows();h++) {
				// Tile IDs are shifted down by one, so only raw IDs 2 to 11 pass the range test
				// below, and raw ID 11 (globalID 10) is the big diamond.
				int globalID = pTMXLayer.getTMXTile(w,h).getGlobalTileID()-1;
				if (globalID > 0 && 11 > globalID) {
					Item item = null;
					if (level.getStatus()==1 && globalID==10) {
						item = new Item(w*64, h*64, Assets.oegyDiamondShadowRegion);
					} else {
						item = new Item(w*64, h*64, Assets.itemsRegion[globalID]);
					}
					scene.attachChild(item);
					// With culling on, items outside the camera are not drawn.
					item.setCullingEnabled(true);
				}
			}
		}		
	}

}

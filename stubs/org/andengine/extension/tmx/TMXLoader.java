// Stand-in for AndEngine's TMXLoader (reads Tiled .tmx XML from the assets): written from the game's callers.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TMXLoader {
	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;

	/**
	 * The vertex buffer object manager is dropped because nothing is drawn here; AndEngine's
	 * layers are sprite batches built with it.
	 */
	public TMXLoader(AssetManager pAssetManager, TextureManager pTextureManager, TextureOptions pTextureOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		mAssetManager = pAssetManager;
		mTextureManager = pTextureManager;
		mTextureOptions = pTextureOptions;
	}

	/** Reads an orthogonal map with embedded tile sets and CSV layer data; paths inside it are relative to the map. */
	public TMXTiledMap loadFromAsset(String pAssetPath) throws TMXLoadException {
		final Element root;
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new TMXLoadException("Cannot read map " + pAssetPath, e);
		}
		if (!"map".equals(root.getTagName())) {
			throw new TMXLoadException(pAssetPath + " is not a TMX map");
		}
		try {
			return readMap(root, pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1));
		} catch (NumberFormatException e) {
			throw new TMXLoadException("Bad number in map " + pAssetPath, e);
		}
	}

	private TMXTiledMap readMap(Element pMap, String pDirectory) throws TMXLoadException {
		final TMXTiledMap map = new TMXTiledMap(num(pMap, "width"), num(pMap, "height"), num(pMap, "tilewidth"), num(pMap, "tileheight"));
		for (Element e : children(pMap, null)) {
			switch (e.getTagName()) {
			case "properties":
				for (Element p : children(e, "property")) {
					map.mProperties.add(new TMXTiledMapProperty(p.getAttribute("name"), value(p)));
				}
				break;
			case "tileset":
				map.mTileSets.add(readTileSet(e, pDirectory));
				break;
			case "layer":
				map.mLayers.add(readLayer(e, map));
				break;
			case "objectgroup":
				map.mObjectGroups.add(readObjectGroup(e));
				break;
			default:
			}
		}
		return map;
	}

	private TMXTileSet readTileSet(Element pTileSet, String pDirectory) throws TMXLoadException {
		// Only tile sets with an embedded image are read; AndEngine's loader also follows a tile
		// set's source attribute to an external .tsx file.
		final ArrayList<Element> images = children(pTileSet, "image");
		if (images.isEmpty()) {
			throw new TMXLoadException("Tile set " + pTileSet.getAttribute("name") + " has no embedded image");
		}
		final Element image = images.get(0);
		final String path = pDirectory + image.getAttribute("source");
		final BitmapTextureAtlas texture;
		try {
			texture = new BitmapTextureAtlas(mTextureManager, num(image, "width"), num(image, "height"), mTextureOptions);
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, mAssetManager, path, 0, 0);
		} catch (IllegalArgumentException e) {
			throw new TMXLoadException("Cannot load tile set image " + path, e);
		}
		texture.load();
		return new TMXTileSet(num(pTileSet, "firstgid"), texture);
	}

	private TMXLayer readLayer(Element pLayer, TMXTiledMap pMap) throws TMXLoadException {
		final int columns = num(pLayer, "width"), rows = num(pLayer, "height");
		final ArrayList<Element> data = children(pLayer, "data");
		// AndEngine's loader decodes base64 layer data, optionally gzip- or zlib-compressed; this
		// stub takes only uncompressed CSV and throws for anything else.
		if (data.isEmpty() || !"csv".equals(data.get(0).getAttribute("encoding")) || data.get(0).hasAttribute("compression")) {
			throw new TMXLoadException("Layer " + pLayer.getAttribute("name") + ": only CSV data is supported");
		}
		final String[] cells = data.get(0).getTextContent().trim().split("\\s*,\\s*");
		if (cells.length != columns * rows) {
			throw new TMXLoadException("Layer " + pLayer.getAttribute("name") + " has " + cells.length + " cells, not " + columns + "x" + rows);
		}
		final TMXTile[][] tiles = new TMXTile[rows][columns];
		TMXTileSet tileSet = null;
		for (int i = 0; i < cells.length; i++) {
			// The top four bits of a gid are flip flags.
			final int gid = (int) (Long.parseLong(cells[i]) & 0x0FFFFFFF);
			tiles[i / columns][i % columns] = new TMXTile(gid);
			if (gid != 0 && tileSet == null) {
				for (TMXTileSet t : pMap.mTileSets) {
					if (t.getFirstGlobalTileID() <= gid && (tileSet == null || t.getFirstGlobalTileID() > tileSet.getFirstGlobalTileID())) {
						tileSet = t;
					}
				}
			}
		}
		final ITexture texture = tileSet == null ? null : tileSet.getTexture();
		return new TMXLayer(pLayer.getAttribute("name"), columns, tiles, columns * pMap.getTileWidth(), rows * pMap.getTileHeight(), texture);
	}

	private TMXObjectGroup readObjectGroup(Element pGroup) {
		final TMXObjectGroup group = new TMXObjectGroup(pGroup.getAttribute("name"));
		for (Element p : properties(pGroup)) {
			group.mProperties.add(new TMXObjectGroupProperty(p.getAttribute("name"), value(p)));
		}
		for (Element o : children(pGroup, "object")) {
			String poly = null;
			for (Element c : children(o, null)) {
				if (poly == null && ("polyline".equals(c.getTagName()) || "polygon".equals(c.getTagName()))) {
					poly = c.getAttribute("points").trim();
				}
			}
			final TMXObject object = new TMXObject(o.getAttribute("name"), o.getAttribute("type"), num(o, "x"), num(o, "y"), num(o, "width"), num(o, "height"), poly);
			for (Element p : properties(o)) {
				object.mProperties.add(new TMXObjectProperty(p.getAttribute("name"), value(p)));
			}
			group.mObjects.add(object);
		}
		return group;
	}

	private static ArrayList<Element> properties(Element pParent) {
		final ArrayList<Element> properties = new ArrayList<>();
		for (Element e : children(pParent, "properties")) {
			properties.addAll(children(e, "property"));
		}
		return properties;
	}

	/** The child elements of pParent, all of them or those named pTag. */
	private static ArrayList<Element> children(Element pParent, String pTag) {
		final ArrayList<Element> children = new ArrayList<>();
		for (Node n = pParent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (pTag == null || pTag.equals(((Element) n).getTagName()))) {
				children.add((Element) n);
			}
		}
		return children;
	}

	/** A numeric attribute rounded to an int; 0 when absent. */
	private static int num(Element pElement, String pName) {
		final String value = pElement.getAttribute(pName);
		return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
	}

	/** A property's value attribute, or its text for a multi-line value. */
	private static String value(Element pProperty) {
		return pProperty.hasAttribute("value") ? pProperty.getAttribute("value") : pProperty.getTextContent();
	}
}

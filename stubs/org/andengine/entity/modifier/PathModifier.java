// Stand-in for AndEngine's PathModifier: written from the game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves the entity's position along the path's points at constant speed over the duration. */
public class PathModifier extends DurationEntityModifier {
	private final Path path;
	private final IPathModifierListener pathListener;
	private float[] distances;
	private int waypoint;

	public PathModifier(float pDuration, Path pPath, IEntityModifierListener pListener,
			IPathModifierListener pPathListener) {
		// A path of fewer than two points is accepted here, unlike AndEngine, whose constructor
		// throws IllegalArgumentException for it.
		super(pDuration, pListener);
		path = pPath;
		pathListener = pPathListener;
	}

	@Override
	protected void onStarted(IEntity pEntity) {
		distances = path.distances();
		waypoint = -1;
		if (pathListener != null) {
			pathListener.onPathStarted(this, pEntity);
		}
	}

	@Override
	protected void onProgress(IEntity pEntity, float pProgress) {
		int segments = path.xs.length - 1;
		if (segments < 0) {
			return;
		}
		float distance = pProgress * distances[segments];
		int target = 0;
		if (pProgress >= 1) {
			target = segments;
		} else {
			while (target + 1 < segments && distances[target + 1] <= distance) {
				target++;
			}
		}
		while (waypoint < target) {
			if (waypoint >= 0 && pathListener != null) {
				pathListener.onPathWaypointFinished(this, pEntity, waypoint);
			}
			waypoint++;
			if (waypoint < segments && pathListener != null) {
				pathListener.onPathWaypointStarted(this, pEntity, waypoint);
			}
		}
		if (waypoint >= segments) {
			pEntity.setPosition(path.xs[segments], path.ys[segments]);
			return;
		}
		float length = distances[waypoint + 1] - distances[waypoint];
		float t = length > 0 ? (distance - distances[waypoint]) / length : 1;
		pEntity.setPosition(lerp(path.xs[waypoint], path.xs[waypoint + 1], t),
				lerp(path.ys[waypoint], path.ys[waypoint + 1], t));
	}

	@Override
	protected void onFinished(IEntity pEntity) {
		if (pathListener != null) {
			pathListener.onPathFinished(this, pEntity);
		}
	}

	@Override
	public void reset() {
		super.reset();
		waypoint = -1;
	}

	/** A path of a fixed number of points; a point that to() has not set yet stays at (0, 0). */
	public static class Path {
		private final float[] xs, ys;
		private int index;

		public Path(int pLength) {
			xs = new float[pLength];
			ys = new float[pLength];
		}

		public Path to(float pX, float pY) {
			xs[index] = pX;
			ys[index] = pY;
			index++;
			return this;
		}

		public float[] getCoordinatesX() {
			return xs.clone();
		}

		public float[] getCoordinatesY() {
			return ys.clone();
		}

		public float getLength() {
			return xs.length == 0 ? 0 : distances()[xs.length - 1];
		}

		/** Distance along the path from the first point to each point. */
		private float[] distances() {
			float[] result = new float[xs.length];
			for (int i = 1; i < xs.length; i++) {
				result[i] = result[i - 1] + (float) Math.hypot(xs[i] - xs[i - 1], ys[i] - ys[i - 1]);
			}
			return result;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);
		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);
		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);
		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
